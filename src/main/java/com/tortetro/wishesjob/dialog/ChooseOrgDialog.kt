/*
 * Shows a bottom-sheet dialog where the user types a phone number, searches for organizations
 * linked to it, and picks one from a list. The search button and the keyboard's search action both
 * run the same lookup. It requests the list on an IO thread and then, on the main thread, replaces
 * the contents of the list the adapter displays. Tapping a row hands that entry to the caller's
 * callback and closes the dialog. The pending request is kept in one field, so a new search
 * cancels the old one, and detaching the view cancels whatever is still running.
 */
package com.tortetro.wishesjob.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdalia.dialog.BottomDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.OrgListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultOrganization
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * The call callback receives the organization the user picked.
 */
class ChooseOrgDialog(var call: OrgCallBack) : BottomDialog() {

    /**
     * This is the same list object given to the adapter and read by the click handler, so it is
     * only changed in place, never reassigned.
     */
    private var mData: MutableList<ResultOrganization> = mutableListOf()
    private lateinit var mAdapter: OrgListAdapter
    private lateinit var mView: View
    private lateinit var mEtFilter: EditText
    private var disposable: Disposable? = null

    override fun getLayoutResId(): Int {
        return R.layout.layout_pop_choose_org
    }

    override fun initView(view: View) {
        mView = view
        // Disposing on detach keeps a late reply from touching views after the dialog's view has
        // left the window.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                disposable?.dispose()
            }
        })
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btnSearch).setOnClickListener { getOrgListByPhonenum() }
        mEtFilter = view.findViewById(R.id.etFilter)
        mAdapter = OrgListAdapter(mData, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes mData, which matches the shown rows because every result
                // replacement is followed by notifyDataSetChanged.
                call.onSelected(mData[position])
                dismiss()
            }
        })
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(view.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mAdapter

            val decoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            this.addItemDecoration(decoration)
        }

        mEtFilter.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getOrgListByPhonenum()
                    return true
                }
                return false
            }
        })
    }

    /**
     * search
     */
    private fun getOrgListByPhonenum() {
        val phone = mEtFilter.text.toString()
        // Empty input shows a toast and sends no request, but input of only spaces is not empty
        // and is sent as typed.
        if (phone.isEmpty()) {
            SingleToast.show(mView.context, R.string.app_toast_write_phonenumber)
            return
        }
        KeyboardUtils.hideSoftInput(mEtFilter)
        mView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE
        // Cancelling the previous request keeps a slower earlier reply from overwriting the
        // results of this newer search.
        disposable?.dispose()
        disposable = ApiService.getOrgListByPhonenum(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultOrganization>>() {
                    override fun onNext(result: List<ResultOrganization>) {
                        refreshSite(result)
                    }

                    // A failure is only logged and then routed to onComplete, so the loading
                    // indicator is hidden either way and the list keeps its previous results.
                    override fun onError(e: Throwable) {
                        Logger.i("getOrgListByPhonenum -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        mView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                    }
                })
    }

    private fun refreshSite(result: List<ResultOrganization>) {
        // Clearing and then refilling the shared list replaces all rows, so an empty result
        // empties the list.
        mData.clear()
        mData.addAll(result)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 设置高度
     */
    override fun getWindowHeight(): Int {
        // For example, a 2000 px screen height gives a 1300 px dialog.
        return (AutoSizeConfig.getInstance().screenHeight * 0.65f).toInt()
    }

    /**
     * This is implemented by the caller to receive the chosen organization.
     */
    interface OrgCallBack {
        fun onSelected(org: ResultOrganization)
    }
}
