/*
 * Shows one child project of the activity's current project list item in editable fields and lets
 * the user send a negotiation upward or downward. Saving chains two requests: the edited name,
 * unit, amount and price go to updateThisTeamProject2 first, and only on a "success" result is the
 * check state set, with the loading dialog held open across both. On the second success the edited
 * amount and price are posted to the activity-scoped view model and the fragment goes back. The
 * isTop argument picks both the button label and which pkid is handed to the check-state call.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDiscussBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.projectlist.ProjectListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 项目协商
 */
class FragmentDiscuss : LazyFragment() {

    private lateinit var mBinding: FragmentDiscussBinding
    /**
     * Obtained through activityViewModels, so it is shared with the host activity and values
     * posted here reach other observers of the same activity.
     */
    private val mViewModel: ProjectListViewModel by activityViewModels()

    /**
     * Index into the activity's mChildProject list, read from the "childIndex" argument.
     */
    private var childIndex = 0
    private var childProject: ResultProjectListDTO? = null
    /**
     * From the "isTop" argument; true means upward negotiation, which passes the child's own pkid
     * as the check-state id instead of its childMap's pkid.
     */
    private var isTop = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_discuss, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        mBinding.btnSave.setOnClickListener {
            clickSave()
        }

        // A missing key falls back to the Bundle defaults 0 and false; with no arguments at all,
        // the field initial values 0 and true stay.
        arguments?.let {
            childIndex = it.getInt("childIndex")
            isTop = it.getBoolean("isTop")
        }

        (activity as ProjectListActivity).mProjectListItem?.mChildProject?.get(childIndex)?.let {
            childProject = it
            val project = it.project
            // Amount, unit price and total are shown as the DTO's values converted with toString.
            mBinding.etProjectName.setText(project?.projectName.toString())
            mBinding.etUnit.setText(project?.unit.toString())
            mBinding.etAmount.setText(it.amount.toString())
            mBinding.etPrice.setText(it.unitprice.toString())
            mBinding.etTotal.setText(it.totalprice.toString())
        }

        if (isTop) {
            mBinding.btnSave.text = "向上协商"
        } else {
            mBinding.btnSave.text = "向下协商"
        }
    }

    /**
     * Both branches read the same child item: upward sends the child's pkid as the check-state id,
     * downward sends its childMap's pkid, and nothing is sent when the item or childMap is null.
     */
    private fun clickSave() {
        if (isTop) {
            (activity as ProjectListActivity).mProjectListItem?.mChildProject?.get(childIndex)?.let {
                updateThisTeamProject(it.pkid.toString())
            }
        } else {
            (activity as ProjectListActivity).mProjectListItem?.mChildProject?.get(childIndex)?.let { dto ->
                dto.childMap?.let {
                    updateThisTeamProject(it.pkid.toString())
                }
            }
        }
    }

    private fun updateCheckState(fkProjectOrgMap: String) {
        // Second request of the save chain; the literal "1" is the state value sent.
        mCompositeDisposable.add(
                ApiService.updateCheckState(fkProjectOrgMap, "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                            override fun onNext(result: ResultBean<String>) {
                                SingleToast.show(requireContext(), result.result.toString())
                                if (result.result == "success") {
                                    // Example: an amount field of "12.5" becomes 12.5f, while text
                                    // that does not parse, such as "abc", leaves the new DTO's
                                    // default value. Only amount and unitprice are set on the
                                    // posted object.
                                    mViewModel.projectLiveData.postValue(ResultProjectListDTO().apply {
                                        amount = mBinding.etAmount.text.toString().toFloatOrNull() ?: amount
                                        unitprice = mBinding.etPrice.text.toString().toFloatOrNull() ?: unitprice
                                    })
                                    requireActivity().onBackPressed()
                                }
                            }

                            // Closes the loading dialog that updateThisTeamProject opened before
                            // the first request.
                            override fun onComplete() {
                                (activity as BaseActivity).dismissLoading()
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("updateCheckState -- $e")
                                // Routes errors through onComplete so the loading dialog is closed
                                // on failure as well.
                                onComplete()
                            }
                        }))
    }

    private fun updateThisTeamProject(checkProjectOrgMap: String) {
        (activity as BaseActivity).showLoading()

        val projectListItem = (activity as ProjectListActivity).mProjectListItem ?: return
        // The record updated is always the child's own pkid, whatever isTop is; a missing child
        // gives 0.
        val pkid = projectListItem.mChildProject?.get(childIndex)?.pkid ?: 0
        // Field text is sent as entered, with no parsing or checking here.
        val projectName = mBinding.etProjectName.text.toString()
        val unit = mBinding.etUnit.text.toString()
        val amount = mBinding.etAmount.text.toString()
        val price = mBinding.etPrice.text.toString()

        mCompositeDisposable.add(
                ApiService.updateThisTeamProject2(pkid.toString(), projectName, unit, amount, price)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                            override fun onNext(result: ResultBean<String>) {
                                if (result.result == "success") {
                                    // Event 2 with 0 is posted before the check-state request, so
                                    // subscribers hear of the update even if that second call
                                    // fails.
                                    EventBus.getDefault().post(MessageEvent(2, 0))
                                    updateCheckState(checkProjectOrgMap)
                                }
                                else {
                                    SingleToast.show(requireContext(), result.result.toString())
                                    (activity as BaseActivity).dismissLoading()
                                }
                            }

                            // Does not dismiss loading, because on success the dialog must stay up
                            // until updateCheckState finishes; the failure paths in onNext and
                            // onError dismiss it themselves.
                            override fun onComplete() {
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("addProject -- $e")
                                (activity as BaseActivity).dismissLoading()
                            }
                        }))
    }
}
