/*
 * Shows a read-only preview of the material requisition selected in the hosting
 * DocumentReceiveActivity and exports it as a Word document. lazyInit wires the buttons and calls
 * initData, which fills the header views and dataMap from the selected item and then fetches the
 * requisition lines through ApiService. When the fetch finishes, toGroupList builds the
 * per-partition groups shown in the RecyclerView, and toMergeList builds a second list with one
 * entry per material. The document button runs PoiUtils on an IO coroutine over whatever those
 * lists and dataMap hold at that moment, stores the returned path, and then clicks itself again so
 * the new file opens.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocFileActivity
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialRequisitionAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDrDeliveryCaptureBinding
import com.tortetro.wishesjob.doc.PoiUtils
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SaveUtils
import com.tortetro.wishesjob.util.ScreenUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentShotPreview : LazyFragment() {

    /**
     * Assigned in onCreateView; every later method reads views through it.
     */
    lateinit var mBinding: FragmentDrDeliveryCaptureBinding

    /**
     * Keeps its groups from one rebuild to the next so that toGroupList can carry each group's
     * mIsExpand flag over to the new groups.
     */
    private val requisitionGroupList: MutableList<ResultMaterialRequisition> =
        mutableListOf<ResultMaterialRequisition>()
    /**
     * Holds one entry per fkMaterial with summed quantities; only the export path used when
     * switchButton is checked reads it.
     */
    private val requisitionList: MutableList<ResultMaterialRequisition.MaterialRequisition> =
        mutableListOf<ResultMaterialRequisition.MaterialRequisition>()
    /**
     * Holds the raw lines from the latest fetch; both toGroupList and toMergeList are built from
     * it.
     */
    private var mResultMaterialRequisition: MutableList<ResultMaterialRequisition.MaterialRequisition> =
        mutableListOf()
    /**
     * Header values under fixed keys, passed unchanged to PoiUtils as document fields.
     */
    private val dataMap = HashMap<String, Any>()

    private var picFilePath: String? = null
    /**
     * Null or empty means no document has been generated yet; btnDoc uses this to choose between
     * generating and opening.
     */
    private var docFilePath: String? = null
    private var fileName: String = ""
    private var docJob: Job? = null

    override fun onDestroy() {
        // Cancellation is cooperative, so a PoiUtils call already running is not stopped, but the
        // later withContext switch to Main will not run its block once the job is cancelled.
        docJob?.cancel()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dr_delivery_capture, container, false
        )
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        mBinding.recyclerView.layoutManager =
            object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        mBinding.recyclerView.isNestedScrollingEnabled = false
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.isFocusable = false

        mBinding.btnSave.setOnClickListener {
            startActivity(Intent(requireContext(), DocFileActivity::class.java))
        }

        mBinding.btnDoc.setOnClickListener {
            // The first click generates the file. Once docFilePath is set, later clicks only open
            // it.
            if (docFilePath.isNullOrEmpty()) {
                saveWordFile()
            } else {
                goApp(
                    docFilePath!!,
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                )
            }
        }

        initData()
    }

    private fun goApp(filePath: String, mime: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val fileUri = FileProvider.getUriForFile(
                requireContext(),
                "com.tortetro.wishesjob.fileProvider",
                File(filePath)
            )
            intent.setDataAndType(fileUri, mime)
        } else {
            val uri = Uri.fromFile(File(filePath))
            intent.setDataAndType(uri, mime)
        }
        // ActivityNotFoundException, thrown when no app handles the MIME type, is caught here
        // along with any other error, so a failed open only logs.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assumes the host is a DocumentReceiveActivity, otherwise the cast throws. If mListItem is
     * null, the header, dataMap and fileName keep their previous values, and the fetch below
     * returns early.
     */
    private fun initData() {
        (activity as DocumentReceiveActivity).mListItem?.let {
            mBinding.tvName.text = it.siteDescription.toString()
            mBinding.tvUnit.setTextWithNature(
                it.projectName.toString(),
                it.firstSystemType
            )
            mBinding.tvOrgWho.text =
                it.applicant?.organization?.name + " - " + it.applicant?.name + " "
            mBinding.tvDate.text = it.updatetime.toString()
            dataMap["site_name"] = it.siteDescription.toString()
            dataMap["project_name"] = it.projectName.toString()
            dataMap["org_name"] = it.applicant?.organization?.name.toString()
            dataMap["time_commit"] = it.updatetime.toString()

            // The export appends the date, so siteDescription "A" and projectName "B" give a name
            // such as "A-B-<date>".
            fileName = it.siteDescription.toString() + "-" + it.projectName.toString()
        }
        getMaterialRequisitionDetail()
    }


    private fun getMaterialRequisitionDetail() {
        // With no selected item or no pkid, nothing is requested and no loading dialog is shown.
        val pkid = (activity as DocumentReceiveActivity).mListItem?.pkid ?: return
        // Cleared first so that a repeated fetch does not append duplicate lines.
        mResultMaterialRequisition.clear()

        (activity as BaseActivity).showLoading("预览中")
        mCompositeDisposable.add(
            ApiService.getMaterialRequisitionDetail(
                pkid.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<List<ResultMaterialRequisition.MaterialRequisition>>() {
                    // Each emitted list is appended, so several emissions accumulate.
                    override fun onNext(data: List<ResultMaterialRequisition.MaterialRequisition>) {
                        mResultMaterialRequisition.addAll(data)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getMaterialRequisitionDetail -- $e")
                        // Errors are routed through onComplete so the loading dialog closes and
                        // the lists are rebuilt from whatever lines arrived.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        mBinding.layoutEmpty.visibility =
                            if (mResultMaterialRequisition.size > 0) View.GONE else View.VISIBLE
                        toGroupList()
                        toMergeList()
                    }
                })
        )
    }

    /**
     * 转换为分组数据
     */
    private fun toGroupList() {
        // Groups lines by partitionstr in order of first appearance. For partitions P1, P2, P1 the
        // result is two groups: P1 with two lines and P2 with one.
        val oldGroupMap = mutableMapOf<String, ResultMaterialRequisition>()
        val groupMap = mutableMapOf<String, ResultMaterialRequisition>()

        requisitionGroupList.forEach {
            oldGroupMap[it.partitionstr] = it
        }

        val resultList = mutableListOf<ResultMaterialRequisition>()

        mResultMaterialRequisition.forEach {
            if (groupMap.containsKey(it.partitionstr)) {
                groupMap[it.partitionstr]?.run {
                    materialRequisitionList?.add(it)
                }
            } else {
                // 待确认这里是否有更优解
                val key = it.partitionstr
                val data = ResultMaterialRequisition().apply {
                    materialRequisitionList = mutableListOf(it)
                    partitionstr = it.partitionstr
                    // 保留原分组的展开状态
                    oldGroupMap[it.partitionstr]?.let { old ->
                        mIsExpand = old.mIsExpand
                    }
                }
                groupMap[key] = data
                // 添加
                resultList.add(groupMap[it.partitionstr]!!)
            }
        }

        requisitionGroupList.clear()
        requisitionGroupList.addAll(resultList)
        // Only on the first build, when no earlier groups exist, is the first group expanded by
        // default.
        if (oldGroupMap.isEmpty()) {
            if (requisitionGroupList.size > 0) {
                requisitionGroupList[0].mIsExpand = true
            }
        }
        // A new adapter is set on every rebuild, always over the same list instance.
        mBinding.recyclerView.adapter =
            MaterialRequisitionAdapter(requireContext(), requisitionGroupList)
    }


    /**
     * 合并相同物料
     */
    private fun toMergeList() {
        // Uses a linear search, so the cost is quadratic in the number of lines. Two lines with
        // the same fkMaterial and quantities 2 and 3 become a single entry with quantity 5, and
        // availableQuantity is summed the same way.
        requisitionList.clear()
        mResultMaterialRequisition.forEach { item ->
            for (index in requisitionList.indices) {
                if (requisitionList[index].fkMaterial == item.fkMaterial) {
                    // 已有重复数据
                    requisitionList[index].quantity = requisitionList[index].quantity + item.quantity

                    requisitionList[index].availableQuantity =
                        requisitionList[index].availableQuantity + item.availableQuantity
                    // Acts as a continue: skips the copy below and moves on to the next item.
                    return@forEach
                }
            }
            // 无重复数据添加
            val copy = Utils.deepCopy(
                item,
                ResultMaterialRequisition.MaterialRequisition::class.java
            )
            // The first occurrence of a material is stored as the Utils.deepCopy result, and later
            // occurrences add their quantities to that stored entry.
            requisitionList.add(copy)
        }
    }

    /**
     * 保存图片
     */
    private fun savePicture() {
        (activity as BaseActivity).showLoading("图片生成中")

        GlobalScope.launch(context = Dispatchers.IO) {
            val bmp = ScreenUtil.takeCapture(mBinding.nestedScrollView)
            SaveUtils.saveBitmapToAlbum(requireContext(), bmp)
            picFilePath = ScreenUtil.saveCapture(requireContext(), bmp)
            bmp.recycle()
            withContext(Dispatchers.Main) {
                (activity as BaseActivity).dismissLoading()
                SingleToast.show(requireContext(), "图片已生成，可在相册查看")
                mBinding.btnSave.text = "查看图片"
            }
        }
    }

    private fun saveWordFile() {
        (activity as BaseActivity).showLoading("文档生成中")
        // Captured before launch so the IO work does not call requireContext on the fragment.
        val appContext = requireContext().applicationContext
        docJob = GlobalScope.launch(context = Dispatchers.IO) {
            // When switchButton is checked, saveWordFile2 is used, which also receives the merged
            // per-material list. Otherwise saveWordFile gets only the groups.
            if (mBinding.switchButton.isChecked) {
                docFilePath = PoiUtils.saveWordFile2(
                    appContext,
                    requisitionList,
                    requisitionGroupList,
                    dataMap,
                    fileName + "-" + DateTimeUtil.getCurrentDate2()
                )
            } else {
                docFilePath = PoiUtils.saveWordFile(
                    appContext,
                    requisitionGroupList,
                    dataMap,
                    fileName + "-" + DateTimeUtil.getCurrentDate2()
                )
            }
            // A null or empty path is treated as a failed generation, and docFilePath stays
            // unusable, so the next click tries again.
            if (docFilePath.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    (activity as BaseActivity).dismissLoading()
                    SingleToast.show(requireContext(), "文档生成失败")
                }
                return@launch
            }
            // Also registers the finished document in MediaStore using the returned path.
            SaveUtils.saveWordDocumentToMediaStore(appContext, docFilePath)
            withContext(Dispatchers.Main) {
                (activity as BaseActivity).dismissLoading()
                SingleToast.show(requireContext(), "文档已生成，可在手机中查看")
                mBinding.btnDoc.text = "查看文档"
                // Runs the btnDoc listener again. Because docFilePath is now non-empty, this opens
                // the new document through goApp.
                mBinding.btnDoc.performClick()
            }
        }


    }
}
