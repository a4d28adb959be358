/*
 * Shows and edits the project held in SiteManageActivity.mCurrentItem: its name, leader, stage,
 * cost, yearly man-day, price and bonus figures, a list of matching stage rows, and a tab pager
 * with a work-land tab plus a budget tab when the budget call succeeds. lazyInit copies the
 * current item into curProject through initData and then starts the network loads, which return
 * early while curProject is null. Every edit (leader picked in ChooseActivity, stage from a popup,
 * bonus and price from a dialog, man power from outside) goes through updateStage. On success,
 * updateStage updates the view and curProject, then re-fetches the project so that both curProject
 * and the activity's mCurrentItem hold the server copy. Each cast assumes the host is a
 * SiteManageActivity.
 */
package com.tortetro.wishesjob.fragment.sitemanage

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.valdalia.dialog.UniversalDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.SiteManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.adapter.SiteBillAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentSiteManageDetailBinding
import com.tortetro.wishesjob.dialog.SiteBoundsEditContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultBudgetStat
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProjectStage
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import me.jessyan.autosize.AutoSizeConfig

/**
 * Detail page built on LazyFragment, so listeners and requests are set up in lazyInit rather than
 * in onCreateView.
 */
class FragmentSiteManageDetail : LazyFragment() {

    private lateinit var mBinding: FragmentSiteManageDetailBinding
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment reaches STARTED.
     */
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>
    private var mBillAdapter: SiteBillAdapter? = null
    /**
     * The same list instance is handed to SiteBillAdapter, so it is cleared and refilled in place
     * and then followed by notifyDataSetChanged.
     */
    private val mRowsList: ArrayList<ResultProjectStage> = ArrayList()

    /**
     * Null until initData finds a current item, and replaced by the fetched DTO after each
     * successful update.
     */
    private var curProject: ResultManHour.ProjectDTO? = null
    /**
     * Empty until initData sets it to Const.getAnnualYear(). It is sent with the record button and
     * with both year-scoped searches.
     */
    private var curYear:String = ""

