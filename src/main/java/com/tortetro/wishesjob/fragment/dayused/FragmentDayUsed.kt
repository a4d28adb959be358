/*
 * Shows a paged, pull-to-refresh list of daily expense records for one annual period, with a year
 * card of yearly totals and a filter card of totals for the current filter or search. lazyInit
 * wires the listeners, then loads the annual list, which is cached in Const.annualList. The first
 * entry of that list sets the date range, fetches the year totals and then the first page of
 * records. Search, the year chooser, the two status tabs and the inner DayUsedFilterWindow all
 * write the shared query fields and then call refreshLayout.autoRefresh, whose refresh listener
 * re-runs the list query. Pickers opened from the filter window reply through the one
 * activity-result launcher registered in onCreate, keyed by result code.
 */
package com.tortetro.wishesjob.fragment.dayused

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.DayUsedActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.DayUsedListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentDayUsedBinding
import com.tortetro.wishesjob.dialog.ChooseSimplePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultAnnual
import com.tortetro.wishesjob.model.net.ResultExpense
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Setup is split across three hooks. onCreateView only inflates the binding, onViewCreated checks
 * the privilege, and lazyInit builds everything else, so mAdapter and mFilterWindow stay
 * uninitialised until lazyInit has run.
 */
class FragmentDayUsed : LazyFragment() {

    /**
     * Holds the loaded rows, the page counters and the isLoading and isNoMoreData flags. Its
     * mDataList is handed to the adapter, and each change made to it here is followed by
     * notifyDataSetChanged.
     */
    private val mPageRepository = PageRepository<ResultExpense>()

    private lateinit var mBinding: FragmentDayUsedBinding
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>

    private lateinit var mAdapter: DayUsedListAdapter
    private lateinit var mFilterWindow: DayUsedFilterWindow

    /**
     * When non-null and non-empty, the filter card is shown instead of the year card. It is sent
     * as the search term in every list query, while the year-total query always sends null.
     */
    private var mSearchString: String? = null
    /**
     * Set only by initAnnualData. reset() reads it, which is why changeCard checks isInitialized
     * before calling doReset.
     */
    private lateinit var mAnnual: ResultAnnual
    /**
     * The date range for list queries. It stays uninitialised until the first annual entry loads,
     * and loadDataFromRefresh and showFilterWindow return early until then.
     */
    private lateinit var mStartDate: String
    private lateinit var mEndDate: String

