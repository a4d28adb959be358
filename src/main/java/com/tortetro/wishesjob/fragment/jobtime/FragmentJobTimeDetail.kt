/*
 * Shows one work-time record and lets the user edit its name, three start/end time pairs with
 * computed durations, its role tags and its holiday dates. lazyInit sets up the screen for create
 * or edit mode and the page privilege, then initData fills the fields from the host activity's
 * mCurrentItem and loads the holidays and every role. Times are picked in a bottom wheel popup,
 * and holidays in a calendar popup that keeps mHolidayList, mHolidayListRemoved and
 * mHolidayDateList in step. Creating posts only the record. Updating posts the record and its role
 * binding together, then saveHolidayData sends holiday deletes, updates and adds, and three
 * completion flags decide when to close the loading dialog and return to the list.
 */
package com.tortetro.wishesjob.fragment.jobtime

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.valdalia.dialog.UniversalDialog
import com.lljjcoder.utils.utils
import com.necer.calendar.MonthCalendar
import com.necer.enumeration.CheckModel
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.JobTimeActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ArrayWheelAdapter
import com.tortetro.wishesjob.adapter.JobAddHolidayAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentJobTimeDetailsBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultHoliday
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.flowlayout.FlowLayout
import com.tortetro.wishesjob.widget.flowlayout.TagAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.joda.time.LocalDate

/**
 * The host activity is cast to both BaseActivity and JobTimeActivity throughout, so this fragment
 * only works inside an activity that is both; any other host fails with a ClassCastException at
 * the first cast.
 */
class FragmentJobTimeDetail : LazyFragment() {

    /**
     * Read from the "create" argument in lazyInit, and used by initData to skip filling fields and
     * loading holidays when true.
     */
    private var isCreate = false
    private lateinit var mBinding: FragmentJobTimeDetailsBinding

    /**
     * Every role returned by getAllRolesByOrg. The indices in tagFlowLayout.selectedList point
     * into this list, so it must not change between refreshRoles and clickUpdate reading the
     * selection.
     */
    private var mRoleList: MutableList<ResultManHour.RoleListDTO> = mutableListOf()
    /**
     * Roles already bound to the current record. They preselect tags in refreshRoles and become
     * the whole tag list if loading all roles fails.
     */
    private var mCurrentRoleList: MutableList<ResultManHour.RoleListDTO> = mutableListOf()
    private var mHolidayAdapter: JobAddHolidayAdapter?=null

    /**
     * Holidays held for the current record, each with a "month-day" date string. On save, entries
     * with pkid 0 are added and all others are updated.
     */
    private var mHolidayList: MutableList<ResultHoliday> = mutableListOf()
    /**
     * Holidays unchecked in the calendar popup. saveHolidayData deletes only those with a non-zero
     * pkid, because pkid 0 entries were never stored.
     */
    private var mHolidayListRemoved: MutableList<ResultHoliday> = mutableListOf()
    /**
     * LocalDate form of mHolidayList for the main-screen adapter, rebuilt in the same order by
     * refreshHoliday.
     */
    private val mHolidayDateList:MutableList<LocalDate> = mutableListOf()

    /**
     * Each index equals the hour it shows, e.g. index 8 is "08", which lets autoInitBeginTime set
     * wheels by hour number.
     */
    private val mHourList = arrayListOf(
        "00", "01", "02", "03", "04",
        "05", "06", "07", "08", "09",
        "10", "11", "12", "13", "14",
        "15", "16", "17", "18", "19",
        "20", "21", "22", "23"
    )
    /**
     * Minutes can only be whole or half hours, so any other minute text maps to index 0 in
     * getPositionFromMinList.
     */
    private val mMinList = arrayListOf("00", "30")

