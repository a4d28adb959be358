/*
 * Uploads the file named in the fragment arguments, shows the material rows the server parses from
 * it, and lets the user submit those rows back. lazyInit wires the list and button, reads filePath
 * and starts uploadMaterials. That call fills the shared uploadMaterials list with a header row
 * plus the parsed rows, and enables the button only when the list is non-empty. addMaterials sends
 * the rows without their header. If some rows are rejected it rebuilds the list as a header plus
 * the failed rows and relabels the button so the next tap closes the activity; otherwise it
 * finishes and posts an event carrying filePath.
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
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.UpMaterialListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.databinding.FragmentPreviewMaterialBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultUpload
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 上传到材料
 */
class FragmentPreviewMaterial : LazyFragment() {
    private lateinit var mBinding: FragmentPreviewMaterialBinding
    private lateinit var mUpMaterialListAdapter: UpMaterialListAdapter
    /**
     * Backing list handed to the adapter by reference, so changes here appear only after
     * notifyDataSetChanged. Once either request fills it, index 0 holds a header row.
     */
    private val uploadMaterials: MutableList<ResultUpload.UpMaterial> = ArrayList()
    /**
     * Set from the arguments in lazyInit and used both as the upload source and as the event
     * payload after a submit with no failures.
     */
    private var filePath: String? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = (DataBindingUtil.inflate(inflater, R.layout.fragment_preview_material, container, false) as FragmentPreviewMaterialBinding)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.titleBar.setText("上传到材料")

        mBinding.recyclerView.layoutManager = (LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL })
        mUpMaterialListAdapter = UpMaterialListAdapter(uploadMaterials)
        mBinding.recyclerView.adapter = (mUpMaterialListAdapter)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        //分割线颜色 灰色
        val drawable = ColorDrawable(Color.parseColor("#EDEDED"))
        dividerItemDecoration.setDrawable(drawable)
        mBinding.recyclerView.addItemDecoration(dividerItemDecoration)

        // The button label picks the action: after a submit with failures it reads 确定 and closes
        // the activity, otherwise it submits the list.
        mBinding.btnUpdate.setOnClickListener {
            if (mBinding.btnUpdate.text.toString().equals("确定")) {
                activity?.finish()
            } else {
                addMaterials()
            }
        }

        // Requires a filePath string argument; without one the !! throws before any upload starts.
        filePath = arguments?.getString("filePath")!!
        uploadMaterials()
    }

    private fun uploadMaterials() {
        (activity as BaseActivity).showLoading()
        // Hides the empty view while the request runs, so it is shown again only if onComplete
        // finds the list empty.
        mBinding.layoutEmpty.visibility = View.GONE
        val multipartBody = File(filePath)
        // Cleared before the request so a repeated call does not append a second header and set of
        // rows.
        uploadMaterials.clear()
        mCompositeDisposable.add(
            ApiService.uploadMaterials(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultUpload<ResultUpload.UpMaterial>>() {
                    // The header row is added before the parsed rows, so even a null dataList
                    // leaves one row and enables the button.
                    override fun onNext(result: ResultUpload<ResultUpload.UpMaterial>) {
                        val upMaterial = ResultUpload.UpMaterial()
                        upMaterial.name = ("材料名称")
                        upMaterial.specification = ("规格型号")
                        upMaterial.units = ("单位")
                        upMaterial.description = ("备注")
                        uploadMaterials.add(upMaterial)
                        if (result.dataList != null) {
                            uploadMaterials.addAll(result.dataList!!)
                        }
                    }

                    // Routes errors through onComplete so the loading dialog is dismissed and the
                    // empty state is decided in one place; with the list cleared and no onNext,
                    // that shows the empty view and disables the button.
                    override fun onError(e: Throwable) {
                        Logger.i("uploadMaterials -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        mUpMaterialListAdapter.notifyDataSetChanged()
                        if (uploadMaterials.isEmpty()) {//错误处理
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                            mBinding.btnUpdate.isEnabled = false
                        } else {//正确显示内容
                            mBinding.layoutEmpty.visibility = View.GONE
                            mBinding.btnUpdate.isEnabled = true
                        }
                    }
                })
        )
    }

    private fun addMaterials() {
        // Without a path there is nothing to submit, so a toast is shown and no request is made.
        if (filePath.isNullOrEmpty()) {
            SingleToast.show(requireContext(), "选取失败或数据为空")
            return
        }
        if (uploadMaterials.isEmpty()) {
            return
        }
        (activity as BaseActivity).showLoading("上传中")
        // Row 0 is the header row added in onNext, so it is dropped from a copy before serialising.
        // Only material rows are sent, and the displayed list keeps its header.
        val sendMaterials = ArrayList(uploadMaterials)
        sendMaterials.removeAt(0)
        // The whole request payload is this JSON array string of the remaining rows.
        val materials = Gson().toJson(sendMaterials)
        mCompositeDisposable.add(
            ApiService.addMaterials(materials)
                .delay(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultUpload<ResultUpload.UpMaterial>>() {
                    override fun onNext(result: ResultUpload<ResultUpload.UpMaterial>) {
                        // Only the exact string "true" counts as accepted. Anything else shows the
                        // server message and keeps the list as it is, with its header.
                        if (result.result.equals("true")) {
                            // A positive errorCount means some rows were rejected. The title shows
                            // the count, the button switches to closing mode, and the list is
                            // rebuilt as a header plus the failed rows; for example, an errorList
                            // of 2 items yields 3 rows.
                            if (result.errorCount > 0) {
                                mBinding.titleBar.setText(("失败" + result.errorCount + "个"))
                                mBinding.btnUpdate.text = ("确定")

                                uploadMaterials.clear()
                                val upMaterial = ResultUpload.UpMaterial()
                                upMaterial.name = ("材料名称")
                                upMaterial.specification = ("规格型号")
                                upMaterial.units = ("单位")
                                upMaterial.errorMsg = ("原因")
                                uploadMaterials.add(upMaterial)
                                if (result.errorList != null) {
                                    for (item in result.errorList!!) {
                                        // Each failed row is copied into a new object that carries
                                        // only name, specification, units and errorMsg.
                                        val newItem = ResultUpload.UpMaterial()
                                        newItem.name = item.name
                                        newItem.specification = item.specification
                                        newItem.units = item.units
                                        newItem.errorMsg = item.errorMsg
                                        uploadMaterials.add(newItem)
                                    }
                                }
                                // Tells the adapter to show the errorMsg column for the rebuilt
                                // rows.
                                mUpMaterialListAdapter.showErrorMsg = true
                                mUpMaterialListAdapter.notifyDataSetChanged()
                            } else {
                                // With no failures the activity closes, and an event with code 6,
                                // the filePath and msg PICKER_MATERIAL is posted to EventBus
                                // subscribers.
                                activity?.finish()

                                App.AppContext.INSTANCE.startApp()
                                EventBus.getDefault().post(MessageEvent(6, filePath!!).apply { msg = "PICKER_MATERIAL" })
                            }
                        } else {
                            SingleToast.show(context!!, result.message.toString())
                        }
                    }

                    // Shows a failure toast only while a context is attached, then reuses
                    // onComplete to dismiss the loading dialog.
                    override fun onError(e: Throwable) {
                        Logger.i("uploadMaterial -- $e")
                        context?.let { SingleToast.show(it, "上传失败") }
                        onComplete()
                    }

                    // Only dismisses loading; the list and the button keep whatever state onNext
                    // gave them.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }
}