    /**
     * Created once and reused by every initPager call. The updateStage man-power branch calls
     * refreshUI on it directly.
     */
    private val fragmentWorkLand = FragmentSiteWorkLand()
    private val fragmentBudget = FragmentSiteBudget()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                analysisActivityResult(it)
            }
    }

    /**
     * Only resultCode 18 is handled, matching the REQUEST_CODE put into the ChooseActivity intent.
     * The data intent and its CHOOSE_PERSON_NAME extra are taken as present ("!!").
     */
    private fun analysisActivityResult(result: ActivityResult) {
        if (result.resultCode == 18) {
            val data = result.data!!
            val stringExtra = data.getStringExtra("CHOOSE_PERSON_NAME")!!
            doUpdateLeader(stringExtra)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_site_manage_detail,
            container,
            false
        )
        mBinding.titleBar.setText(R.string.organization_site_manage_detail)
        mBinding.titleBar.setTextColor(Color.WHITE)
        mBinding.titleBar.setBackImage(R.drawable.ic_arrow_left_white)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view is locked again for privilege level 1.
        checkPrivilege()
    }

    /**
     * Light status bar text on a transparent bar, with the title bar returned as the view to sit
     * under it.
     */
    override fun setStatusBar(): View {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).statusBarColor(R.color.transparent)
            .init()
        return mBinding.titleBar
    }

    /**
     * Hands status bar styling back to the activity when this page's view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BaseActivity).setStatusBar()
    }

    /**
     * Level 1 makes the leader and stage values unclickable. lazyInit attaches their listeners
     * only for levels above 1.
     */
    private fun checkPrivilege() {
        val mActivity = (activity as BaseActivity)
        if (mActivity.mPagePrivilegeVal == 1) {
            mBinding.tvMasterValue.isClickable = false
            mBinding.tvStageValue.isClickable = false
        }
    }

    /**
     * Gives code outside the class access to the page's scroll container.
     */
    fun getNestedScrollView(): NestedScrollView {
        return mBinding.nestedScrollView
    }

    override fun lazyInit() {
        // The "记录" action builds its bundle at click time, so it sends the current pkid and year.
        // With no project, the pkid string is "null".
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.titleBar.setOnAddTextListener("记录") {
            val mActivity = (activity as BaseFragmentActivity)
            val bundle = Bundle()
            bundle.putString("curProject", curProject?.pkid.toString())
            bundle.putString("curYear", curYear)
            mActivity.startFragment(
                FragmentSiteRecord::class.java,
                bundle
            )
        }
        mBinding.rvBillMonth.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
        mBillAdapter = SiteBillAdapter(mRowsList)
        mBinding.rvBillMonth.adapter = mBillAdapter
        // The divider color is drawn by a ColorDrawable set on a vertical DividerItemDecoration.
        val colorDrawable = ColorDrawable(Color.parseColor("#EDEDED"))
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(colorDrawable)
        mBinding.rvBillMonth.addItemDecoration(itemDecoration)
        val mActivity = activity as BaseActivity
        // Editing the leader and stage is wired only above privilege level 1. With other levels
        // the values just display.
        if (mActivity.mPagePrivilegeVal > 1) {
            mBinding.tvMasterValue.setOnClickListener {
                val intent = Intent(context, ChooseActivity::class.java)
                // 18 here is the same code that analysisActivityResult checks when the chooser
                // returns.
                intent.putExtra("REQUEST_CODE", 18)
                intent.putExtra("REQUEST_CODE_CHOOSE_PERSON_TYPE", "siteManage")
                mActivityResultLauncher.launch(intent)
            }
            mBinding.tvStageValue.setOnClickListener {
                // 展现阶段Pop框
                showStagePicker()
            }
        }
        // initData must come first, because the three searches read curProject and curYear and do
        // nothing while curProject is null.
        initData()
        getPermission()
        getBudgetStat()
        searchProjectStageBySiteAndYear()
        searchProjectStageBySite()
    }

    /**
     * Called from getBudgetStat's onNext. It installs two pages when a budget exists and only the
     * work-land page otherwise. The mediator labels position 0 "工天投入" and every other position
     * "材料预算".
     */
    private fun initPager(hasBudget: Boolean) {
        if (hasBudget) {
            mBinding.viewPager.adapter = MainPageAdapter(
                requireActivity(),
                mutableListOf(fragmentWorkLand, fragmentBudget)
            )
        } else {
            mBinding.viewPager.adapter = MainPageAdapter(
                requireActivity(),
                mutableListOf(fragmentWorkLand)
            )
        }
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        AppUtil.desensitization(mBinding.viewPager)
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            if (position == 0) {
                tab.text = "工天投入"
            } else {
                tab.text = "材料预算"
            }
        }.attach()
    }

    /**
     * When the activity has no current item, nothing is set: curProject stays null and curYear
     * stays empty.
     */
    private fun initData() {
        (activity as SiteManageActivity).mCurrentItem?.let {
            curProject = it
            curYear = Const.getAnnualYear()
            mBinding.tvName.text = it.site?.siteName.toString()
            mBinding.tvUnit.text = "<" + it.projectName + ">"
            mBinding.tvMasterValue.text = curProject?.leader.toString()
            // keepDecimalFill formats the cost after the "￥" sign. The "!!" holds because
            // curProject was assigned just above.
            mBinding.tvProjectCostValue.text = "￥" + StringUtil.keepDecimalFill(curProject!!.projectCost)
            mBinding.tvUseMoneyValue.text = "￥0.0"
            // Overwrites the plain text set above, using firstSystemType or 1 when that is null.
            mBinding.tvUnit.setTextWithNature(
                curProject?.projectName.toString(),
                curProject?.firstSystemType ?: 1
            )
            // The values are read from curProject at click time, so the dialog shows figures
            // updated by earlier saves.
            mBinding.ivEdit.setOnClickListener {
                val bonusAmount = curProject!!.projectBonus.toString()
                val manPower = curProject!!.manPower.toString()
                val price = curProject!!.usercost.toString()
                showBoundsEdit(bonusAmount, manPower, price)
            }
            refreshStageText(curProject!!.stage)
        }
    }

    /**
     * Both 0 and 1 show "预埋". A value outside 0 to 5 leaves the previous text unchanged.
     */
    private fun refreshStageText(stage: Int) {
        when(stage) {
            1, 0 -> mBinding.tvStageValue.text = "预埋"
            2 -> mBinding.tvStageValue.text = "安装实施"
            3 -> mBinding.tvStageValue.text = "交工"
            4 -> mBinding.tvStageValue.text = "维护"
            5 -> mBinding.tvStageValue.text = "结束"
        }
    }

    /**
     * Dims the window to alpha 0.5 before showing the popup. The dismiss listener restores 1, and
     * it runs for the close button and for stage clicks alike.
     */
    private fun showStagePicker() {
        // 设置弹出的布局
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.layout_pop_stage, null)
        val pop = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        pop.animationStyle = R.style.AnimBottom
        //设置弹出窗体的背景
        pop.setBackgroundDrawable(ColorDrawable())
        //设置弹出窗体的触摸和焦点属性
        pop.isTouchable = true
        // Outside touches do not close the popup; it is focusable, so it takes input while shown.
        pop.isOutsideTouchable = false
        pop.isFocusable = true
        pop.setOnDismissListener {
            //恢复屏幕背景
            utils.setBackgroundAlpha(requireContext(), 1f)
        }
        view.findViewById<View>(R.id.ivClose).setOnClickListener { view: View? -> pop.dismiss() }
        utils.setBackgroundAlpha(requireContext(), 0.5f)
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        // 设置监听
        val listener = View.OnClickListener { v: View? ->
            var stage = 0
            when (v?.id) {
                R.id.tvStage2 -> stage = 1
                R.id.tvStage3 -> stage = 2
                R.id.tvStage5 -> stage = 4
                R.id.tvStage6 -> stage = 5
            }
            // The popup is dismissed before the request, so the background is restored while
            // loading shows.
            pop.dismiss()
            doUpdateStage(stage.toString())
        }
        view.findViewById<View>(R.id.tvStage2).setOnClickListener(listener)
        view.findViewById<View>(R.id.tvStage3).setOnClickListener(listener)
        view.findViewById<View>(R.id.tvStage5).setOnClickListener(listener)
        view.findViewById<View>(R.id.tvStage6).setOnClickListener(listener)
    }

    /**
     * The dialog receives only bonus and price, and onSave passes the edited pair to
     * doUpdateProjectBonus. Its width is 85% of the screen width, for example 1080 px gives 918
     * px.
     */
    private fun showBoundsEdit(bonusAmount: String, manPower: String, price: String) {
        val editCallBack = object : SiteBoundsEditContenter.EditCallBack {
            override fun onSave(bonusAmount: String, price: String) {
                doUpdateProjectBonus(bonusAmount, price)
            }
        }
        // 编辑工天与单价的弹框
        val contenter = SiteBoundsEditContenter(bonusAmount, price, editCallBack)
        UniversalDialog.Builder(childFragmentManager, "update")
            .setContent(contenter!!)
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .build().show()
    }

    /**
     * Each wrapper fills only its own slots of updateStage and leaves the rest null, so they fall
     * back to curProject's values.
     */
    private fun doUpdateStage(stage: String) {
        updateStage(stage, null, null, null, null, null)
    }

    private fun doUpdateLeader(name: String) {
        updateStage(null, null, null, name, null, null)
    }

    private fun doUpdateProjectBonus(bonusAmount: String, price: String) {
        updateStage(null, null, bonusAmount, null, null, price)
    }

    /**
     * Public, so code outside the class can change man power. Success then refreshes
     * fragmentWorkLand.
     */
    fun doUpdateManPower(manPower: String) {
        updateStage(null, manPower, null, null, null, null)
    }

    /**
     * Sends a complete record every time, with each null argument replaced by curProject's current
     * value. For example, doUpdateStage("2") sends stage "2" with the existing man power, bonus,
     * leader, year and cost. Loading stays visible until a failed result, an error, or the
     * follow-up searchSiteWithProject completes.
     */
    private fun updateStage(
        stage: String?,
        manPower: String?,
        projectBonus: String?,
        leader: String?,
        year: String?,
        usercost: String?
    ) {
        if (curProject == null) {
            return
        }
        (activity as SiteManageActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.updateStage(
                curProject!!.pkid.toString(),
                curProject!!.fkprojectstage.toString(),
                stage ?: curProject!!.stage.toString(),
                manPower ?: curProject!!.manPower.toString(),
                projectBonus ?: curProject!!.projectBonus.toString(),
                leader ?: curProject!!.leader,
                year ?: curProject!!.year,
                usercost ?: curProject!!.usercost.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    // The server message is toasted whether or not the update succeeded.
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.message.toString())
                        // Success here is the string "true", unlike the "success" that
                        // getBudgetStat checks.
                        if (result.result == "true") {
                            // Only the fields that were sent are written to the view and
                            // curProject.
                            if (stage != null) {
                                refreshStageText(stage.toInt())
                                curProject?.stage = stage.toInt()
                            }
                            if (leader != null) {
                                mBinding.tvMasterValue.text = leader
                                curProject?.leader = leader
                            }
                            if (manPower != null) {
                                curProject?.manPower = manPower.toFloat()
                                fragmentWorkLand.refreshUI()
                            }
                            // usercost is non-null in this branch because only
                            // doUpdateProjectBonus sends a bonus, and it always sends a price too.
                            // For example, bonus "10" and price "200" show a total of
                            // keepDecimalFill(2000).
                            if (projectBonus != null) {
                                mBinding.tvCount.text = " 工天：${StringUtil.keepDecimalWipe(projectBonus.toFloat())}"
                                mBinding.tvPrice.text = " 单价：${StringUtil.keepDecimalFill(usercost!!.toFloat())}"
                                mBinding.tvBonus.text = "￥${StringUtil.keepDecimalFill((projectBonus.toFloat() * usercost.toFloat()))}"
                                curProject?.projectBonus = projectBonus.toFloat()
                                curProject?.usercost = usercost.toFloat()
                                // 更新最新工程单价信息
                                curProject?.fkprojectstage = result.fkProjectStage
                            }
                            // Re-fetches the project. That call's onComplete dismisses the loading
                            // shown above.
                            searchSiteWithProject(curProject?.site?.siteName ?: "")
                        } else {
                            (activity as SiteManageActivity).dismissLoading()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateStage -- $e")
                        (activity as SiteManageActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * Fetches every stage row for the site and keeps those whose projectname equals the current
     * project's name. Clearing first stops repeated calls from stacking duplicates.
     */
    private fun searchProjectStageBySite() {
        if (curProject == null || curProject!!.site == null) {
            return
        }

        mCompositeDisposable.add(
            ApiService.searchProjectStageBySite(curProject?.site?.pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultProjectStage>>() {
                    override fun onNext(t: ResultPage<ResultProjectStage>) {
                        mRowsList.clear()
                        t.rows?.let {
                            for (item in it) {
                                if (item.projectname == curProject!!.projectName) {
                                    mRowsList.add(item)
                                }
                            }
                        }
                        mBillAdapter?.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        // Errors take the same path as completion, so the list shows whatever rows
                        // it already holds.
                        onComplete()
                    }

                    override fun onComplete() {
                        // The list is only ever made visible here and is never hidden again.
                        if (mRowsList.isNotEmpty()) {
                            mBinding.rvBillMonth.visibility = View.VISIBLE
                        }
                    }

                })
        )
    }

    /**
     * Fills the yearly figures from the first returned row only. An empty or missing result leaves
     * the existing text.
     */
    private fun searchProjectStageBySiteAndYear() {
        if (curProject == null || curProject!!.site == null) {
            return
        }

        mCompositeDisposable.add(
            ApiService.searchProjectStageBySiteAndYear(curProject?.site?.pkid.toString(), curYear)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultProjectStage>>() {
                    override fun onNext(t: ResultPage<ResultProjectStage>) {
                        val rows = t.rows
                        if (!rows.isNullOrEmpty()) {
                            val firstOf = rows.first()
                            mBinding.tvCount.text = " 工天：${firstOf.projectBonus}"
                            mBinding.tvPrice.text = " 单价：${firstOf.usercost}"
                            // The product is shown unformatted here, while updateStage formats the
                            // same value with keepDecimalFill.
                            mBinding.tvBonus.text = "￥${(firstOf.projectBonus * firstOf.usercost)}"
                            var status = "未分红"
                            // Any non-zero bonusflag counts as "已分红".
                            if (firstOf.bonusflag != 0) {
                                status = "已分红"
                            }
                            mBinding.tvStatus.text = status
                        }
                    }

                    override fun onError(e: Throwable) {
                        onComplete()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * Looks up the current project among the returned rows by pkid and replaces curProject and the
     * activity's mCurrentItem with it. If no row matches, both stay as they were.
     */
    private fun searchSiteWithProject(siteName: String) {
        mCompositeDisposable.add(
            ApiService.searchFinshSiteWithProject(siteName, curYear, null, "10", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultManHour.ProjectDTO>>() {
                    override fun onNext(t: ResultPage<ResultManHour.ProjectDTO>) {
                        t.rows?.let {
                            for (dto in it) {
                                if (curProject!!.pkid == dto.pkid) {
                                    curProject = dto
                                    (activity as SiteManageActivity).mCurrentItem = dto
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        onComplete()
                    }

                    // Also reached from onError. It ends the loading from updateStage and posts
                    // MessageEvent(12, 0) on the default EventBus to whatever subscribes.
                    override fun onComplete() {
                        (activity as SiteManageActivity).dismissLoading()
                        EventBus.getDefault().post(MessageEvent(12, 0))
                    }

                })
        )
    }

    /**
     * Runs only when the activity has a current item, and decides whether the pager gets a budget
     * tab.
     */
    private fun getBudgetStat() {
        (activity as SiteManageActivity).mCurrentItem?.let {
            (activity as BaseActivity).showLoading()
            mCompositeDisposable.add(
                ApiService.getBudgetStat(it.pkid.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultData<ResultBudgetStat>>() {
                        override fun onNext(result: ResultData<ResultBudgetStat>) {
                            // A result other than "success" still builds the pager, with the
                            // work-land tab alone.
                            if (result.result == "success") {
                                initPager(true)
                            } else {
                                initPager(false)
                            }
                        }

                        // On error initPager is not called, so the pager gets no adapter from this
                        // call; only the loading is dismissed.
                        override fun onError(e: Throwable) {
                            Logger.i("getBudgetStat -- $e")
                            onComplete()
                        }

                        override fun onComplete() {
                            (activity as BaseActivity).dismissLoading()
                        }

                    })
            )
        }
    }

    /**
     * Reveals groupMaster when the menu response has moneyviewswitch equal to 1. Any other value
     * or an error leaves its visibility as it was.
     */
    private fun getPermission() {
        mCompositeDisposable.add(
            ApiService.getMenuList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultBean<List<ResultMenuList>>>() {
                    override fun onNext(result: ResultBean<List<ResultMenuList>>) {
                        if (result.moneyviewswitch == 1) {
                            mBinding.groupMaster.visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getMenuList -- $e")
                        onComplete()
                    }

                    override fun onComplete() {

                    }

                })
        )
    }

}
