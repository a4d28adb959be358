/*
 * Shows a taller bottom popup for picking one of the user's projects, filtered by a search word,
 * with an extra option that reports null instead of a project. The list, adapter and divider are
 * set up once in init around the shared mData list. Every show(), search-bar search or button
 * press runs getBudgetProject. That call cancels the previous request, empties the list, shows the
 * loading view and asks for the projects that match mSearchString. The result replaces the
 * contents of mData and the adapter is notified. changeBackground decides whether show and dismiss
 * dim and then restore the background.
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
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultProjectStorage
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * When changeBackground is false, the background alpha is left untouched on both show and dismiss.
 */
class ChooseProjectStoragePopWindow(context: Context, val changeBackground: Boolean, val call: ProjectStorageCallBack) {

    interface ProjectStorageCallBack {
        /**
         * A null project means the tvAlways option was chosen instead of a listed project.
         */
        fun onSelected(project: ResultManHour.ProjectDTO?)
    }

    private val popWindow: PopupWindow
    private val popView: View = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_common, null)
    private lateinit var mSearchBar: SearchBar

    private var mAdapter: CommonSimpleAdapter
    /**
     * The adapter holds this same list object, so its contents change only through clear and
     * addAll and the list is never reassigned.
     */
    private val mData: MutableList<ResultManHour.ProjectDTO> by lazy { mutableListOf<ResultManHour.ProjectDTO>() }

    /**
     * The search word persists between requests and is sent with each one, including the request
     * made when the popup reopens; it stays null until a search runs.
     */
    private var mSearchString: String? = null

    private var disposable: Disposable? = null

    init {
        // The height is 72% of the screen height; for example, 0.72 × 1920 = 1382.4 becomes 1382
        // px after toInt.
        popWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (0.72f * AutoSizeConfig.getInstance().screenHeight).toInt())
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        popWindow.setOnDismissListener { if (changeBackground) utils.setBackgroundAlpha(context, 1.0f) }

        popView.findViewById<TextView>(R.id.tvTitle).setText(R.string.man_hour_filter_project)
        popView.findViewById<TextView>(R.id.tvAlways).visibility = View.VISIBLE
        // The callback receives null first, and then the window closes.
        popView.findViewById<TextView>(R.id.tvAlways).setOnClickListener { call.onSelected(null);dismiss() }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        popView.findViewById<View>(R.id.flSearch).visibility = View.VISIBLE
        mSearchBar = popView.findViewById(R.id.searchBar)
        mSearchBar.setTextHint(R.string.organization_site_search_hint)
        mSearchBar.setSearchType(SearchPresenter.SearchType.SEARCH_SITE_PROJECT_POP_WINDOW)
        mSearchBar.setSearchListener(object : SearchBar.SearchListener {
            // A search fired from the search bar stores the word and reloads the list.
            override fun doSearch(word: String) {
                mSearchString = word
                getBudgetProject()
            }
        })
        // The search button reads the bar's current text instead of waiting for the bar's own
        // search event.
        popView.findViewById<View>(R.id.btnSearch).setOnClickListener {
            mSearchString = mSearchBar.getText()
            getBudgetProject()
        }

        val recyclerView = popView.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(popView.context).apply { orientation = RecyclerView.VERTICAL }

        mAdapter = CommonSimpleAdapter("DATA_PROJECT_STORAGE", mData, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                dismiss()
                // The tapped position indexes mData, the same list the adapter renders.
                call.onSelected(mData[position] as ResultManHour.ProjectDTO)
            }
        })
        recyclerView.adapter = mAdapter
        val itemDecoration = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * A pending request is disposed before closing, so it cannot repopulate the list or hide the
     * loading view afterwards.
     */
    fun dismiss() {
        if (disposable != null)
            disposable!!.dispose()
        popWindow.dismiss()
    }

    fun show() {
        if (!popWindow.isShowing) {
            if (changeBackground)
                utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
            // Each opening sends a new request with the current mSearchString.
            getBudgetProject()
        }
    }

    private fun getBudgetProject() {
        if (disposable != null)
            disposable!!.dispose()
        // Old rows are cleared and the loading view is shown before the request starts, so earlier
        // results are not visible while the new ones are pending.
        mData.clear()
        mAdapter.notifyDataSetChanged()
        popView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE

        disposable = ApiService.getProjectsByUser(mSearchString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultProjectStorage>() {
                    override fun onNext(result: ResultProjectStorage) {
                        // If projects is null, the list stays empty from the earlier clear, but
                        // the loading view is still hidden.
                        result.projects?.let { refreshProject(it) }
                        popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                    }

                    // Loading is hidden and the list stays empty; the error text is only shown
                    // as a toast.
                    override fun onError(e: Throwable) {
                        Logger.i("getProjectsByUser -- $e")
                        popView.findViewById<View>(R.id.avLoading).visibility = View.GONE

                        SingleToast.show(popView.context, e.toString())
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * The contents are replaced in place so the adapter's reference to mData stays valid.
     */
    private fun refreshProject(list: List<ResultManHour.ProjectDTO>) {
        mData.run {
            clear()
            addAll(list)
        }
        mAdapter.notifyDataSetChanged()
    }
}
