/*
 * Shows one worker's annual settlement bill in one of two modes, chosen by the "preview" argument.
 * In preview mode the summary comes from the preview and list item held by SelfSettlementActivity,
 * and the button sends a new settlement. In detail mode the bill is loaded by pkid, then project
 * bonuses and pay records are fetched in sequence; any salary rows with status 2 switch the button
 * to a pay action. Both modes set moneyYearTotal and tempMoneyResidue before
 * getProjectBonusDetails runs, because its onComplete adds the project bonus total to those two
 * fields for the final amounts shown.
 */
package com.tortetro.wishesjob.fragment.selfsettlement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SelfSettlementActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SettlementBillMonthAdapter
import com.tortetro.wishesjob.adapter.SettlementProjectBonusAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentSettlementDetailBinding
import com.tortetro.wishesjob.dialog.PayDatePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultProjectBonus
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.model.net.ResultSettlement
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus

/**
 * Description: 我的结算账单
 */
class FragmentSettlementDetail : LazyFragment() {

    private lateinit var mBinding: FragmentSettlementDetailBinding

    private var index = 0
    private var isPreview = false
    private var year = ""
    private var pkid = 0
    private var moneyYearTotal = 0.0f//年度总金额(除去借款金额)
    private var tempMoneyResidue = 0.0f//剩余金额=年度总金额-借款金额
    private var projectTotal = 0.0f //项目奖金
    private var projectTotalDay = 0.0f //项目奖金人天总计
    private var projectBonusLoaded = false

    private lateinit var mProjectBonusAdapter: SettlementProjectBonusAdapter
    private val mProjectBonusList: ArrayList<ResultProjectBonus> = ArrayList()//项目奖金

    private lateinit var mBillMonthAdapter: SettlementBillMonthAdapter
    private val mManHourRowsList: ArrayList<ResultManHour.ManHourRowsDTO> = ArrayList()//工作日报

    private val mDataPayWait: ArrayList<ResultSalary> = ArrayList() //支付数据暂存

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false, so the fragment manager attaches it;
        // lazyInit later reads mBinding, so this must run first.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settlement_detail, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        // When arguments are null, every field keeps its declared default and the fragment opens
        // in detail mode.
        arguments?.let { b ->
            isPreview = b.getBoolean("preview")
            index = b.getInt("index", 0)
            // When no year argument is passed, Const.getAnnualYear() is used.
            year = b.getString("year", Const.getAnnualYear())
            pkid = b.getInt("pkid", 0) //账单详情id
        }

        // The back arrow goes through the activity's own back handling, the same path used after a
        // settlement succeeds.
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mBinding.btnSave.setOnClickListener { clickSave() }