    /**
     * Each of the three complete flags is true once its category of holiday requests has finished
     * or had nothing to send. saveHolidayFailed records whether any category ended in onError.
     */
    private var addHolidayComplete = false
    private var updateHolidayComplete = false
    private var deleteHolidayComplete = false
    private var saveHolidayFailed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because onCreateView returns the root and the fragment framework
        // attaches it to the container.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_job_time_details,
            container,
            false
        )
        mBinding.titleBar.setText(R.string.organization_job_time_details)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    /**
     * Runs from onViewCreated, before lazyInit. Privilege 1 hides the update and save rows and
     * makes the fields unfocusable. Privilege 3 or 7 hides delete and gives the update button a
     * left margin in its place. Other values leave the layout as inflated. In create mode lazyInit
     * shows llSave again afterwards, so this step does not hide saving for a new record.
     */
    private fun checkPrivilege() {
        when((activity as BaseActivity).mPagePrivilegeVal){
            //只读
            1 ->{
                mBinding.llUpdate.visibility = View.GONE
                mBinding.llSave.visibility = View.GONE

                mBinding.tvName.isFocusable = false
                mBinding.tvAmStart.isFocusable = false
                mBinding.tvAmEnd.isFocusable = false
                mBinding.tvPmStart.isFocusable = false
                mBinding.tvPmEnd.isFocusable = false
                mBinding.tvNightStart.isFocusable = false
                mBinding.tvNightEnd.isFocusable = false
            }
            3, 7 -> {
                mBinding.btnDelete.visibility = View.GONE
                val params =
                    mBinding.btnUpdate.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = resources.getDimensionPixelSize(R.dimen.page_register_margin)
            }
        }
    }

    /**
     * Runs when the lazy fragment first becomes visible. It wires the listeners and builds the
     * holiday grid, then starts loading through initData.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        // A missing bundle or key means edit mode.
        isCreate = arguments?.getBoolean("create") ?: false
        // Create mode hides roles and holidays, because the holiday and role-binding requests in
        // this file need the current record's pkid, and save uses clickCreate, which sends
        // neither.
        if (isCreate){
            mBinding.llRoles.visibility = View.GONE
            mBinding.llHoliday.visibility = View.GONE
            mBinding.llUpdate.visibility = View.GONE
            mBinding.llSave.visibility = View.VISIBLE
        }

        // Time pickers are attached only in create mode or for a privilege above 1, so read-only
        // pages never open them. The first argument, 1 to 6, names the field for changeTime and
        // autoInitBeginTime.
        if (isCreate || (activity as BaseActivity).mPagePrivilegeVal > 1){
            //可修改
            mBinding.tvAmStart.setOnClickListener {
                showTimePicker(1,mBinding.tvAmStart.text.toString())
            }
            mBinding.tvAmEnd.setOnClickListener {
                showTimePicker(2, mBinding.tvAmEnd.text.toString())
            }
            mBinding.tvPmStart.setOnClickListener {
                showTimePicker(3, mBinding.tvPmStart.text.toString())
            }
            mBinding.tvPmEnd.setOnClickListener {
                showTimePicker(4, mBinding.tvPmEnd.text.toString())
            }
            mBinding.tvNightStart.setOnClickListener {
                showTimePicker(5, mBinding.tvNightStart.text.toString())
            }
            mBinding.tvNightEnd.setOnClickListener {
                showTimePicker(6, mBinding.tvNightEnd.text.toString())
            }
        }

        // Delete goes through a confirmation dialog from BaseActivity, and only its confirm
        // callback calls clickDelete.
        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, view: View) {
                    clickDelete()
                }
            })
        }
        mBinding.btnUpdate.setOnClickListener {
            clickUpdate()
        }
        mBinding.btnSave.setOnClickListener {
            clickCreate()
        }
        mBinding.tvHoliday.setOnClickListener {
            showHolidayPicker()
        }

        // The main-screen grid shares the two holiday lists with this fragment. Its close callback
        // is empty, so holidays can only be removed in the calendar popup.
        mHolidayAdapter = JobAddHolidayAdapter(mHolidayDateList,mHolidayList,
            object : JobAddHolidayAdapter.JobAddHolidayClickListener {
                override fun onClose(view: View, position: Int) {
                }
            })
        mBinding.recyclerView.adapter = mHolidayAdapter
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(),3)

        initData()
    }

    /**
     * In edit mode this copies mCurrentItem into the fields and loads its holidays. Roles load in
     * both modes, although their section is hidden when creating.
     */
    private fun initData() {
        if (!isCreate){
            val currentItem = (activity as JobTimeActivity).mCurrentItem
            currentItem?.let {
                mBinding.tvName.setText(it.name.toString())
                mBinding.tvAmStart.setText(it.forenoontimestart.toString())
                mBinding.tvAmEnd.setText(it.forenoontimeend.toString())
                // Each duration label is derived from its start and end text by
                // DateTimeUtil.getDiffFromHour, the same call calculateTimeSize uses after a
                // picker change.
                mBinding.tvAmSize.text = DateTimeUtil.getDiffFromHour(it.forenoontimestart.toString(),it.forenoontimeend.toString())
                mBinding.tvPmStart.setText(it.afternoontimestart.toString())
                mBinding.tvPmEnd.setText(it.afternoontimeend.toString())
                mBinding.tvPmSize.text = DateTimeUtil.getDiffFromHour(it.afternoontimestart.toString(),it.afternoontimeend.toString())
                mBinding.tvNightStart.setText(it.extratimestart.toString())
                mBinding.tvNightEnd.setText(it.extratimeend.toString())
                mBinding.tvNightSize.text = DateTimeUtil.getDiffFromHour(it.extratimestart.toString(),it.extratimeend.toString())


                // A null roles field leaves mCurrentRoleList unchanged, so nothing is preselected
                // unless roles are present.
                it.roles?.let { currentRoles ->
                    mCurrentRoleList.clear()
                    mCurrentRoleList.addAll(currentRoles)
                }

                // A record whose name equals this exact literal cannot be deleted from this
                // screen. The layout change matches the privilege 3/7 case in checkPrivilege.
                if (it.name == "默认定位(勿删)") {
                    mBinding.btnDelete.visibility = View.GONE
                    val params =
                        mBinding.btnUpdate.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = resources.getDimensionPixelSize(R.dimen.page_register_margin)
                }
            }

            getHolidayByKpiId()
        }
        getAllRolesByOrg()
    }

    /**
     * Does nothing when there is no current item. The server message is always shown as a toast,
     * and only code "0" returns to the job-time list. onError calls onComplete itself because
     * RxJava never calls onComplete after onError, so the loading dialog closes on either path.
     */
    fun clickDelete() {
        val currentItem = (activity as JobTimeActivity).mCurrentItem
        currentItem?.let {
            (activity as JobTimeActivity).showLoading("删除中..")
            mCompositeDisposable.add(
                ApiService.delKpiRolesList(it.pkid.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                        override fun onNext(t: ResultBean<String>) {
                            SingleToast.show(requireContext(), t.message.toString())
                            if (t.code == "0") {
                                (activity as JobTimeActivity).topFragment(FragmentJobTime::class.java)
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("delKpiRolesList -- $e")
                            onComplete()
                        }

                        override fun onComplete() {
                            (activity as JobTimeActivity).dismissLoading()
                        }
                    })
            )
        }
    }

    private fun clickUpdate() {
        // All seven text fields must be non-empty before anything is sent; otherwise only a toast
        // appears and no loading dialog is shown.
        if (mBinding.tvName.text.isNotEmpty() && mBinding.tvAmStart.text.isNotEmpty()
            && mBinding.tvAmEnd.text.isNotEmpty() && mBinding.tvPmStart.text.isNotEmpty()
            && mBinding.tvPmEnd.text.isNotEmpty() && mBinding.tvNightStart.text.isNotEmpty()
            && mBinding.tvNightEnd.text.isNotEmpty()
        ) {
            (activity as JobTimeActivity).showLoading("保存中..")
            val pkid = (activity as JobTimeActivity).mCurrentItem?.pkid
            val name = mBinding.tvName.text.toString()
            val forenoontimestart = mBinding.tvAmStart.text.toString()
            val forenoontimeend = mBinding.tvAmEnd.text.toString()
            val afternoontimestart = mBinding.tvPmStart.text.toString()
            val afternoontimeend = mBinding.tvPmEnd.text.toString()
            val extratimestart = mBinding.tvNightStart.text.toString()
            val extratimeend = mBinding.tvNightEnd.text.toString()

            // Builds a bracketed, comma-separated list of selected role pkids. For example,
            // selecting tags at indices 0 and 2 with pkids 5 and 9 gives "[5,9]". With no
            // selection the trailing-comma removal and brackets are skipped and an empty string is
            // sent.
            val buffer = StringBuffer()
            mBinding.tagFlowLayout.selectedList.forEach {
                buffer.append(mRoleList[it].pkid).append(",")
            }
            if (buffer.isNotEmpty()) {
                buffer.deleteCharAt(buffer.length - 1)
                buffer.insert(0, "[")
                buffer.append("]")
            }

            // Both requests are sent together, and only the postKpiRolesList result reaches
            // onNext. If either request fails the zipped stream fails. Only an accepted update goes
            // on to saveHolidayData, which closes the loading dialog and leaves the screen;
            // otherwise the loading dialog is closed here and the screen stays.
            mCompositeDisposable.add(
                Observable.zip(
                    ApiService.postKpiRolesList(
                        pkid.toString(),
                        name,
                        forenoontimestart,
                        forenoontimeend,
                        afternoontimestart,
                        afternoontimeend,
                        extratimestart,
                        extratimeend
                    ),
                    ApiService.bindKpiRoleById(
                        buffer.toString(),
                        pkid.toString()
                    ),
                    BiFunction<ResultBean<String>, ResultBean<String>, ResultBean<String>> { kpiResult, _ ->
                        kpiResult
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                        // Set in onNext so that onComplete, which receives no value, knows whether
                        // the record update was accepted.
                        private var kpiUpdated = false

                        override fun onNext(t: ResultBean<String>) {
                            SingleToast.show(requireContext(), t.message.toString())
                            if (t.code == "0") {
                                kpiUpdated = true
                            }
                        }

                        // onComplete does not follow onError, so the loading dialog must be closed
                        // here directly.
                        override fun onError(e: Throwable) {
                            Logger.i("postKpiRolesList -- $e")
                            (activity as JobTimeActivity).dismissLoading()
                        }

                        override fun onComplete() {
                            if (kpiUpdated) {
                                saveHolidayData()
                            } else {
                                (activity as JobTimeActivity).dismissLoading()
                            }
                        }
                    })
            )
        } else {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
        }
    }

    /**
     * Splits the local holiday state into three request batches. For example, with mHolidayList
     * holding A (pkid 0) and B (pkid 12), and mHolidayListRemoved holding C (pkid 7) and D (pkid
     * 0), A is added, B is updated, C is deleted and D is dropped. The loading dialog opened by
     * clickUpdate stays up until checkSaveHolidayComplete sees every batch finish.
     */
    private fun saveHolidayData() {
        val pkid = (activity as JobTimeActivity).mCurrentItem?.pkid ?: return

        val addList = mutableListOf<ResultHoliday>()
        val updateList = mutableListOf<ResultHoliday>()
        val deleteList = mutableListOf<ResultHoliday>()
        mHolidayList.forEach {
            if (it.pkid == 0){
                addList.add(it)
            }else{
                updateList.add(it)
            }
        }
        mHolidayListRemoved.forEach {
            if (it.pkid != 0){
                deleteList.add(it)
            }
        }

        // All flags start as finished so that an empty category never blocks completion. Each
        // non-empty category clears its own flag just before subscribing.
        addHolidayComplete = true
        updateHolidayComplete = true
        deleteHolidayComplete = true
        saveHolidayFailed = false
        if (deleteList.size >0){
            deleteHolidayComplete = false
            mCompositeDisposable.add(
                Observable.fromIterable(deleteList)
                    .flatMap {
                        ApiService.deleteHolidayById(it.pkid.toString())
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :DisposableObserver<ResultBean<String>>(){
                        override fun onNext(t: ResultBean<String>) {
                        }

                        // An error ends the whole batch's stream, so onComplete is called by hand
                        // to mark the category finished with the failure recorded.
                        override fun onError(e: Throwable) {
                            Logger.i("deleteHolidayById -- $e")
                            saveHolidayFailed = true
                            onComplete()
                        }

                        // All three batches deliver on the main thread, so the flags are never
                        // written concurrently and the last batch to finish is the one whose check
                        // passes.
                        override fun onComplete() {
                            deleteHolidayComplete = true
                            checkSaveHolidayComplete()
                        }
                    })
            )
        }
        if (updateList.size>0){
            updateHolidayComplete = false
            mCompositeDisposable.add(
                Observable.fromIterable(updateList)
                    .flatMap {
                        // An update sends only the holiday's pkid and its type; the date of an
                        // existing holiday is not resent.
                        ApiService.updateHolidayById(it.pkid.toString(),it.type.toString())
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :DisposableObserver<ResultBean<String>>(){
                        override fun onNext(t: ResultBean<String>) {
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("updateHolidayById -- $e")
                            saveHolidayFailed = true
                            onComplete()
                        }

                        override fun onComplete() {
                            updateHolidayComplete = true
                            checkSaveHolidayComplete()
                        }
                    })
            )
        }
        if (addList.size >0){
            addHolidayComplete = false
            mCompositeDisposable.add(
                Observable.fromIterable(addList)
                    .flatMap {
                        // date is non-null for holidays built in showHolidayPicker, and the
                        // "month-day" string is sent together with the record pkid and type.
                        ApiService.addHolidayByKpiId(it.date!!,pkid.toString(),it.type.toString())
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :DisposableObserver<ResultBean<String>>(){
                        override fun onNext(t: ResultBean<String>) {
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("addHolidayByKpiId -- $e")
                            saveHolidayFailed = true
                            onComplete()
                        }

                        override fun onComplete() {
                            addHolidayComplete = true
                            checkSaveHolidayComplete()
                        }
                    })
            )
        }

        // With nothing to send, no callback would ever run, so the check is called directly to
        // close the dialog and leave the screen.
        if (deleteList.size ==0 && updateList.size ==0 && addList.size ==0){
            checkSaveHolidayComplete()
        }
    }

    /**
     * This is called once per finished category, and only the last one passes. It closes the
     * loading dialog and, unless a request failed, shows the toast and returns to the list.
     */
    private fun checkSaveHolidayComplete() {
        if (addHolidayComplete && updateHolidayComplete && deleteHolidayComplete){
            (activity as BaseActivity).dismissLoading()
            if (saveHolidayFailed) {
                SingleToast.show(requireContext(), "操作失败")
                return
            }
            SingleToast.show(requireContext(), "操作成功")
            (activity as JobTimeActivity).topFragment(FragmentJobTime::class.java)
        }
    }

    /**
     * Same field check as clickUpdate, but the record is posted with a null pkid and no roles or
     * holidays. Only code "0" returns to the list, and the loading dialog closes on success and on
     * error.
     */
    private fun clickCreate() {
        if (mBinding.tvName.text.isNotEmpty() && mBinding.tvAmStart.text.isNotEmpty()
            && mBinding.tvAmEnd.text.isNotEmpty() && mBinding.tvPmStart.text.isNotEmpty()
            && mBinding.tvPmEnd.text.isNotEmpty() && mBinding.tvNightStart.text.isNotEmpty()
            && mBinding.tvNightEnd.text.isNotEmpty()
        ) {
            (activity as JobTimeActivity).showLoading("保存中..")
            val name = mBinding.tvName.text.toString()
            val forenoontimestart = mBinding.tvAmStart.text.toString()
            val forenoontimeend = mBinding.tvAmEnd.text.toString()
            val afternoontimestart = mBinding.tvPmStart.text.toString()
            val afternoontimeend = mBinding.tvPmEnd.text.toString()
            val extratimestart = mBinding.tvNightStart.text.toString()
            val extratimeend = mBinding.tvNightEnd.text.toString()

            mCompositeDisposable.add(
                ApiService.postKpiRolesList(
                    null,
                    name,
                    forenoontimestart,
                    forenoontimeend,
                    afternoontimestart,
                    afternoontimeend,
                    extratimestart,
                    extratimeend
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                        override fun onNext(t: ResultBean<String>) {
                            SingleToast.show(requireContext(), t.message.toString())
                            if (t.code == "0") {
                                (activity as JobTimeActivity).topFragment(FragmentJobTime::class.java)
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("postKpiRolesList -- $e")
                            onComplete()
                        }

                        override fun onComplete() {
                            (activity as JobTimeActivity).dismissLoading()
                        }
                    })
            )
        } else {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
        }
    }

    /**
     * Edit mode only; returns without showing loading when there is no current record. An empty
     * response leaves mHolidayList as it was, and onComplete refreshes the display on both success
     * and error.
     */
    private fun getHolidayByKpiId(){
        val pkid = (activity as JobTimeActivity).mCurrentItem?.pkid ?: return

        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getHolidayByKpiId(pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :DisposableObserver<List<ResultHoliday>>(){
                    override fun onNext(t: List<ResultHoliday>) {
                        if (t.isNotEmpty()){
                            mHolidayList.clear()
                            mHolidayList.addAll(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getHolidayByKpiId -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        refreshHoliday()
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * The total counts type 0 as a whole day and any other type as half a day. For example, types
     * 0, 1 and 2 give 1 + 0.5 + 0.5 = 2.0, shown as "2.0". Dates are then rebuilt by putting the
     * current year from DateTimeUtil in front of each stored "month-day" string, so every holiday
     * is treated as falling in the current year.
     */
    private fun refreshHoliday(){
        var hoilda = 0f
        mHolidayList.forEach {
            hoilda += if (it.type == 0)1f else 0.5f
        }
        mBinding.tvHoliday.setText(hoilda.toString())

        mHolidayDateList.clear()
        val currentDateYear = DateTimeUtil.getCurrentDateYear()
        mHolidayList.forEach {
            val parse = LocalDate.parse(currentDateYear+"-"+it.date)
            mHolidayDateList.add(parse)
        }
        mHolidayAdapter?.notifyDataSetChanged()
    }

    /**
     * On success mRoleList becomes the returned rows, or stays empty when rows is null or empty.
     * On error it falls back to the record's own roles, so at least those show, all preselected.
     */
    private fun getAllRolesByOrg() {
        mCompositeDisposable.add(
            ApiService.getAllRolesByOrg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultManHour.RoleListDTO>>() {
                    override fun onNext(t: ResultPage<ResultManHour.RoleListDTO>) {
                        mRoleList.clear()
                        if (t.rows!=null && t.rows!!.isNotEmpty()) {
                            mRoleList.addAll(t.rows!!)
                        }

                        refreshRoles()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAllRolesByOrg -- $e")
                        mRoleList.clear()
                        mRoleList.addAll(mCurrentRoleList)
                        refreshRoles()
                        onComplete()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * A new TagAdapter is built on every refresh, so the selection is reset to what setSelected
     * reports for each position.
     */
    private fun refreshRoles() {
        mBinding.tagFlowLayout.onlyChecked = true
        mBinding.tagFlowLayout.adapter =
            object : TagAdapter<ResultManHour.RoleListDTO>(mRoleList) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    role: ResultManHour.RoleListDTO
                ): View {
                    // Inflating with the flow layout as parent but not attaching it gives the tag
                    // the layout params from its XML.
                    val textView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_tag_roles, mBinding.tagFlowLayout, false) as TextView
                    textView.text = role.name
                    textView.setBackgroundResource(R.drawable.selector_tag_job_role)
                    textView.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.selector_tag_textcolor_role
                        )
                    )
                    return textView
                }

                override fun setSelected(position: Int, t: ResultManHour.RoleListDTO): Boolean {
                    return isRoleDefaultSelected(mRoleList[position].pkid)
                }
            }
    }

    /**
     * Linear match on pkid against the record's bound roles; an empty mCurrentRoleList preselects
     * nothing.
     */
    private fun isRoleDefaultSelected(pkid: Int): Boolean {
        mCurrentRoleList.forEach {
            if (it.pkid == pkid)
                return true
        }
        return false
    }

    /**
     * Opens a bottom popup with hour and minute wheels and dims the page to half alpha until it is
     * dismissed. Save builds "HH:mm" from the wheel positions and passes it to changeTime with the
     * same position code. The wheels start at the field's current value when it has one
     * colon-separated pair, and otherwise at autoInitBeginTime's guess.
     */
    private fun showTimePicker(position:Int,time:String) {
        val popView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_pop_time_picker, null)
        val window = PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            AutoSizeUtils.mm2px(requireContext(), 985.0f)
        )
        window.animationStyle = R.style.AnimBottom
        window.setBackgroundDrawable(ColorDrawable())
        window.isTouchable = true
        window.isOutsideTouchable = false
        window.isFocusable = true
        window.setOnDismissListener {
            utils.setBackgroundAlpha(requireContext(), 1.0f)
        }
        val ivClose = popView.findViewById<View>(R.id.ivClose)
        ivClose.setOnClickListener { window.dismiss() }
        utils.setBackgroundAlpha(requireContext(), 0.5f)
        window.showAtLocation(popView, Gravity.BOTTOM, 0, 0)

        val wheelHour = popView.findViewById<WheelView>(R.id.wheelHour)
        val wheelMin = popView.findViewById<WheelView>(R.id.wheelMin)
        wheelHour.adapter = ArrayWheelAdapter(mHourList)
        wheelMin.adapter = ArrayWheelAdapter(mMinList)
        // Divides the pixel size by display density, so the value passed to the wheels is in
        // density-independent units.
        val textSize = AutoSizeUtils.mm2px(requireContext(), 62.0f)/ resources.displayMetrics.density
        wheelHour.setCyclic(false)
        wheelHour.setTextXOffset(AutoSizeUtils.mm2px(requireContext(),40.0f))
        wheelHour.setTextSize(textSize)
        wheelHour.setItemsVisibleCount(7)
        wheelHour.setLineSpacingMultiplier(2.6f)
        wheelHour.setDividerColor(Color.parseColor("#EDEDED"))
        wheelMin.setCyclic(false)
        wheelMin.setTextXOffset(-AutoSizeUtils.mm2px(requireContext(),40.0f))
        wheelMin.setTextSize(textSize)
        wheelMin.setItemsVisibleCount(7)
        wheelMin.setLineSpacingMultiplier(2.6f)
        wheelMin.setDividerColor(Color.parseColor("#EDEDED"))

        popView.findViewById<View>(R.id.btnSave).setOnClickListener {
            window.dismiss()
            // For example, hour index 9 and minute index 1 give "09:30".
            val newTime = mHourList[wheelHour.currentItem] + ":" + mMinList[wheelMin.currentItem]
            changeTime(position,newTime)
        }

        // A value like "8:30" splits into "8" and "30"; "8" is not in mHourList, so the hour wheel
        // falls back to index 0 ("00").
        val split = time.split(":")
        if (split.size == 2){
            wheelHour.currentItem = getPositionFromHourList(split[0])
            wheelMin.currentItem = getPositionFromMinList(split[1])
        }else{
            autoInitBeginTime(position, wheelHour, wheelMin)
        }
    }

    /**
     * Returns the index of an exact text match, or 0 when there is none. Both lookup helpers share
     * this fallback.
     */
    private fun getPositionFromHourList(hout: String):Int{
        for (i in mHourList.indices){
            if (mHourList[i] == hout){
                return i
            }
        }
        return 0
    }

    private fun getPositionFromMinList(min: String):Int{
        for (i in mMinList.indices){
            if (mMinList[i] == min){
                return i
            }
        }
        return 0
    }

    /**
     * Sets the picked field, then recomputes that pair's duration from the current text of both
     * its start and end fields.
     */
    private fun changeTime(position: Int , time:String){
        when(position){
            1 ->{
                mBinding.tvAmStart.setText(time)
                calculateTimeSize(mBinding.tvAmSize,mBinding.tvAmStart.text.toString(),mBinding.tvAmEnd.text.toString())
            }
            2 ->{
                mBinding.tvAmEnd.setText(time)
                calculateTimeSize(mBinding.tvAmSize,mBinding.tvAmStart.text.toString(),mBinding.tvAmEnd.text.toString())
            }
            3 ->{
                mBinding.tvPmStart.setText(time)
                calculateTimeSize(mBinding.tvPmSize,mBinding.tvPmStart.text.toString(),mBinding.tvPmEnd.text.toString())
            }
            4 ->{
                mBinding.tvPmEnd.setText(time)
                calculateTimeSize(mBinding.tvPmSize,mBinding.tvPmStart.text.toString(),mBinding.tvPmEnd.text.toString())
            }
            5 ->{
                mBinding.tvNightStart.setText(time)
                calculateTimeSize(mBinding.tvNightSize,mBinding.tvNightStart.text.toString(),mBinding.tvNightEnd.text.toString())
            }
            6 ->{
                mBinding.tvNightEnd.setText(time)
                calculateTimeSize(mBinding.tvNightSize,mBinding.tvNightStart.text.toString(),mBinding.tvNightEnd.text.toString())
            }
        }
    }

    /**
     * Any exception from the duration calculation, such as from an end field that is still empty
     * or unparsable, is replaced by a placeholder label instead of crashing the picker.
     */
    private fun calculateTimeSize(tv: TextView, startHour:String, endHour:String){
        try {
            tv.text = DateTimeUtil.getDiffFromHour(startHour,endHour)
        }catch (e:Exception){
            tv.text = "--小时"
        }
    }

    /**
     * Used when the field is empty or not in "HH:mm" form. It starts from the nearest earlier
     * filled field in the order am start, am end, pm start, pm end, night start, and otherwise
     * from a fixed hour at :00 (8, 12, 13, 18, 19 or 20 for positions 1 to 6). Because index
     * equals hour, the fixed index is also the hour shown. For example, position 5 with pm end
     * empty and pm start "14:00" opens at 14:00.
     */
    private fun autoInitBeginTime(position: Int, wheelHour: WheelView, wheelMin: WheelView) {
        when(position){
            1 ->{
                wheelHour.currentItem = 8
                wheelMin.currentItem = 0
            }
            2 ->{
                val split = mBinding.tvAmStart.text.toString().split(":")
                if (split.size ==2){
                    wheelHour.currentItem = getPositionFromHourList(split[0])
                    wheelMin.currentItem = getPositionFromMinList(split[1])
                }else{
                    wheelHour.currentItem = 12
                    wheelMin.currentItem = 0
                }
            }
            3 ->{
                var tiem = mBinding.tvAmEnd.text.toString()
                if (tiem.isEmpty()){tiem = mBinding.tvAmStart.text.toString()}
                val split = tiem.split(":")
                if (split.size ==2){
                    wheelHour.currentItem = getPositionFromHourList(split[0])
                    wheelMin.currentItem = getPositionFromMinList(split[1])
                }else{
                    wheelHour.currentItem = 13
                    wheelMin.currentItem = 0
                }
            }
            4 ->{
                var tiem = mBinding.tvPmStart.text.toString()
                if (tiem.isEmpty()){tiem = mBinding.tvAmEnd.text.toString()}
                if (tiem.isEmpty()){tiem = mBinding.tvAmStart.text.toString()}
                val split = tiem.split(":")
                if (split.size ==2){
                    wheelHour.currentItem = getPositionFromHourList(split[0])
                    wheelMin.currentItem = getPositionFromMinList(split[1])
                }else{
                    wheelHour.currentItem = 18
                    wheelMin.currentItem = 0
                }
            }
            5 ->{
                var tiem = mBinding.tvPmEnd.text.toString()
                if (tiem.isEmpty()){tiem = mBinding.tvPmStart.text.toString()}
                if (tiem.isEmpty()){tiem = mBinding.tvAmEnd.text.toString()}
                if (tiem.isEmpty()){tiem = mBinding.tvAmStart.text.toString()}
                val split = tiem.split(":")
                if (split.size ==2){
                    wheelHour.currentItem = getPositionFromHourList(split[0])
                    wheelMin.currentItem = getPositionFromMinList(split[1])
                }else{
                    wheelHour.currentItem = 19
                    wheelMin.currentItem = 0
                }
            }
            6 ->{
                var tiem = mBinding.tvNightStart.text.toString()
                if (tiem.isEmpty()){tiem = mBinding.tvPmEnd.text.toString()}
                if (tiem.isEmpty()){tiem = mBinding.tvPmStart.text.toString()}
                if (tiem.isEmpty()){tiem = mBinding.tvAmEnd.text.toString()}
                if (tiem.isEmpty()){tiem = mBinding.tvAmStart.text.toString()}
                val split = tiem.split(":")
                if (split.size ==2){
                    wheelHour.currentItem = getPositionFromHourList(split[0])
                    wheelMin.currentItem = getPositionFromMinList(split[1])
                }else{
                    wheelHour.currentItem = 20
                    wheelMin.currentItem = 0
                }
            }
        }
    }

    /**
     * Opens a multi-select calendar popup seeded with the record's holiday dates. Each change is
     * compared with mDateList to decide whether a date was added or removed, and mHolidayList,
     * mHolidayListRemoved and the totals are updated to match.
     */
    private fun showHolidayPicker(){
        val popView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_pop_holiday_picker, null)
        val window = PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.animationStyle = R.style.AnimBottom
        window.setBackgroundDrawable(ColorDrawable())
        window.isTouchable = true
        window.isOutsideTouchable = false
        window.isFocusable = true
        window.setOnDismissListener {
            utils.setBackgroundAlpha(requireContext(), 1.0f)
        }
        val ivClose = popView.findViewById<View>(R.id.ivClose)
        ivClose.setOnClickListener { window.dismiss() }
        utils.setBackgroundAlpha(requireContext(), 0.5f)
        window.showAtLocation(popView, Gravity.BOTTOM, 0, 0)

        // mDateList is local to this popup and backs both its grid adapter and the calendar's
        // checked dates, separately from mHolidayDateList on the main screen.
        val mDateList = mutableListOf<LocalDate>()
        val currentDateYear = DateTimeUtil.getCurrentDateYear()
        mHolidayList.forEach {
            val parse = LocalDate.parse(currentDateYear+"-"+it.date)
            mDateList.add(parse)
        }

        val monthCalendar = popView.findViewById<MonthCalendar>(R.id.monthCalendar)
        val recyclerView = popView.findViewById<RecyclerView>(R.id.recyclerView)
        val tvDate = popView.findViewById<TextView>(R.id.tvDate)
        val tvTotal = popView.findViewById<TextView>(R.id.tvNumber)
        tvTotal.text = mBinding.tvHoliday.text.toString()

        val adapter = JobAddHolidayAdapter(mDateList,mHolidayList,
            object : JobAddHolidayAdapter.JobAddHolidayClickListener {
                override fun onClose(view: View, position: Int) {
                    // Unchecking the date in the calendar triggers the removal handling below
                    val checkedDates = mDateList.toMutableList()
                    checkedDates.removeAt(position)
                    monthCalendar.setCheckedDatesNew(checkedDates)
                }
            })
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(requireContext(),3)

        monthCalendar.setCheckMode(CheckModel.MULTIPLE)
        monthCalendar.setCheckedDatesNew(mDateList)
        // The header always shows the month the calendar reports; the rest of the handler updates
        // the holiday lists.
        monthCalendar.setOnCalendarMultipleChangedListener { calendar, year, month, dateList, checkedDateList, behavior ->
            tvDate.text = "$year" + "年" + month + "月"
            var addDate :LocalDate? =null
            // A checked date missing from mDateList is an addition. If several appear at once,
            // only the last one gets a holiday entry.
            checkedDateList.forEach {
                if (!mDateList.contains(it)){
                    addDate = it
                }
            }
            // The popup list takes the calendar's full checked list. The new entry's date is month
            // and day without padding, so 8 March becomes "3-8", matching the key used for
            // removals below.
            if (addDate != null){
                mDateList.clear()
                mDateList.addAll(checkedDateList)
                adapter.notifyDataSetChanged()

                val resultHoliday = ResultHoliday()
                resultHoliday.date = addDate!!.monthOfYear.toString()+"-"+addDate!!.dayOfMonth
                mHolidayList.add(resultHoliday)
                // The entry just appended is the one whose day type the next popup sets.
                val lastHoliday = mHolidayList[mHolidayList.lastIndex]
                showDayPicker(lastHoliday,tvTotal,adapter)
            }else{
                // Each previously checked date that is no longer checked is turned into its
                // "month-day" key, and every holiday with that key is queued in
                // mHolidayListRemoved.
                mDateList.forEach {
                    if (!checkedDateList.contains(it)){
                        val equalKey = it.monthOfYear.toString()+"-"+it.dayOfMonth
                        mHolidayList.forEach { resultHoliday ->
                            if (resultHoliday.date == equalKey){
                                mHolidayListRemoved.add(resultHoliday)
                            }
                        }
                    }
                }
                // Removes everything ever queued for removal, including entries from earlier
                // changes, from mHolidayList.
                mHolidayList.removeAll(mHolidayListRemoved)

                mDateList.clear()
                mDateList.addAll(checkedDateList)
                adapter.notifyDataSetChanged()
            }

            // Recomputes the main-screen total and grid, then copies the total into the popup's
            // own counter.
            refreshHoliday()
            tvTotal.text = mBinding.tvHoliday.text.toString()
        }
    }

    /**
     * Sets the day type for a newly added holiday. tv1 gives 1 and tv2 gives 2, which count as
     * half days in refreshHoliday, and tv3 gives 0, a whole day. Closing with ivClose keeps the
     * current type, except that -1 becomes 0, so such an entry counts as a whole day. Unlike the
     * other popups, this one does not change the background alpha.
     */
    private fun showDayPicker(holiday: ResultHoliday,tvTotal:TextView,adapter:JobAddHolidayAdapter){
        val popView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_pop_day, null)
        val window = PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.animationStyle = R.style.AnimBottom
        window.setBackgroundDrawable(ColorDrawable())
        window.isTouchable = true
        window.isOutsideTouchable = false
        window.isFocusable = true
        // Runs on every dismiss, whether from a choice or ivClose, so the totals and both grids
        // are always refreshed after a type change.
        window.setOnDismissListener {
            if (holiday.type == -1)
                holiday.type = 0
            refreshHoliday()
            tvTotal.text = mBinding.tvHoliday.text.toString()
            adapter.notifyDataSetChanged()
        }
        val ivClose = popView.findViewById<View>(R.id.ivClose)
        ivClose.setOnClickListener { window.dismiss() }
        window.showAtLocation(popView, Gravity.BOTTOM, 0, 0)

        // One listener serves all three options; it sets the type from the tapped view's id and
        // closes the popup, which fires the dismiss listener above.
        val listener = View.OnClickListener {
            when(it.id){
                R.id.tv1 -> {
                    holiday.type =1
                }
                R.id.tv2 -> {
                    holiday.type =2
                }
                R.id.tv3 -> {
                    holiday.type =0
                }
            }
            window.dismiss()
        }
        popView.findViewById<View>(R.id.tv1).setOnClickListener(listener)
        popView.findViewById<View>(R.id.tv2).setOnClickListener(listener)
        popView.findViewById<View>(R.id.tv3).setOnClickListener(listener)
    }
}