    /**
     * A single expense-type code for the API. save() sets it to null whenever mExpensetypes
     * carries a pair of codes instead.
     */
    private var mExpensetype: String? = null
    private var mExpensetypes: Array<String>? = null
    /**
     * The apply-status code. The two status tabs set "1" and "3", and save() copies in the value
     * from the filter window's apply radio group.
     */
    private lateinit var mApplytype: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers must be registered before the fragment is started, so this
        // happens in onCreate. Every picker launched from the filter window comes back through
        // analysisActivityResult.
        mActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            analysisActivityResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_day_used, container, false)
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_DAY_USED)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    /**
     * The add button is left as the layout sets it unless the host's page privilege value is at
     * least 7. In that case it is made visible and opens FragmentDayUsedEdit without the "edit"
     * flag that item taps pass. The casts throw ClassCastException if the host is not a
     * DayUsedActivity.
     */
    private fun checkPrivilege() {
        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            mBinding.fab.visibility = View.VISIBLE
            mBinding.fab.setOnClickListener {
                (activity as DayUsedActivity).startFragment(FragmentDayUsedEdit::class.java)
            }
        }
    }

    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        // The title bar's text action opens the filter window, but that does nothing until the
        // date range is known.
        mBinding.titleBar.setOnAddTextListener("筛查") {
            showFilterWindow()
        }

        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            // A non-empty word shows the filter card. An empty word goes back to the year card,
            // and changeCard(false) also resets and re-applies the filter. loadDataBySearch then
            // refreshes the list using the new term.
            override fun doSearch(word: String) {
                mSearchString = word
                changeCard(!mSearchString.isNullOrEmpty())
                loadDataBySearch()
            }
        })
        mBinding.tvYear.setOnClickListener {
            showYearWindow()
        }

        //筛选弹窗
        mFilterWindow = DayUsedFilterWindow()

        //待处理
        mBinding.tvExpenseWait.setOnClickListener {
            clickExpenseWait()
        }
        mBinding.tvExpenseWaitFilter.setOnClickListener {
            clickExpenseWait()
        }
        //已处理
        mBinding.tvExpense.setOnClickListener {
            clickExpense()
        }
        mBinding.tvExpenseFilter.setOnClickListener {
            clickExpense()
        }

        //数据列表
        mAdapter = DayUsedListAdapter(mPageRepository.mDataList, object : PreloadRvAdapter.ItemClickListener {
            // The tapped row is handed over through the activity's mListItem field, and only the
            // "edit" flag goes in the arguments.
            override fun onItemClick(view: View, position: Int) {
                (activity as DayUsedActivity).mListItem = mPageRepository.mDataList[position] as ResultExpense
                (activity as DayUsedActivity).startFragment(FragmentDayUsedEdit::class.java, Bundle().apply {
                    putBoolean("edit", true)
                })
            }
        })
        mAdapter.setOnPreload { }
        val layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = mAdapter
        //添加间距
        val sTransactionMargin = AutoSizeUtils.mm2px(requireContext(), 35F)
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(sTransactionMargin, true))

        // The filter card's year label works as a way out. With no search term it returns to the
        // year card, which also resets the filter. With a search term it clicks the search bar's
        // ivClear view, and the ?. makes this do nothing if that view is missing.
        mBinding.tvYearCard.setOnClickListener {
            if (mSearchString.isNullOrEmpty()) {
                //清空筛选
                changeCard(false)
            } else {
                //放弃搜索
                mBinding.searchBar.findViewById<View>(R.id.ivClear)?.performClick()
            }
        }

        //初始化RefreshLayout
        initRefreshLayout()

        //获取年度列表
        mExpensetype = "0"
        mApplytype = "0"
        // Both type fields are set before this call. With a cached annual list, initAnnualData
        // runs synchronously and findCurrentYearExpense reads mApplytype, which is lateinit and
        // would throw if it were still unset.
        getAnnualList()
    }

    /**
     * Leaving filter mode resets the filter window to the annual defaults and saves, which runs
     * the query again. The isInitialized check skips this before any annual entry has arrived,
     * because reset() reads mAnnual.
     */
    private fun changeCard(isFilter: Boolean) {
        if (isFilter) {
            mBinding.clFilter.visibility = View.VISIBLE
            mBinding.clYears.visibility = View.GONE
        } else {
            mBinding.clFilter.visibility = View.GONE
            mBinding.clYears.visibility = View.VISIBLE
            if (::mAnnual.isInitialized) mFilterWindow.doReset()
        }
    }

    /**
     * doSave copies the status into the window's flagApply, so the window shows the same status
     * the next time it opens, and then triggers a refresh.
     */
    private fun clickExpenseWait() {
        mApplytype = "1"
        changeCard(true)
        mFilterWindow.doSave(mApplytype)
    }

    private fun clickExpense() {
        mApplytype = "3"
        changeCard(true)
        mFilterWindow.doSave(mApplytype)
    }

    /**
     * 初始化RefreshLayout
     */
    private fun initRefreshLayout() {
        // The layout's no-more-data state is cleared on each refresh, so the footer can load again
        // after a new query. Load-more itself starts disabled.
        mBinding.refreshLayout.setOnRefreshListener {
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener { loadMoreData() }
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    private fun loadMoreData() {
        // Requests that overlap, or that would go past the end, are ignored. isLoading is set
        // before the request and cleared in onComplete. Example: with mPageNumber 2, page 3 is
        // requested.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            val pageNumber = mPageRepository.mPageNumber + 1
            loadDataFromMore(pageNumber)
        }
    }

    /**
     * This does not query directly. autoRefresh plays the refresh animation and fires the refresh
     * listener, which runs loadDataFromRefresh.
     */
    private fun loadDataBySearch() {
        //触发刷新
        mBinding.refreshLayout.autoRefresh()
    }

    /**
     * 刷新
     */
    private fun loadDataFromRefresh() {
        // Without a date range there is nothing to query, so the refresh is finished at once to
        // stop the spinner. Otherwise the page state is reset and the first page replaces the list
        // (flag true), with no loading dialog.
        if (!::mStartDate.isInitialized) {
            mBinding.refreshLayout.finishRefresh()
            return
        }
        resetPageRepository()
        findAllDailyExpenseRecord(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    /**
     * 加载更多
     */
    private fun loadDataFromMore(pageNum: Int) {
        findAllDailyExpenseRecord(false, false, mPageRepository.mPageSize, pageNum)
    }

    /**
     * Clearing the disposables cancels every request still running, including the year-total
     * query, so no earlier response can land after the reset. The adapter is notified at once so
     * the old rows disappear before the new page arrives.
     */
    private fun resetPageRepository() {
        //取消之前的请求
        mCompositeDisposable.clear()
        //重置
        mPageRepository.reSet()
        //通知adapter刷新
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 查询
     */
    private fun findAllDailyExpenseRecord(hasBar: Boolean, flag: Boolean, rows: Int, page: Int) {
        // hasBar shows the blocking loading dialog, and only initAnnualData passes true. flag true
        // replaces the list, while false appends to it.
        if (hasBar) {
            (activity as BaseActivity).showLoading()
        }
        // The empty-state view is hidden while the request runs, and onComplete decides whether to
        // show it again.
        mBinding.layoutEmpty.visibility = View.GONE
        mPageRepository.clearPageData()
        mCompositeDisposable.add(
            ApiService.findAllDailyExpenseRecord(mSearchString, mExpensetype, mExpensetypes, mApplytype, mStartDate, mEndDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultExpense>>() {

                    // A non-empty page updates the page counters and then sets or appends its
                    // rows. An empty page is handled in the else branch. In both cases the filter
                    // card is refreshed with the applied date range and the three totals from this
                    // response.
                    override fun onNext(result: ResultPage<ResultExpense>) {
                        val dataList = result.rows
                        if (!dataList.isNullOrEmpty()) {
                            //设置分页
                            mPageRepository.setPageNumber(result.page, result.total, result.records)
                            //设置数据
                            if (flag) mPageRepository.setPageData(dataList)
                            else mPageRepository.addPageData(dataList)
                            //显示数据
                            mAdapter.notifyDataSetChanged()
                        } else {
                            // An empty response with no rows loaded at all only shows a toast. An
                            // empty response after rows exist marks the end of the data and puts
                            // the footer into its no-more-data state.
                            if (mPageRepository.mDataList.isNullOrEmpty()) SingleToast.show(requireContext(), R.string.app_data_empty)
                            else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            //显示数据
                            mAdapter.notifyDataSetChanged()
                        }

                        mBinding.tvYearFilter.text = "$mStartDate - $mEndDate"
                        // The three totals selfCost, beReimbursedCost and reimbursedCost are
                        // formatted by StringUtil.keepDecimalFill for the filter card.
                        mBinding.tvAllOutValueFilter.text = StringUtil.keepDecimalFill(result.selfCost).toString()
                        mBinding.tvExpenseWaitValueFilter.text = StringUtil.keepDecimalFill(result.beReimbursedCost).toString()
                        mBinding.tvExpenseValueFilter.text = StringUtil.keepDecimalFill(result.reimbursedCost).toString()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("findAllDailyExpenseRecord -- $e")
                        // Errors are only logged. Under the Rx contract onComplete is not
                        // delivered after onError, so calling it here runs the same cleanup: the
                        // dialog and spinner stop, isLoading clears and the empty view is decided.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (hasBar) (activity as BaseActivity).dismissLoading()
                        // Only the state the layout is currently in gets finished. When the end of
                        // the data has been reached, load-more finishes with the footer kept in
                        // its no-more-data state.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) mBinding.refreshLayout.finishRefresh()
                        else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData) mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            else mBinding.refreshLayout.finishLoadMore()
                        }
                        mPageRepository.isLoading = false

                        if (mPageRepository.mDataList.isNullOrEmpty()) mBinding.layoutEmpty.visibility = View.VISIBLE
                        else mBinding.layoutEmpty.visibility = View.GONE
                    }
                })
        )
    }

    /**
     * 年度收支
     */
    private fun getAnnualList() {
        // The annual list is cached in Const.annualList, so after the first load its first entry
        // is used straight away without a request.
        val localList = Const.annualList
        if (!localList.isNullOrEmpty()) {
            initAnnualData(localList[0])
            return
        }

        (activity as BaseActivity).showLoading()
        // The loading dialog shown above is dismissed here on an error or an empty list. Otherwise
        // it is dismissed by the list query that initAnnualData starts with hasBar true.
        mCompositeDisposable.add(
            ApiService.getAnnualList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultAnnual>>() {

                    override fun onNext(result: List<ResultAnnual>) {
                        // The result is cached before it is used, so showYearWindow and later
                        // visits can read it. An empty list leaves mAnnual and the dates unset,
                        // and refresh and filter stay inactive.
                        Const.annualList = result
                        Const.annualList?.apply {
                            if (isNotEmpty()) initAnnualData(this[0])
                            else (activity as BaseActivity).dismissLoading()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAnnualList -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * findCurrentYearExpense must run first because it assigns mStartDate and mEndDate
     * synchronously, and the list query reads them. Without that order, the first call would hit
     * uninitialised lateinit fields.
     */
    private fun initAnnualData(annual: ResultAnnual) {
        mAnnual = annual
        findCurrentYearExpense()
        findAllDailyExpenseRecord(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun findCurrentYearExpense() {
        val start = mAnnual.startdate
        // An open period, where enddate is null or empty, is treated as ending today, using
        // DateTimeUtil.getCurrentDate.
        val end = if (mAnnual.enddate.isNullOrEmpty()) DateTimeUtil.getCurrentDate() else mAnnual.enddate

        // Setting the shared range here also throws away any date range applied from the filter
        // window and goes back to the full annual period.
        mStartDate = start
        mEndDate = end

        mCompositeDisposable.add(
            ApiService.findAllDailyExpenseRecord(null, mExpensetype, mExpensetypes, mApplytype, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultExpense>>() {
                    override fun onNext(result: ResultPage<ResultExpense>) {
                        //年度收支统计
                        mBinding.tvYear.text = mAnnual.year + "年度收支"
                        mBinding.tvAllOutValue.text = StringUtil.keepDecimalFill(result.selfCost).toString()
                        mBinding.tvExpenseWaitValue.text = StringUtil.keepDecimalFill(result.beReimbursedCost).toString()
                        mBinding.tvExpenseValue.text = StringUtil.keepDecimalFill(result.reimbursedCost).toString()
                    }

                    override fun onError(e: Throwable) {
                        // Failures are only logged, and the year card keeps whatever it showed
                        // before.
                        Logger.i("findCurrentYearExpense -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    private fun analysisActivityResult(activityResult: ActivityResult) {
        // The result codes match the REQUEST_CODE extras the filter window sends: 16 is the start
        // date, 17 the end date, 19 the site and 20 the project. Any other code, such as a cancel,
        // is ignored. For 16 and 17 the !! throws if the data or the extra is missing.
        when (activityResult.resultCode) {
            16 -> {
                val date = activityResult.data!!.getStringExtra("CHOOSE_DATE")!!
                mFilterWindow.setDateStart(date)
            }
            17 -> {
                val date = activityResult.data!!.getStringExtra("CHOOSE_DATE")!!
                mFilterWindow.setDateEnd(date)
            }
            19 -> {
                activityResult.data?.apply {
                    val siteName = getStringExtra("CHOOSE_SITE_NAME")!!
                    val sitePkid = getStringExtra("CHOOSE_SITE_PKID")!!
                    mFilterWindow.setSite(siteName, sitePkid)
                }
                // After a site result, the project picker opens straight away. If data was null,
                // sitePkid keeps its previous value and the click may only show the choose-site
                // toast.
                mFilterWindow.tvProject.performClick()
            }
            20 -> {
                activityResult.data?.apply {
                    val projectName = getStringExtra("CHOOSE_PROJECT_NAME")!!
                    val projectPkid = getStringExtra("CHOOSE_PROJECT_PKID")!!
                    mFilterWindow.setProject(projectName, projectPkid)
                }

            }
        }
    }

    /**
     * 筛选弹窗
     */
    inner class DayUsedFilterWindow {
        /**
         * An inner class, so it reads and writes the fragment's query fields directly. The window
         * keeps draft values for the dates, site, project and three radio flags, and nothing
         * reaches the query until save() copies them over.
         */
        private var popWindow: PopupWindow
        private var popView: View

        private lateinit var tvDateStart: EditText
        private lateinit var tvDateEnd: EditText
        private lateinit var tvAddress: EditText
        lateinit var tvProject: EditText

        private var dateStart: String = ""
        private var dateEnd: String = ""
        private var siteName: String = ""
        private var sitePkid: String = ""
        private var projectName: String = ""
        private var projectPkid: String = ""
        /**
         * The flags hold the tag strings of the checked radio buttons, and initData treats "0" as
         * the first button of each group.
         */
        private var flagExpense: String = "0"
        private var flagApply: String = "0"
        private var flagInOut: String = "0"

        init {
            popView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_pop_dayused_filter, null)
            tvDateStart = popView.findViewById(R.id.tvDateStart)
            tvDateEnd = popView.findViewById(R.id.tvDateEnd)
            tvAddress = popView.findViewById(R.id.tvAddress)
            tvProject = popView.findViewById(R.id.tvProject)
            // The popup is 88% of the AutoSize screen width and full height. Example: a 1080 px
            // wide screen gives 950.4, which is truncated to 950 px.
            popWindow = PopupWindow(popView, (AutoSizeConfig.getInstance().screenWidth * 0.88F).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            popWindow.apply {
                animationStyle = R.style.AnimRight
                setBackgroundDrawable(ColorDrawable())
                isTouchable = true
                isOutsideTouchable = false
                isFocusable = true
                // Restores the full background alpha that show() dims to 0.5.
                setOnDismissListener {
                    utils.setBackgroundAlpha(context, 1F)
                }
            }

            popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
            popView.findViewById<View>(R.id.btnReset).setOnClickListener { reset() }
            popView.findViewById<View>(R.id.btnSave).setOnClickListener {
                // The filter card is shown before save() applies the draft and refreshes.
                changeCard(true)
                save()
            }

            popView.findViewById<RadioGroup>(R.id.rgExpenseType)
                .setOnCheckedChangeListener { group, checkedId ->
                    flagExpense = group.findViewById<View>(checkedId).tag.toString()

                    if (flagExpense == "1") {
                        popView.findViewById<View>(R.id.llAddress).visibility = View.GONE
                        popView.findViewById<View>(R.id.llProject).visibility = View.GONE
                        popView.findViewById<View>(R.id.tvApply).visibility = View.GONE
                        popView.findViewById<View>(R.id.rgApplyType).visibility = View.GONE
                    } else {
                        popView.findViewById<View>(R.id.llAddress).visibility = View.VISIBLE
                        popView.findViewById<View>(R.id.llProject).visibility = View.VISIBLE
                        popView.findViewById<View>(R.id.tvApply).visibility = View.VISIBLE
                        popView.findViewById<View>(R.id.rgApplyType).visibility = View.VISIBLE
                    }
                }
            popView.findViewById<RadioGroup>(R.id.rgApplyType)
                .setOnCheckedChangeListener { group, checkedId ->
                    flagApply = group.findViewById<View>(checkedId).tag.toString()
                }
            popView.findViewById<RadioGroup>(R.id.rgTypeInOut)
                .setOnCheckedChangeListener { group, checkedId ->
                    flagInOut = group.findViewById<View>(checkedId).tag.toString()
                }

            // Each picker opens ChooseActivity with its REQUEST_CODE. The reply comes back through
            // the fragment's launcher to analysisActivityResult.
            tvDateStart.setOnClickListener {
                val intent = Intent(context, ChooseActivity::class.java).apply {
                    putExtra("REQUEST_CODE", 16)
                }
                mActivityResultLauncher.launch(intent)
            }

            tvDateEnd.setOnClickListener {
                val intent = Intent(context, ChooseActivity::class.java).apply {
                    putExtra("REQUEST_CODE", 17)
                }
                mActivityResultLauncher.launch(intent)
            }
            tvAddress.setOnClickListener {
                val intent = Intent(context, ChooseActivity::class.java).apply {
                    putExtra("REQUEST_CODE", 19)
                }
                mActivityResultLauncher.launch(intent)
            }
            tvProject.setOnClickListener {
                // A site must be chosen before a project, and the chosen site's id is passed along
                // to the project picker.
                if (sitePkid.isEmpty()) {
                    SingleToast.show(requireContext(), R.string.app_toast_choose_site)
                    return@setOnClickListener
                }
                val intent = Intent(context, ChooseActivity::class.java).apply {
                    putExtra("REQUEST_CODE", 20)
                    putExtra("CHOOSE_SITE_PKID", sitePkid)
                }
                mActivityResultLauncher.launch(intent)
            }
        }

        /**
         * Each opening takes the fragment's applied range as the draft dates, so date edits that
         * were not saved are discarded. Other draft values carry over between openings. The
         * background is dimmed only when the window is not already showing.
         */
        fun show(startDate: String, endDate: String) {
            dateStart = startDate
            dateEnd = endDate
            initData()
            if (!popWindow.isShowing) {
                utils.setBackgroundAlpha(context, 0.5F)
                popWindow.showAtLocation(popView, Gravity.RIGHT, 0, 0)
            }
        }

        fun dismiss() {
            popWindow.dismiss()
        }

        /**
         * Checking a radio button here fires its group listener, which writes the same flag back
         * and updates whether the address and project section is visible.
         */
        private fun initData() {
            tvDateStart.setText(dateStart)
            tvDateEnd.setText(dateEnd)
            tvAddress.setText(siteName)
            tvProject.setText(projectName)

            when (flagExpense) {
                "0" -> popView.findViewById<RadioButton>(R.id.rgExpenseType0).isChecked = true
                "1" -> popView.findViewById<RadioButton>(R.id.rgExpenseType1).isChecked = true
                "2" -> popView.findViewById<RadioButton>(R.id.rgExpenseType2).isChecked = true
            }
            when (flagApply) {
                "0" -> popView.findViewById<RadioButton>(R.id.rgApplyType0).isChecked = true
                "1" -> popView.findViewById<RadioButton>(R.id.rgApplyType2).isChecked = true
                "2" -> popView.findViewById<RadioButton>(R.id.rgApplyType1).isChecked = true
                "3" -> popView.findViewById<RadioButton>(R.id.rgApplyType3).isChecked = true
            }
            when (flagInOut) {
                "0" -> popView.findViewById<RadioButton>(R.id.rgTypeInOut0).isChecked = true
                "1" -> popView.findViewById<RadioButton>(R.id.rgTypeInOut1).isChecked = true
                "2" -> popView.findViewById<RadioButton>(R.id.rgTypeInOut2).isChecked = true
            }

        }

        /**
         * Puts the draft back to the annual period, with an open end set to today, and clears the
         * site, the project and all flags. Nothing is applied until save() runs.
         */
        private fun reset() {
            dateStart = mAnnual.startdate
            dateEnd = mAnnual.enddate
            if (dateEnd.isNullOrEmpty()) dateEnd = DateTimeUtil.getCurrentDate()
            siteName = ""
            sitePkid = ""
            projectName = ""
            projectPkid = ""
            flagExpense = "0"
            flagApply = "0"
            flagInOut = "0"
            initData()
        }

        /**
         * Turns the direction flag (flagInOut) and category flag (flagExpense) into either one
         * code in mExpensetype or a pair in mExpensetypes, with the other field null. Example:
         * flagInOut "1" with flagExpense "0" gives mExpensetypes ["2","4"] and mExpensetype null.
         * flagInOut "2" with "1" gives mExpensetype "1". "0" with "0" leaves mExpensetype "0" and
         * mExpensetypes null.
         */
        private fun save() {
            mExpensetype = "0"
            mApplytype = flagApply
            mExpensetypes = null
            if (flagInOut == "1") {
                if (flagExpense == "0") {
                    mExpensetypes = arrayOf(
                        EXPENSE_TYPE_DAILY_IN.toString(),
                        EXPENSE_TYPE_PROJECT_IN.toString()
                    )
                    mExpensetype = null
                } else if (flagExpense == "1") {
                    mExpensetype = EXPENSE_TYPE_DAILY_IN.toString()
                } else if (flagExpense == "2") {
                    mExpensetype = EXPENSE_TYPE_PROJECT_IN.toString()
                }
            } else if (flagInOut == "2") {
                if (flagExpense == "0") {
                    mExpensetypes = arrayOf(
                        EXPENSE_TYPE_DAILY_OUT.toString(),
                        EXPENSE_TYPE_PROJECT_OUT.toString()
                    )
                    mExpensetype = null
                } else if (flagExpense == "1") {
                    mExpensetype = EXPENSE_TYPE_DAILY_OUT.toString()
                } else if (flagExpense == "2") {
                    mExpensetype = EXPENSE_TYPE_PROJECT_OUT.toString()
                }
            } else {
                if (flagExpense == "1") {
                    mExpensetypes = arrayOf(
                        EXPENSE_TYPE_DAILY_IN.toString(),
                        EXPENSE_TYPE_DAILY_OUT.toString()
                    )
                    mExpensetype = null
                } else if (flagExpense == "2") {
                    mExpensetypes = arrayOf(
                        EXPENSE_TYPE_PROJECT_IN.toString(),
                        EXPENSE_TYPE_PROJECT_OUT.toString()
                    )
                    mExpensetype = null
                }
            }
            mStartDate = dateStart
            mEndDate = dateEnd

            // When both a site and a project are chosen, they are applied as the search text
            // "site/project" written into the search bar, and this branch does not call
            // autoRefresh itself.
            if (siteName.isNotEmpty() && projectName.isNotEmpty()) {
                mSearchString = "$siteName/$projectName"
                mBinding.searchBar.setText(mSearchString.toString())
            } else {
                mBinding.refreshLayout.autoRefresh()
            }

            dismiss()
        }

        /**
         * Applies the defaults immediately; changeCard uses this when leaving filter mode.
         */
        fun doReset() {
            reset()
            save()
        }

        /**
         * Only flagApply is synced into the draft. The caller has already set mApplytype, and the
         * other query fields keep their values for the refresh.
         */
        fun doSave(expense: String) {
            flagApply = expense
            mBinding.refreshLayout.autoRefresh()
        }

        /**
         * The setters below change the draft value and its text box only, and the query sees them
         * after save().
         */
        fun setDateStart(date: String) {
            dateStart = date
            tvDateStart.setText(date)
        }

        fun setDateEnd(date: String) {
            dateEnd = date
            tvDateEnd.setText(date)
        }

        fun setSite(name: String, id: String) {
            siteName = name
            sitePkid = id
            tvAddress.setText(name)
        }

        fun setProject(name: String, id: String) {
            projectName = name
            projectPkid = id
            tvProject.setText(name)
        }
    }

    /**
     * Does nothing until the annual list is cached. The year labels are built in list order, so
     * the selected position indexes Const.annualList directly: with three entries, position 1
     * picks the second. The popup is 60% of the screen height.
     */
    private fun showYearWindow() {
        if (Const.annualList == null) return
        val data: MutableList<String> = ArrayList()
        Const.annualList?.forEach { data.add(it.year.toString()) }
        ChooseSimplePopWindow(requireContext(), "选择年度", data,
            (AutoSizeConfig.getInstance().screenHeight * 0.6F).toInt(), object : ChooseSimplePopWindow.ChooseSimpleCallBack {
                override fun onSelected(position: Int) {
                    initAnnualData(Const.annualList!![position])
                }
            }).show()
    }

    private fun showFilterWindow() {
        // The window is seeded with the range currently applied, so it cannot open before the
        // first annual entry sets that range.
        if (!::mStartDate.isInitialized) return
        mFilterWindow.show(mStartDate, mEndDate)
    }

    /**
     * save() sends these codes through toString(), so for example EXPENSE_TYPE_PROJECT_OUT reaches
     * the API as "3".
     */
    companion object {
        const val EXPENSE_TYPE_ALL = 0
        const val EXPENSE_TYPE_DAILY_OUT = 1
        const val EXPENSE_TYPE_DAILY_IN = 2
        const val EXPENSE_TYPE_PROJECT_OUT = 3
        const val EXPENSE_TYPE_PROJECT_IN = 4
    }
}
