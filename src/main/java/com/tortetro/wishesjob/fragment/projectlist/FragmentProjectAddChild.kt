/*
 * A form screen that creates a child project under a parent project whose id and name come from
 * the fragment arguments. The binding is inflated in onCreateView and used by lazyInit, which
 * fills the parent fields and wires the buttons, the radio group and a shared text watcher. Saving
 * checks four fields, shows loading on the host activity, sends the request on the io scheduler
 * and handles the reply on the main thread. On "success" it leaves the screen and posts
 * MessageEvent(2, 0) on the default EventBus.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProjectlistAddChildBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 新增子项目
 */
class FragmentProjectAddChild : LazyFragment() {

    private lateinit var mBinding: FragmentProjectlistAddChildBinding
    /**
     * Tag string of the checked radio button, sent as the pay type; it stays "0" until a button is
     * checked.
     */
    private var payType = "0"

    /**
     * Parent project id sent with the request; it stays "0" when there are no arguments or the key
     * is absent.
     */
    private var fkproject = "0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the root is returned for the fragment host to attach.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_projectlist_add_child,
            container,
            false
        )
        mBinding.titleBar.setText(R.string.project_list_add_child)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        arguments?.let {
            // The parent name is shown in etParentName, while only fkproject is sent with the
            // request.
            fkproject = it.getString("fkproject", "0")
            mBinding.etParentName.setText(it.getString("projectName", ""))
        }
        mBinding.btnSave.setOnClickListener {
            clickSave()
        }
        mBinding.rgSystems.setOnCheckedChangeListener { group, p1 ->
            payType = group.findViewById<View>(p1).tag.toString()
            // Only tag "1" highlights tvTip2 in green; any other tag, such as "0", highlights
            // tvTip1 in orange and clears the other label's background.
            if (payType == "1") {
                mBinding.tvTip1.setTextColor(Color.parseColor("#333333"))
                mBinding.tvTip1.background = null
                mBinding.tvTip2.setTextColor(Color.WHITE)
                mBinding.tvTip2.setBackgroundResource(R.drawable.shape_person_manage_greentag)
            } else {
                mBinding.tvTip1.setTextColor(Color.WHITE)
                mBinding.tvTip1.setBackgroundResource(R.drawable.shape_person_manage_orangetag)
                mBinding.tvTip2.setTextColor(Color.parseColor("#333333"))
                mBinding.tvTip2.background = null
            }
        }
        // Both fields share one watcher, so editing either recomputes the total.
        mBinding.etAmount.addTextChangedListener(priceTextWatcher)
        mBinding.etPrice.addTextChangedListener(priceTextWatcher)
    }

    private fun clickSave() {
        // Only emptiness is checked here, so text that is not a number still reaches the request.
        if (mBinding.etChildName.text.isEmpty() || mBinding.etUnit.text.isEmpty() ||
            mBinding.etAmount.text.isEmpty() || mBinding.etPrice.text.isEmpty()
        ) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        addChildProject()
    }

    private fun addChildProject() {
        (activity as ProjectListActivity).showLoading("保存中..")
        mCompositeDisposable.add(
            ApiService.addChildProject(
                fkproject,
                mBinding.etChildName.text.toString(),
                payType,
                mBinding.etUnit.text.toString(),
                mBinding.etPrice.text.toString(),
                mBinding.etAmount.text.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // The raw result string is toasted on every reply, whether or not it is
                        // "success".
                        SingleToast.show(requireContext(), result.result.toString())
                        if (result.result == "success") {
                            (activity as BaseActivity).dismissLoading()
                            (activity as ProjectListActivity).onBackPressed()
                            // Posted after onBackPressed, so listeners learn of the new child once
                            // this screen is leaving.
                            EventBus.getDefault().post(MessageEvent(2, 0))
                        } else {
                            (activity as BaseActivity).dismissLoading()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Failures are only logged; dismissing loading keeps the host from staying
                        // blocked.
                        Logger.i("addProject -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    private val priceTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // An empty field counts as 0, so amount 3 and price 2.5 give "7.5", and amount 3 with
        // empty price gives "0.0". Text that toFloat cannot parse, such as ".", throws and is
        // ignored, leaving the previous total shown.
        override fun afterTextChanged(s: Editable) {
            try {
                val num = if (mBinding.etAmount.text.isEmpty()) 0f else
                    mBinding.etAmount.text.toString().toFloat()
                val price = if (mBinding.etPrice.text.isEmpty()) 0f else
                    mBinding.etPrice.text.toString().toFloat()
                mBinding.etTotal.setText((num * price).toString())
            } catch (_: Exception) {
            }
        }
    }
}
