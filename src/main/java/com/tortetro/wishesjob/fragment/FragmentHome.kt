/*
 * Drives the home tab: it wires card clicks to their screens, then on every resume cancels pending
 * requests and reloads the cards that the user's menu permissions allow. Const.menuList is the
 * shared permission tree: loadData scans it for child pkids 341, 24 and 51 to decide which of the
 * man-hour, salary and device requests run, setApproveMenu filters it against the to-do counts
 * pushed by MainViewModel, and the man-hour click reads it again for its extras. Each request runs
 * on the io scheduler, answers on the main thread and is held in mCompositeDisposable, so the next
 * loadData can cancel it. A card's tag becomes "done" after its first answer, so the shimmer
 * placeholder only covers the first load. The organisation badge count comes both from
 * getUsersToConfirm and from EventBus events.
 */
package com.tortetro.wishesjob.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DeviceManageActivity
import com.tortetro.wishesjob.activity.ManHourActivity
import com.tortetro.wishesjob.activity.NoticeActivity
import com.tortetro.wishesjob.activity.OrganizationActivity
import com.tortetro.wishesjob.activity.SelfSalaryActivity
import com.tortetro.wishesjob.activity.SiteManageActivity
import com.tortetro.wishesjob.adapter.DeviceListSelfAdapter
import com.tortetro.wishesjob.adapter.ManHourListAdapter
import com.tortetro.wishesjob.adapter.OrgMenuChildAdapter
import com.tortetro.wishesjob.adapter.SiteHomeAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultDevice
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProjectSiteInfo
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.model.net.ResultTodoCount
import com.tortetro.wishesjob.model.net.ResultUsersToConfirm
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.MainViewModel
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceGLDecoration
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import me.samlss.broccoli.Broccoli
import me.samlss.broccoli.BroccoliGradientDrawable
import me.samlss.broccoli.PlaceholderParameter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
class FragmentHome : LazyFragment() {
    /**
     * Set from Const.loginUser by refreshPersonInfo; while it is null or empty, loadData skips
     * every permission-gated card.
     */
    private var loginName: String? = null
    /**
     * Scoped to the host activity, so the to-do counts observed in lazyInit come from the
     * activity's shared MainViewModel.
     */
    private val mViewModel by activityViewModels<MainViewModel>()

    /**
     * Makes the system status bar transparent and lets ImmersionBar size the layout's statusBar
     * view to its height, so content starts below it.
     */
    override fun setStatusBar(): View? {
        ImmersionBar.with(this).autoStatusBarDarkModeEnable(false, 0f).statusBarColor(R.color.transparent).init()
        ImmersionBar.setStatusBarView(this, mBinding.statusBar)
        return null
    }

    private lateinit var mBinding: FragmentHomeBinding

