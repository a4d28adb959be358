/*
 * Shows the rows parsed from an uploaded spreadsheet file and then submits them as a material
 * budget for a chosen project. lazyInit wires the list and button, reads the file path from the
 * arguments and calls uploadMaterials, which fills upBudget with a header row plus the parsed
 * rows. Pressing the button opens a project chooser whose selection calls addMaterialBudgets; that
 * call sends every row except the header. If rows fail, the list is rebuilt with only the failed
 * rows and their reasons, and the button then closes the activity. On full success the activity
 * finishes and an event carrying the file path is posted.
 */
package com.tortetro.wishesjob.fragment.filepreview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.UpBudgetListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.databinding.FragmentPreviewMaterialBinding
import com.tortetro.wishesjob.dialog.ChooseProjectFinishSitePopWindow
import com.tortetro.wishesjob.dialog.ChooseProjectFinishSitePopWindow.ProjectListCallBack
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultManHour.ProjectDTO
import com.tortetro.wishesjob.model.net.ResultUpload
import com.tortetro.wishesjob.model.net.ResultUpload.UpBudget
import com.tortetro.wishesjob.model.net.ResultUpload.UpMaterial
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class FragmentPreviewBudget : LazyFragment() {

    /**
     * Shared by reference with the adapter, so changes show only after notifyDataSetChanged; each
     * fill puts a column-title row at index 0.
     */
    private val upBudget = mutableListOf<UpBudget>()
    /**
     * Assigned in onCreateView; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentPreviewMaterialBinding
    /**
     * Read from the "filePath" argument; null or empty stops both network calls with a toast.
     */
    private var filePath: String? = null
    private lateinit var mUpBudgetListAdapter: UpBudgetListAdapter
    /**
     * Replaced with a new popup on every button press.
     */
    private var mChooseProjectListPopWindow: ChooseProjectFinishSitePopWindow? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_preview_material, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        mBinding.titleBar.setText("上传到材料预算")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mUpBudgetListAdapter = UpBudgetListAdapter(upBudget)
        mBinding.recyclerView.adapter = mUpBudgetListAdapter
        val drawable = ColorDrawable(Color.parseColor("#EDEDED"))
        val itemDecoration = DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(drawable)
        }
        mBinding.recyclerView.addItemDecoration(itemDecoration)
        // The button text becomes "确定" only after a submit that reports failed rows, so that press
        // closes the activity instead of submitting again.
        mBinding.btnUpdate.setOnClickListener {
            if (mBinding.btnUpdate.text.toString() == "确定") activity?.finish()
            else clickUp()
        }

        // The path must be read before uploadMaterials runs, because the upload's guard checks it.
        filePath = arguments?.getString("filePath")
        uploadMaterials()
    }

    private fun clickUp() {
        // The chosen project's pkid becomes the fkproject argument; materialOrgIndex is passed as
        // "0".
        mChooseProjectListPopWindow = ChooseProjectFinishSitePopWindow(requireContext(), "0", object : ProjectListCallBack {
            override fun onSelected(project: ProjectDTO) {
                addMaterialBudgets(project.pkid.toString(), "0")
            }
        })
        mChooseProjectListPopWindow?.show()
    }

    private fun uploadMaterials() {
        if (filePath.isNullOrEmpty()) {
            SingleToast.show(requireContext(), "选取失败或数据为空")
            return
        }
        (activity as BaseActivity).showLoading()
        mBinding.layoutEmpty.visibility = View.GONE
        val file = File(filePath!!)
        // Clearing here drops rows from an earlier parse; the adapter is not notified until
        // onComplete.
        upBudget.clear()
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views.
        mCompositeDisposable.add(
                ApiService.uploadMaterials(file)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultUpload<UpMaterial>>() {

                            override fun onNext(result: ResultUpload<UpMaterial>) {
                                // Column-title row, shown as the first list item and skipped by
                                // addMaterialBudgets.
                                upBudget.add(UpBudget().apply {
                                    name = "材料名称"
                                    specification = "规格型号"
                                    units = "单位"
                                    amount = "数量"
                                    partitionstr = "分区"
                                    description = "备注"
                                })
                                // A null dataList leaves only the header; three parsed items give
                                // a list of size 4.
                                result.dataList?.forEach {
                                    upBudget.add(UpBudget().apply {
                                        name = it.name
                                        specification = it.specification
                                        units = it.units
                                        amount = it.amount
                                        partitionstr = it.partitionstr
                                        description = it.description
                                    })
                                }
                            }

                            // Routing to onComplete still hides the loading indicator; an error
                            // before any onNext leaves the list empty.
                            override fun onError(e: Throwable) {
                                Logger.i("upStorages -- $e")
                                onComplete()
                            }

                            override fun onComplete() {
                                (activity as BaseActivity).dismissLoading()
                                mUpBudgetListAdapter.notifyDataSetChanged()
                                // Only an empty list disables the button. A header-only list
                                // counts as non-empty, so the button stays enabled.
                                if (upBudget.isEmpty()) {
                                    mBinding.layoutEmpty.visibility = View.VISIBLE
                                    mBinding.btnUpdate.isEnabled = false
                                } else {
                                    mBinding.layoutEmpty.visibility = View.GONE
                                    mBinding.btnUpdate.isEnabled = true
                                }
                            }
                        })
        )
    }

    /**
     * fkproject is the project id as a string; the rows themselves come from upBudget, not from
     * parameters.
     */
    private fun addMaterialBudgets(fkproject: String, materialOrgIndex: String) {
        if (filePath.isNullOrEmpty()) {
            SingleToast.show(requireContext(), "选取失败或数据为空")
            return
        }
        // Return on an empty list: it holds not even the header row.
        if (upBudget.isEmpty()) return
        (activity as BaseActivity).showLoading("上传中")
        // the first row is the header row; only the data rows are serialized, and the header
        // stays in the list, so a retry after a failure sends the same rows.
        val json = Gson().toJson(upBudget.drop(1))
        mCompositeDisposable.add(
                ApiService.addMaterialBudgets(fkproject, materialOrgIndex, json)
                        .delay(3000, TimeUnit.MILLISECONDS)//链式调用，即时延时3秒执行
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultUpload<UpBudget>>() {

                            // Only a response with result "true" reaches the error-count check
                            // below.
                            override fun onNext(result: ResultUpload<UpBudget>) {
                                // The result flag is compared as the string "true". Otherwise only
                                // the server message is shown.
                                if (result.result != "true") {
                                    SingleToast.show(context!!, result.message.toString())
                                    return
                                }
                                // A positive errorCount swaps the list for the failed rows; for
                                // example, errorCount 2 sets the title to "失败2个".
                                if (result.errorCount > 0) {
                                    mBinding.titleBar.setText("失败${result.errorCount}个")
                                    mBinding.btnUpdate.text = "确定"
                                    // The submitted rows are discarded here, so the list now holds
                                    // only what the server rejected.
                                    upBudget.clear()
                                    upBudget.add(UpBudget().apply {
                                        name = "材料名称"
                                        specification = "规格型号"
                                        units = "单位"
                                        amount = "数量"
                                        partitionstr = "分区"
                                        // Same column titles as the parse header, plus a reason
                                        // column filled from errorMsg.
                                        errorMsg = "原因"
                                        description = "备注"
                                    })
                                    result.errorList?.forEach {
                                        upBudget.add(UpBudget().apply {
                                            name = it.name
                                            specification = it.specification
                                            units = it.units
                                            amount = it.amount
                                            partitionstr = it.partitionstr
                                            errorMsg = it.errorMsg
                                            description = it.description
                                        })
                                    }
                                    // The adapter shows the reason column only when this flag is
                                    // set.
                                    mUpBudgetListAdapter.showErrorMsg = true
                                    mUpBudgetListAdapter.notifyDataSetChanged()
                                } else {
                                    // Success path: finishes the activity, then posts a
                                    // MessageEvent carrying filePath and the message
                                    // "PICKER_MATERIAL", then calls startApp.
                                    activity?.finish()
                                    EventBus.getDefault().post(MessageEvent(6, filePath!!).apply {
                                        msg = "PICKER_MATERIAL"
                                    })
                                    App.AppContext.INSTANCE.startApp()
                                }
                            }

                            override fun onError(e: Throwable) {
                                // Logs the error and reuses onComplete to hide the loading
                                // indicator; the list and button are left as they were.
                                Logger.i("uploadMaterial -- $e")
                                onComplete()
                            }

                            // This only dismisses loading, because the list changes happen in
                            // onNext.
                            override fun onComplete() {
                                (activity as BaseActivity).dismissLoading()
                            }
                        })
        )
    }
}
