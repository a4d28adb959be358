/*
 * Shows a calendar-driven, paged list of man-hour work records and a slide-in filter panel that
 * narrows the same query. Picking a calendar day or saving the filter writes the shared query
 * fields (mStartdate, mEnddate, search text, content type, site and project ids) and asks the list
 * view to refresh. Refreshes and page loads go through loadManHour into searchPersonnelWorks, and
 * dealResult writes the rows into ManHourListAdapter. The adapter's isLoading and isNoMoreData
 * flags gate further page requests. A single edited row can be re-fetched by its id through an
 * EventBus event, and the host ManHourActivity holds the list position that row goes back to.
 */
package com.tortetro.wishesjob.fragment.manhour

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.lljjcoder.utils.utils
import com.necer.calendar.BaseCalendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.ManHourActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ManHourListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentManhourGeneralBinding
import com.tortetro.wishesjob.dialog.ChooseJobContentPopWindow
import com.tortetro.wishesjob.dialog.ChooseProjectPopWindow
import com.tortetro.wishesjob.dialog.ChooseSitePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultExamineInfo
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.manhour.ManHourViewModel
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class FragmentManHour : LazyFragment() {


    lateinit var mBinding: FragmentManhourGeneralBinding;

    lateinit var mAdapter: ManHourListAdapter

    /**
     * Scoped to the host activity, so other fragments of that activity see the same examine-work
     * data.
     */
    private val mViewModel : ManHourViewModel by activityViewModels();

    /**
     * Created on the first tap of the add button and then kept, so the draft filter survives
     * closing and reopening the panel.
     */
    private var mFilterWindow: ManHourFilterWindow? = null

    /**
     * Cached choosers; setSite and setProject null the project and content choosers so they are
     * rebuilt with the new parent selection.
     */
    private var mChooseSitePopWindow: ChooseSitePopWindow? = null
    private var mChooseProjectPopWindow: ChooseProjectPopWindow? = null
    private var mChooseJobContentPopWindow: ChooseJobContentPopWindow? = null

    /**
     * The applied query range. Equal dates mean a single day loaded page by page; different dates
     * mean the whole range in one request.
     */
    var mStartdate: String = "";
    var mEnddate: String = "";
    private var mSearchString: String = "";
    private var mSearchContent: String = "";
    /**
     * "0" in these id fields means nothing is chosen, the same value the filter panel checks
     * before it opens the dependent chooser.
     */
    private var mSearchContentRoleType: String = "0";
    private var mFkSiteId: String = "0";
    private var mfkProjectId: String = "0";


    /**
     * Last date the calendar reported; reset() in the filter panel seeds both dates from it.
     */
    private var mTodayDate: String = "";


    /**
     * Registered in onCreate because an AndroidX result launcher must be registered before the
     * fragment is started; launching it later from the filter panel then works.
     */
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>


    /**
     * Handed to the adapter in doInit and cleared with the view. It is separate from the inherited
     * mCompositeDisposable that holds this fragment's network calls.
     */
    private val mCompositeDisposable2: CompositeDisposable = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        mCompositeDisposable2.clear()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                analysisActivityResult(result)
            }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_manhour_general, container, false)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so button visibility follows the host's current privilege
        // value and the approval flag.
        checkPrivilege();
    }


    private fun checkPrivilege(){
        // Assumes the host is a BaseActivity; any other host fails this cast.
        val privilegeVal = (activity as BaseActivity).mPagePrivilegeVal;

        // The add button shown at privilege 7 or higher opens the filter panel, so lower
        // privileges get no filter entry point.
        if (privilegeVal >= 7){
            mBinding.floatingAddButton.visibility = View.VISIBLE
        }

        //[ 有审批权限 ]
        if (Const.manhourApprovel){
            mBinding.floatingApproveButton.visibility = View.VISIBLE
        }

    }


    /**
     * Opting in lets onMessageEvent receive the row-changed events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


    /**
     * Runs once, on first visibility. It wires the adapter and list first, then the buttons and
     * calendar, and finally positions the calendar, which fires the first date load.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener{
            requireActivity().onBackPressed()
        }

        // Stores the tapped position and row on ManHourActivity before opening details;
        // searchPersonnelWorksByPerson later writes a re-fetched row back to that same position.
        mAdapter = ManHourListAdapter(object : ManHourListAdapter.ManHourClickListener{
            override fun onItemClick(view: View, postion: Int) {
                (activity as ManHourActivity).currentPosition = postion
                (activity as ManHourActivity).currentManHourData = mAdapter.mDataList[postion]
                (activity as ManHourActivity).startFragment(FragmentManHourDetails::class.java, null)
            }
        });

        mAdapter.doInit(mCompositeDisposable2, resources)
        // The adapter calls this as the user nears the end of the list, going through the same
        // guarded path as pull-up loading.
        mAdapter.setOnPreload {
            loadMoreData()
        }
        initRefreshLayout()


        mBinding.floatingAddButton.setOnClickListener{
            showFilterWindow()
        }

        mBinding.floatingApproveButton.setOnClickListener{
            (activity as ManHourActivity).startFragment(FragmentManHourApprove::class.java)
        }

        mBinding.btnToday.setOnClickListener{
            mBinding.miui9Calendar.toToday()
        }

        mBinding.ivArrow.setOnClickListener{
            // Toggles between week and month layouts; the state listener below swaps the arrow
            // icon to match.
            if (mBinding.miui9Calendar.calendarState === CalendarState.WEEK) {
                mBinding.miui9Calendar.toMonth()
            } else {
                mBinding.miui9Calendar.toWeek()
            }
        }

        // Fires for every date change, including the programmatic toToday or jumpDate in the post
        // block below, which is what triggers the first list load.
        mBinding.miui9Calendar.setOnCalendarChangedListener{ baseCalendar: BaseCalendar?, year: Int, month: Int, localDate: LocalDate?, dateChangeBehavior: DateChangeBehavior? ->
            mBinding.tvDate.text = year.toString() + AppUtil.getString(R.string.man_hour_year) + month.toString() + AppUtil.getString(R.string.man_hour_mouth)

            // localDate is nullable, and a null keeps the previous value here. This value also
            // seeds both dates when the filter is reset.
            mTodayDate = localDate?.toString() ?: mTodayDate

            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so 1 is added to compare with the calendar's 1-based
            // month.
            val currentMonth = calendar.get(Calendar.MONTH) + 1
            val currentDay = calendar.get(Calendar.DATE)
            // Rejects dates after today. For example, on day 15 of the current month, day 20 of
            // that month fails the third clause, while any day of an earlier month or year passes.
            if (year <= currentYear && !(year == currentYear && month > currentMonth) &&
                !(year == currentYear && month == currentMonth && localDate != null && localDate.dayOfMonth > currentDay)
            ) {
                Logger.i("--------------localDate : $localDate ")
                // Skips reloading when the same day is reported again, for example on a week/month
                // toggle.
                if (localDate != null && localDate.toString() != mStartdate) {
                    loadManHourFromDate(localDate.toString())
                }
            } else {
                // 只能查询当前时间以及之前的日期
                mStartdate = localDate?.toString() ?: ""
                // A future date still clears the list, so rows from the earlier day are not shown
                // under it.
                resetPageRepository()
                mBinding.refreshRecyclerView.loadFinish()
                SingleToast.show(requireContext(), AppUtil.getString(R.string.man_hour_date_limit))
            }
        }

        mBinding.miui9Calendar.setOnCalendarStateChangedListener{ calendarState: CalendarState ->
            if (calendarState === CalendarState.WEEK)
                mBinding.ivArrow.setImageResource(R.drawable.ic_arrow_down) else mBinding.ivArrow.setImageResource(
            R.drawable.ic_arrow_up)
        }

        mBinding.miui9Calendar.setWeekHoldEnable(true)
        // Single-check mode with no default selection, so only dates the user or code picks are
        // checked.
        mBinding.miui9Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED)
        // Deferred until the calendar view has been laid out. A "formatDate" argument, if present
        // and non-empty, opens the calendar on that date instead of today.
        mBinding.miui9Calendar.post{
            // 设置默认日期
            val formatDate = arguments?.getString("formatDate")

            try {
                // 日历默认定位当前日期
                if (formatDate == null || formatDate.isEmpty()) {
                    mBinding.miui9Calendar.toToday()
                } else {
                    mBinding.miui9Calendar.jumpDate(formatDate)
                }
            } catch (e: Exception) {
                // A failing jump is only printed, leaving the calendar where it is.
                e.printStackTrace()
            }
        }



        // Each update of the examine-work list sets the approval badge to the number of entries; a
        // null data list leaves the badge unchanged.
        mViewModel.examineWork.observe(this,  { work ->
           work.data?.let {
               setApproveCount(it.size)
           }
        })

        mViewModel.queryExamineWork()
    }




    /** 接收EventBus事件  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Type 7 carries the pkid of a row to re-fetch; other types are ignored.
        if (event.type == 7) {
            searchPersonnelWorksByPerson(event.value as String?)
        }

    }


    private fun initRefreshLayout() {

        // A pull-to-refresh empties the list and reloads with reset = true, so dealResult replaces
        // rows instead of appending them.
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {
                resetPageRepository()
                loadManHour(true, mStartdate, mEnddate, mSearchString, mSearchContent, mSearchContentRoleType, mFkSiteId, mfkProjectId, mAdapter.mPageSize, mAdapter.mPageNumber)
            }

            override fun loadDataToMore() {
                loadMoreData()
            }

        })

        //设置是否支持加载更多功能
        mBinding.refreshRecyclerView.setEnableLoadMore(true);

        mBinding.refreshRecyclerView.setAdapter(mAdapter)
    }

    /**
     * Shared by pull-up loading, adapter preload and the auto-chain in searchPersonnelWorks. It
     * first tells the list there is no more data if that flag is set, then returns when a load is
     * in flight or nothing remains.
     */
    private fun loadMoreData() {
        if (mAdapter.isNoMoreData) {
            mBinding.refreshRecyclerView.finishLoadMoreWithNoMoreData()
        }

        if (mAdapter.isLoading) {
            // 当前已经正在加载中了
            return
        }

        if (mAdapter.isNoMoreData) {
            // 当前已经没有更多数据了
            return
        }

        // Set here and cleared in dealResult, so overlapping preload and pull-up calls cannot
        // request the same page twice.
        mAdapter.isLoading = true;
        // Asks for the page after the one already stored; loadManHour records it as current only
        // when the request is sent.
        loadManHour(false, mStartdate, mEnddate, mSearchString, mSearchContent, mSearchContentRoleType, mFkSiteId, mfkProjectId, mAdapter.mPageSize, mAdapter.mPageNumber+1)
    }


    private fun resetPageRepository(){
        // Drops the tracked requests before the rows are cleared, so a reply for the old query is
        // not delivered into the emptied list.
        mCompositeDisposable.clear();
        mAdapter.clearData()
    }



    /**
     * Sets both ends of the range to the chosen day, which makes searchPersonnelWorks use paged
     * mode.
     */
    private fun loadManHourFromDate(localDate:String){
        resetPageRepository()

        mStartdate = localDate
        mEnddate = localDate
        // The adapter's step number must be known before rows are shown, so it is fetched once
        // first when still -1.
        if (mAdapter.examinestepnum != -1){
            //注意：如果 examinestepnum == -1 表示当前没有查询过待办审批数目。
            //那么就先请求待办审批，再请求工单列表信息。
            //如果已经查询过待办审批，则直接请求工单列表信息
            mBinding.refreshRecyclerView.autoRefresh()
        }else{
            mCompositeDisposable.add(ApiService.queryExamineInfo()
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribeWith(object : DisposableObserver<ResultExamineInfo>() {
                    override fun onNext(data: ResultExamineInfo) {
                        // Stored on the adapter, which later requests reuse, so this query is
                        // skipped from then on.
                        mAdapter.examinestepnum = data.examinestepnum

                        //还需要请求列表，所以这里不能结束，使下面的onComplete执行
                        onComplete()
                    }

                    // A failed lookup still continues to the list load, leaving the step number at
                    // -1 so the next date change asks again.
                    override fun onError(e: Throwable) {
                        Logger.i("queryExamineInfo -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        mBinding.refreshRecyclerView.autoRefresh()
                    }
                }))
        }
    }

    /**
     * Skips a non-reset request whose query and page match the stored ones exactly; otherwise it
     * saves the parameters as the current query and sends it.
     */
    private fun loadManHour(
        reset: Boolean,
        startdate: String,
        enddate: String,
        searchString: String,
        searchContent: String,
        searchContentRoleType: String,
        fkSiteId: String,
        fkProjectId: String,
        pageSize: Int,
        pageNumber: Int
    ) {
        if (!reset && startdate == mStartdate && enddate == mEnddate &&
            searchString == mSearchString && searchContent == mSearchContent &&
            searchContentRoleType == mSearchContentRoleType &&
            fkSiteId == mFkSiteId && fkProjectId == mfkProjectId &&
            mAdapter.mPageSize == pageSize && mAdapter.mPageNumber == pageNumber
        ) {
            return
        }

        // Stored before the request returns, so later calls (loadMoreData, the filter panel's
        // show) build on this query.
        mStartdate = startdate
        mEnddate = enddate
        mSearchString = searchString
        mSearchContent = searchContent
        mSearchContentRoleType = searchContentRoleType
        mFkSiteId = fkSiteId
        mfkProjectId = fkProjectId
        mAdapter.mPageSize = pageSize
        mAdapter.mPageNumber = pageNumber

        searchPersonnelWorks(reset, startdate, enddate, searchString, searchContent,
            searchContentRoleType, fkSiteId, fkProjectId, pageSize, pageNumber);
    }



    private fun searchPersonnelWorks(
        reset: Boolean,
        startdate: String,
        enddate: String,
        searchString: String,
        searchContent: String,
        searchContentRoleType: String,
        fkSiteId: String,
        fkProjectId: String,
        pageSize: Int,
        pageNumber: Int
    ) {

        //在 startdate 与 enddate 不一样时一次性请求全部数据
        val requestAllData = startdate != enddate

        // A range request asks for page 1 with Int.MAX_VALUE rows, so one reply holds everything.
        // A single-day request uses the adapter's page size and number.
        mCompositeDisposable.add(ApiService.searchPersonnelWorks(startdate, enddate,
            searchString, searchContent, null, searchContentRoleType, fkSiteId, fkProjectId,
            if (requestAllData) Int.MAX_VALUE else pageSize,
            if (requestAllData) 1 else pageNumber
        )
            .subscribeOn(Schedulers.io())//子线程访问网络
            .observeOn(AndroidSchedulers.mainThread())//回调到主线程
            .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.ManHourRowsDTO>>() {
                override fun onNext(result: ResultPage<ResultManHour.ManHourRowsDTO>) {
                    // All rows are handled in dealResult, with reset deciding between replace and
                    // append.
                    dealResult(reset, result, requestAllData)
                }

                override fun onError(e: Throwable) {
                    Logger.i("loadManHour -- $e")
                    SingleToast.show(requireContext(), "服务器异常，请稍后再试~~")

                    // Marking no more data stops the auto-chain in onComplete and further preloads
                    // after a failure.
                    mAdapter.isNoMoreData = true;
                    mBinding.refreshRecyclerView.loadFinish()
                }

                override fun onComplete() {
                    // After each successful page this asks for the next one, so a single day keeps
                    // loading pages until an empty reply or the adapter's page bookkeeping sets
                    // isNoMoreData.
                    if (!mAdapter.isNoMoreData) {
                        loadMoreData()
                    }
                }
            }))
    }




    /**
     * Turns one reply into list state. It shows dates only for range queries, precomputes each
     * row's total day, and on an empty reply marks the end of the data.
     */
    private fun dealResult(
        reset: Boolean,
        result: ResultPage<ResultManHour.ManHourRowsDTO>,
        requestAllData: Boolean
    ) {

        mAdapter.showDate =
            mStartdate != mEnddate //startdate 与 enddate 不一样时显示日期


        // Computed once per row here, so the adapter can show the value without recalculating it
        // while binding.
        result.rows?.let {
            for (dto: ResultManHour.ManHourRowsDTO in it) {
                dto.mTotalDay = ManHourListAdapter.getTotalDay(dto)
            }
        }

        // Null and empty rows are handled alike. The "no data" toast appears only when nothing at
        // all is shown, not when a later page comes back empty.
        if (result.rows == null || result.rows?.isEmpty() == true) {

            if (mAdapter.mDataList.isEmpty()) {
                SingleToast.show(requireContext(), R.string.app_data_empty)
            }

            mAdapter.isLoading = false
            mAdapter.isNoMoreData = true
            mBinding.refreshRecyclerView.loadFinish()
            return
        }


        // Hands the server's page, total and record counts to the adapter for its own paging
        // state.
        mAdapter.setPageNumber(result.page, result.total, result.records)

        if (reset) {
            mAdapter.setData(result.rows!!)
        } else {
            mAdapter.addData(result.rows!!)
        }

        mAdapter.notifyDataSetChanged()
        mAdapter.isLoading = false

        // A range reply already held every row, so paging stops after it.
        if (requestAllData) {
            mAdapter.isNoMoreData = true
        }
        mBinding.refreshRecyclerView.loadFinish()
    }


    /**
     * Re-fetches one record by pkid. A null, empty or "0" id reloads the whole list instead;
     * otherwise the query uses the current dates and no site or project filter.
     */
    private fun searchPersonnelWorksByPerson(pkid: String?) {
        if (pkid == null || pkid.isEmpty() || pkid == "0") {
            mBinding.refreshRecyclerView.autoRefresh()
        } else {

            //查询的时候，延迟200ms
            mCompositeDisposable.add(ApiService.searchPersonnelWorks(mStartdate,
                mEnddate, null, null, pkid, null, "0",
                "0", 1, 1).delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.ManHourRowsDTO>>() {
                    // The request asks for page 1 with one row, so only the first row is checked.
                    // The 200 ms delay is applied to the reply before it is handled.
                    override fun onNext(result: ResultPage<ResultManHour.ManHourRowsDTO>) {
                        if (result.rows?.isNotEmpty() == true) {
                            result.rows?.let {
                                val dto = it[0]
                                // If the returned row is not the one asked for, the whole list is
                                // reloaded rather than putting a wrong row in place.
                                if (dto.pkid.toString() != pkid) {
                                    // id 不一致，刷新全部页面
                                    mBinding.refreshRecyclerView.autoRefresh()
                                    return
                                }

                                dto.mTotalDay = ManHourListAdapter.getTotalDay(dto)


                                // The position saved by onItemClick; the row there is replaced in
                                // place, keeping the list's scroll position.
                                val currentPosition = (activity as ManHourActivity).currentPosition;
                                mAdapter.mDataList[currentPosition] = dto

                                mAdapter.showDate =
                                    mStartdate != mEnddate //startdate 与 enddate 不一样时显示日期
                                mAdapter.notifyDataSetChanged()
                            }

                        } else {
                            mBinding.refreshRecyclerView.autoRefresh()
                        }
                    }

                    // Any failure falls back to a full list reload.
                    override fun onError(e: Throwable) {
                        onComplete()
                        mBinding.refreshRecyclerView.autoRefresh()
                    }

                    override fun onComplete() {
                    }
                }))
        }
    }


    /**
     * Result codes 16, 17 and 18 match the REQUEST_CODE extras the filter panel sends to
     * ChooseActivity for start date, end date and person. Nothing is done when the panel was never
     * created.
     */
    private fun analysisActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            16 -> {
                if (mFilterWindow == null){
                    return
                }
                // Result data and the extra are required here; a missing one throws.
                val strNewLine: String = result.data!!.getStringExtra("CHOOSE_DATE")!!
                mFilterWindow?.setDateStart(strNewLine)
            }
            17 -> {
                if (mFilterWindow == null){
                    return
                }
                val strNewLine: String = result.data!!.getStringExtra("CHOOSE_DATE")!!
                mFilterWindow?.setDateEnd(strNewLine)
            }
            18 -> {
                if (mFilterWindow == null){
                    return
                }
                val strNewLine: String = result.data!!.getStringExtra("CHOOSE_PERSON_NAME")!!
                mFilterWindow?.setPerson(strNewLine)
            }
        }
    }


    /**
     * Builds the panel lazily; show() refreshes its draft from the applied query each time it
     * opens.
     */
    private fun showFilterWindow() {
        if (mFilterWindow == null) {
            mFilterWindow = ManHourFilterWindow()
        }
        mFilterWindow?.show()
    }



    /**
     * Holds a draft copy of the filter. Edits change only the draft until Save copies it into the
     * fragment's query fields and refreshes the list.
     */
    inner class ManHourFilterWindow {
        private var popView: View;

        private var tvDateStart: EditText
        private var tvDateEnd: EditText
        private var tvPeople: EditText
        private var tvAddress: EditText
        var tvProject: EditText
        private var tvContent: EditText

        private var dateStart: String = ""
        private var dateEnd: String = ""
        private var person: String = ""
        var siteName: String = ""
        var sitePkid: String = "0"
        var projectName: String = ""
        var projectPkid: String = "0"
        /**
         * The project's system type, passed on to the job-content chooser.
         */
        var fksystemtype: String = "0"
        private var projectContentName: String = ""
        private var projectContentType: String = "0"
        private var projectContentPkid: String = ""

        private var popWindow: PopupWindow


        init {
            popView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_pop_manhour_filter, null)

            tvDateStart = popView.findViewById(R.id.tvDateStart)
            tvDateEnd = popView.findViewById(R.id.tvDateEnd)
            tvPeople = popView.findViewById(R.id.tvPeople)
            tvAddress = popView.findViewById(R.id.tvAddress)
            tvProject = popView.findViewById(R.id.tvProject)
            tvContent = popView.findViewById(R.id.tvContent)

            // Slides in at 88% of the screen width and full height, anchored to the right edge by
            // show().
            popWindow = PopupWindow(
                popView,
                (AutoSizeConfig.getInstance().screenWidth * 0.88f).toInt(),
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            popWindow.animationStyle = R.style.AnimRight
            // A background drawable together with focusable set lets the popup take focus and key
            // events, while outside touches do not dismiss it.
            popWindow.setBackgroundDrawable(ColorDrawable())
            popWindow.isTouchable = true
            popWindow.isOutsideTouchable = false
            popWindow.isFocusable = true

            // Undoes the 0.5 dimming applied in show(), however the panel is closed.
            popWindow.setOnDismissListener{
                //隐藏时恢复背景透明度
                utils.setBackgroundAlpha(context, 1f)
            }


            //关闭按钮
            popView.findViewById<View>(R.id.ivClose).setOnClickListener{
                dismiss()
            }

            //重置
            popView.findViewById<View>(R.id.btnReset).setOnClickListener{
                reset()
            }

            //保存
            popView.findViewById<View>(R.id.btnSave).setOnClickListener{
                // Site and project are applied as ids only; their names stay in the panel for
                // display.
                mStartdate = dateStart
                mEnddate = dateEnd
                mSearchString = person
                mSearchContent = projectContentName
                mSearchContentRoleType = projectContentType
                mFkSiteId = sitePkid
                mfkProjectId = projectPkid

                // The list is reloaded after the fields are written, so the refresh uses the saved
                // filter.
                mBinding.refreshRecyclerView.autoRefresh()
                dismiss()
            }


            tvDateStart.setOnClickListener{
                mActivityResultLauncher.launch(Intent(
                    context,
                    ChooseActivity::class.java
                ).also {
                    // 16, 17 and 18 tell the result apart in analysisActivityResult.
                    it.putExtra("REQUEST_CODE", 16)
                })
            }

            tvDateEnd.setOnClickListener{
                mActivityResultLauncher.launch(Intent(
                    context,
                    ChooseActivity::class.java
                ).also {
                    it.putExtra("REQUEST_CODE", 17)
                })
            }

            tvPeople.setOnClickListener{
                mActivityResultLauncher.launch(Intent(
                    context,
                    ChooseActivity::class.java
                ).also {
                    it.putExtra("REQUEST_CODE", 18)
                })
            }

            tvAddress.setOnClickListener{
                //选择地址
                clickSite()
            }

            tvProject.setOnClickListener{
                //选择项目
                if (sitePkid.isEmpty() || sitePkid == "0"){
                    SingleToast.show(requireContext(), R.string.app_toast_choose_site)
                }else{
                    clickProject()
                }
            }

            tvContent.setOnClickListener{
                //选择工单内容
                if (projectPkid.isEmpty() || projectPkid == "0"){
                    SingleToast.show(requireContext(), R.string.app_toast_choose_project)
                } else {
                    clickJobContent()
                }
            }
        }



        /**
         * Does nothing while the panel is already showing.
         */
        fun show() {
            //设置背景变暗
            if (!popWindow.isShowing) {

                // Re-reads the applied query, so unsaved edits from the last opening are dropped.
                // siteName and projectName keep the panel's own values.
                dateStart = mStartdate
                dateEnd = mEnddate
                person = mSearchString
                projectContentName = mSearchContent
                projectContentType = mSearchContentRoleType
                sitePkid = mFkSiteId
                projectPkid = mfkProjectId

                initData()

                utils.setBackgroundAlpha(context, 0.5f)

                popWindow.showAtLocation(popView, Gravity.RIGHT, 0, 0)
            }
        }


        fun dismiss() {
            popWindow.dismiss()
        }


        private fun initData() {
            tvDateStart.setText(dateStart)
            tvDateEnd.setText(dateEnd)
            tvPeople.setText(person)
            tvAddress.setText(siteName)
            tvProject.setText(projectName)
            tvContent.setText(projectContentName)
        }


        private fun reset() {
            // Returns the dates to the day last reported by the calendar rather than to empty. The
            // list query is not changed until Save.
            dateStart = mTodayDate
            dateEnd = mTodayDate
            person = ""
            siteName = ""
            sitePkid = "0"
            projectName = ""
            projectPkid = "0"
            projectContentName = ""
            projectContentType = "0"
            projectContentPkid = ""

            initData()
        }


        fun setDateStart(date: String) {
            dateStart = date
            tvDateStart.setText(date)
        }

        fun setDateEnd(date: String) {
            dateEnd = date
            tvDateEnd.setText(date)
        }

        fun setPerson(p: String) {
            person = p
            tvPeople.setText(p)
        }

        /**
         * A new site invalidates both dependent choosers, so they are rebuilt for this site on
         * next open.
         */
        fun setSite(name: String, id: String) {
            siteName = name
            sitePkid = id
            mChooseProjectPopWindow = null
            mChooseJobContentPopWindow = null
            tvAddress.setText(name)
        }

        /**
         * A new project invalidates only the content chooser.
         */
        fun setProject(name: String, id: String, systemtype: String) {
            projectName = name
            projectPkid = id
            fksystemtype = systemtype
            mChooseJobContentPopWindow = null
            tvProject.setText(name)
        }

        fun setContent(name: String, id: String, type: String) {
            projectContentName = name
            projectContentType = type
            projectContentPkid = id

            tvContent.setText(name)
        }


    }



    //显示选择地址的对话框
    private fun clickSite() {
        // Built once and reused. The selected site goes into the filter panel through setSite.
        if (mChooseSitePopWindow == null) {
            mChooseSitePopWindow = ChooseSitePopWindow(requireContext(), false,"1", object: ChooseSitePopWindow.SiteCallBack {
                override fun onSelected(site: ResultManHour.SiteDTO) {
                    mFilterWindow?.setSite(site.siteName.toString(), site.pkid.toString())
                }

                override fun onCreated(
                    description: String,
                    pkid: String
                ) {
                }

            });
        }

        mChooseSitePopWindow?.show();
    }

    //显示选择项目的对话框
    private fun clickProject() {
        // The popup is built with the site chosen when it is first opened after a site change.
        if (mChooseProjectPopWindow == null) {
            // The chooser captures the panel's site id and name when it is built; the id is
            // converted to Int, with 0 when there is no panel.
            mChooseProjectPopWindow =
                ChooseProjectPopWindow(requireContext(), mFilterWindow?.sitePkid?.toInt() ?: 0,
                    mFilterWindow?.siteName ?: "", object :
                        ChooseProjectPopWindow.ProjectCallBack {
                        override fun onSelected(project: ResultManHour.ProjectDTO) {
                            mFilterWindow?.setProject(
                                project.projectName.toString(),
                                project.pkid.toString(),
                                project.systemTypes.toString()
                            )
                        }
                    })
        }

        mChooseProjectPopWindow?.show()
    }

    //显示选择内容的对话框
    private fun clickJobContent() {
        // Built from the panel's site name, project name and system type, defaulting to empty
        // names and "0".
        if (mChooseJobContentPopWindow == null) {
            mChooseJobContentPopWindow =
                ChooseJobContentPopWindow(requireContext(), mFilterWindow?.siteName ?: "",
                    mFilterWindow?.projectName ?: "", mFilterWindow?.fksystemtype ?: "0", object :
                        ChooseJobContentPopWindow.JobContentCallBack {
                        override fun onSelected(content: ResultContentList) {
                            mFilterWindow?.setContent(content.contents.toString(), content.pkid.toString(), content.roleType.toString())
                        }
                    })
        }


        mChooseJobContentPopWindow?.show()
    }


    private fun setApproveCount(count:Int){
        // A positive count shows the badge with the number, and a z of 100 draws it above
        // overlapping views. Zero or less hides it.
        if (count > 0){
            mBinding.tvOrgApprove.text = count.toString();
            mBinding.tvOrgApprove.visibility = View.VISIBLE
            mBinding.tvOrgApprove.z = 100f

        } else {
            mBinding.tvOrgApprove.visibility = View.GONE
        }
    }


}
