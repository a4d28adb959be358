/*
 * Builds a focusable PopupWindow shown at the bottom of the screen, three quarters of the screen
 * tall, that lists materials from ApiService and reports the tapped one through a
 * MaterialCallBack. All view wiring happens in init. show dims the window behind to half alpha,
 * displays the popup and starts the first query. dismiss cancels the pending request and closes
 * the popup, and the dismiss listener restores full alpha. Both the search listener and the search
 * button store the query in mSearchString and call getMaterialsByQuery, whose results replace
 * mData on the main thread.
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
import com.tortetro.wishesjob.adapter.MaterialManageListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.widget.SearchBar

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * Marked deprecated, so uses of this class produce a compiler warning.
 */
@Deprecated(message = "")
class ChooseMaterialPopWindow(context: Context, call: MaterialCallBack) {
    private var popWindow: PopupWindow
    private var popView: View
    var call = call

    private val mData = mutableListOf<ResultMaterials>()
    private lateinit var mAdapter: MaterialManageListAdapter
    private var mSearchString: String? = null
    private var disposable: Disposable? = null
    private lateinit var mSearchBar: SearchBar

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_common, null)
        // Width fills the parent; height is 75% of the AutoSizeConfig screen height, so a 2000 px
        // screen gives 1500.
        popWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
            (AutoSizeConfig.getInstance().screenHeight * 0.75f).toInt())
        popWindow.apply {
            animationStyle = R.style.AnimBottom
            setBackgroundDrawable(ColorDrawable())
            isTouchable = true
            isOutsideTouchable = false
            // Being focusable lets the search field take keyboard input, while outside touches are
            // not set to dismiss the popup.
            isFocusable = true
            setOnDismissListener {
                // However the popup closes, full window alpha is restored here, undoing the 0.5
                // dim applied in show.
                utils.setBackgroundAlpha(context, 1.0f)
            }
        }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        popView.findViewById<TextView>(R.id.tvTitle).text = "选择替换材料"
        popView.findViewById<View>(R.id.flSearch).visibility = View.VISIBLE

        mSearchBar = popView.findViewById<SearchBar>(R.id.searchBar).apply {
            setTextHint("输入名称或型号检索")
            setSearchListener(object : SearchBar.SearchListener {
                override fun doSearch(word: String) {
                    mSearchString = word
                    getMaterialsByQuery()
                }

            })
        }
        popView.findViewById<View>(R.id.btnSearch).setOnClickListener {
            // The button reads the bar's current text, so text that was typed but not submitted is
            // still searched.
            mSearchString = mSearchBar.getText()
            getMaterialsByQuery()
        }

        mAdapter = MaterialManageListAdapter("1", mData, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(v: View, pos: Int) {
                // The qualified this@ reaches the class's call property from inside the anonymous
                // listener; the item is reported before the popup closes.
                this@ChooseMaterialPopWindow.call.onSelected(mData[pos])
                dismiss()
            }
        })
        popView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(popView.context).apply { orientation = RecyclerView.VERTICAL }
            adapter = mAdapter
            addItemDecoration(DividerItemDecoration(popView.context, RecyclerView.VERTICAL).apply {
                setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            })
        }
    }

    fun dismiss() {
        // Cancelling first keeps a late response from touching the list after the popup is gone.
        disposable?.dispose()
        popWindow.dismiss()
    }

    /**
     * 弹出并获取材料列表
     */
    fun show() {
        // The guard makes repeat calls do nothing while the popup is visible, so the background is
        // not dimmed twice and no extra query starts.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
            getMaterialsByQuery()
        }
    }

    /**
     * 搜索查询封装
     */
    private fun getMaterialsByQuery() {
        // Any earlier request is dropped, so only the latest query's result reaches refreshList.
        disposable?.dispose()
        mData.clear()
        mAdapter.notifyDataSetChanged()
        popView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE
        disposable = ApiService.getMaterialsByQuery(
            mSearchString,
            "1",
            null,
            null,
            "2147483647",
            "1"
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<ResultMaterials>>() {
                override fun onNext(t: ResultPage<ResultMaterials>) {
                    // Null rows leave the already cleared list empty.
                    t.rows?.let { refreshList(it) }
                }

                override fun onError(e: Throwable) {
                    Logger.i("getMaterialsByQuery -- $e")
                    // Errors are only logged; calling onComplete hides the loading indicator the
                    // same way a successful finish does.
                    onComplete()
                }

                override fun onComplete() {
                    popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                }
            })
    }

    private fun refreshList(it: List<ResultMaterials>) {
        // The list is replaced rather than appended to, so each query shows only its own results.
        mData.clear()
        mData.addAll(it)
        mAdapter.notifyDataSetChanged()
    }

    interface MaterialCallBack {
        // 当选中项
        fun onSelected(material: ResultMaterials)
    }
}
