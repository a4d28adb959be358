/*
 * Shows a bottom popup at 70% of screen height that lists job contents for one site and project in
 * a two-column grid, narrowed by a system-type spinner and a tab. Each time show() opens the
 * window it calls getContentsBySys. That method first fetches all system types until one fetch
 * succeeds and builds the spinner from the types named in systemTypes, then fetches contents for
 * the selected type and searchType. Changing the spinner or the tab updates mSpinnerIndex or
 * searchType and fetches again. mData is shared with the adapter and refilled in place, and
 * tapping a cell dismisses the window and passes that item to onSelected.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.PopJobContentAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultManHour

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * 添加工时 -- 选择工作内容
 */
class ChooseJobContentPopWindow(
    context: Context,
    val siteName: String,
    val projectName: String,
    val systemTypes: String,
    val call: JobContentCallBack
) {

    private var popView: View
    private var popWindow: PopupWindow
    private var mAdapter: PopJobContentAdapter? = null
    private var mData: MutableList<ResultContentList> = ArrayList()
    private var disposable: Disposable? = null
    /**
     * Starts at "1" and is set by the tab listener: "1" for the tab titled "主", "0" for any other
     * tab.
     */
    private var searchType: String = "1"

    /**
     * The pending request is disposed first so it cannot update views after the window closes.
     */
    fun dismiss() {
        disposable?.dispose()
        popWindow.dismiss()
    }

    /**
     * Calling show while the window is visible does nothing, so no second fetch starts.
     */
    fun show() {
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
            getContentsBySys()
        }
    }

    interface JobContentCallBack {
        /***
         * 选择内容
         */
        fun onSelected(content: ResultContentList)
    }

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_jobcontent, null)
        popWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (AutoSizeConfig.getInstance().screenHeight * 0.7f).toInt()).apply {
            // 载入动画
            animationStyle = R.style.AnimBottom
            // 实例化PopupWindow一定要先设置一个背景，否则无法响应返回键事件
            setBackgroundDrawable(ColorDrawable())
            // 使PopupWindow可以响应touch事件
            isTouchable = true
            // 点击外部无反应取消
            isOutsideTouchable = false
            // 设置获得焦点
            isFocusable = true
            // 当PopupWindow消失时，重置背景色
            setOnDismissListener { utils.setBackgroundAlpha(context, 1f) }
        }
        // 关闭
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // For example, site "A" and project "B" show as "A > B".
        popView.findViewById<TextView>(R.id.tvMessage).text = "$siteName > $projectName"

        val recyclerView = popView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(popView.context, 2)
            // Tapping a cell dismisses first, then hands mData[position] to the callback, because
            // the adapter renders mData itself.
            mAdapter = PopJobContentAdapter(mData, object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    this@ChooseJobContentPopWindow.dismiss()
                    this@ChooseJobContentPopWindow.call.onSelected(mData[position])
                }
            })
            adapter = mAdapter
        }
        // 分割线
        val divider = ColorDrawable(Color.parseColor("#666666"))
        // The same #666666 drawable is used for both orientations, so grid cells get lines between
        // rows and between columns.
        val verticalLine = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(divider)
        }
        val horizontalLine = DividerItemDecoration(popView.context, DividerItemDecoration.HORIZONTAL).apply {
            setDrawable(divider)
        }
        // 横纵分割线
        recyclerView.addItemDecoration(verticalLine)
        recyclerView.addItemDecoration(horizontalLine)

        popView.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are told apart only by their text, so renaming the "主" tab would make every
                // tab send "0".
                searchType = if (tab.text == "主") "1" else "0"
                getContentsBySys()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Null until the first system-type fetch succeeds, and getContentsBySys uses that null to
     * decide whether to fetch the types.
     */
    private var allSystemTypeList: MutableList<ResultManHour.SystemTypeDTO>? = null
    /**
     * Holds only the types shown in the spinner, in the same order, so mSpinnerIndex indexes both
     * the spinner and this list.
     */
    private var mSystemTypeList: MutableList<ResultManHour.SystemTypeDTO>? = null
    private var mSpinnerIndex = 0

    /**
     * Keeps the types whose pkid, as text, equals one of the comma-separated parts of systemTypes,
     * in server order. For example, systemTypes "3,5" with types 1, 3 and 5 keeps 3 and 5. This
     * runs inside the RxJava map on the io scheduler.
     */
    private fun initSpinner(systemTypeList: List<ResultManHour.SystemTypeDTO>) {

        var mSysTypes: List<String>?
        try {
            mSysTypes = systemTypes.split(",")
        } catch (e: Exception) {
            mSysTypes = null
        }
        if (mSysTypes == null) return

        mSystemTypeList = ArrayList()
        val list = ArrayList<String>()
        systemTypeList.forEach {
            if (mSysTypes.contains(it.pkid.toString())) {
                mSystemTypeList?.add(it)
                list.add(it.name)
            }
        }
        // The spinner is set up inside popView.post because this method runs on the io thread and
        // views must be changed on the UI thread.
        popView.post {
            popView.findViewById<Spinner>(R.id.spinner).apply {
                // 适配器
                val arr_adapter = ArrayAdapter(popView.context, R.layout.layout_spinner_item, list)
                // 设置样式
                arr_adapter.setDropDownViewResource(R.layout.layout_spinner_dialog_item)
                // 加载适配器
                adapter = arr_adapter
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {}
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // A selection that reports the index already loaded, such as position 0 at
                        // start, returns here so the same contents are not fetched twice.
                        if (mSpinnerIndex == position) return
                        mSpinnerIndex = position
                        getContentsBySys()
                    }
                }
            }
        }

    }

    /**
     * The grid is cleared at once, so old contents disappear while the new ones load and also
     * after a failed request.
     */
    fun getContentsBySys() {
        mData.clear()
        mAdapter?.notifyDataSetChanged()

        popView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE
        disposable?.dispose()
        // System types are fetched until one fetch succeeds. allSystemTypeList is set only when
        // the types arrive, so later calls take the Observable.just branch after that.
        var observable = if (allSystemTypeList == null) {
            ApiService.getSystemType()
                .map {
                    // The cache is set inside map, before the contents request, so it stays set
                    // even if that later request fails.
                    allSystemTypeList = ArrayList(it)
                    initSpinner(it)
                    "mSystemTypeList"
                }
        } else {
            Observable.just("mSystemTypeList")
        }
        // flatMap runs the contents request after the types step, so on the first call
        // mSystemTypeList is filled before its pkid is read.
        disposable = observable.flatMap {
            // When mSystemTypeList is null or has no entry at mSpinnerIndex, system type "1" is queried.
            ApiService.getContentsBySys(mSystemTypeList?.getOrNull(mSpinnerIndex)?.pkid?.toString() ?: "1", searchType, "1")
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<ResultContentList>>() {
                override fun onNext(result: List<ResultContentList>) {
                    refreshContents(result)
                }

                // After logging, onComplete is called to hide the loader, and the grid stays empty
                // because mData was cleared at the start.
                override fun onError(e: Throwable) {
                    Logger.i("getContentsBySys -- $e")
                    onComplete()
                }

                override fun onComplete() {
                    popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                }
            })
    }

    /**
     * mData is refilled in place rather than replaced, because the adapter and the click handler
     * both hold this list.
     */
    private fun refreshContents(result: List<ResultContentList>) {
        mData.clear()
        mData.addAll(result)
        mAdapter?.notifyDataSetChanged()
    }

}
