/*
 * Shows a bottom popup where the user searches a list of GPS devices and picks one, or chooses to
 * scan for a device or re-add one. The constructor inflates the layout, sets the window to 75% of
 * the screen height and wires the list, the close, scan and re-add buttons, and the search bar. In
 * this class a device query starts only from the search bar's doSearch callback, which stores the
 * keyword and calls getDevicesByQuery. Results refill mData in place, and the adapter holds that
 * same list. Picking a row or pressing a button first dismisses the window, which also cancels any
 * pending query, and then calls GpsCallBack.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.GpsChooseAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultGpsDevice
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.widget.SearchBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * 选择GPS设备
 */
class ChooseGpsPopWindow(context: Context, val onlyAdd: Boolean, val call: GpsCallBack) {

    private var popView: View
    private var popWindow: PopupWindow
    private lateinit var layoutEmpty: View
    private lateinit var searchBar: SearchBar
    private var mAdapter: GpsChooseAdapter? = null
    /**
     * Handed to GpsChooseAdapter and never reassigned, only cleared and refilled, so the adapter
     * and the row click handler read the same rows.
     */
    private var mData: MutableList<ResultGpsDevice> = mutableListOf()

    // 查询关键字
    private var mSearchString: String? = null
    /**
     * Holds the running device query so that dismiss and the next query can cancel it before it
     * writes into mData.
     */
    private var disposable: Disposable? = null

    fun dismiss() {
        disposable?.dispose()
        popWindow.dismiss()
    }

    /**
     * A null word leaves mSearchString null and clears the search bar. The background is dimmed
     * only when the window is not already showing, so repeated calls do not stack; the dismiss
     * listener sets it back to 1.
     */
    fun show(word: String?) {
        mSearchString = word
        if (word == null) {
            searchBar.setText("")
        } else {
            searchBar.setText(word)
        }
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        }
    }

    interface GpsCallBack {
        /***
         * 重新加装设备
         */
        fun onReback()

        /***
         * 扫码添加设备
         */
        fun onScan()

        /***
         * 选择设备
         */
        fun onChange(device: ResultGpsDevice)
    }


    init {
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_gps, null)
        // For example, a screen height of 1920 px gives a window 1440 px tall.
        popWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (AutoSizeConfig.getInstance().screenHeight * 0.75f).toInt()).apply {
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

        layoutEmpty = popView.findViewById(R.id.layoutEmpty)

        searchBar = popView.findViewById(R.id.searchBar)
        // 关闭
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // 隐藏更换设备入口
        if (onlyAdd) {
            popView.findViewById<View>(R.id.flSearch).visibility = View.GONE
        }
        popView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(popView.context).apply { orientation = RecyclerView.VERTICAL }
            // The position indexes mData directly, which is valid because the adapter renders that
            // same list.
            mAdapter = GpsChooseAdapter(mData, object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    this@ChooseGpsPopWindow.dismiss()
                    this@ChooseGpsPopWindow.call.onChange(mData[position])
                }
            })
            adapter = mAdapter
            addItemDecoration(DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            })
        }
        popView.findViewById<View>(R.id.btnScan).setOnClickListener {
            dismiss()
            call.onScan()
        }
        popView.findViewById<View>(R.id.btnReback).setOnClickListener {
            dismiss()
            call.onReback()
        }

        searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                // An empty keyword is stored as null, so the query is then sent with no keyword.
                mSearchString = if (word.isEmpty()) null else word
                getDevicesByQuery()
            }
        })
    }

    private fun getDevicesByQuery() {
        popView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE
        disposable?.dispose()
        // Any earlier request is disposed first, so a slow older response cannot overwrite newer
        // results.
        disposable = ApiService.getDevicesByQuery(mSearchString, null, Integer.MAX_VALUE.toString(), "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<ResultGpsDevice>>() {
                override fun onNext(result: ResultPage<ResultGpsDevice>) {
                    mData.clear()
                    if (!result.rows.isNullOrEmpty()) {
                        // Rows are sorted by ResultGpsDevice's own ordering. Null or empty rows
                        // leave mData empty, which later shows layoutEmpty.
                        mData.addAll(result.rows!!.sorted())
                    }
                }

                // After logging, this goes through onComplete so the loader hides. mData keeps
                // whatever it held before, because only onNext clears it.
                override fun onError(e: Throwable) {
                    Logger.i("getDevicesByQuery -- $e")
                    onComplete()
                }

                // The empty view shows exactly when mData has no rows after the refresh.
                override fun onComplete() {
                    popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                    mAdapter?.notifyDataSetChanged()
                    if (mData.isEmpty()) {
                        layoutEmpty.visibility = View.VISIBLE
                    } else {
                        layoutEmpty.visibility = View.GONE
                    }
                }
            })
    }
}
