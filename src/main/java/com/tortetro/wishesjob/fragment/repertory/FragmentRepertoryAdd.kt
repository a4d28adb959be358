/*
 * Collects a material name, specification, amount and an optional project, then submits them as a
 * new storage record. Clicking the project field opens a popup that is built once; its callback
 * stores the selection in chooseProject. Clicking save checks the three text fields and only then
 * calls addMaterialStorage. That method reads the fields and chooseProject, shows a loading
 * indicator, and sends the request on an IO thread. On success the host activity switches to
 * FragmentRepertoryList.
 */
package com.tortetro.wishesjob.fragment.repertory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.RepertoryManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentRepertoryAddBinding
import com.tortetro.wishesjob.dialog.ChooseProjectStoragePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentRepertoryAdd : LazyFragment() {

    /**
     * Assigned in onCreateView; lazyInit and every click handler read it, so they must run after
     * the view is created.
     */
    private lateinit var mBinding: FragmentRepertoryAddBinding

    /**
     * Stays null until the popup reports a project, and the popup can also set it back to null;
     * addMaterialStorage sends 0 in that case.
     */
    private var chooseProject: ResultManHour.ProjectDTO? = null

    /**
     * Created on the first project click and reused afterwards, so an earlier selection's popup
     * state carries over.
     */
    private var mChooseProjectPopWindow: ChooseProjectStoragePopWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_repertory_add,
            container, false
        )
        return mBinding.root
    }

    /**
     * Wires back, project and save clicks, and attaches autocomplete to the name and specification
     * fields.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        mBinding.etProject.setOnClickListener {
            clickProject()
        }
        mBinding.btnSave.setOnClickListener {
            clickSave()
        }
        AutocompleteUtil.initMaterialAutoPop(mBinding.etName, mBinding.etSpecification, null)
    }

    /**
     * Only the three text fields are checked; the project is optional. The text is not trimmed, so
     * a field holding only spaces passes.
     */
    private fun clickSave() {
        if (mBinding.etName.text.toString().isNotEmpty() && mBinding.etSpecification.text.toString()
                .isNotEmpty() && mBinding.etAmount.text.toString().isNotEmpty()
        ) {
            addMaterialStorage()
        } else {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
        }
    }

    /**
     * The amount is passed exactly as typed. The casts require the host to be a BaseActivity here,
     * and a RepertoryManageActivity on success.
     */
    private fun addMaterialStorage() {
        (activity as BaseActivity).showLoading("保存中..")
        val materialName = mBinding.etName.text.toString()
        val materialSpecification = mBinding.etSpecification.text.toString()
        val amount = mBinding.etAmount.text.toString()
        // For example, if the user never picked a project or picked the null option, this is 0 and
        // "0" is sent.
        val siteProjectRelId = chooseProject?.pkid ?: 0
        mCompositeDisposable.add(
            ApiService.addMaterialStorage(
                materialName,
                materialSpecification,
                siteProjectRelId.toString(),
                amount
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    // Only a result string equal to "success" counts as success; any other value
                    // shows the server's message instead.
                    override fun onNext(result: ResultBean<String>) {
                        if (result.result == "success") {
                            SingleToast.show(requireContext(), "操作成功")
                            (activity as RepertoryManageActivity).topFragment(FragmentRepertoryList::class.java)
                        } else {
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    // RxJava ends a stream with either onError or onComplete, never both, so
                    // onComplete is called here by hand to hide the loading indicator.
                    override fun onError(e: Throwable) {
                        Logger.i("addMaterialStorage -- $e")
                        SingleToast.show(requireContext(), "保存失败")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * The callback fills the field with display text and updates chooseProject in the same step,
     * so the field and the saved value stay in step.
     */
    private fun clickProject() {
        if (mChooseProjectPopWindow == null) {
            mChooseProjectPopWindow =
                ChooseProjectStoragePopWindow(requireContext(), true, object :
                    ChooseProjectStoragePopWindow.ProjectStorageCallBack {
                    override fun onSelected(project: ResultManHour.ProjectDTO?) {
                        // A null project gets a fixed label, and chooseProject is cleared below.
                        if (project == null) {
                            mBinding.etProject.setText("常备")
                        } else {
                            // Builds "siteName - projectName", for example site "A" and project
                            // "B" give "A - B". A null siteName is appended as the text "null".
                            mBinding.etProject.setText(
                                StringBuilder().append(project.site?.siteName).append(" - ").append(
                                    project.projectName
                                ).toString()
                            )
                        }
                        chooseProject = project
                    }
                })
        }
        mChooseProjectPopWindow?.show()
    }
}
