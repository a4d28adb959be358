/*
 * Shows a bottom popup, 70% of the screen tall, listing suppliers fetched from the server so the
 * user can pick one or ask to create a new one. The constructor wires the view, list and adapter
 * once. Each show dims the background, opens the window and starts a fresh request, and the RxJava
 * observer refills the shared mData on the main thread and hides the loading view. The close icon,
 * item taps and the create button all go through dismiss, which cancels a pending request before
 * closing, and the dismiss listener restores full opacity.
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
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.MaterialProviderAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultMaterialProvider
import com.tortetro.wishesjob.model.net.ResultPage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * 选择供应商弹窗
 * @param call 供应商选择回调接口
 */
class ProviderPopWindow(context:Context, val call: ProviderCallBack) {
    private val popView: View
    private val popWindow: PopupWindow
    /**
     * Shared by reference with the adapter: onNext refills it and item clicks read it by position.
     */
    private val mData = mutableListOf<ResultMaterialProvider> ()
    private val mAdapter:MaterialProviderAdapter
    /**
     * 供应商回调接口
     */
    interface ProviderCallBack {
        /**
         * 跳转创建物料供应商
         */
        fun onCreated()

        /**
         * 选择物料供应商
         * @param item 选择的供应商
         */
        fun onSelected(item: ResultMaterialProvider)
    }

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_common, null)
        popWindow = PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ((AutoSizeConfig.getInstance().screenHeight)*0.7f).toInt()
        )
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        // Focusable lets the popup take key input so the back key closes it, while taps outside do
        // not.
        popWindow.isFocusable = true
        // Undoes the 0.5 alpha dimming applied in show, whichever way the window closes.
        popWindow.setOnDismissListener { utils.setBackgroundAlpha(context,1.0f); }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        popView.findViewById<TextView>(R.id.tvTitle).text = "供应商"
        popView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(popView.context).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        mAdapter = MaterialProviderAdapter(mData,object : PreloadRvAdapter.ItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // Dismiss also disposes the request, so no later onNext can refill mData before
                // position is read on the next line.
                dismiss()
                call.onSelected(mData[position])
            }
        })
        popView.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        popView.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(popView.context,DividerItemDecoration.VERTICAL).apply {
            setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
        })
        popView.findViewById<View>(R.id.btnNew).visibility = View.VISIBLE
        popView.findViewById<View>(R.id.btnNew).setOnClickListener {
            dismiss()
            // 创建
            call.onCreated()
        }
    }
    /**
     * 关闭
     */
    fun dismiss() {
        // Stops a request still in flight from touching the list or views after closing; this is
        // null before the first show.
        disposable?.dispose()
        popWindow.dismiss()
    }
    /**
     * 显示
     */
    fun show() {
        // Repeated calls while already open neither dim again nor send a duplicate request.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f);
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
            getAllDistributorsByOrg()
        }
    }

    private var mSearchString:String? = null
    private var disposable: Disposable? = null
    private fun getAllDistributorsByOrg(){
        disposable = ApiService.getAllDistributorsByOrg(Int.MAX_VALUE.toString(),"1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableObserver<ResultPage<ResultMaterialProvider>>(){

                override fun onNext(result: ResultPage<ResultMaterialProvider>) {
                    // A null or empty page leaves the previous list in place; otherwise only rows
                    // with status 1 are kept, so the list may end up empty even when rows came
                    // back.
                    if(!result.rows.isNullOrEmpty()) {
                        mData.clear()
                        mData.addAll(result.rows!!.filter { it.status == 1 })
                        mAdapter.notifyDataSetChanged()
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("getAllDistributorsByOrg -- $e")
                    // Errors reuse onComplete so the loading view is hidden on failure too.
                    onComplete()
                }

                override fun onComplete() {
                    popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                }
            })
    }

}
