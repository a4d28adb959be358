/*
 * Shows one user's man-hours for a year as a horizontal strip of month rows above a month calendar
 * whose day cells show each day's hours. The host must be ManHourActivity, since it is cast to it
 * to read the user uuid and to show and hide loading. When lazyInit runs, it wires the controls
 * and the calendar, then getAnnualList either reuses or fetches the year list in Const and calls
 * loadWorks. loadWorks fills mDataList, which the strip adapter displays and GeneralAdapter reads
 * through getHoursOfDay. Picking a month row jumps the calendar, and turning a calendar page
 * selects the matching row.
 */
package com.tortetro.wishesjob.fragment.manhour

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.necer.painter.CalendarAdapter
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ManHourActivity
import com.tortetro.wishesjob.adapter.EasyAdapter
import com.tortetro.wishesjob.adapter.ManHourYearMouthAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentManhourDetailsYearBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultAnnual
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import org.joda.time.LocalDate

//工时详情(年)页面
class FragmentManHourDetailsYear : LazyFragment() {

    /**
     * Set in onCreateView and forced with !! everywhere else, so every other method must run after
     * the view is created.
     */
    private var mBinding: FragmentManhourDetailsYearBinding? = null

    private lateinit var mAdapter: ManHourYearMouthAdapter
    private lateinit var mGeneralAdapter: GeneralAdapter

    /**
     * One row per month of the loaded year. The same list instance is handed to
     * ManHourYearMouthAdapter and read by getHoursOfDay, so it is changed in place with clear and
     * addAll rather than reassigned.
     */
    private val mDataList = mutableListOf<ResultManHour.YearWorkRowsDTO>()

    /**
     * Stays empty when the activity has no currentManHourData or no user, and loadWorks is then
     * called with that empty uuid.
     */
    private var mUuid = ""
    private var mYear = ""

