/*
 * Shows a bottom popup listing the organisation's roles, leaving out the one named 主管理员, and
 * passes the tapped role to RoleCallBack after closing. show() dims the background, opens the
 * window and calls loadData. loadData uses Const.roleList when it is set and otherwise requests
 * roles through ApiService. refreshData builds a new adapter from whichever list arrives. Closing
 * cancels any pending request, and the dismiss listener restores full background opacity.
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
import com.tortetro.wishesjob.adapter.CommonSimpleAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultManHour.RoleListDTO
import com.tortetro.wishesjob.model.net.ResultPage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

/**
 * 仅用于选择 角色
 * */
class ChooseRolePopWindow (context: Context, val call: RoleCallBack) {
    interface RoleCallBack {
        fun onSelected(role: RoleListDTO)
    }
    private val popView: View = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_common, null)
    /**
     * The popup spans the full width and 75% of the screen height.
     */
    private val popWindow: PopupWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (AutoSizeConfig.getInstance().screenHeight*0.75f).toInt())
    private var disposable: Disposable? = null
    init {
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        // Opacity is restored whenever the window closes, whether through dismiss() or any other
        // route.
        popWindow.setOnDismissListener { utils.setBackgroundAlpha(context,1f) }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        popView.findViewById<TextView>(R.id.tvTitle).setText(R.string.person_manage_choose)
    }
    /**
     * The request is disposed before closing, so a late response cannot fill a closed popup.
     */
    fun dismiss() {
        disposable?.dispose()
        popWindow.dismiss()
    }
    fun show() {
        // This guard stops the background from being dimmed twice and blocks a second load while
        // the popup is open.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context,0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
            loadData()
        }
    }

    private fun loadData() {
        // The cached list needs no request, so the spinner is hidden at once. Const.roleList is
        // read again on every show.
        if (Const.roleList != null) { // 已记录 角色列表
            refreshData(Const.roleList!!.filter { it.name != "主管理员" }) //剔除 主管理员
            popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
        } else {
            // A list with an adapter means an earlier load already brought roles. Reopening after
            // a failed or empty load sends a new request.
            if (popView.findViewById<RecyclerView>(R.id.recyclerView).adapter != null) return
            disposable?.dispose()
            disposable = ApiService.getAllRolesByOrg().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.RoleListDTO>>(){
                        override fun onComplete() {
                            popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                        }

                        override fun onNext(t: ResultPage<ResultManHour.RoleListDTO>) {
                            val list = t.rows
                            // Null or empty rows leave the adapter unset. onComplete still hides
                            // the spinner, and the next show sends a new request.
                            if (!list.isNullOrEmpty()) {
                                refreshData(list.filter { it.name != "主管理员" })
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("getAllRolesByOrg -- $e")
                            // A failure also hides the spinner and leaves the list empty.
                            onComplete()
                        }

                    })
        }
    }

    private fun refreshData(list: List<RoleListDTO>) {
        // Each call creates a new adapter. The click position indexes the filtered list passed in
        // here, not the raw rows.
        val mAdapter = CommonSimpleAdapter("DATA_ROLE", list, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Closes the popup before the caller handles the chosen role.
                dismiss()
                call.onSelected(list[position])
            }
        })
        val recyclerView = popView.findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(popView.context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mAdapter
        val itemDecoration = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
        // The divider is added only once, because refreshData runs again each time the popup is
        // reopened from the cache.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(itemDecoration)
    }
}
