/*
 * Shows a bottom sheet of three supplier slots for one shopping-cart material, lets the user fill
 * or clear each slot from the organisation's active suppliers, and passes purchases back through
 * DistributorCallBack. initView builds the slots from the cart's distributors, attaches the
 * adapter and starts the supplier request. clickProvider does nothing until that request has
 * stored its filtered result. A supplier picked in the nested ChooseSimpleDialog is written
 * straight into the shared mData entries before the adapter is refreshed, so the adapter and onBuy
 * work on the same objects.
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
import com.tortetro.wishesjob.adapter.DistributorChooseAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultMaterialProvider
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultShoppingCart
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

/**
 * 选择多家供应商
 * */
class ChooseProviderDialog(val description: String?, val shopping: ResultShoppingCart, var call: DistributorCallBack) : BottomDialog() {
    /**
     * onBuy receives the tapped slot's Distributor object, onNew fires after the sheet has closed,
     * and onUnbind gets a slot's pkid before that slot is reset.
     */
    interface DistributorCallBack {
        fun onBuy(distributor: ResultShoppingCart.Distributor)
        fun onNew()
        fun onUnbind(pkid: Int) //清除 原有 供应商指定 标记
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_pop_choose_provider
    }

    override fun getWindowHeight(): Int {
        // The sheet takes 75% of the screen height reported by AutoSizeConfig.
        return (AutoSizeConfig.getInstance().screenHeight*0.75f).toInt()
    }

    private var disposable: Disposable? = null
    private var mChooseSimplePopWindow: ChooseSimpleDialog? = null

    /**
     * Holds active suppliers from the last successful request; while it is null, taps on a slot
     * are ignored.
     */
    private var mMaterialProvider: List<ResultMaterialProvider>? = null
    private lateinit var mAdapter: DistributorChooseAdapter
    /**
     * Holds three slots after initView; slot i stands for priority i+1, and an empty slot is a
     * default Distributor.
     */
    var mData: MutableList<ResultShoppingCart.Distributor> = mutableListOf()

    override fun initView(view: View) {
        popView = view
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tvTitle).text = "供应商"
        view.findViewById<TextView>(R.id.tvAlways).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvAlways).text = description
        view.findViewById<TextView>(R.id.tvAlways).hint = "材料暂无备注"

        // Three placeholders come first so that each priority can land at a fixed index even when
        // lower priorities are missing.
        mData.add(ResultShoppingCart.Distributor())
        mData.add(ResultShoppingCart.Distributor())
        mData.add(ResultShoppingCart.Distributor())
        shopping.distributorList?.forEach {
            if (it.priority!=0) {
                // Inserting and then removing keeps the size at three. For priority 2, [e,e,e]
                // becomes [e,d,e,e], and removeAt(2) drops the displaced placeholder to give
                // [e,d,e]. Distributors with priority 0 keep no slot.
                mData.add(it.priority-1, it.copy())
                mData.removeAt(it.priority)
            }
        }
        mAdapter = DistributorChooseAdapter(mData, object : DistributorChooseAdapter.DistributorListener {
            override fun onClickProvider(position: Int) {
                clickProvider(position)
            }

            override fun onBuy(position: Int) {
                // Passes the slot object itself, so any supplier chosen in this sheet is already
                // applied to it.
                call.onBuy(mData[position])
                dismiss()
            }

            override fun onNew(position: Int) {
                // Closes the sheet before the caller reacts to onNew.
                dismiss()
                call.onNew()
            }

        })
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(view.context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mAdapter
        val itemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
        recyclerView.addItemDecoration(itemDecoration)

        getAllDistributorsByOrg()
    }

    private lateinit var popView: View
    /**
     * Disposing after the close stops a late response from touching the view of a closed sheet.
     */
    override fun dismiss() {
        super.dismiss()
        disposable?.dispose()
    }

    private fun getAllDistributorsByOrg() {
        // Cancels any earlier request so that only one response updates mMaterialProvider.
        disposable?.dispose()
        popView.findViewById<View>(R.id.avLoading).visibility = View.VISIBLE
        disposable = ApiService.getAllDistributorsByOrg("${Integer.MAX_VALUE}", "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultMaterialProvider>>() {
                    override fun onComplete() {
                        popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
                    }

                    override fun onNext(t: ResultPage<ResultMaterialProvider>) {
                        // Keeps only suppliers whose status is 1. Null rows leave the field null,
                        // so slot taps stay ignored.
                        mMaterialProvider = t.rows?.filter { provider -> provider.status == 1 }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAllDistributorsByOrg -- $e")
                        // On failure the spinner is hidden as well, and mMaterialProvider keeps
                        // its previous value.
                        onComplete()
                    }

                })
    }

    private fun clickProvider(index: Int) {
        if (mMaterialProvider == null) return
        val list = mutableListOf<String>()
        // This first entry makes selector position p map to mMaterialProvider[p-1]; for example,
        // position 3 picks the third supplier.
        list.add("无（若已绑定将会被清除）")
        mMaterialProvider?.forEach {
            list.add(it.name)
        }
        mChooseSimplePopWindow = ChooseSimpleDialog("供应商", list, (AutoSizeConfig.getInstance().screenHeight*0.6f).toInt(), object : ChooseSimpleDialog.ChooseSimpleCallBack {
            override fun onSelected(position: Int) {
                // onUnbind receives the old pkid before the fields are zeroed, which leaves the
                // slot empty again.
                if (position == 0) { //先调用接口再清除
                    call.onUnbind(mData[index].pkid) //移除供应商指定
                    mData[index].name = ""
                    mData[index].pkid = 0
                    mData[index].priority = 0
                } else {
                    // The check covers all three slots, including the one being edited. Picking
                    // the supplier the slot already holds is therefore rejected too, and nothing
                    // changes.
                    for (distributor in mData) {
                        if (distributor.pkid == mMaterialProvider!![position-1].pkid) {
                            SingleToast.show(dialog?.context!!,  "不能绑定重复的供应商")
                            return
                        }
                    }
                    mData[index].name = mMaterialProvider!![position-1].name
                    mData[index].pkid = mMaterialProvider!![position-1].pkid
                    // Priority index+1 matches the mapping in initView; slot 2, for example, is
                    // stored with priority 3.
                    mData[index].priority = index + 1
                }
                mAdapter.notifyDataSetChanged()
            }
        })
        // Showing the selector through childFragmentManager nests it under this dialog.
        mChooseSimplePopWindow?.show(childFragmentManager, "pr")
    }
}
