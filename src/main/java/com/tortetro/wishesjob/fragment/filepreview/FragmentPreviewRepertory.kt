/*
 * Shows the rows parsed from a picked file and then submits them as stock records. lazyInit sets
 * up the title bar, list, divider and button, reads the filePath argument and at once calls
 * uploadMaterials. That method uploads the file and fills upStorages with a header row followed by
 * one row per returned item. Pressing the button calls addStorages, which posts every row except
 * the header. If some rows fail, the list is replaced by the failed rows and the button is
 * relabelled, so the next press closes the activity.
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
import com.tortetro.wishesjob.adapter.UpStoragesListAdapter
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

class FragmentPreviewRepertory : LazyFragment() {


    /**
     * Assigned in onCreateView, and every view access below goes through it.
     */
    private lateinit var mBinding: FragmentPreviewMaterialBinding

    /**
     * Read from the arguments in lazyInit. A null or empty value makes both network methods stop
     * with a toast before any request is made.
     */
    private var filePath: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_preview_material, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.apply {
            setOnBackListener {
                requireActivity().onBackPressed()
            }
            setText("上传到库存")
        }

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FragmentPreviewRepertory.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            // Built over upStorages. The code below changes that list in place and then calls
            // notifyDataSetChanged, rather than handing the adapter a new list.
            mUpStoragesListAdapter = UpStoragesListAdapter(upStorages)
            adapter = mUpStoragesListAdapter
        }

        val colorDrawable = ColorDrawable(Color.parseColor("#EDEDED"))
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(colorDrawable)
        }
        mBinding.recyclerView.addItemDecoration(decoration)

        mBinding.btnUpdate.setOnClickListener {
            // addStorages sets this label only after a partial failure. From then on a press
            // closes the activity instead of submitting again.
            if (mBinding.btnUpdate.text.toString() == "确定") {
                activity?.finish()
            } else {
                addStorages()
            }
        }

        // The path must be stored before uploadMaterials runs, because that method validates it
        // first.
        filePath = arguments?.getString("filePath")
        uploadMaterials()
    }

    private lateinit var mUpStoragesListAdapter: UpStoragesListAdapter

    /**
     * Whenever this list is non-empty, element 0 is a header row built in code. addStorages relies
     * on that position when it drops index 0 before sending.
     */
    private val upStorages: MutableList<ResultUpload.UpStorages> = mutableListOf()

    //上传库存
    private fun uploadMaterials() {
        if (filePath.isNullOrEmpty()) {
            SingleToast.show(requireContext(), "选取失败或数据为空")
            return
        }
        (activity as BaseActivity).showLoading()
        mBinding.layoutEmpty.visibility = View.GONE
        val file = File(filePath!!)

        // Cleared before the request so that a repeated call does not stack a second header and
        // old rows.
        upStorages.clear()
        mCompositeDisposable.add(
            ApiService.uploadMaterials(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultUpload<ResultUpload.UpMaterial>>() {


                    // The header is added even when dataList is null, so any emitted result leaves
                    // the list non-empty and enables the button. For example, two items in
                    // dataList give three rows.
                    override fun onNext(t: ResultUpload<ResultUpload.UpMaterial>) {
                        val first = ResultUpload.UpStorages()
                        first.name = "材料名称"
                        first.specification = "规格型号"
                        first.units = "单位"
                        first.amount = "数量"
                        first.description = "备注"
                        upStorages.add(first)
                        t.dataList?.forEach {
                            val data = ResultUpload.UpStorages()
                            data.name = it.name
                            data.specification = it.specification
                            data.amount = it.amount
                            data.units = it.units
                            data.description = it.description
                            upStorages.add(data)
                        }
                    }

                    // Passes through onComplete so the loading dialog is dismissed. With no rows
                    // added, the empty layout shows and the button is disabled.
                    override fun onError(e: Throwable) {
                        Logger.i("upStorages -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        mUpStoragesListAdapter.notifyDataSetChanged()
                        if (upStorages.isEmpty()) {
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

    private fun addStorages() {
        if (filePath.isNullOrEmpty()) {
            SingleToast.show(requireContext(), "选取失败或数据为空")
            return
        }
        // An empty list means the upload produced no result, so there is nothing to send.
        if (upStorages.isEmpty()) {
            return
        }
        (activity as BaseActivity).showLoading("上传中")
        // the first row is the header row
        // Sends only the data rows; the header row stays in the list for display.
        val json = Gson().toJson(upStorages.drop(1))

        // delay holds back the result and the completion by 3000 ms. Errors still arrive at once,
        // because delayError is not set.
        mCompositeDisposable.add(
            ApiService.addStorages(json)
                .delay(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultUpload<ResultUpload.UpStorages>>() {
                    override fun onNext(t: ResultUpload<ResultUpload.UpStorages>) {
                        // The result is compared as the string "true". Any other value only shows
                        // the server message, and the list stays as it was.
                        if (t.result == "true") {
                            // The failed rows replace the whole list under a new header whose
                            // units cell is left unset and which adds a reason column from
                            // errorMsg. For example, sending five rows with errorCount 2 puts the
                            // count 2 in the title and leaves three rows in the list.
                            if (t.errorCount > 0) {
                                mBinding.titleBar.setText("失败${t.errorCount}个")
                                mBinding.btnUpdate.text = "确定"
                                upStorages.clear()
                                val first = ResultUpload.UpStorages()
                                first.name = "材料名称"
                                first.specification = "规格型号"
                                first.amount = "数量"
                                first.errorMsg = "原因"
                                first.description = "备注"
                                upStorages.add(first)
                                t.errorList?.forEach {
                                    val data = ResultUpload.UpStorages()
                                    data.name = it.name
                                    data.specification = it.specification
                                    data.amount = it.amount
                                    data.errorMsg = it.errorMsg
                                    data.description = it.description
                                    upStorages.add(data)
                                }
                                // The flag is set before the refresh so the rebuilt rows are drawn
                                // with the reason column.
                                mUpStoragesListAdapter.showErrorMsg = true
                                mUpStoragesListAdapter.notifyDataSetChanged()
                            } else {
                                // With no failures, this closes the activity, posts event code 6
                                // carrying filePath with its msg tag set, and then calls startApp.
                                activity?.finish()
                                EventBus.getDefault().post(
                                    MessageEvent(
                                        6, filePath!!
                                    ).apply { msg = "PICKER_REPERTORY" })
                                App.AppContext.INSTANCE.startApp()
                            }
                        } else {
                            // context!! throws if the fragment has already been detached when the
                            // result arrives.
                            SingleToast.show(context!!, t.message.toString())
                        }
                    }

                    // Shows a toast and then reuses onComplete only to dismiss the loading dialog.
                    // The list and button are left unchanged, so the user can press again.
                    override fun onError(e: Throwable) {
                        Logger.i("uploadMaterial -- $e")
                        SingleToast.show(requireContext(), "上传失败")
                        onComplete()
                    }

                    // Unlike uploadMaterials' onComplete, this one leaves the list and the button
                    // state untouched.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }
}
