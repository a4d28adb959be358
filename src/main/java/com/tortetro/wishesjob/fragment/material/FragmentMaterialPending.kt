/*
 * Shows one pending material record taken from the hosting MaterialManageActivity's mListItem and
 * lets the user either merge it into another material or confirm it as a new one. onCreateView
 * sets up the layout and title, onViewCreated applies the page privilege, and lazyInit wires the
 * buttons and fills the form. Both actions send pkId to ApiService, run the request on the io
 * scheduler, and handle the reply on the main thread. On a "success" reply, each action goes back,
 * marks the list item with mPendingStateOk, and posts MessageEvent(8, 0) on EventBus.
 */
package com.tortetro.wishesjob.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentMaterialPendingBinding
import com.tortetro.wishesjob.dialog.ChooseMaterialDialog
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class FragmentMaterialPending : LazyFragment() {
    /**
     * Id of the pending record that both requests send; it stays 0 when the activity has no
     * mListItem.
     */
    var pkId = 0
    private lateinit var mBinding: FragmentMaterialPendingBinding
    /**
     * Built on first use and reused afterwards, so its callback always reads the current pkId.
     */
    private var mChooseMaterialDialog: ChooseMaterialDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_material_pending, container, false) as FragmentMaterialPendingBinding
        mBinding.titleBar.setText("待处理")
        mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_tag_manhour_high))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        val mActivity = activity as BaseActivity
        // Only a privilege value of exactly 1 hides llUpdate; any other value leaves it visible.
        if (mActivity.mPagePrivilegeVal == 1) {
            mBinding.llUpdate.visibility = View.GONE
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.btnReplace.setOnClickListener { showMaterialPopWindow() }
        // pkId is read when the button is clicked, so it is the value set by initData, or "0" if
        // no item was found.
        mBinding.btnNew.setOnClickListener { confirmMaterial(pkId.toString()) }
        initData()
    }

    private fun initData() {
        // Requires the host to be a MaterialManageActivity; the !! throws if the fragment is
        // detached.
        val activity = activity as MaterialManageActivity?
        val bean = activity!!.mListItem
        if (bean != null) {
            mBinding.etName.setText(bean.name.toString())
            mBinding.etSpecification.setText(bean.specification.toString())
            mBinding.etUnit.setText(bean.units.toString())
            // Only a description with exactly three dash-separated parts fills the entry fields:
            // "A-B-C" puts A in the address field and B in the name field, and C is unused. "A-B",
            // or text with no dash, leaves both fields unchanged.
            val props: List<String> = bean.description.split("-")
            if (props.size == 3) {
                mBinding.etEntryAddress.setText(props[0])
                mBinding.etEntryName.setText(props[1])
            }
            pkId = bean.pkid
        }
    }

    private fun showMaterialPopWindow() {
        if (mChooseMaterialDialog == null) {
            mChooseMaterialDialog = ChooseMaterialDialog(object : ChooseMaterialDialog.MaterialCallBack {
                override fun onSelected(m: ResultMaterials) {
                    // The current pending record is the source, and the material picked in the
                    // dialog is the merge target.
                    mergeMaterial(pkId.toString(), m.pkid.toString())
                }
            })
        }
        mChooseMaterialDialog?.let {
            it.show(childFragmentManager, "Material")
        }
    }

    /**
     * 合并
     *
     * @param pkid        ID
     * @param confirmedId 目標ID
     */
    private fun mergeMaterial(pkid: String, confirmedId: String) {
        (activity as? BaseActivity)!!.showLoading("保存中..")
        // The subscription is added to mCompositeDisposable so it is tracked with the fragment's
        // other requests.
        mCompositeDisposable.add(ApiService.mergeMaterial(pkid, confirmedId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), result.result.toString())
                    // The toast shows the raw result text for any reply, but only the exact string
                    // "success" triggers going back and the notifications.
                    if (result.result == "success") {
                        (activity as MaterialManageActivity).onBackPressed()
                        (activity as MaterialManageActivity).mListItem?.mPendingStateOk = true
                        EventBus.getDefault().post(MessageEvent(8, 0))
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("mergeMaterial -- $e")
                    context?.let { SingleToast.show(it, "保存失败") }
                    // RxJava does not call onComplete after onError, so it is called here by hand;
                    // without it the loading indicator would stay on screen.
                    onComplete()
                }

                override fun onComplete() {
                    (activity as? BaseActivity)!!.dismissLoading()
                }
            }))
    }

    /**
     * 确认
     *
     * @param pkid ID
     */
    private fun confirmMaterial(pkid: String) {
        (activity as? BaseActivity)!!.showLoading("保存中..")
        mCompositeDisposable.add(ApiService.confirmMaterial(pkid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), result.result.toString())
                    // Same success handling as the merge, but afterwards FragmentMaterialEdit is
                    // opened with "edit" set to true.
                    if (result.result == "success") {
                        (activity as MaterialManageActivity).onBackPressed()
                        (activity as MaterialManageActivity).mListItem?.mPendingStateOk = true
                        EventBus.getDefault().post(MessageEvent(8, 0))
                        val mBundle = Bundle()
                        mBundle.putBoolean("edit", true)
                        (activity as MaterialManageActivity).startFragment(FragmentMaterialEdit::class.java, mBundle)
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("mergeMaterial -- $e")
                    context?.let { SingleToast.show(it, "保存失败") }
                    onComplete()
                }

                override fun onComplete() {
                    (activity as? BaseActivity)!!.dismissLoading()
                }
            }))
    }
}