    /**
     * Last year and month reported by the calendar change listener, 0 until the first callback;
     * the row click handler uses them to skip jumping to the month already shown.
     */
    private var currentYear: Int = 0
    private var currentMonth: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root itself and the container
        // attaches it.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manhour_details_year,
            container,
            false
        )
        mBinding!!.titleBar.setText(R.string.man_hour_statistical)
        mBinding!!.titleBar.setTextColor(Color.WHITE)
        mBinding!!.titleBar.setBackImage(R.drawable.ic_arrow_left_white)
        return mBinding!!.root
    }

    override fun setStatusBar(): View {
        return mBinding!!.titleBar
    }

    override fun lazyInit() {
        mBinding!!.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        (activity as ManHourActivity).currentManHourData?.let { manHourData ->
            manHourData.user?.let { userInfo ->
                mUuid = userInfo.uuid.toString()            //获取UUID
            }
        }

        //点击上一页
        mBinding!!.ivArrowLeft.setOnClickListener {
            mBinding!!.monthCalendar.toLastPager()
        }

        //点击下一页
        mBinding!!.ivArrowRight.setOnClickListener {
            mBinding!!.monthCalendar.toNextPager()
        }

        //月按钮
        mAdapter = ManHourYearMouthAdapter(mDataList)
        mAdapter.setSelectMode(EasyAdapter.SelectMode.SINGLE_SELECT)
        // A row's month text such as "3月" has 月 stripped to give "3", and a null month falls back
        // to "1". The result is then handed to jumpMonth.
        mAdapter.setOnItemSingleSelectListener { position, bool ->
            val year = mDataList[position].year
            // 没有月份时默认 1 月
            val month = mDataList[position].month?.replace("月", "") ?: "1"

            // The comparison is done as strings, so it only matches when the row text carries no
            // zero padding: "3" matches month 3 but "03" would not.
            if (currentYear.toString() == year && currentMonth.toString() == month) {
                return@setOnItemSingleSelectListener
            }

            // year!! throws when a row has no year, and toInt throws on non-numeric text.
            mBinding!!.monthCalendar.jumpMonth(year!!.toInt(), month.toInt())
        }
        val recyclerView = mBinding!!.recyclerView
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = manager
        recyclerView.adapter = mAdapter

        //初始化日历
        initMouthCalender()

        //获取有效年份列表
        getAnnualList()
    }

    /**
     * Installs the day-cell adapter and a page-change listener that keeps the header text and the
     * month strip in step with the calendar.
     */
    private fun initMouthCalender() {
        mGeneralAdapter = GeneralAdapter()
        mBinding!!.monthCalendar.setCalendarAdapter(mGeneralAdapter)
        mBinding!!.monthCalendar.setOnCalendarChangedListener { calendar, year, month, localDate, behavior ->
            currentYear = year
            currentMonth = month

            mBinding!!.tvDate.text = "${year}年${month}月"
            Logger.i("--------------localDate : $localDate ")

            // The loop stops at the first row matching the shown year and month. If no row
            // matches, or the match is already selected, the selection stays as it was.
            for (i in 0 until mDataList.size) {
                val mYear = mDataList[i].year
                val mMonth = mDataList[i].month?.replace("月", "") ?: "1"

                if (mYear == currentYear.toString() && mMonth == currentMonth.toString()) {
                    if (mAdapter.singleSelected != i) {
                        mAdapter.setSelected(i)
                        mBinding!!.recyclerView.scrollToPosition(i)
                        return@setOnCalendarChangedListener
                    }
                }
            }
        }
    }

    //获取有效年份列表
    private fun getAnnualList() {
        // A year list already held in Const skips the request and goes straight to loading hours
        // for Const.getAnnualYear().
        if (Const.annualList != null) {
            mYear = Const.getAnnualYear()
            mBinding!!.tvTotalHourDesc.text = getString(R.string.man_hour_statistical_year, mYear)
            loadWorks(mUuid, mYear)             //获取工时
            return
        }

        (activity as ManHourActivity).showLoading()
        // Shows loading, then stores the fetched list in Const, so later calls take the early
        // return above. On success the loading is left open because loadWorks shows it again and
        // closes it itself; on error it is closed here.
        mCompositeDisposable.add(
            ApiService.annualList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultAnnual>>() {
                    override fun onNext(result: List<ResultAnnual>) {
                        //存入全局单例
                        Const.annualList = result

                        mYear = Const.getAnnualYear()
                        mBinding!!.tvTotalHourDesc.text = getString(R.string.man_hour_statistical_year, mYear)
                        loadWorks(mUuid, mYear)             //获取工时
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAnnualList -- $e")
                        (activity as ManHourActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * Fetches the user's per-month rows for the year, on an io thread with results on the main
     * thread. It refreshes the total, the strip and the calendar, then selects the last row.
     */
    private fun loadWorks(uuid: String, year: String) {
        (activity as ManHourActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getWorkloadsByYear(uuid, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultManHour.YearWorkRowsDTO>>() {

                    override fun onNext(result: ResultPage<ResultManHour.YearWorkRowsDTO>) {
                        // Clearing first means a repeated load replaces rows instead of appending.
                        // With empty or null rows the list stays empty and tvTotalHour keeps its
                        // previous text.
                        mDataList.clear()
                        val rows = result.rows
                        if (!rows.isNullOrEmpty()) {
                            //工时求和----------------------------------------------------------------------
                            var total = 0f
                            // Adds each month's sum as a float, e.g. rows with 10.5 and 20 give
                            // 30.5 before keepDecimalFill formats it.
                            for (i in rows.indices) {
                                total += rows[i].sum
                            }
                            mBinding!!.tvTotalHour.text = StringUtil.keepDecimalFill(total).toString()
                            //----------------------------------------------------------------------------
                            mDataList.addAll(rows)
                            // Redraws the day cells so setLunar reads hours from the newly added
                            // rows.
                            mBinding!!.monthCalendar.notifyCalendar()
                        } else {
                            SingleToast.show(requireContext(), R.string.app_data_empty)
                        }

                        mAdapter.notifyDataSetChanged()

                        // Selects and scrolls to the final row, so after a load the strip points
                        // at the list's last month.
                        if (mDataList.size > 0) {
                            mAdapter.setSelected(mDataList.size - 1)
                            mBinding!!.recyclerView.scrollToPosition(mDataList.size - 1)
                        }
                        // Called by hand so loading is dismissed right after the rows are applied.
                        // If the source then completes, RxJava calls onComplete again and
                        // dismissLoading runs a second time.
                        onComplete()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("loadManHour -- $e")
                        // RxJava does not call onComplete after onError, so it is called here to
                        // close the loading indicator.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as ManHourActivity).dismissLoading()
                    }
                })
        )
    }


    /*
    * R.layout.item_calendar
    * */
    inner class GeneralAdapter : CalendarAdapter() {


        /**
         * Inflated without a parent, so layout params from the item root are not applied here.
         */
        override fun getCalendarItemView(context: Context): View {
            return LayoutInflater.from(context).inflate(R.layout.item_calendar, null)
        }

        /**
         * Unlike the other two binders, this one sets no text colour on the day number.
         */
        override fun onBindToadyView(
            view: View,
            localDate: LocalDate,
            totalCheckedDateList: List<LocalDate>
        ) {
            val llContent = view.findViewById<View>(R.id.ll_content)
            val tvItem = view.findViewById<TextView>(R.id.tv_item)
            val tvLunar = view.findViewById<TextView>(R.id.tv_lunar)

            tvItem.text = localDate.dayOfMonth.toString()

            setLunar(tvLunar, localDate)

            llContent.setBackgroundResource(R.drawable.bg_unchecked)
        }

        /**
         * Days of the shown month get dark text; adjacent-month days below get light grey.
         */
        override fun onBindCurrentMonthOrWeekView(
            view: View,
            localDate: LocalDate,
            totalCheckedDateList: List<LocalDate>
        ) {
            val llContent = view.findViewById<View>(R.id.ll_content)
            val tvItem = view.findViewById<TextView>(R.id.tv_item)
            val tvLunar = view.findViewById<TextView>(R.id.tv_lunar)

            tvItem.setTextColor(Color.parseColor("#333333"))
            tvItem.text = localDate.dayOfMonth.toString()

            setLunar(tvLunar, localDate)

            llContent.setBackgroundResource(R.drawable.bg_unchecked)
        }

        override fun onBindLastOrNextMonthView(
            view: View,
            localDate: LocalDate,
            totalCheckedDateList: List<LocalDate>
        ) {
            val llContent = view.findViewById<View>(R.id.ll_content)
            val tvItem = view.findViewById<TextView>(R.id.tv_item)
            val tvLunar = view.findViewById<TextView>(R.id.tv_lunar)

            tvItem.setTextColor(Color.parseColor("#CCCCCC"))
            tvItem.text = localDate.dayOfMonth.toString()

            setLunar(tvLunar, localDate)

            llContent.setBackgroundResource(R.drawable.bg_unchecked)
        }

        //根据工时设置圆点色值和大小
        private fun setLunar(tvLunar: TextView, localDate: LocalDate) {

            // Picks a style tier from the day's hours: above 1, above 0.5 up to 1, above 0 up to
            // 0.5, and 0 or less. For example, "0.8" takes the second tier and "0.0" the last.
            val monthHour = getHoursOfDay(localDate)
            tvLunar.text = monthHour

            // toFloat throws NumberFormatException if the text is not a number. Nothing here
            // catches it.
            val monthHourFloat = monthHour.toFloat()

            if (monthHourFloat > 1) {
                tvLunar.setTextColor(Color.parseColor("#FA881C"))
                tvLunar.setBackgroundResource(R.drawable.shape_manhour_year_hour_15)
            } else if (monthHourFloat > 0.5f) {
                tvLunar.setTextColor(Color.parseColor("#2877FF"))
                tvLunar.setBackgroundResource(R.drawable.shape_manhour_year_hour)
            } else if (monthHourFloat > 0) {
                tvLunar.setTextColor(Color.parseColor("#5f2877FF"))
                tvLunar.setBackgroundResource(R.drawable.shape_manhour_year_hour_05)
            } else {
                tvLunar.setTextColor(Color.parseColor("#E0E0E0"))
                tvLunar.setBackgroundResource(R.drawable.shape_manhour_year_hour_0)
            }
        }
    }

    //获取对应日期的工时
    private fun getHoursOfDay(localDate: LocalDate): String {
        // LocalDate.toString gives yyyy-MM-dd, so a day in March splits into the year, "03" and
        // the zero-padded day. The month is turned into "3月" to match the row's month text, and
        // the padded day string picks the matching noXX field.
        val date = localDate.toString()
        val yyMMdd = date.split("-")
        for (i in 0 until mDataList.size) {
            try {
                if (mDataList[i].year == yyMMdd[0] && mDataList[i].month == yyMMdd[1].toInt().toString() + "月") {
                    val day = yyMMdd[2]
                    when (day) {
                        "01" -> return mDataList[i].no01.toString()
                        "02" -> return mDataList[i].no02.toString()
                        "03" -> return mDataList[i].no03.toString()
                        "04" -> return mDataList[i].no04.toString()
                        "05" -> return mDataList[i].no05.toString()
                        "06" -> return mDataList[i].no06.toString()
                        "07" -> return mDataList[i].no07.toString()
                        "08" -> return mDataList[i].no08.toString()
                        "09" -> return mDataList[i].no09.toString()
                        "10" -> return mDataList[i].no10.toString()
                        "11" -> return mDataList[i].no11.toString()
                        "12" -> return mDataList[i].no12.toString()
                        "13" -> return mDataList[i].no13.toString()
                        "14" -> return mDataList[i].no14.toString()
                        "15" -> return mDataList[i].no15.toString()
                        "16" -> return mDataList[i].no16.toString()
                        "17" -> return mDataList[i].no17.toString()
                        "18" -> return mDataList[i].no18.toString()
                        "19" -> return mDataList[i].no19.toString()
                        "20" -> return mDataList[i].no20.toString()
                        "21" -> return mDataList[i].no21.toString()
                        "22" -> return mDataList[i].no22.toString()
                        "23" -> return mDataList[i].no23.toString()
                        "24" -> return mDataList[i].no24.toString()
                        "25" -> return mDataList[i].no25.toString()
                        "26" -> return mDataList[i].no26.toString()
                        "27" -> return mDataList[i].no27.toString()
                        "28" -> return mDataList[i].no28.toString()
                        "29" -> return mDataList[i].no29.toString()
                        "30" -> return mDataList[i].no30.toString()
                        "31" -> return mDataList[i].no31.toString()
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        // Returned when no row matches the date, or when a row's comparison throws, since the
        // catch above skips that row. This puts the cell in setLunar's zero tier.
        return "0.0"
    }

}