    /**
     * Delivered on the main thread. Only type 17 is handled, and its value must be an Int or the
     * cast throws ClassCastException; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            17 -> {     // 组织/审核更新
                setOrgApproveCount(event.value as Int)
            }
            else -> {}
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; lazyInit and loadData read mBinding, so
        // this must have run before either of them.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return mBinding.root
    }

    /**
     * One-time setup: it binds click handlers, configures both lists and starts observing the
     * to-do counts, then fills the name header. The data itself is loaded by loadData on each
     * resume.
     */
    override fun lazyInit() {
        mBinding.ivNotice.setOnClickListener { startActivity(Intent(context, NoticeActivity::class.java)) }
        mBinding.clNotice.setOnClickListener { startActivity(Intent(context, NoticeActivity::class.java)) }
        mBinding.clManHour.setOnClickListener {
            // Finds the first group with a positive privilegeVal that has a child with pkid 341,
            // and uses that child's privilege, data scope and name for the screen.
            val menuList = Const.menuList
            var menu: ResultMenuList? = null
            if (menuList != null) {
                for (list in menuList) {
                    if (list.privilegeVal > 0 && !list.childMenuList.isNullOrEmpty()) {
                        val child = list.childMenuList?.firstOrNull { it.pkid == 341 }
                        if (child != null) {
                            menu = child
                            break
                        }
                    }
                }
            }
            // When no group holds such a child, the screen is still opened, only without the three
            // extras.
            val intent = Intent(context, ManHourActivity::class.java)
            menu?.let {
                intent.putExtra("KEY_PRIVILEGE", it.privilegeVal)
                intent.putExtra("KEY_PRIVILEGE_ALL", it.isAllData)
                intent.putExtra("KEY_PAGE_TITLE", it.name)
            }
            startActivity(intent)
        }
        mBinding.clSite.setOnClickListener { startActivity(Intent(context, SiteManageActivity::class.java)) }
        mBinding.clDevice.setOnClickListener { startActivity(Intent(context, DeviceManageActivity::class.java)) }
        mBinding.clSalary.setOnClickListener { startActivity(Intent(context, SelfSalaryActivity::class.java)) }
        mBinding.tvOrgSwitch.setOnClickListener {
            val intent = Intent(context, OrganizationActivity::class.java)
            // The badge text is only ever written by setOrgApproveCount as count.toString(), so
            // when it is visible it parses back to the pending count.
            if (mBinding.tvOrgApprove.visibility == View.VISIBLE) {
                intent.putExtra("userList", mBinding.tvOrgApprove.text.toString().toInt())
            }
            startActivity(intent)
        }
        // Five-column grid for the approval shortcuts; setApproveMenu later sets or clears its
        // adapter.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        mBinding.recyclerView.addItemDecoration(
            SpaceGLDecoration(0, AutoSizeUtils.mm2px(requireContext(), 35f), false)
        )
        mBinding.recyclerViewSite.layoutManager = LinearLayoutManager(requireContext()).also { it.orientation = LinearLayoutManager.VERTICAL }
        // The adapter wraps siteDatas itself, so loadSiteManage changes the list in place and then
        // only needs notifyDataSetChanged.
        siteAdapter = SiteHomeAdapter(siteDatas)
        mBinding.recyclerViewSite.adapter = siteAdapter
        mBinding.recyclerViewSite.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true))
        // Tied to this fragment's lifecycle; each new to-do count rebuilds the approval grid.
        mViewModel.toDoCountLiveData.observe(this) {
            setApproveMenu(it)
        }
        refreshPersonInfo()
    }

    /**
     * Reloads on every resume, so returning from any opened screen refreshes the home cards.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Keeps, in their original order, only groups with a positive privilegeVal that have at least
     * one child with a positive privilegeVal. Example: groups A(1, children 0 and 2) and B(0,
     * child 3) give just [A].
     */
    private fun checkPrivilegeVal(menuList: List<ResultMenuList>): List<ResultMenuList> {
        val newList = mutableListOf<ResultMenuList>()
        for (menu in menuList) {
            if (menu.privilegeVal > 0 && !menu.childMenuList.isNullOrEmpty()) {
                if (menu.childMenuList?.any { it.privilegeVal > 0 } == true) {
                    newList.add(menu)
                }
            }
        }
        return newList
    }

    fun scrollToTop(){
        mBinding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * 加载首页人员数据
     */
    private fun loadData() {
        // clear() disposes the requests of the previous pass while keeping the container usable,
        // so a late reply cannot overwrite the views this pass fills.
        mCompositeDisposable.clear()

        scrollToTop()
        // Runs before the loginName check, so the organisation badge refreshes even when the
        // permission cards are skipped.
        getUsersToConfirm()

        if (loginName.isNullOrEmpty()) {
            Logger.e("loadData, leader: $loginName")
            return
        }
        val menuList = Const.menuList
        var menuManHour = false
        var menuYearSalary = false
        var menuDevice = false
        // Only children of groups with a positive privilegeVal count. Example: a group with
        // privilege 2 and children 341 and 51 turns on the man-hour and device cards while the
        // salary flag stays false; the same children under a group with privilege 0 turn on
        // nothing.
        if (menuList != null) {
            for (list in menuList) {
                if (list.privilegeVal > 0 && !list.childMenuList.isNullOrEmpty()) {
                    // The emptiness check above means the continue fallback is not reached here;
                    // unmatched pkids move straight to the next child.
                    for (menu in list.childMenuList ?: continue) {
                        when (menu.pkid) {
                            341 -> menuManHour = true
                            24 -> menuYearSalary = true
                            51 -> menuDevice = true
                            else -> continue
                        }
                    }
                }
            }
        }

        Logger.i("loadData, leader: $loginName menuManHour: $menuManHour, menuYearSalary: $menuYearSalary, menuDevice: $menuDevice,")

        // loginName was checked non-empty above, so toString() passes the actual name. Cards whose
        // flag stays false are not requested and keep their current visibility.
        if (menuManHour) {
            loadManHour(loginName.toString())
        }

        if (menuYearSalary) {
            loadYearSalary()
        }

        if (menuDevice) {
            loadDevice(loginName.toString())
        }
    }

    /**
     * Builds the approval grid from the first up to four permitted groups. A child is shown only
     * if its pkid has a count above zero in the to-do map; a missing map, menu tree or permitted
     * group leaves the grid as it is.
     */
    private fun setApproveMenu(todoCount: ResultTodoCount) {
        val map = todoCount.data?.toMenuMap() ?: return
        val menuList = Const.menuList
        if (menuList == null) {
            return
        }
        val newList: List<ResultMenuList> = checkPrivilegeVal(menuList)
        if (newList.isEmpty()) {
            return
        }
        // The pkid of the first permitted group is handed to the adapter for every shortcut,
        // including children taken from later groups.
        val pkid = newList[0].pkid
        val approveList = mutableListOf<ResultMenuList>()
        newList[0].childMenuList?.forEach {
            // Example: with the map {12: 3, 15: 0}, child 12 is added and child 15 is not; a child
            // whose pkid is absent from the map is skipped.
            if (map.containsKey(it.pkid) && map[it.pkid]!! > 0) {
                approveList.add(it)
            }
        }
        // Groups at index 1, 2 and 3 are read the same way; any permitted group beyond the fourth
        // contributes nothing.
        if (newList.size > 1) {
            newList[1].childMenuList?.forEach {
                if (map.containsKey(it.pkid) && map[it.pkid]!! > 0) {
                    approveList.add(it)
                }
            }
        }
        if (newList.size > 2) {
            newList[2].childMenuList?.forEach {
                if (map.containsKey(it.pkid) && map[it.pkid]!! > 0) {
                    approveList.add(it)
                }
            }
        }
        if (newList.size > 3) {
            newList[3].childMenuList?.forEach {
                if (map.containsKey(it.pkid) && map[it.pkid]!! > 0) {
                    approveList.add(it)
                }
            }
        }
        // A null adapter empties the grid when there is nothing left to approve.
        mBinding.recyclerView.adapter = if (approveList.isEmpty()) {
            null
        } else {
            OrgMenuChildAdapter(
                false, pkid, approveList, object : OrgMenuChildAdapter.MenuChildClickListener {
                    override fun onMenuChildClick(parentId: Int, menu: ResultMenuList) {
                        Logger.i("onMenuChildClick --------- ${menu.pkid}")
                        // Opens the screen registered for this pkid in Const.mMenuActivityMap
                        // along with the child's privilege and data scope; pkids without an entry
                        // only show a toast.
                        Const.mMenuActivityMap[menu.pkid]?.let {
                            val intent = Intent(context, it)
                            intent.putExtra("KEY_PRIVILEGE", menu.privilegeVal)
                            intent.putExtra("KEY_PRIVILEGE_ALL", menu.isAllData)
                            startActivity(intent)
                        } ?: SingleToast.show(requireContext(), "敬请期待")
                    }
                }
            )
        }
    }

    /**
     * Created in lazyInit; stays null until then, so notifyDataSetChanged below is skipped if it
     * runs earlier.
     */
    private var siteAdapter: SiteHomeAdapter? = null
    /**
     * Backing list shared with siteAdapter; it is filled only by loadSiteManage.
     */
    private val siteDatas = mutableListOf<ResultProjectSiteInfo>()

    /**
     * 项目管理
     */
    private fun loadSiteManage() {
        // Returns without any request when no login user is stored in AppRoom.
        val name = AppRoom.getLoginUser()?.name ?: return
        var broView: Broccoli? = null
        // A null tag means no answer has arrived yet, so the card is disabled and shimmered; on
        // later calls broView stays null and the placeholder steps below do nothing.
        if (mBinding.clSite.tag == null) {
            mBinding.clSite.isEnabled = false
            mBinding.clSite.setVisibility(View.VISIBLE)
            val broccoli = Broccoli()
            broccoli.addPlaceholder(
                PlaceholderParameter.Builder()
                    .setView(mBinding.clSite)
                    .setDrawable(
                        BroccoliGradientDrawable(
                            Color.parseColor("#DDDDDD"),
                            Color.parseColor("#CCCCCC"),
                            AutoSizeUtils.mm2px(requireContext(), 23f),
                            1000,
                            LinearInterpolator()
                        )
                    )
                    .build()
            )
            broView = broccoli
            broccoli.show()
        }
        val currentDate = DateTimeUtil.getCurrentDate()
        // Emptied before the request so results do not pile up across calls; the list view is only
        // told about the change in onComplete.
        siteDatas.clear()
        mCompositeDisposable.add(
            ApiService.getLeadProjectInfo(name, currentDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultProjectSiteInfo>>() {
                    override fun onNext(result: List<ResultProjectSiteInfo>) {
                        // An empty answer hides the card; a non-empty one fills the shared list
                        // and re-enables the card.
                        if (result.isEmpty()) {
                            mBinding.clSite.setVisibility(View.GONE)
                        } else {
                            siteDatas.addAll(result)
                            mBinding.clSite.isEnabled = true
                            mBinding.clSite.setVisibility(View.VISIBLE)
                        }
                        broView?.removeAllPlaceholders()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getLeadProjectInfo -- $e")
                        // RxJava does not call onComplete after onError, so it is called here to
                        // notify the adapter and mark the card as loaded.
                        onComplete()
                    }

                    override fun onComplete() {
                        siteAdapter?.notifyDataSetChanged()
                        mBinding.clSite.tag = "done"
                    }
                })
        )
    }


    /**
     * 年度工资进度
     */
    private fun loadYearSalary() {
        // Same first-load placeholder pattern as the other cards, keyed on the salary card's tag.
        var broView: Broccoli? = null
        if (mBinding.clSalary.tag == null) {
            mBinding.clSalary.isEnabled = false
            mBinding.clSalary.setVisibility(View.VISIBLE)
            val broccoli = Broccoli()
            broccoli.addPlaceholder(
                PlaceholderParameter.Builder()
                    .setView(mBinding.clSalary)
                    .setDrawable(
                        BroccoliGradientDrawable(
                            Color.parseColor("#DDDDDD"),
                            Color.parseColor("#CCCCCC"),
                            AutoSizeUtils.mm2px(requireContext(), 23f),
                            1000,
                            LinearInterpolator()
                        )
                    )
                    .build()
            )
            broView = broccoli
            broccoli.show()
        }

        mCompositeDisposable.add(
            ApiService.getUserLoanInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultSalary>() {
                    override fun onNext(result: ResultSalary) {
                        // Progress is the finished amount as a percentage of precost; for example,
                        // 3000 of 12000 gives 25. A precost of 0 gives 0 instead of the Infinity
                        // or NaN that float division would return.
                        mBinding.progress.setProgress2(if (result.precost != 0f) result.totalFinishAmount / result.precost * 100 else 0f)
                        // The text turns red only when the finished amount is strictly above
                        // precost; equal amounts keep the normal colour.
                        if (result.totalFinishAmount > result.precost) {
                            mBinding.progress.setTextColor(Color.RED)
                        } else {
                            mBinding.progress.setTextColor(Color.parseColor("#4877FF"))
                        }
                        mBinding.clSalary.isEnabled = true
                        mBinding.clSalary.setVisibility(View.VISIBLE)
                        broView?.removeAllPlaceholders()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getLeadDailyExpense -- $e")
                        broView?.removeAllPlaceholders()
                        mBinding.clSalary.setVisibility(View.GONE)
                        // Marks the card as loaded after a failure too, so later calls skip the
                        // shimmer.
                        onComplete()
                    }

                    override fun onComplete() {
                        mBinding.clSalary.tag = "done"
                    }
                })
        )
    }

    /**
     * 设备管理
     */
    private fun loadDevice(leader: String) {
        // Unlike the other cards, this one is disabled and made visible on every call and the
        // placeholder is built every time, but it is only shown while the card's tag is still
        // null.
        mBinding.clDevice.isEnabled = false
        mBinding.clDevice.setVisibility(View.VISIBLE)
        val broccoli = Broccoli()
        broccoli.addPlaceholder(
            PlaceholderParameter.Builder()
                .setView(mBinding.clDevice)
                .setDrawable(
                    BroccoliGradientDrawable(
                        Color.parseColor("#DDDDDD"),
                        Color.parseColor("#CCCCCC"),
                        AutoSizeUtils.mm2px(requireContext(), 23f),
                        1000,
                        LinearInterpolator()
                    )
                )
                .build()
        )
        if (mBinding.clDevice.tag == null) {
            broccoli.show()
        }
        // Asks for the first page with up to 1000 devices, so the whole list arrives in one reply.
        mCompositeDisposable.add(
            ApiService.queryAll(
                leader = leader,
                itemCount = "1000",
                pageIndex = "1"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultDevice>>() {
                    override fun onNext(result: List<ResultDevice>) {
                        if (result.isNotEmpty()) {
                            setDeviceLayer(result)
                            // Visibility was set to VISIBLE at the start, so a non-empty answer
                            // only needs to re-enable the card.
                            mBinding.clDevice.isEnabled = true
                        } else {
                            mBinding.clDevice.setVisibility(View.GONE)
                        }
                        broccoli.removeAllPlaceholders()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getDevicesByQuery -- $e")
                        broccoli.removeAllPlaceholders()
                        mBinding.clDevice.setVisibility(View.GONE)
                        onComplete()
                    }

                    override fun onComplete() {
                        mBinding.clDevice.tag = "done"
                    }
                })
        )
    }

    /**
     * The first call sets up the layout manager, adapter and spacing decoration; later calls only
     * swap the data, so the decoration is not added again and spacing does not stack.
     */
    private fun setDeviceLayer(devices: List<ResultDevice>) {
        if (mBinding.rvDevice.adapter == null) {
            mBinding.rvDevice.layoutManager = LinearLayoutManager(requireContext()).also { it.orientation = LinearLayoutManager.VERTICAL }
            // The adapter gets its own copy of the list, not the list passed in.
            mBinding.rvDevice.adapter = DeviceListSelfAdapter(mutableListOf<ResultDevice>().apply { addAll(devices) })
            mBinding.rvDevice.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true))
        } else {
            (mBinding.rvDevice.adapter as DeviceListSelfAdapter).setData(devices)
        }
    }

    /**
     * 今日工时
     */
    private fun loadManHour(leader: String) {
        // Fills the today's-hours card from the first row of the reply, one slot per period
        // (forenoon, afternoon, extra). Each slot shows a site name, a project name and a coloured
        // dot for the project type.
        var broView: Broccoli? = null
        if (mBinding.clManHour.tag == null) {
            mBinding.clManHour.isEnabled = false
            mBinding.clManHour.setVisibility(View.VISIBLE)
            val broccoli = Broccoli()
            broccoli.addPlaceholder(
                PlaceholderParameter.Builder()
                    .setView(mBinding.clManHour)
                    .setDrawable(
                        BroccoliGradientDrawable(
                            Color.parseColor("#DDDDDD"),
                            Color.parseColor("#CCCCCC"),
                            AutoSizeUtils.mm2px(requireContext(), 23f),
                            1000,
                            LinearInterpolator()
                        )
                    )
                    .build()
            )
            broView = broccoli
            broccoli.show()
        }
        val currentDate = DateTimeUtil.getCurrentDate()
        // The same date is passed as start and end, so the query covers today only.
        mCompositeDisposable.add(
            ApiService.searchPersonnelWorks(
                currentDate, currentDate, leader, "", null, null,
                "0", "0", 1, 1
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.ManHourRowsDTO>>() {
                    override fun onNext(result: ResultPage<ResultManHour.ManHourRowsDTO>) {
                        val rows = result.rows
                        if (!rows.isNullOrEmpty()) {
                            // Only the first row is used; ManHourListAdapter.getTotalDay turns it
                            // into the day value shown through the man_hour_workload string.
                            val list = rows[0]
                            val day = ManHourListAdapter.getTotalDay(list)
                            mBinding.tvHour.text = getString(R.string.man_hour_workload, day)

                            val strNo = getString(R.string.man_hour_work_none)
                            // Defaults for a slot with nothing to show: the man_hour_work_none
                            // text as site, an empty project name and type 0, which gives a gray
                            // dot.
                            var site: String = strNo
                            var pro: String = ""
                            var proType = 0
                            // A slot prefers the project entry when its foreign key is non-zero
                            // and it has a site; otherwise it falls back to the budget project
                            // entry if that has a site. The chosen entry's site, project and job
                            // assessment are also copied into its m-prefixed fields on the row
                            // object.
                            if (list.fkproject_forenoon != 0 && list.project_forenoon != null && list.project_forenoon!!.site != null) {
                                if (!list.project_forenoon!!.site!!.siteName.isNullOrEmpty()) {
                                    site = list.project_forenoon!!.site!!.siteName!!
                                    list.project_forenoon?.mSiteName = site
                                    list.project_forenoon?.mSitePkid = list.project_forenoon!!.site!!.pkid
                                }
                                if (!list.project_forenoon!!.projectName.isNullOrEmpty()) {
                                    pro = list.project_forenoon!!.projectName.toString()
                                    list.project_forenoon?.mProjectName = list.project_forenoon!!.projectName
                                    list.project_forenoon?.mProjectPkid = list.project_forenoon!!.pkid
                                }

                                // The assessment and job key are copied only when
                                // statisticsJobConent is present; the dot type is taken from the
                                // chosen entry either way.
                                list.statisticsJobConent?.let {
                                    list.project_forenoon?.mProjectAssess = it.job_appraise_forenoon
                                    list.project_forenoon?.mProjectContentPkid = it.fkjob_forenoon
                                }

                                proType = list.project_forenoon!!.firstSystemType
                            } else if (list.budgetproject_forenoon != null && list.budgetproject_forenoon!!.site != null &&
                                !(list.fkproject_forenoon != 0 && list.project_forenoon?.site != null)
                            ) {
                                // Budget fallback: the project name comes from fkpojectName and
                                // the project key from fkproject, not from projectName and pkid.
                                if (!list.budgetproject_forenoon!!.site!!.siteName.isNullOrEmpty()) {
                                    site = list.budgetproject_forenoon!!.site!!.siteName!!
                                    list.budgetproject_forenoon?.mSiteName = site
                                    list.budgetproject_forenoon?.mSitePkid =
                                        list.budgetproject_forenoon!!.site!!.pkid
                                }

                                if (!list.budgetproject_forenoon!!.fkpojectName.isNullOrEmpty()) {
                                    pro = list.budgetproject_forenoon!!.fkpojectName.toString()
                                    list.budgetproject_forenoon?.mProjectName =
                                        list.budgetproject_forenoon!!.fkpojectName
                                    list.budgetproject_forenoon?.mProjectPkid =
                                        list.budgetproject_forenoon!!.fkproject
                                }

                                list.statisticsJobConent?.let {
                                    list.budgetproject_forenoon?.mProjectAssess =
                                        it.job_appraise_forenoon
                                    list.budgetproject_forenoon?.mProjectContentPkid =
                                        it.fkjob_forenoon
                                }

                                proType = list.budgetproject_forenoon!!.firstSystemType
                            }
                            // The afternoon slot follows the same selection rules, using the
                            // afternoon fields and job assessment.
                            var nightSite = strNo
                            var nightPro = ""
                            var nightProType = 0
                            if (list.fkproject_afternoon != 0 && list.project_afternoon != null && list.project_afternoon!!.site != null) {
                                if (!list.project_afternoon!!.site!!.siteName.isNullOrEmpty()) {
                                    nightSite = list.project_afternoon!!.site!!.siteName!!
                                    list.project_afternoon?.mSiteName = nightSite
                                    list.project_afternoon?.mSitePkid = list.project_afternoon!!.site!!.pkid
                                }
                                if (!list.project_afternoon!!.projectName.isNullOrEmpty()) {
                                    nightPro = list.project_afternoon?.projectName.toString()
                                    list.project_afternoon?.mProjectName = list.project_afternoon!!.projectName
                                    list.project_afternoon?.mProjectPkid = list.project_afternoon!!.pkid
                                }

                                list.statisticsJobConent?.let {
                                    list.project_afternoon?.mProjectAssess = it.job_appraise_afternoon
                                    list.project_afternoon?.mProjectContentPkid = it.fkjob_afternoon
                                }

                                nightProType = list.project_afternoon!!.firstSystemType
                            } else if (list.budgetproject_afternoon != null && list.budgetproject_afternoon!!.site != null &&
                                !(list.fkproject_afternoon != 0 && list.project_afternoon?.site != null)
                            ) {
                                if (!list.budgetproject_afternoon!!.site!!.siteName.isNullOrEmpty()) {
                                    nightSite = list.budgetproject_afternoon!!.site!!.siteName!!
                                    list.budgetproject_afternoon?.mSiteName = nightSite
                                    list.budgetproject_afternoon?.mSitePkid = list.budgetproject_afternoon!!.site!!.pkid
                                }
                                if (!list.budgetproject_afternoon!!.fkpojectName.isNullOrEmpty()) {
                                    nightPro = list.budgetproject_afternoon!!.fkpojectName.toString()
                                    list.budgetproject_afternoon?.mProjectName =
                                        list.budgetproject_afternoon!!.fkpojectName
                                    list.budgetproject_afternoon?.mProjectPkid =
                                        list.budgetproject_afternoon!!.fkproject
                                }

                                list.statisticsJobConent?.let {
                                    list.budgetproject_afternoon?.mProjectAssess =
                                        it.job_appraise_afternoon
                                    list.budgetproject_afternoon?.mProjectContentPkid =
                                        it.fkjob_afternoon
                                }
                                nightProType = list.budgetproject_afternoon!!.firstSystemType
                            }

                            // The extra slot follows the same rules; its assessment field is
                            // job_apperaise_extra.
                            var extraSite = strNo
                            var extraPro = ""
                            var extraProType = 0
                            if (list.fkproject_extra != 0 && list.project_extra != null && list.project_extra!!.site != null) {
                                if (!list.project_extra!!.site!!.siteName.isNullOrEmpty()) {
                                    extraSite = list.project_extra!!.site!!.siteName!!
                                    list.project_extra?.mSiteName = extraSite
                                    list.project_extra?.mSitePkid = list.project_extra!!.site!!.pkid
                                }
                                if (!list.project_extra!!.projectName.isNullOrEmpty()) {
                                    extraPro = list.project_extra?.projectName.toString()
                                    list.project_extra?.mProjectName = list.project_extra!!.projectName
                                    list.project_extra?.mProjectPkid = list.project_extra!!.pkid
                                }

                                list.statisticsJobConent?.let {
                                    list.project_extra?.mProjectAssess = it.job_apperaise_extra
                                    list.project_extra?.mProjectContentPkid = it.fkjob_extra
                                }
                                extraProType = list.project_extra!!.firstSystemType
                            } else if (list.budgetproject_extra != null && list.budgetproject_extra!!.site != null &&
                                !(list.fkproject_extra != 0 && list.project_extra?.site != null)
                            ) {
                                if (!list.budgetproject_extra!!.site!!.siteName.isNullOrEmpty()) {
                                    extraSite = list.budgetproject_extra!!.site!!.siteName!!
                                    list.budgetproject_extra?.mSiteName = extraSite
                                    list.budgetproject_extra?.mSitePkid = list.budgetproject_extra!!.site!!.pkid
                                }
                                if (!list.budgetproject_extra!!.fkpojectName.isNullOrEmpty()) {
                                    extraPro = list.budgetproject_extra!!.fkpojectName.toString()
                                    list.budgetproject_extra?.mProjectName = list.budgetproject_extra!!.fkpojectName
                                    list.budgetproject_extra?.mProjectPkid = list.budgetproject_extra!!.fkproject
                                }

                                list.statisticsJobConent?.let {
                                    list.budgetproject_extra?.mProjectAssess = it.job_apperaise_extra
                                    list.budgetproject_extra?.mProjectContentPkid = it.fkjob_extra
                                }
                                extraProType = list.budgetproject_extra!!.firstSystemType
                            }

                            // Slots that matched nothing still show the defaults, so an earlier
                            // load's values are always replaced.
                            mBinding.tvAmAddress.text = site
                            mBinding.tvAmUnit.setTextWithNature(pro, proType)
                            mBinding.tvPmAddress.text = nightSite
                            mBinding.tvPmUnit.setTextWithNature(nightPro, nightProType)
                            mBinding.tvNightAddress.text = extraSite
                            mBinding.tvNightUnit.setTextWithNature(extraPro, extraProType)

                            // Type 2 gives an orange dot, 1 a blue dot and anything else,
                            // including the default 0, a gray dot; the two blocks below map the
                            // other slots the same way.
                            when (proType) {
                                2 -> mBinding.vDotAm.setBackgroundResource(R.drawable.shape_manhour_dot_orange)
                                1 -> mBinding.vDotAm.setBackgroundResource(R.drawable.shape_manhour_dot_blue)
                                else -> mBinding.vDotAm.setBackgroundResource(R.drawable.shape_manhour_dot_gray)
                            }
                            when (nightProType) {
                                2 -> mBinding.vDotPm.setBackgroundResource(R.drawable.shape_manhour_dot_orange)
                                1 -> mBinding.vDotPm.setBackgroundResource(R.drawable.shape_manhour_dot_blue)
                                else -> mBinding.vDotPm.setBackgroundResource(R.drawable.shape_manhour_dot_gray)
                            }
                            when (extraProType) {
                                2 -> mBinding.vDotNight.setBackgroundResource(R.drawable.shape_manhour_dot_orange)
                                1 -> mBinding.vDotNight.setBackgroundResource(R.drawable.shape_manhour_dot_blue)
                                else -> mBinding.vDotNight.setBackgroundResource(R.drawable.shape_manhour_dot_gray)
                            }

                            mBinding.clManHour.isEnabled = true
                            mBinding.clManHour.setVisibility(View.VISIBLE)
                            broView?.removeAllPlaceholders()
                        } else {
                            // A reply without rows hides the card instead of showing an empty slot
                            // layout.
                            mBinding.clManHour.setVisibility(View.GONE)
                            broView?.removeAllPlaceholders()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("loadManHour -- $e")
                        broView?.removeAllPlaceholders()
                        // A failed request hides the card, and the manual onComplete call marks it
                        // as loaded.
                        mBinding.clManHour.setVisibility(View.GONE)
                        onComplete()
                    }

                    override fun onComplete() {
                        mBinding.clManHour.tag = "done"
                    }
                })
        )
    }

    /**
     * Fills the header from Const.loginUser and stores the name that loadData needs; without a
     * login user, nothing changes and loginName stays null.
     */
    private fun refreshPersonInfo() {
        Const.loginUser?.let {
            loginName = it.name.toString()
            mBinding.tvName.text = loginName
            mBinding.tvOrgName.text = it.role_name + " | " + it.organization_name
        }
    }

    /**
     * 获取用户人员审批信息
     */
    private fun getUsersToConfirm() {
        // Feeds the organisation badge with the number of users waiting for confirmation; it runs
        // on every loadData call.
        mCompositeDisposable.add(ApiService.getUsersToConfirm()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultUsersToConfirm>() {
                override fun onNext(result: ResultUsersToConfirm) {
                    // A missing userList counts as 0 and hides the badge.
                    setOrgApproveCount(result.userList?.size ?: 0)
                }

                // Errors are dropped, so the badge keeps whatever it showed before.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }
            })
        )
    }

    /**
     * Any count of 0 or less hides the badge; a positive count is shown as plain digits, which
     * tvOrgSwitch's click parses back into the "userList" extra.
     */
    private fun setOrgApproveCount(count: Int) {
        if (count > 0) {
            mBinding.tvOrgApprove.text = count.toString()
            mBinding.tvOrgApprove.visibility = View.VISIBLE
        } else {
            mBinding.tvOrgApprove.visibility = View.GONE
        }
    }

}
