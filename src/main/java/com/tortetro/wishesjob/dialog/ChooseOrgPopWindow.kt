/*
 * Shows the same organization search and pick UI as a PopupWindow placed at the bottom of the
 * screen. The constructor inflates the layout, sizes the window to 60% of the screen height, and
 * wires up the close button, the search button and the result list. The show method dims the host
 * background to half opacity, and the dismiss listener restores full opacity whenever the window
 * closes. The dismiss method cancels any pending request before closing. A search runs on an IO
 * thread and refills the shared list on the main thread. A row tap reports the entry and dismisses
 * the window.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.OrgListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultOrganization
import com.tortetro.wishesjob.util.SingleToast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * The annotation makes the compiler warn at each use of this class.
 */
@Deprecated(message = "更换为dialog 避免软键盘顶上去")
class ChooseOrgPopWindow(context: Context, var call: OrgCallBack) {

    /**
     * All of these are assigned in init, so none of them needs lateinit.
     */
    private var popView: View
    private var popWindow: PopupWindow
    private var mData: MutableList<ResultOrganization> = mutableListOf()
    private var mAdapter: OrgListAdapter
    private var mEtFilter: EditText
    private var disposable: Disposable? = null

    init {
        //初始化视图
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_org, null) as View
        //获取popWindow窗口并适配屏幕高度
        popWindow = PopupWindow(
                popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (AutoSizeConfig.getInstance().screenHeight * 0.6f).toInt())
        //设置动画
        popWindow.animationStyle = R.style.AnimBottom
        // A ColorDrawable with no color set draws nothing, so the window still has a background
        // but it stays transparent.
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        // Outside touches do not close the window, while focusability lets the EditText receive
        // keyboard input.
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        //设置背景颜色渐变效果
        popWindow.setOnDismissListener { utils.setBackgroundAlpha(context, 1.0f) }

        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        popView.findViewById<View>(R.id.btnSearch).setOnClickListener { getOrgListByPhonenum() }
        mEtFilter = popView.findViewById(R.id.etFilter)

        mAdapter = OrgListAdapter(mData, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position is an index into mData, which holds exactly the rows shown after
                // the last refreshSite.
                call.onSelected(mData[position])
                dismiss()
            }
        })
        popView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(popView.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mAdapter

            val decoration = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            this.addItemDecoration(decoration)
        }

    }

    fun dismiss() {
        // Cancelling first stops a reply that arrives later from updating the closed popup's
        // views.
        disposable?.dispose()
        popWindow.dismiss()
    }

    fun show() {
        // The guard stops a repeated call from dimming again or showing the window a second time.
        if (!popWindow.isShowing) {
            //设置背景颜色渐变效果
            utils.setBackgroundAlpha(popView.context, 0.5f)
            //1.view 2.底部显示 3.X轴的偏移 4.Y轴的偏移
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * search
     */
    private fun getOrgListByPhonenum() {
        val phone = mEtFilter.text.toString()
        // Empty input only shows a toast; no request is made and the loading indicator stays
        // hidden.
        if (phone.isEmpty()) {
            SingleToast.show(popView.context, R.string.app_toast_write_phonenumber)
            return
        }
        popView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE
        // Only the newest search stays subscribed, so an older reply cannot replace newer results.
        disposable?.dispose()
        disposable = ApiService.getOrgListByPhonenum(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultOrganization>>() {
                    override fun onNext(result: List<ResultOrganization>) {
                        refreshSite(result)
                    }

                    // The error is logged and then onComplete runs, so the loading indicator is
                    // hidden on failure as well as on success.
                    override fun onError(e: Throwable) {
                        Logger.i("getOrgListByPhonenum -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                    }
                })
    }

    /**
     * The contents are replaced in place because the adapter and the click handler hold this same
     * list object.
     */
    private fun refreshSite(result: List<ResultOrganization>) {
        mData.clear()
        mData.addAll(result)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * This is implemented by the caller and gets the organization the user tapped.
     */
    interface OrgCallBack {
        fun onSelected(org: ResultOrganization)
    }
}
