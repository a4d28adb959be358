/*
 * Lets the user review and edit the daily cost, travel expense and bonus figures of the item that
 * SelfSettlementActivity holds in mListItem, then start settlement. Save first runs
 * checkSettlement, whose completion either goes straight to doSettlementPreview or, when the check
 * reports bound devices, shows a dialog through showPop. The check result moves from onNext to
 * onComplete and into the dialog through tempCheckSettlement. A successful preview is stored on
 * the activity as mSettlementPreview before FragmentSettlementDetail is started with "preview" set
 * to true.
 */
package com.tortetro.wishesjob.fragment.selfsettlement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SelfSettlementActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentSettlementPreviewBinding
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultCheckSettlement
import com.tortetro.wishesjob.model.net.ResultSettlementPreview
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

class FragmentSettlementPreview : LazyFragment() {

    /**
     * Set in onCreateView; every later use dereferences it with !!, so those paths must run only
     * after the view exists.
     */
    private var mBinding: FragmentSettlementPreviewBinding? = null
    /**
     * Carries the check response from onNext to onComplete and then to the dialog; it is cleared
     * at the start of each check so a result from an earlier tap is not reused.
     */
    private var tempCheckSettlement: ResultCheckSettlement? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding= DataBindingUtil.inflate(inflater, R.layout.fragment_settlement_preview, container, false)
        return mBinding!!.root
    }

    override fun lazyInit() {
        mBinding!!.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding!!.btnSave.setOnClickListener { checkSettlement() }
        initData()
    }

    /**
     * Does nothing when the activity has no mListItem; a missing user cost is shown as
     * keepDecimalWipe of 0f, and the title colour is only changed when an item exists.
     */
    private fun initData() {
        (activity as SelfSettlementActivity).mListItem?.let {
            mBinding!!.tvPerson.text = it.user?.name ?: ""
            mBinding!!.etMoneyDay.setText(StringUtil.keepDecimalWipe(it.user?.cost ?: 0f).toString())
            mBinding!!.etMoneyWay.setText(StringUtil.keepDecimalWipe(it.travellingExpens).toString())
            mBinding!!.etMoneyBounds.setText(StringUtil.keepDecimalWipe(it.bonus).toString())
            mBinding!!.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_pay_state_ing))
            mBinding!!.etPayDay.setText(it.preworkload.toString())
        }
    }

    /**
     * Returns without showing loading when there is no item. Each money field sends "0" when
     * empty; otherwise its text is parsed as a Double and truncated to an Int, so "150.75" is sent
     * as "150".
     */
    private fun doSettlementPreview() {
        val item = (activity as SelfSettlementActivity).mListItem ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.doSettlementPreview(
                item.fkuser.toString(),
                item.user?.cost?.toInt().toString(),
                item.user?.name ?: "",
                item.user?.inductiondate ?: "",
                if (mBinding!!.etMoneyDay.text.toString().isNullOrEmpty()) "0"
                else mBinding!!.etMoneyDay.text.toString().toDouble().toInt().toString(),
                if (mBinding!!.etMoneyBounds.text.toString().isNullOrEmpty()) "0"
                else mBinding!!.etMoneyBounds.text.toString().toDouble().toInt().toString(),
                if (mBinding!!.etMoneyWay.text.toString().isNullOrEmpty()) "0"
                else mBinding!!.etMoneyWay.text.toString().toDouble().toInt().toString(),
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultSettlementPreview>() {
                    // A result of the string "false" only shows the server message and keeps this
                    // screen. Any other value is stored on the activity, then the activity's back
                    // handling runs before the detail fragment is started.
                    override fun onNext(result: ResultSettlementPreview) {
                        (activity as BaseActivity).dismissLoading()
                        if (result.result == "false") SingleToast.show(requireContext(),result.message.toString())
                        else{
                            (activity as SelfSettlementActivity).mSettlementPreview=result
                            (activity as SelfSettlementActivity).onBackPressed()
                            (activity as SelfSettlementActivity).startFragment(FragmentSettlementDetail::class.java,
                                Bundle().apply { putBoolean("preview",true) })
                        }
                    }
                    // Falls back to the throwable's toString when it has no message, so the toast
                    // is never given null.
                    override fun onError(e: Throwable) {
                        Logger.i("doSettlementPreview -- $e")
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), e.message ?: e.toString())
                    }
                    override fun onComplete() {}
                })
        )
    }

    /**
     * Loading stays visible through the check, because the preview path that usually follows also
     * hides it.
     */
    private fun checkSettlement() {
        tempCheckSettlement=null
        val item = (activity as SelfSettlementActivity).mListItem ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.checkSettlement(item.fkuser.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultCheckSettlement>() {
                    override fun onNext(result: ResultCheckSettlement) {
                        tempCheckSettlement=result
                    }
                    // A failed check is passed to onComplete, so settlement still goes ahead, with
                    // tempCheckSettlement possibly null.
                    override fun onError(e: Throwable) {
                        Logger.i("checkSettlement -- $e")
                        onComplete()
                    }
                    // The dialog appears only when result and isBind are both true and deviceList
                    // is non-empty. For example, result true, isBind true and two devices show the
                    // dialog, while isBind false goes straight to the preview.
                    override fun onComplete() {
                        // Bound devices still out: ask before settling
                        if (tempCheckSettlement==null || !tempCheckSettlement!!.result ||
                                !tempCheckSettlement!!.isBind || tempCheckSettlement!!.deviceList.isNullOrEmpty()) doSettlementPreview()
                        else {
                            (activity as BaseActivity).dismissLoading()
                            showPop()
                        }
                    }
                })
        )
    }

    /**
     * Loading has already been hidden by the caller; the dialog cannot be cancelled, so one of its
     * two buttons must be used.
     */
    private fun showPop() {
        val selfName = (activity as SelfSettlementActivity).mListItem?.let { it.user?.name } ?: ""
        var sumPrice = 0f
        tempCheckSettlement?.deviceList?.forEach {
            // The prices are summed as Float, so devices priced 120.5 and 80 give 200.5, which
            // keepDecimalFill then formats.
            sumPrice+=it.price
        }
        val msg = "人员:$selfName \n总计：￥${StringUtil.keepDecimalFill(sumPrice)} 领用设备未归还"
        UniversalDialog.Builder(childFragmentManager).setContent(
            ConfirmContenter(msg, object : ConfirmContenter.OnConfirmClickListener {
                // Confirming hands the check result to the activity as mCheckSettlement for
                // FragmentSettlementDeviceBack. Declining settles anyway, and doSettlementPreview
                // shows loading again.
                override fun onClick(confirm: Boolean) {
                    if (confirm){
                        (activity as SelfSettlementActivity).mCheckSettlement=tempCheckSettlement
                        (activity as BaseFragmentActivity).startFragment(FragmentSettlementDeviceBack::class.java)
                    }
                    else doSettlementPreview()
                }
            }, "忽略继续结算",
                "点击查看详情",
            )
        ).setBackgroundDimAmount(0.5f)
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setCancelable(false)
            .setBackgroundResource(R.drawable.shape_white_20dp).build().show()
    }

}
