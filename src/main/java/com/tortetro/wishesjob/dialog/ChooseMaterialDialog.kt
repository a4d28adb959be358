/*
 * Shows a bottom sheet, three quarters of the screen tall, that lists materials fetched from
 * ApiService and hands the tapped one to a MaterialCallBack. initView wires up the close button,
 * the SearchBar and the search button. Both search inputs store the query in mSearchString and
 * call getMaterialsByQuery, which cancels any pending request, empties mData and refills it on the
 * main thread through refreshList. Every change to mData is followed by notifyDataSetChanged, and
 * the single Disposable is released when the view is destroyed.
 */
package com.tortetro.wishesjob.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdalia.dialog.BottomDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.MaterialManageListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * The callback is held in the public call property and is invoked just before the sheet dismisses
 * itself.
 */
class ChooseMaterialDialog(call: MaterialCallBack) : BottomDialog() {
    private lateinit var mView: View
    var call = call
    private val mData = mutableListOf<ResultMaterials>()
    private lateinit var mAdapter: MaterialManageListAdapter
    private var mSearchString: String? = null
    private lateinit var mSearchBar: SearchBar
    private var disposable: Disposable? = null
    override fun getLayoutResId(): Int = R.layout.layout_pop_choose_common

    /**
     * Height is 75% of the screen height reported by AutoSizeConfig, so a 1920 px screen gives
     * 1440.
     */
    override fun getWindowHeight(): Int = (AutoSizeConfig.getInstance().screenHeight * 0.75f).toInt()

    override fun initView(view: View) {
        mView = view
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            // The soft keyboard is closed from the search field before dismissing, so it does not
            // stay open after the sheet goes.
            KeyboardUtils.hideSoftInput(mSearchBar.findViewById<View>(R.id.etFilter))
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvTitle).text = "选择替换材料"
        view.findViewById<View>(R.id.flSearch).visibility = View.VISIBLE
        mSearchBar = view.findViewById(R.id.searchBar)
        mSearchBar.apply {
            setTextHint("输入名称或型号检索")
            setSearchType(SearchPresenter.SearchType.SEARCH_POP_MATERIAL_REPLACE)
            setSearchListener(object : SearchBar.SearchListener {
                override fun doSearch(word: String) {
                    mSearchString = word
                    getMaterialsByQuery()
                }

            })
        }
        view.findViewById<View>(R.id.btnSearch).setOnClickListener {
            // The button reads the bar's current text, so a query that was typed but not submitted
            // through the listener is still used.
            mSearchString = mSearchBar.getText()
            getMaterialsByQuery()
        }
        mAdapter = MaterialManageListAdapter("1", mData, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(v: View, pos: Int) {
                // A tap passes mData[pos] to call, then hides the keyboard and closes the sheet.
                call.onSelected(mData[pos])
                KeyboardUtils.hideSoftInput(mSearchBar.findViewById<View>(R.id.etFilter))
                dismiss()
            }
        })
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(view.context).apply { orientation = RecyclerView.VERTICAL }
            adapter = mAdapter
            addItemDecoration(DividerItemDecoration(view.context, RecyclerView.VERTICAL).apply {
                setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            })
        }
        // The first load is posted to the list, so it runs after initView returns, with
        // mSearchString still null.
        view.findViewById<RecyclerView>(R.id.recyclerView).post {
            getMaterialsByQuery()
        }
    }

    /**
     * 搜索查询封装
     */
    private fun getMaterialsByQuery() {
        // Disposing the previous request first stops a slower older response from overwriting the
        // list for a newer query.
        disposable?.dispose()
        // Old rows are removed at once, so only the loading indicator shows until new results
        // arrive.
        mData.clear()
        mAdapter.notifyDataSetChanged()
        mView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE
        disposable = ApiService.getMaterialsByQuery(
            mSearchString,
            "1",
            null,
            "1",
            "2147483647",
            "1"
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<ResultMaterials>>() {
                override fun onNext(t: ResultPage<ResultMaterials>) {
                    // A page with null rows leaves the list empty, since it was cleared before the
                    // request.
                    t.rows?.let { refreshList(it) }
                }

                override fun onError(e: Throwable) {
                    Logger.i("getMaterialsByQuery -- $e")
                    // Errors are only logged; routing them to onComplete hides the loading
                    // indicator just as a normal finish does.
                    onComplete()
                }

                override fun onComplete() {
                    mView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                }
            })
    }

    override fun onDestroyView() {
        // A pending request is stopped so its callbacks do not touch views after they are
        // destroyed.
        disposable?.dispose()
        super.onDestroyView()
    }

    private fun refreshList(it: List<ResultMaterials>) {
        mData.clear()
        mData.addAll(it)
        mAdapter.notifyDataSetChanged()
    }

    interface MaterialCallBack {
        // 当选中项
        fun onSelected(material: ResultMaterials)
    }
}
