/*
 * Shows the detail page for the salary record held in SelfSalaryActivity.mListItem. The page has a
 * header with name, paid amount, planned amount and a progress bar, a list of pending loan
 * entries, and either a horizontal bar chart or a list of finished entries. lazyInit sets up views
 * and adapters through initData, then refreshTitle fills the header and calls getPayTypeByUser,
 * whose onComplete refreshes both lists and passes the finished entries to refreshData2. Pending
 * rows call approve, reject or pay endpoints, and a pay is followed by getGroupListAfterPay, which
 * reloads the record. Successful actions replace this fragment with a new instance through the
 * activity, and the activity fields mListItem and mListItemUser carry records between fragments.
 */
package com.tortetro.wishesjob.fragment.selfsalary

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SelfSalaryActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SalaryLoanAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentSalaryDetailBinding
import com.tortetro.wishesjob.dialog.PayDatePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class FragmentSalaryDetail : LazyFragment() {


    /**
     * Bound in onCreateView; every other method reaches its views through it, so none of them may
     * run before the view is inflated.
     */
    private lateinit var mBinding: FragmentSalaryDetailBinding

    /**
     * Holds entries whose status is 0, 1, 2 or -1, shown in recyclerView1. getPayTypeByUser clears
     * and refills this same list object and then notifies mAdapterWait, which was built on it in
     * initData.
     */
    private val mDataWait = mutableListOf<ResultSalary>()
    /**
     * Holds entries with every other status; they feed recyclerView2 and, apart from status 9, the
     * bar chart.
     */
    private val mDataComplete = mutableListOf<ResultSalary>()

    private lateinit var mAdapterWait: SalaryLoanAdapter
    private lateinit var mAdapterComplete: SalaryLoanAdapter

    /**
     * Delivered on the main thread because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        // Only type 13 reloads the header, the lists and the chart; other event types are ignored.
        if (event.type == 13) {
            refreshTitle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned root is attached by the fragment manager, not
        // here.
        mBinding =
            DataBindingUtil.inflate<FragmentSalaryDetailBinding>(
                inflater,
                R.layout.fragment_salary_detail,
                container,
                false
            )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before lazyInit, so whether the add action works depends
        // only on the activity's privilege value at that moment.
        checkPrivilege()
    }

    private fun checkPrivilege() {

        // The host must be a BaseActivity, and a SelfSalaryActivity when the listener fires, or
        // the casts throw. With a value of 6 or less no add listener is installed.
        if ((activity as BaseActivity).mPagePrivilegeVal > 6)
            mBinding.titleBar.setOnAddListener {
                (activity as SelfSalaryActivity).startFragment(FragmentSalaryAdd::class.java)
            }

    }

    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        // Stays as the chart's empty text until getPayTypeByUser finishes, when doFinally replaces
        // it with a no-data text.
        mBinding.combinedChart.setNoDataText("加载中..")

        // keep the scroll view from stealing touches while the chart is being dragged
        mBinding.combinedChart.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {
                mBinding.nestedScrollView.requestDisallowInterceptTouchEvent(true);
            } else if (event.action == MotionEvent.ACTION_UP) {
                mBinding.nestedScrollView.requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event unconsumed, so the chart's own touch handling still
            // runs.
            false
        }
        // Any exception during setup is only printed. Steps completed before the failure stay in
        // place, and the remaining setup is skipped.
        try {
            initData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initData() {

        // Pending list: the refuse button goes to clickRefuse, and the agree button is routed by
        // the row's status.
        mAdapterWait = SalaryLoanAdapter(mDataWait, object : SalaryLoanAdapter.SalaryLoanClickListener {
            override fun onItemClick(view: View, position: Int) {}
            override fun onRefuseClick(
                bean: ResultSalary
            ) {
                clickRefuse(bean)
            }

            override fun onAgreeClick(
                bean: ResultSalary
            ) {

                // For example, status 0 or 1 approves, and -1 opens FragmentSalaryAdd in edit mode
                // with the row stored in mListItemUser. Any other status asks for a pay date;
                // since getPayTypeByUser only puts 0, 1, 2 and -1 in this list, that means status
                // 2.
                if (bean.status == 0 || bean.status == 1) {

                    clickAgree(bean)

                } else if (bean.status == -1) {

                    val activity = activity as SelfSalaryActivity
                    activity.mListItemUser = bean
                    activity.startFragment(FragmentSalaryAdd::class.java, Bundle().apply {
                        putBoolean("edit", true)
                    })

                } else {

                    showPayDatePopWindow(bean)

                }
            }
        })

        mAdapterComplete =
            SalaryLoanAdapter(mDataComplete, object : SalaryLoanAdapter.SalaryLoanClickListener {
                // position indexes mDataComplete, which backs this adapter; the chosen entry
                // reaches FragmentSalaryLoanDetail through the activity field.
                override fun onItemClick(view: View, position: Int) {
                    (activity as SelfSalaryActivity).mListItemUser = mDataComplete[position]
                    (activity as SelfSalaryActivity).startFragment(FragmentSalaryLoanDetail::class.java)
                }

                // Finished entries have no reject or approve handling, so both callbacks are
                // empty.
                override fun onRefuseClick(
                    bean: ResultSalary
                ) {
                }

                override fun onAgreeClick(
                    bean: ResultSalary
                ) {
                }
            })

        mBinding.recyclerView1.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }

        mBinding.recyclerView2.apply {

            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

        }

        mBinding.recyclerView1.adapter = mAdapterWait
        mBinding.recyclerView2.adapter = mAdapterComplete

        // Both lists get the same 35 mm spacing, converted to pixels for the current screen.
        mBinding.recyclerView1.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(), 35f
                ), true
            )
        )

        mBinding.recyclerView2.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(), 35f
                ), true
            )
        )

        // Tab 0 shows the chart and hides the finished list, and tab 1 does the reverse;
        // recyclerView1 is never changed by the switch.
        mBinding.switchMultiButton
            .setText("图表", "记录")
            .setOnSwitchListener { position, _ ->
                if (position == 0) {
                    mBinding.recyclerView2.visibility = View.GONE
                    mBinding.combinedChart.visibility = View.VISIBLE
                } else {
                    mBinding.recyclerView2.visibility = View.VISIBLE
                    mBinding.combinedChart.visibility = View.GONE
                }
            }


        mBinding.switchMultiButton.setSelectedTab(0)

        // Starts the first load; later reloads come only from onMessageEvent.
        refreshTitle()

    }

    private fun refreshTitle() {

        // When the activity holds no record, nothing is filled and no request is sent, so the
        // chart keeps its loading text.
        val mListItem: ResultSalary? = (activity as SelfSalaryActivity).mListItem

        if (mListItem != null) {

            mBinding.tvName.text = mListItem.user?.name ?: ""
            mBinding.tvShouKun.text = "已支出：¥" + mListItem.totalFinishAmount
            mBinding.tvJiHua.text = "¥" + mListItem.precost

            // Gives the share of the plan already paid: 300 of 1200 yields 25. A zero plan shows 0
            // instead of dividing by zero.
            mBinding.progress.setProgress2(
                if (mListItem.precost != 0F) (mListItem.totalFinishAmount / mListItem.precost) * 100f else 0F
            )

            getPayTypeByUser(mListItem.fkuser.toString())

        }

    }

    private fun getPayTypeByUser(fkuser: String) {

        (activity as BaseActivity).showLoading()

        // The request runs on the io scheduler and results come back on the main thread, because
        // the callbacks write to lists and views.
        mCompositeDisposable.add(
            ApiService.getPayTypeByUser(fkuser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mBinding.combinedChart.setNoDataText("暂无数据")
                    mBinding.combinedChart.invalidate()
                }
                .subscribeWith(object : DisposableObserver<List<ResultSalary>>() {
                    override fun onNext(result: List<ResultSalary>) {
                        // An empty response leaves both lists exactly as they were before the
                        // call.
                        if (result.isNotEmpty()) {

                            mDataWait.clear()
                            mDataComplete.clear()

                            // For example, statuses 0, 3, -1 and 9 put 0 and -1 into mDataWait,
                            // and 3 and 9 into mDataComplete.
                            result.forEach {

                                if (it.status == 0 || it.status == 1 || it.status == 2 || it.status == -1) {
                                    mDataWait.add(it)
                                } else {
                                    mDataComplete.add(it)
                                }

                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPayTypeByUser -- $e")
                        // RxJava signals either onError or onComplete, never both. Calling
                        // onComplete here makes the loading dismissal, the list refresh and the
                        // chart update run on failure as well.
                        onComplete()
                    }

                    override fun onComplete() {

                        (activity as BaseActivity).dismissLoading()

                        // recyclerView1 is hidden when nothing is pending; recyclerView2
                        // visibility is left to the tab switch.
                        mBinding.recyclerView1.visibility =
                            if (mDataWait.size > 0) View.VISIBLE else View.GONE
                        mAdapterWait.notifyDataSetChanged()
                        mAdapterComplete.notifyDataSetChanged()

                        // Status 9 entries stay in the finished list but are left out of the
                        // chart. asReversed flips the order, so the last finished entry becomes
                        // bar 0. In the example above, only the status 3 entry is charted.
                        refreshData2(mBinding.combinedChart, mDataComplete.filter { it.status != 9 }.asReversed())
                    }
                })
        )
    }

    /**
     * Draws one bar per entry, with entry i at x = i and its amount as the bar length. Null or
     * empty data clears the chart so its no-data text shows.
     */
    private fun refreshData2(chart: HorizontalBarChart, data: List<ResultSalary>?) {

        if (!data.isNullOrEmpty()) {

            chart.description.isEnabled = false
            chart.setBackgroundColor(Color.WHITE)
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.axisRight.isEnabled = false

            val months = arrayListOf<String>()

            // Each label is the paydate text before the first space. A null paydate gives an empty
            // label, and a paydate without a space is used whole. One label per index keeps labels
            // in line with bars, because IndexAxisValueFormatter maps x = i to months[i].
            for (i in data.indices) months.add(data[i].paydate?.split(" ")?.get(0) ?: "")

            val xAxis: XAxis = chart.xAxis

            xAxis.apply {
                valueFormatter = IndexAxisValueFormatter(months)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawAxisLine(true)
                setDrawGridLines(false)
                isCenterAxisLabels = false
                setDrawLabels(true)
                // A granularity of 1 and a label count equal to the bar count ask for one label
                // per bar and none between integer positions.
                granularity = 1F
                labelCount = months.size
            }

            val leftAxis: YAxis = chart.axisLeft
            leftAxis.apply {
                isEnabled = false
                setDrawAxisLine(true)
                setDrawGridLines(true)
                // Bars start at zero whatever the smallest amount is.
                axisMinimum = 0F
            }

            val rightAxis: YAxis = chart.axisRight
            rightAxis.apply {
                isEnabled = true
                setDrawAxisLine(true)
                setDrawGridLines(true)
                axisMinimum = 0f
            }

            chart.setExtraOffsets(0F, 0F, 50F, 0F)

            val values1 = ArrayList<BarEntry>()

            for (i in data.indices) {
                values1.add(BarEntry(1f * i, data[i].amount))
            }

            // On a repeat call the existing first data set gets the new entries, and both the data
            // and the chart are notified. Only the first call builds a new BarData.
            if (chart.data != null && chart.data.dataSetCount > 0) {

                (chart.data.getDataSetByIndex(0) as BarDataSet).values = values1

                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()


            } else {
                val set1 = BarDataSet(values1, "sss")

                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)

                val dataBar = BarData(dataSets)
                dataBar.setValueTextSize(10f)
                // Each bar takes 0.8 of the unit spacing between x positions, which leaves a 0.2
                // gap.
                dataBar.barWidth = 0.8f

                chart.data = dataBar
            }
            // With maximum and minimum both at 12, the visible range is fixed at 12 x units, so
            // more than 12 entries must be scrolled.
            chart.setVisibleXRangeMaximum(12f)
            chart.setVisibleXRangeMinimum(12f)
            // chart.data is non-null here on both branches above.
            chart.data.isHighlightEnabled = false
            chart.setFitBars(true)
            chart.animateXY(500, 500)
            chart.legend.isEnabled = false

        } else {
            chart.clear()
        }
    }

    /**
     * Rejects one pending entry, sending the record's user name from mListItem, or an empty string
     * when there is none.
     */
    private fun clickRefuse(bean: ResultSalary) {

        (activity as BaseActivity).showLoading()

        mCompositeDisposable.add(ApiService.rejectLoan(
            pkid = bean.pkid.toString(),
            userName = (activity as SelfSalaryActivity).mListItem?.user?.name ?: "",
            description = bean.description,
            amount = bean.amount.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), result.message.toString())
                    // The message is shown either way. Only the exact string "true" replaces the
                    // top fragment with a new FragmentSalaryDetail.
                    if (result.result == "true") {
                        (activity as SelfSalaryActivity).replaceTopFragment(FragmentSalaryDetail::class.java)
                    }

                }

                override fun onError(e: Throwable) {
                    Logger.i("addLoan -- $e")
                    // As in getPayTypeByUser, routing errors through onComplete closes the loading
                    // indicator on both paths.
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            }))
    }

    /**
     * Same flow as clickRefuse but calls approveLoan; the parameter is the pending row, not the
     * activity's mListItemUser field.
     */
    private fun clickAgree(mListItemUser: ResultSalary) {
        (activity as BaseActivity).showLoading()

        mCompositeDisposable.add(ApiService.approveLoan(
            pkid = mListItemUser.pkid.toString(),
            userName = (activity as SelfSalaryActivity).mListItem?.user?.name ?: "",
            description = mListItemUser.description,
            amount = mListItemUser.amount.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), result.message.toString())
                    if (result.result == "true") {
                        (activity as SelfSalaryActivity).replaceTopFragment(FragmentSalaryDetail::class.java)
                    }

                }

                override fun onError(e: Throwable) {
                    Logger.i("addLoan -- $e")
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            }))
    }

    /**
     * The popup's callback passes the chosen date string, unchanged, with the row to clickPay.
     */
    private fun showPayDatePopWindow(bean: ResultSalary) {
            PayDatePopWindow(requireContext(), object : PayDatePopWindow.PayDateCallBack {
                override fun onPay(payDate: String) {
                    clickPay(payDate, bean)
                }
            }).show()
    }

    /**
     * Pays one entry using the row's own pay type. On success this method does not dismiss the
     * loading indicator; getGroupListAfterPay takes it over.
     */
    private fun clickPay(payDate: String, bean: ResultSalary) {
        (activity as BaseActivity).showLoading()

        mCompositeDisposable.add(ApiService.payLoan(
            pkid = bean.pkid.toString(),
            payDate = payDate,
            payType = bean.paytype.toString(),
            userName = (activity as SelfSalaryActivity).mListItem?.user?.name ?: "",
            description = bean.description,
            amount = bean.amount.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), result.message.toString())
                    if (result.result == "true") {

                        // The reload calls showLoading again and dismisses it on its own paths.
                        getGroupListAfterPay()

                    } else {
                        (activity as BaseActivity).dismissLoading()
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("payLoan -- $e")
                    // onComplete is empty, so the dismissLoading call after it is what closes the
                    // indicator on error.
                    onComplete()
                    (activity as BaseActivity).dismissLoading()
                }

                override fun onComplete() {
                }
            }))
    }

    private fun getGroupListAfterPay() {

        // With no current record, nothing is requested and no loading indicator is shown.
        val resultSalary = (activity as SelfSalaryActivity).mListItem ?: return

        (activity as BaseActivity).showLoading()

        mCompositeDisposable.add(
            ApiService.getGroupList(
                null, resultSalary.pkid.toString(), "0", "10", "1"
            )
                .delay(1500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultSalary>>() {
                    override fun onNext(result: ResultPage<ResultSalary>) {

                        if (result.rows.isNullOrEmpty()) {

                            SingleToast.show(requireContext(), "借支查询失败，请稍后再试")
                            (activity as SelfSalaryActivity).replaceTopFragment(FragmentSalaryList::class.java)

                        } else {

                            val salary = result.rows?.get(0) ?: return

                            // The first row must carry the same pkid as the paid record; otherwise
                            // the page stays as it is and only a message is shown.
                            if (salary.pkid != resultSalary.pkid) {
                                SingleToast.show(requireContext(), "借支数据错误")
                                (activity as BaseActivity).dismissLoading()
                                return
                            }

                            (activity as SelfSalaryActivity).mListItem = salary

                            // Posted after mListItem has been replaced, so any subscriber that
                            // reads it sees the reloaded record. This fragment reacts only to type
                            // 13.
                            EventBus.getDefault().post(MessageEvent(9, 0))

                            (activity as BaseActivity).dismissLoading()
                            (activity as SelfSalaryActivity).replaceTopFragment(FragmentSalaryDetail::class.java)
                        }
                    }

                    // Errors only log and close the indicator; the page and mListItem stay as they
                    // were.
                    override fun onError(e: Throwable) {
                        Logger.i("getGroupList -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * Returns true to the base class's event-bus query, and onMessageEvent relies on the fragment
     * being registered.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
