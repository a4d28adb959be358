/*
 * Shows a full-width popup anchored at the bottom of the screen that lists material budget entries
 * from ApiService.searchMaterialBudget, and reports the tapped entry through ProjectCallBack
 * before closing. show(), the search bar and the search button all call getBudgetProject, which
 * cancels the previous request, empties mData and shows the loading view until the response
 * completes or fails. There is no paging: each request passes Int.MAX_VALUE and "1" as its last
 * two arguments, and each response replaces the whole list. mData is the list given to the
 * adapter, so it is edited in place and the adapter is notified afterwards.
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
import com.tortetro.wishesjob.model.net.ResultMaterialBudget
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.widget.SearchBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

class ChooseProjectMaterialBudgetPopWindow(context: Context, val call: ProjectCallBack) {

    interface ProjectCallBack {
        fun onSelected(project: ResultMaterialBudget)
    }

    private var disposable: Disposable? = null
    private lateinit var popView: View
    private lateinit var popWindow: PopupWindow
    /**
     * Backing list for the adapter and for item clicks; it is only cleared and refilled, never
     * replaced.
     */
    private val mData = mutableListOf<ResultMaterialBudget>()
    private lateinit var mAdapter: CommonSimpleAdapter
    private lateinit var mSearchBar: SearchBar
    /**
     * Search keyword; null until a search, then reused when show() reloads.
     */
    private var mSearchString: String? = null

    init {
        popView =
            LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_common, null)
        // Full width and 65% of the screen height: a 2000 px screen gives 1300 px.
        popWindow = PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            (AutoSizeConfig.getInstance().screenHeight * 0.65f).toInt()
        )
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        /*设置可以获取焦点*/
        popWindow.isFocusable = true
        // Restores the alpha that show() lowered to 0.5, whatever closed the popup.
        popWindow.setOnDismissListener {
            utils.setBackgroundAlpha(context, 1.0f)
        }

        popView.findViewById<TextView>(R.id.tvTitle).apply {
            setText(R.string.man_hour_filter_project)
        }

        popView.findViewById<View>(R.id.flSearch).visibility = View.VISIBLE
        mSearchBar = popView.findViewById(R.id.searchBar)
        mSearchBar.setTextHint(R.string.organization_site_manage_search_hint)
        mSearchBar.setSearchListener(object : SearchBar.SearchListener{
            override fun doSearch(word: String) {
                mSearchString = word
                getBudgetProject()
            }
        })
        popView.findViewById<View>(R.id.btnSearch).setOnClickListener {
            mSearchString = mSearchBar.getText()
            getBudgetProject()
        }

        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // Click positions index straight into mData.
        mAdapter =
            CommonSimpleAdapter(
                "DATA_MATERIAL_BUDGET",
                mData,
                object : PreloadRvAdapter.ItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        call.onSelected(mData[position])
                        dismiss()
                    }
                })
        popView.findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(popView.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = mAdapter
            val dividerIt = DividerItemDecoration(
                popView.context,
                RecyclerView.VERTICAL
            )
            dividerIt.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            addItemDecoration(dividerIt)
        }
    }

    /**
     * Cancels the running request first, so its response cannot refill the list after closing.
     */
    fun dismiss() {
        disposable?.dispose()
        popWindow.dismiss()
    }

    /**
     * Ignored while already showing; otherwise it dims the background, anchors at the bottom and
     * reloads with the stored keyword.
     */
    fun show() {
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(
                popView,
                Gravity.BOTTOM,
                0,
                0
            )
            getBudgetProject()
        }
    }

    /**
     * Disposing and clearing first keeps the old request from refilling the list, which stays
     * empty beside the loading view until the new response arrives.
     */
    private fun getBudgetProject() {
        disposable?.dispose()
        mData.clear()
        mAdapter?.notifyDataSetChanged()
        popView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE
        disposable =
            ApiService.searchMaterialBudget(mSearchString, null, Int.MAX_VALUE.toString(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultMaterialBudget>>() {
                    // Also reached from onError, so the loading view hides on failure too.
                    override fun onComplete() {
                        popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                    }
                    // Null rows leave the list empty, as it was cleared when the request started.
                    override fun onNext(result: ResultPage<ResultMaterialBudget>) {
                        result.rows?.let {
                            refreshList(result = it)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("searchMaterialBudget -- $e")
                        onComplete()
                    }
                })
    }

    /**
     * Replaces the contents rather than appending, because each response is the whole result for
     * the keyword.
     */
    private fun refreshList(result: List<ResultMaterialBudget>) {
        mData.clear()
        mData.addAll(result)
        mAdapter?.notifyDataSetChanged()
    }
}
