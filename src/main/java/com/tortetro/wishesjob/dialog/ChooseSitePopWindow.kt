/*
 * Lets the user pick a site from a server list in a bottom popup three quarters of the screen
 * tall. The popup also offers a search and, optionally, a button to create a new site. show() dims
 * the background and loads the list. When the new-site button is visible, show() also starts a
 * countdown that keeps the button disabled for a few seconds. Searching stores the query, clears
 * the list and reloads it. Picking a row saves the site through AppRoom and calls onSelected.
 * Creating a site closes the popup and runs addSite, which reports the new id through onCreated.
 * dismiss() cancels both the request and the countdown subscriptions.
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
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.PopSiteAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultManHour.SiteDTO
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.AutoSizeConfig

class ChooseSitePopWindow(context: Context, showNewButton: Boolean, val unFinishSite: String?, val call: SiteCallBack) {

    private var popWindow: PopupWindow
    private var popView: View
    private var titleRight: TextView
    private var tvFirstLine: TextView
    private lateinit var mAdapter: PopSiteAdapter
    /**
     * This list is handed to PopSiteAdapter and is only ever changed in place. Row positions from
     * the adapter index into it, so every change is followed by notifyDataSetChanged.
     */
    private var mData: MutableList<SiteDTO> = mutableListOf()
    /**
     * Holds only the latest network call, either a load or an add; starting either one disposes
     * whatever is pending.
     */
    private var disposable: Disposable? = null
    private var disposableCountdown: Disposable? = null
    /**
     * Null until the user searches; afterwards it holds the last search word and is sent with
     * every load.
     */
    private var mSearchString: String? = null

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_site, null)
        titleRight = popView.findViewById(R.id.tvTitleRight)
        tvFirstLine = popView.findViewById(R.id.tvFirstLine)
        // For example, a 1920 px screen height gives a 1440 px popup.
        popWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (AutoSizeConfig.getInstance().screenHeight * 0.75f).toInt())
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        popWindow.setOnDismissListener { utils.setBackgroundAlpha(context, 1f) }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }

        popView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(popView.context).apply { orientation = LinearLayoutManager.VERTICAL }
            mAdapter = PopSiteAdapter(mData, object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    dismiss()
                    val site = mData[position]
                    AppRoom.saveSite(site.pkid.toString(), site.siteName.toString())
                    call.onSelected(site)
                }
            })
            adapter = mAdapter
            val decoration = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            addItemDecoration(decoration)
        }

        // The button is made visible only when showNewButton is true. show() later reads this
        // visibility to decide whether to run the countdown.
        if (showNewButton) popView.findViewById<View>(R.id.btnNewSite).visibility = View.VISIBLE

        popView.findViewById<View>(R.id.btnNewSite).setOnClickListener {
            val siteName = popView.findViewById<SearchBar>(R.id.searchBar).getText()
            // A null or empty name shows a toast and leaves the popup open.
            if (siteName.isNullOrEmpty()) {
                SingleToast.show(popView.context, "名称不能为空")
                return@setOnClickListener
            }
            // dismiss() disposes the pending load first, so addSite starts with no request in
            // flight.
            dismiss()
            addSite(siteName)
        }
        popView.findViewById<SearchBar>(R.id.searchBar).setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                mData.clear()
                mAdapter.notifyDataSetChanged()
                // An empty list plus a visible indicator makes loadAllSite skip its early return
                // and always request.
                popView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE
                loadAllSite()
            }
        })

        // The button starts disabled whether or not it is shown. Only the countdown's last tick
        // enables it.
        popView.findViewById<View>(R.id.btnNewSite).isEnabled = false
    }

    fun dismiss() {
        // Subscriptions are disposed first so no late callback updates views of a closed popup.
        disposable?.dispose()
        disposableCountdown?.dispose()
        popWindow.dismiss()
    }

    fun show() {
        if (popWindow.isShowing) return
        utils.setBackgroundAlpha(popView.context, 0.5f)
        popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        loadAllSite()
        // The countdown restarts on every show, so each opening disables the button again.
        if (popView.findViewById<View>(R.id.btnNewSite).visibility == View.VISIBLE) {
            showCountdown()
        }
    }

    /**
     * Sets the label and click handler, then reveals the view; nothing in this class hides it
     * again.
     */
    fun setTitleRightListener(text: String, listener: View.OnClickListener) {
        titleRight.text = text
        titleRight.setOnClickListener(listener)
        titleRight.visibility = View.VISIBLE
    }

    fun setFirstLineListener(text: String, listener: View.OnClickListener) {
        tvFirstLine.text = text
        tvFirstLine.setOnClickListener(listener)
        tvFirstLine.visibility = View.VISIBLE
    }

    private fun loadAllSite() {
        popView.findViewById<View>(R.id.layoutEmpty).visibility = View.GONE
        // With the indicator hidden and sites listed, no request is made. onComplete hides it, so a
        // later show() reuses the loaded list, and asks again when a failed load left none.
        if (popView.findViewById<View>(R.id.avLoading).visibility == View.GONE && mData.isNotEmpty()) return
        // Disposing the previous request means only the newest response reaches mData.
        disposable?.dispose()
        disposable = ApiService.getSitesByLeader(mSearchString, unFinishSite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<SiteDTO>>() {
                override fun onNext(result: List<SiteDTO>) {
                    // Each response replaces the list rather than appending to it. An empty
                    // response leaves the list empty and shows a toast.
                    mData.clear()
                    if (result.isEmpty()) SingleToast.show(popView.context, R.string.app_data_empty)
                    else mData.addAll(result)
                }

                override fun onError(e: Throwable) {
                    Logger.i("getSitesByLeader -- $e")
                    // Errors go through onComplete, so the indicator hides and the empty view
                    // appears. Any sites already in mData stay listed.
                    onComplete()
                }

                override fun onComplete() {
                    popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                    mAdapter.notifyDataSetChanged()
                    if (mData.isEmpty()) popView.findViewById<View>(R.id.layoutEmpty).visibility = View.VISIBLE
                    else popView.findViewById<View>(R.id.layoutEmpty).visibility = View.GONE
                }
            })
    }

    private fun addSite(description: String) {
        // showLoading casts the popup's context to BaseActivity, so the popup must be inflated
        // from a BaseActivity. The popup is already dismissed while this request runs.
        disposable?.dispose()
        (popView.context as BaseActivity).showLoading()
        disposable = ApiService.addSite(description, "[{\"pkid\":0,\"fksite\":0,\"fksystemtype\":1,\"leader\":\"\",\"manpower\":0,\"workload\":0,\"stage\":1}]")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(popView.context, result.message.toString())
                    // The server message is toasted in every case. onCreated fires only when
                    // result is "true" and statusCode is neither empty nor "0"; statusCode is then
                    // passed on as the new site's pkid.
                    if (result.result != "true") return
                    if (result.statusCode.isNullOrEmpty() || result.statusCode == "0") return
                    call.onCreated(description, result.statusCode!!)
                }

                override fun onError(e: Throwable) {
                    Logger.i("addSite -- $e")
                    // Errors go through onComplete so the loading dialog is dismissed on failure
                    // as well as success.
                    onComplete()
                }

                override fun onComplete() {
                    (popView.context as BaseActivity).dismissLoading()
                }
            })
    }

    private fun showCountdown() {
        popView.findViewById<View>(R.id.btnNewSite).isEnabled = false
        disposableCountdown?.dispose()
        // intervalRange(1, 6, 0, 1, SECONDS) emits 1 through 6, one per second, starting at once.
        // Numbers 1 to 5 show the label with 5 down to 1 seconds left. Number 6 arrives after five
        // seconds, restores the plain label and enables the button.
        disposableCountdown = Observable.intervalRange(1, 6, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { number ->
                if (number == null || number.toLong() != 6L) {
                    popView.findViewById<TextView>(R.id.btnNewSite).text = "新增工地" + (6 - number.toLong()) + "s"
                } else {
                    popView.findViewById<TextView>(R.id.btnNewSite).text = "新增工地"
                    popView.findViewById<View>(R.id.btnNewSite).isEnabled = true
                }
            }
    }

    interface SiteCallBack {
        /**
         * pkid is the statusCode string returned by the add request.
         */
        fun onCreated(description: String, pkid: String)

        fun onSelected(site: SiteDTO)
    }
}
