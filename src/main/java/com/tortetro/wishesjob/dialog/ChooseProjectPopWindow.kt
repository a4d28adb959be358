/*
 * Shows a bottom popup that lists the projects of one site, fetched from the API, and passes the
 * tapped project to a callback. show() dims the background, opens the window and starts the
 * request. The result comes back on the main thread, where refreshProject builds the list and
 * attaches its adapter. An attached adapter marks the list as loaded, so later show() calls reuse
 * it instead of fetching again. dismiss() disposes any pending request before closing, and the
 * dismiss listener restores full background alpha.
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
import com.tortetro.wishesjob.adapter.PopProjectAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultManHour

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * sitePkid is sent to the request as a string, and siteName becomes the popup's message text.
 */
class ChooseProjectPopWindow(context: Context, val sitePkid: Int, val siteName: String, val call: ProjectCallBack) {

    interface ProjectCallBack {
        fun onSelected(project: ResultManHour.ProjectDTO)
    }

    private val popWindow: PopupWindow
    private val popView: View = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_project, null)

    private var disposable: Disposable? = null

    init {
        // The height is 45% of the screen height reported by AutoSizeConfig; for example, a 1920
        // px screen gives 0.45 × 1920 = 864 px.
        popWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (0.45f * AutoSizeConfig.getInstance().screenHeight).toInt())
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        // This undoes the 0.5 alpha that show() applies, however the window ends up closed.
        popWindow.setOnDismissListener { utils.setBackgroundAlpha(context, 1.0f) }

        popView.findViewById<TextView>(R.id.tvTitle).setText(R.string.man_hour_filter_project)
        popView.findViewById<TextView>(R.id.tvMessage).text = siteName
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }

    /**
     * The in-flight request is cancelled first, so its callbacks cannot update the views after the
     * window has closed.
     */
    fun dismiss() {
        if (disposable != null)
            disposable!!.dispose()
        popWindow.dismiss()
    }

    fun show() {
        // This guard stops repeated show() calls from dimming the background again or sending
        // another request while the window is open.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
            getBudgetProjectBySite()
        }
    }

    private fun getBudgetProjectBySite() {
        // The list gets its adapter once the projects have been loaded, so they are fetched only once
        if (popView.findViewById<RecyclerView>(R.id.recyclerView).adapter != null)
            return
        // Any earlier request that is still running is disposed, so only one observer updates the
        // views.
        if (disposable != null)
            disposable!!.dispose()
        disposable = ApiService.getBudgetProjectBySite(sitePkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultManHour.ProjectDTO>>() {
                    override fun onNext(result: List<ResultManHour.ProjectDTO>) {
                        refreshProject(result)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("loadAllSite -- $e")
                        // A failure also hides avLoading; with no list loaded, a later show()
                        // requests again.
                        onComplete()
                    }

                    override fun onComplete() {
                        popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                    }
                })
    }

    /**
     * This sets the layout manager, adapter and divider on the list; the adapter check in
     * getBudgetProjectBySite keeps it from running again once an adapter is attached.
     */
    private fun refreshProject(result: List<ResultManHour.ProjectDTO>) {
        val recyclerView = popView.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(popView.context).apply { orientation = RecyclerView.VERTICAL }

        val adapter = PopProjectAdapter(result, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The window closes before the callback receives result[position], taken from the
                // same list the adapter displays.
                dismiss()
                call.onSelected(result[position])
            }
        })
        recyclerView.adapter = adapter
        val itemDecoration = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL)
        // Rows are separated by a light grey colour drawable used as the divider.
        itemDecoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
        recyclerView.addItemDecoration(itemDecoration)
    }
}