        // 项目奖金
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvProjectBonus.layoutManager = linearLayoutManager
        mProjectBonusAdapter = SettlementProjectBonusAdapter(mProjectBonusList)
        mBinding.rvProjectBonus.adapter = mProjectBonusAdapter
        // The spacing is given in AutoSize mm units and converted to pixels for the current screen
        // before being passed to the decoration.
        mBinding.rvProjectBonus.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(requireContext(), 23f),
                true
            )
        )

        // 工作日报
        val linearManager = LinearLayoutManager(requireContext())
        linearManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvBillMonth.layoutManager = linearManager
        mBillMonthAdapter = SettlementBillMonthAdapter(mManHourRowsList)
        mBinding.rvBillMonth.adapter = mBillMonthAdapter


        //分割线
        val colorDrawable = ColorDrawable(Color.parseColor("#EDEDED"))
        // Replaces the divider's default drawable with a flat colour, so the daily report rows are
        // split by thin lines.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(colorDrawable)
        mBinding.rvBillMonth.addItemDecoration(dividerItemDecoration)


        // Must come after both adapters are assigned: the network callbacks started from here call
        // notifyDataSetChanged on the lateinit adapters, which would throw if they were still
        // uninitialized.
        initData()
    }

    private fun initData() {
        // The host must be a SelfSettlementActivity, or the cast throws a ClassCastException;
        // without a list item nothing is loaded and the screen stays empty.
        val mListItem = (activity as SelfSettlementActivity).mListItem
        if (mListItem != null) {
            // 用户信息
            mBinding.tvPerson.text = mListItem.user?.name ?: ""

            // Preview builds everything from data already in the activity, while detail mode
            // fetches the stored bill by pkid.
            if (isPreview) {
                // 结算预览
                val mSettlementPreview = (activity as SelfSettlementActivity).mSettlementPreview
                if (mSettlementPreview != null) {
                    // 展示信息
                    if (mSettlementPreview.workload > 0) {
                        // Set only when workload is positive, because Float division by zero would
                        // give Infinity or NaN instead of throwing. Example: cost 30000 and
                        // workload 150 give a per-day cost of 200.
                        mBillMonthAdapter.newCost = mSettlementPreview.cost / mSettlementPreview.workload
                    }
                    //日薪
                    mBinding.etMoneyDay.setText(
                        "￥" + (if (mSettlementPreview.workload == 0.0f) "0.00" else StringUtil.keepDecimalFill(
                            mSettlementPreview.cost / mSettlementPreview.workload
                        ))
                    )
                    //年度工天
                    mBinding.tvYearHour.text =
                        "年度工天（" + StringUtil.keepDecimalWipe(mSettlementPreview.workload) + "工天）"
                    //年度总金额
                    mBinding.tvYearTotal.text =
                        "￥" + StringUtil.keepDecimalFill(mSettlementPreview.cost)
                    //出行费
                    if (mSettlementPreview.travellingExpens != 0.0f) {
                        mBinding.llMoneyWay.visibility = View.VISIBLE
                        mBinding.etMoneyWay.setText(
                            "￥" + StringUtil.keepDecimalFill(mSettlementPreview.travellingExpens)
                        )
                    }
                    //其它奖金 奖励
                    //年度总金额<借款  其它奖金=奖励+借款-年度总金额
                    var bonus = mSettlementPreview.bonus
                    // When the loan exceeds the cost, the excess is shown as extra bonus. Example:
                    // bonus 500, loan 10000, cost 8000 give 500 + 10000 - 8000 = 2500 shown.
                    if (mSettlementPreview.cost < mSettlementPreview.loan) {
                        bonus = bonus + mSettlementPreview.loan - mSettlementPreview.cost
                    }
                    // The other-bonus row stays hidden when the adjusted bonus is exactly zero.
                    if (bonus != 0.0f) {
                        mBinding.llMoneyOther.visibility = View.VISIBLE
                        mBinding.etMoneyOther.setText("￥" + StringUtil.keepDecimalFill(bonus))
                    }
                    //年度总金额
                    moneyYearTotal =
                        mSettlementPreview.cost + mSettlementPreview.profits + mSettlementPreview.bonus + mSettlementPreview.travellingExpens
                    //借款
                    mBinding.etMoneySalary.setText(
                        "- ￥" + StringUtil.keepDecimalFill(mSettlementPreview.loan)
                    )
                    //剩余金额=年度总金额-借款
                    tempMoneyResidue = moneyYearTotal- mSettlementPreview.loan

                    mBinding.titleBar.setText("结算中")
                    mBinding.titleBar.setTitleTextColor(
                        ContextCompat.getColor(requireContext(), R.color.app_pay_state_ok)
                    )
                    mBinding.btnSave.text = "生成结算单"
                    mBinding.llSave.visibility = View.VISIBLE

                    // The daily report request runs in parallel with the project bonus request and
                    // touches only the report list.
                    getSettlementBillMonthData(
                        mListItem.user?.uuid?:"",
                        year,
                        mSettlementPreview.startdate,
                        mSettlementPreview.enddate
                    )
                }
                // 项目奖金
                getProjectBonusDetails()
            } else {
                // 详情
                getSettlementBill()
            }
        }
    }

    /**
     * Fills the summary for a stored bill. Unlike preview mode, the total here is cost plus travel
     * plus bonus, with no profits and no loan-based bonus adjustment.
     */
    private fun initSettlement(settlement: ResultSettlement) {
        // 展示 结算概况 信息
        //日薪水
        mBinding.etMoneyDay.setText(
            "￥" + (if (settlement.workload == 0.0f) "0.00" else StringUtil.keepDecimalFill(settlement.cost / settlement.workload))
        )
        //年度工天
        mBinding.tvYearHour.text =
            "年度工天（" + StringUtil.keepDecimalWipe(settlement.workload) + "工天）"
        //年度总金额
        mBinding.tvYearTotal.text =
            "￥" + StringUtil.keepDecimalFill(settlement.cost)
        //出行费
        if (settlement.travellingExpens != 0.0f) {
            mBinding.llMoneyWay.visibility = View.VISIBLE
            mBinding.etMoneyWay.setText(
                "￥" + StringUtil.keepDecimalFill(settlement.travellingExpens)
            )
        }
        // The stored bonus is shown as it is, with no loan adjustment.
        if (settlement.bonus != 0.0f) {
            mBinding.llMoneyOther.visibility = View.VISIBLE
            mBinding.etMoneyOther.setText(
                "￥" + StringUtil.keepDecimalFill(settlement.bonus)
            )
        }
        // Example: cost 30000, travel 500, bonus 500 give 31000; with a 10000 loan the residue
        // becomes 21000 before project bonuses are added.
        moneyYearTotal = settlement.cost + settlement.travellingExpens + settlement.bonus
        //借款
        mBinding.etMoneySalary.setText(
            "- ￥" + StringUtil.keepDecimalFill(settlement.loan)
        )
        //剩余金额=年度总金额-借款
        tempMoneyResidue = moneyYearTotal - settlement.loan

        // This title may be replaced by the pay-pending state once getPayTypeByUser finds rows
        // waiting for payment.
        mBinding.titleBar.setText("已结算")
        mBinding.titleBar.setTitleTextColor(
            ContextCompat.getColor(requireContext(), R.color.app_text_color)
        )

        getSettlementBillMonthData(
            settlement.user?.uuid?:"",
            year,
            settlement.startdate?:"",
            settlement.enddate?:""
        )
    }


    /**
     * The same button serves both modes: in preview it creates the settlement, otherwise it is
     * shown only after getPayTypeByUser finds pending salary rows.
     */
    private fun clickSave() {
        if (isPreview) {
            // 结算操作
            doSettlement()
        } else {
            // 支付 弹出选择日期页面
            showPayDatePopWindow()
        }
    }

    private fun doSettlement() {
        val mListItem = (activity as SelfSettlementActivity).mListItem
        val mSettlementPreview = (activity as SelfSettlementActivity).mSettlementPreview
        // The click does nothing until the project bonus callback has set projectBonusLoaded, so
        // projectTotal and projectTotalDay are filled before they are sent.
        if (mListItem != null && mSettlementPreview != null && projectBonusLoaded) {
            (activity as BaseActivity).showLoading()
            val fkuser = mListItem.fkuser.toString() //用户主键
            // fkuserUuid carries the user's cost truncated to an Int, and uuid below carries the
            // user's name; the values are passed in this order to ApiService.doSettlement.
            val fkuserUuid = (mListItem.user?.cost?:0.0f).toInt().toString() //用户成本
            val uuid = mListItem.user?.name?:"" //用户名称
            val usercreatedate = mListItem.user?.createdate?:"" //用户创建日期
            // The daily salary is truncated toward zero. Example: cost 1000 over workload 3 gives
            // 333.33, sent as "333".
            val dailySalary =
                if (mSettlementPreview.workload == 0.0f) "0" else "" + (mSettlementPreview.cost / mSettlementPreview.workload).toInt()
            // Settlement is only sent after the project bonus request has completed.
            val userwordload = StringUtil.keepDecimalWipe(projectTotalDay)  //工天
            val projectbonus = projectTotal.toString()  //项目奖金
            //其它奖金 年度总金额<借款  其它奖金=奖励+借款-年度总金额
            var bonus = mSettlementPreview.bonus
            if (mSettlementPreview.cost < mSettlementPreview.loan) {
                bonus = bonus + mSettlementPreview.loan - mSettlementPreview.cost
            }
            // This uses the same loan adjustment as the preview display, then truncates the
            // result; for example, 2500.75 is sent as "2500".
            val otherbonus = bonus.toInt().toString()
            val traffic = mSettlementPreview.travellingExpens.toInt().toString()
            val startdate = mSettlementPreview.startdate
            val enddate = mSettlementPreview.enddate
            // Uses the raw bonus rather than the adjusted one. Example: cost 30000, profits 2000,
            // projectTotal 1100, travel 500, bonus 500, loan 10000 give 24100, sent as "24100".
            val checklinkage =
                (mSettlementPreview.cost + mSettlementPreview.profits + projectTotal + mSettlementPreview.travellingExpens + mSettlementPreview.bonus - mSettlementPreview.loan).toInt()
                    .toString()//（工资+额外奖励+项目奖励-借款）
            // These are Float toString values, so a cost of 30000 is sent as "30000.0".
            val checklinkagewithoutcoefficient = "" + mSettlementPreview.cost
            val totalwordload = "" + mSettlementPreview.workload
            mCompositeDisposable.add(
                ApiService.doSettlement(
                    fkuser,
                    fkuserUuid,
                    uuid,
                    usercreatedate,
                    dailySalary,
                    userwordload,
                    projectbonus,
                    otherbonus,
                    traffic,
                    startdate,
                    enddate,
                    checklinkage,
                    checklinkagewithoutcoefficient,
                    year,
                    totalwordload
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                        // The server message is always shown; only a result string equal to "true"
                        // posts MessageEvent(10, 0) on EventBus and leaves the screen.
                        override fun onNext(result: ResultBean<String>) {
                            SingleToast.show(requireContext(), "" + result.message)
                            if (result.result == "true") {
                                // 发送结算完成事件
                                EventBus.getDefault().post(MessageEvent(10, 0))
                                requireActivity().onBackPressed()
                            }
                        }

                        // Delegating to onComplete makes sure the loading dialog is dismissed on
                        // failure as well.
                        override fun onError(e: Throwable) {
                            Logger.i("doSettlement -- $e")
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
     * 获取账单
     */
    private fun getSettlementBill() {
        // The loading dialog shown here is dismissed by the onError below or, after the chained
        // requests, by getPayTypeByUser.
        val mListItem = (activity as SelfSettlementActivity).mListItem
        if (mListItem != null) {
            (activity as BaseActivity).showLoading()
            mCompositeDisposable.add(
                ApiService.getSettlementBill("$pkid")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultSettlement>() {
                        // initSettlement runs before onComplete, so the totals are set before
                        // getProjectBonusDetails adds the project bonus to them.
                        override fun onNext(result: ResultSettlement) {
                            initSettlement(result)
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("getSettlementBill -- $e")
                            // On failure the project bonus and pay type requests are not started,
                            // so only the loading dialog is dismissed here.
                            (activity as BaseActivity).dismissLoading()
                        }

                        // Starts the bonus and pay-status requests only after the bill has loaded,
                        // so they build on its summary.
                        override fun onComplete() {
                            getProjectBonusDetails()
                            getPayTypeByUser(mListItem.fkuser.toString())
                        }

                    })
            )
        }
    }

    /**
     * 获取项目奖金数据
     */
    private fun getProjectBonusDetails() {
        val mListItem = (activity as SelfSettlementActivity).mListItem
        if (mListItem != null) {
            // The request is keyed by the user's fkuser and the selected year.
            mCompositeDisposable.add(
                ApiService.getProjectBonusDetails(mListItem.fkuser.toString(), year)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<List<ResultProjectBonus>>() {
                        override fun onNext(result: List<ResultProjectBonus>) {
                            // An empty response keeps any rows already in the list, and the totals
                            // in onComplete are then computed from those rows.
                            if (result.isNotEmpty()) {
                                mProjectBonusList.clear()
                                mProjectBonusList.addAll(result)
                                mProjectBonusAdapter.notifyDataSetChanged()
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("getProjectBonusDetails -- $e")
                            // The totals below are still computed on failure, from whatever the
                            // list holds, and projectBonusLoaded is still set to true.
                            onComplete()
                        }

                        // Each row adds projectbonus (days) times usercost. Example: rows (3, 200)
                        // and (2, 250) give total 1100 and projectTotalDay 5.
                        override fun onComplete() {
                            var total = 0.0f
                            projectTotalDay = 0.0f
                            for (item in mProjectBonusList) {
                                total += item.projectbonus * item.usercost
                                projectTotalDay += item.projectbonus
                            }
                            // The project bonus section and its unit header appear only when the
                            // computed total is not zero.
                            if (total != 0.0f) {
                                mBinding.llUnit.visibility = View.VISIBLE
                                mBinding.rvProjectBonus.visibility = View.VISIBLE
                                mBinding.tvProjectTotal.text = "￥" + StringUtil.keepDecimalFill(total)
                            }
                            projectTotal = total
                            projectBonusLoaded = true
                            // 加上项目奖金的综合金额
                            mBinding.etMoneyTotal.setText("￥" + StringUtil.keepDecimalFill(moneyYearTotal + total))
                            mBinding.etMoneyResidue.setText(
                                "￥" + StringUtil.keepDecimalFill(tempMoneyResidue + total)
                            )
                        }
                    })
            )
        }
    }

    /**
     * 获取工作日报
     */
    private fun getSettlementBillMonthData(fkuser: String,year: String, startTime: String, endTime: String){
        // Int.MAX_VALUE and "1" are passed as the last two arguments, so the request asks for
        // every row in the date range in one call.
        mCompositeDisposable.add(
            ApiService.getSettlementBillMonthData(fkuser,year, startTime, endTime,"" + Int.MAX_VALUE,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultManHour.ManHourRowsDTO>>() {
                    // The report list becomes visible only on a non-empty result; an empty one
                    // leaves the current rows and visibility unchanged.
                    override fun onNext(result: List<ResultManHour.ManHourRowsDTO>) {
                        if (result.isNotEmpty()){
                            mManHourRowsList.clear()
                            mManHourRowsList.addAll(result)
                            mBillMonthAdapter.notifyDataSetChanged()
                            mBinding.rvBillMonth.visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getSettlementBillMonthData -- $e")
                        onComplete()
                    }

                    // Nothing is done here; the loading dialog for this screen is handled by the
                    // other requests.
                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * 获取工资
     */
    private fun getPayTypeByUser(fkuser: String){
        mCompositeDisposable.add(
            ApiService.getPayTypeByUser(fkuser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultSalary>>() {
                    // Only salary rows with status 2 are kept for payment; the list is cleared
                    // first, so repeated calls do not add duplicates.
                    override fun onNext(result: List<ResultSalary>) {
                        // 等待支付的工资数据
                        mDataPayWait.clear()
                        for (item in result) {
                            if (item.status == 2) {
                                mDataPayWait.add(item)
                            }
                        }
                        // In detail mode this switches the title and button to payment, so
                        // clickSave then opens the date picker.
                        if (mDataPayWait.isNotEmpty()) {
                            mBinding.titleBar.setText("支付中")
                            mBinding.titleBar.setTitleTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.app_pay_state_ok
                                )
                            )
                            mBinding.btnSave.text = "支付"
                            mBinding.llSave.visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPayTypeByUser -- $e")
                        onComplete()
                    }

                    // Closes the loading dialog opened in getSettlementBill, both on success and,
                    // through onError, on failure.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * The popup returns the chosen date as a string, which is used as the pay date for every
     * pending row.
     */
    private fun showPayDatePopWindow(){
        val payDateCallBack = object : PayDatePopWindow.PayDateCallBack {
            override fun onPay(date: String) {
                clickPay(date)
            }
        }
        PayDatePopWindow(requireContext(), payDateCallBack).show()
    }

    private fun clickPay(paydate: String){
        (activity as BaseActivity).showLoading()
        // Sends one payLoan request per pending row; flatMap runs them concurrently, and toList
        // waits until all have completed.
        mCompositeDisposable.add(
            Observable.fromIterable(mDataPayWait)
                .flatMap { yearSalary ->
                    ApiService.payLoan(
                        yearSalary.pkid.toString(),//id编号
                        paydate,//支付日期
                        "" + yearSalary.paytype,//支付类型
                        yearSalary.user?.name ?: "",//用户名称
                        yearSalary.description,//描述
                        "" + yearSalary.amount//金额
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribeWith(object : DisposableSingleObserver<List<ResultBean<String>>>() {
                    // The response contents are not checked; once every request finishes, the
                    // activity swaps in a new FragmentSettlementDetail to show the updated state.
                    override fun onSuccess(t: List<ResultBean<String>>) {
                        (activity as BaseActivity).dismissLoading()
                        (activity as SelfSettlementActivity).replaceTopFragment(FragmentSettlementDetail::class.java)
                    }

                    // The first failing request ends the whole batch; requests that already
                    // succeeded are not undone, and the screen stays as it is.
                    override fun onError(e: Throwable) {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }
}
