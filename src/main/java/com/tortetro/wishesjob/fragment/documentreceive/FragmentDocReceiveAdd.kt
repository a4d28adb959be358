/*
 * Builds a material requisition document for one project. Picking a project in a popup creates a
 * requisition on the server, and the id it returns in mDocReceivePKID gates adding, saving and the
 * back action. The server's detail lines are regrouped by partition into mMaterialRequisitionList,
 * which the expandable adapter displays. A newly added material is merged locally into a matching
 * line or group, sometimes after a confirmation dialog, and nothing reaches the server until
 * commit uploads every line with a positive quantity and then updates the status. Network calls
 * run on the io scheduler, deliver on the main thread and are added to mCompositeDisposable.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialRequisitionAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentDocReceiveAddBinding
import com.tortetro.wishesjob.dialog.ChooseProjectMaterialBudgetPopWindow
import com.tortetro.wishesjob.dialog.MaterialDocAddComfirmContenter
import com.tortetro.wishesjob.dialog.MaterialDocAddContenter
import com.tortetro.wishesjob.dialog.MaterialDocEditContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultMaterialBudget
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import com.tortetro.wishesjob.model.net.ResultPartitionList
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

/**
 * <pre>
 *      描述: 单据领用
 *  </pre>
 */
class FragmentDocReceiveAdd : LazyFragment() {
    /**
     * Set in onCreateView; lazyInit and every callback dereference it, so they must run after the
     * view is created.
     */
    lateinit var mBinding: FragmentDocReceiveAddBinding

    /**
     * Set in the project popup before the requisition request is sent, so the request's completion
     * can fill the header from it; reset to null when creating the requisition fails.
     */
    private var mProject: ResultMaterialBudget? = null                              // 当前项目
    private var mChooseProjectMaterialBudgetPopWindow: ChooseProjectMaterialBudgetPopWindow? = null

    /**
     * Server id of the requisition being edited. Null or empty means no requisition exists: add
     * and save only show a toast, and back leaves without a server call.
     */
    private var mDocReceivePKID: String? = null                                     // 单据PKID
    /**
     * Groups shown by the adapter, one per partitionstr. The same instance is passed to the
     * adapter, and the code changes it in place (add, clear, addAll) rather than reassigning it,
     * followed by notifyDataSetChanged.
     */
    var mMaterialRequisitionList: MutableList<ResultMaterialRequisition> = mutableListOf()
    lateinit var mAdapter: MaterialRequisitionAdapter
    /**
     * Read by getPartitionListByMaterial, where its lines matching a name and specification
     * contribute partitions placed ahead of the server's.
     */
    private var mLocalNewRequisitionList: MutableList<ResultMaterialRequisition> = mutableListOf() // 本地新增的

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_receive_add, container, false)
        return mBinding.root
    }

    /**
     * Wires the back button, adapter, decoration and click handlers, and clears the shared
     * partition cache on Const each time it runs.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            // With a requisition already created, back first deletes it on the server;
            // deleteRequisition then calls onBackPressed from its completion, even when the delete
            // fails.
            if (mDocReceivePKID.isNullOrEmpty()) {
                requireActivity().onBackPressed()
            } else {
                deleteRequisition(mDocReceivePKID!!)
            }
        }

        Const.partitionListTemp.clear()

        // recycle view
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // 初始化适配器
        mAdapter = MaterialRequisitionAdapter(requireContext(), mMaterialRequisitionList)
        mAdapter.apply {
            // Maps the clicked group and child indexes into the nested lists. Only a group with a
            // non-null inner list opens the edit dialog for that line.
            setOnChildClickListener { _, _, groupPosition, childPosition ->
                val requisition = mMaterialRequisitionList[groupPosition]
                requisition.materialRequisitionList?.get(childPosition)?.let {
                    showMaterialEdit(it)
                }
            }
        }
        mBinding.recyclerView.adapter = mAdapter
        // 添加分割线
        val spaceHor = me.jessyan.autosize.utils.AutoSizeUtils.mm2px(requireContext(), 15f)
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(spaceHor, true))
        mBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        // 点击事件
        mBinding.llProject.setOnClickListener { 
            // 选择项目
            clickProject()
        }
        // 点击添加
        mBinding.btnCreate.setOnClickListener { 
            // Adding lines and saving both need a server requisition to attach to, so each first
            // checks the id and otherwise asks the user to pick a project.
            if (mDocReceivePKID.isNullOrEmpty()) {
                SingleToast.show(requireContext(), R.string.app_toast_choose_project)
            } else {
                // 续加申请单
                showMaterialAdd()
            }
        }
        // 保存
        mBinding.btnCommit.setOnClickListener {
            if (mDocReceivePKID.isNullOrEmpty()) {
                SingleToast.show(requireContext(), R.string.app_toast_choose_project)
            } else {
                clickCommit()
            }
        }
    }

    // 选择项目
    private fun clickProject() {
        // A new popup is created on every click; only the latest one is kept in the field.
        mChooseProjectMaterialBudgetPopWindow = ChooseProjectMaterialBudgetPopWindow(requireContext(), object: ChooseProjectMaterialBudgetPopWindow.ProjectCallBack {
            override fun onSelected(project: ResultMaterialBudget) {
                // Stored before the request, because addMaterialRequisition reads mProject in its
                // completion to fill the header.
                mProject = project
                mBinding.btnCreate.visibility = View.VISIBLE
                // 创建申请单
                addMaterialRequisition(project.fkproject.toString())
            }
        })
        mChooseProjectMaterialBudgetPopWindow!!.show()
    }

    /**
     * Saves a single line to the server and then reloads all detail lines. onError delegates to
     * onComplete, so the list is refetched even after a failure, and the loading dialog shown here
     * is dismissed by getMaterialRequisitionDetail's completion.
     */
    private fun clickUpdate(material: ResultMaterialRequisition.MaterialRequisition) {
        (activity as BaseActivity).showLoading("暂存中..")
        mCompositeDisposable.add(
                ApiService.updateMaterialRequisitionDetail(
                        pkid = material.pkid.toString(),
                        fkmaterialrequisition = mDocReceivePKID!!,
                        name = material.name,
                        specification = material.specification,
                        units = material.units,
                        quantity = material.quantity.toString(),
                        partitionstr = material.partitionstr,
                        description = material.description)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                            override fun onNext(result: ResultBean<String>) {
                                Logger.i("riri --------------- " + result.result.toString())
                            }

                            // Routing the error into onComplete keeps a single exit path: the
                            // refetch also hides the loading dialog.
                            override fun onError(e: Throwable) {
                                Logger.i("updateMaterialRequisitionDetail -- $e")
                                onComplete()
                            }

                            override fun onComplete() {
                                // 获取申请单所有领用物料明细
                                getMaterialRequisitionDetail(mDocReceivePKID!!)
                            }
                        })
        )
    }

    /**
     * Deletes one line on the server, identified by its pkid together with its name,
     * specification, quantity and units, then reloads the details the same way clickUpdate does,
     * on success or failure.
     */
    private fun deleteMaterialRequisitionDetail(material: ResultMaterialRequisition.MaterialRequisition) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
                ApiService.deleteMaterialRequisitionDetail(
                        pkid = material.pkid.toString(),
                        fkmaterialrequisition = mDocReceivePKID!!,
                        name = material.name,
                        specification = material.specification,
                        quantity = material.quantity.toString(),
                        units = material.units)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                            override fun onNext(result: ResultBean<String>) {
                                Logger.i("riri --------------- ${result.result.toString()}")
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("deleteMaterialRequisitionDetail -- $e")
                                onComplete()
                            }

                            override fun onComplete() {
                                // 获取申请单所有领用物料明细
                                getMaterialRequisitionDetail(mDocReceivePKID!!)
                            }
                        })
        )
    }

    /**
     * Only checks that at least one group exists. Lines with zero quantity are filtered out later,
     * so the same toast can also come from updateMaterialRequisitionDetail.
     */
    private fun clickCommit() {
        if (mMaterialRequisitionList.isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_add_one)
            return
        }
        updateMaterialRequisitionDetail(true)
    }

    /**
     * Flattens every group into one list of lines with quantity above zero, stamps each with the
     * requisition id and uploads them as one JSON payload. Example: group A holds lines with
     * quantities 2 and 0, and group B holds 1.5; two lines are sent. With commit true, success
     * chains into the status update while the loading dialog stays up. With false, the fragment
     * returns to the home fragment.
     */
    private fun updateMaterialRequisitionDetail(commit: Boolean) {
        (activity as BaseActivity).showLoading(if (!commit) "暂存中.." else "保存中..")

        val list: MutableList<ResultMaterialRequisition.MaterialRequisition> = mutableListOf()
        for (material in mMaterialRequisitionList) {
            if (material.materialRequisitionList != null) {
                for (item in material.materialRequisitionList!!) {
                    if (item.quantity > 0f) {
                        // Writes the id into the line object itself, so the list shown on screen
                        // carries it too; the id string is converted to Int for that field.
                        mDocReceivePKID?.let { item.fkmaterialrequisition = it.toInt()}
                        list.add(item)
                    }
                }
            }
        }
        // Every line had zero quantity, so the loading dialog shown above has to be dismissed here
        // before returning.
        if (list.size == 0) {
            (activity as BaseActivity).dismissLoading()
            SingleToast.show(requireContext(), R.string.app_toast_add_one)
            return
        }
        // The whole list is sent as one Gson-serialized JSON string, not line by line.
        val requisitionListJson = Gson().toJson(list)
        mCompositeDisposable.add(
                ApiService.updateRequisitionDetailList(requisitionListJson)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                            // The response body is not inspected; the outcome is decided only by
                            // whether onError or onComplete fires.
                            override fun onNext(result: ResultBean<String>) {
                                
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("updateMaterialRequisitionDetail -- $e")
                                (activity as BaseActivity).dismissLoading()
                                SingleToast.show(requireContext(), "操作失败，请稍后重试！")
                            }

                            // On commit the loading dialog stays open, and
                            // updateMaterialRequisitionStatus dismisses it in its own onNext or
                            // onError.
                            override fun onComplete() {
                                if (commit) {
                                    // 提交申请单，更新申请单状态
                                    updateMaterialRequisitionStatus()
                                } else {
                                    (activity as BaseActivity).dismissLoading()
                                    SingleToast.show(requireContext(), "操作成功")
                                    (activity as DocumentReceiveActivity).topFragment(FragmentDocReceiveHome::class.java)
                                }
                            }
                        })
        )
    }

    /**
     * Marks the requisition on the server with isRequest set to false. The server message is
     * always toasted, but the fragment navigates to the home fragment only when result equals the
     * string "true".
     */
    internal fun updateMaterialRequisitionStatus() {
        mCompositeDisposable.add(
                ApiService.updateMaterialRequisitionStatus(pkid = mDocReceivePKID!!, isRequest = false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                            override fun onNext(result: ResultBean<String>) {
                                (activity as BaseActivity).dismissLoading()
                                SingleToast.show(requireContext(), result.message.toString())
                                if (result.result == "true") {
                                    (activity as DocumentReceiveActivity).topFragment(FragmentDocReceiveHome::class.java)
                                }
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("updateMaterialRequisitionStatus -- $e")
                                (activity as BaseActivity).dismissLoading()
                            }

                            override fun onComplete() {
                            }
                        })
        )
    }

    // 新增弹窗
    private fun showMaterialAdd() {
        // A blank line object that the add dialog fills in; the same instance is then merged by
        // dealAdded, so it may end up inside a group list.
        val material = ResultMaterialRequisition.MaterialRequisition()

        val addContenter = MaterialDocAddContenter(material, mProject?.fkproject.toString(),
                object : MaterialDocAddContenter.EditCallBack {
                    override fun onSave() {
                        // 筛选新增的是否存过该物料，且可用库存是否满足本次需求，然后在决定本次更新
                        dealAdded(material)                        
                    }
                }
        )
        // Full-screen dialog tagged "add" in the child fragment manager; dealAdded runs only from
        // its save callback.
        UniversalDialog.Builder(childFragmentManager, "add")
                .setContent(addContenter)
                .setNoPadding()
                .setWidth(AutoSizeConfig.getInstance().screenWidth)
                .setHeight(AutoSizeConfig.getInstance().screenHeight)
                .setBackgroundResource(R.color.app_background)
                .setBackgroundDimAmount(0.5f)
                .build()
                .show()
    }

    /**
     * Places a newly entered line. Each group's index is recorded on the group itself: in
     * mGroupPosition for a group with the same partition, and in both fields for a group holding a
     * line with the same name and specification. If such a line exists in the same partition with
     * enough available stock, quantities are summed. Otherwise the confirm dialog decides. A new
     * material goes to the top of its partition, or into a new first group. Example: partition P
     * at group 0 holds the same item at index 2 with 5 available; adding 3 gives quantity +3 and
     * jumps to (0, 2).
     */
    private fun dealAdded(material: ResultMaterialRequisition.MaterialRequisition) {
        // 根据新增物料的partition筛选出同一分区的群组
        val partition = material.partitionstr
        val sameMaterialGroups = mutableListOf<ResultMaterialRequisition>()    // 含有同名同规格物料的群组
        var selectedPartition: ResultMaterialRequisition? = null    // 记录当前添加分区在群组列表的位置
        mMaterialRequisitionList.forEachIndexed { groupIndex, group ->
            if (partition == group.partitionstr) {
                group.mGroupPosition = groupIndex
                selectedPartition = group
            }

            // 返回满足条件的分组（name、specification相同）
            group.materialRequisitionList?.forEachIndexed { index, item ->
                if (material.name == item.name && material.specification == item.specification) {
                    group.mGroupPosition = groupIndex
                    group.mCildPosition = index
                    // A group with two matching lines is added twice, and mCildPosition keeps the
                    // index of the later match.
                    sameMaterialGroups.add(group)
                }
            }
        }

        var groupPosition = 0
        var childPosition = 0
        if (sameMaterialGroups.isNotEmpty()) {
            // The first matching group whose partition equals the new line's is the merge target.
            val samePartitionGroup = sameMaterialGroups.find { partition == it.partitionstr }
            if (samePartitionGroup == null) {
                // 不存在同一分区里面，弹出提示，告知添加物料已存在其他分区，是否继续添加
                showMaterialAddComfirm(material, sameMaterialGroups, selectedPartition)
                return
            }
            // 可用数量是否满足本次申请
            val isAvailableEnough = samePartitionGroup.materialRequisitionList?.get(samePartitionGroup.mCildPosition)!!.availableQuantity >= material.quantity
            if (!isAvailableEnough) {
                // 可用数量不足以本次申请，弹出提示，告知添加物料和明细不匹配，是否继续添加
                showMaterialAddComfirm(material, sameMaterialGroups, selectedPartition)
                return
            }
            // 可用数量满足本次申请，相同分区里面直接叠加
            samePartitionGroup.materialRequisitionList?.get(samePartitionGroup.mCildPosition)?.let {
                it.quantity += material.quantity
                // The new description replaces the existing one rather than being appended.
                it.description = material.description
            }
            samePartitionGroup.mIsExpand = true
            groupPosition = samePartitionGroup.mGroupPosition
            childPosition = samePartitionGroup.mCildPosition
        } else {
            // 物料未存在过，加入同一分区或新建分区
            selectedPartition?.let {
                it.mIsExpand = true
                groupPosition = it.mGroupPosition
                // Inserted at index 0 so the newest line shows first in the partition and
                // childPosition is simply 0.
                it.materialRequisitionList?.add(0, material)
                childPosition = 0
            } ?: run {
                val data = ResultMaterialRequisition().apply {
                    this.partitionstr = material.partitionstr
                    mIsExpand = true
                }
                data.materialRequisitionList = mutableListOf()
                data.materialRequisitionList?.add(material)
                // A new partition group goes to the head of the list, which shifts every other
                // group's index by one. Positions recorded on groups are recomputed on the next
                // dealAdded scan.
                mMaterialRequisitionList.add(0, data)
                groupPosition = 0
                childPosition = 0
            }
        }
        // 控制空视图显示隐藏
        mBinding.layoutEmpty.visibility = if (mMaterialRequisitionList.size > 0) View.GONE else View.VISIBLE
        // 刷新数据
        mAdapter.notifyDataSetChanged()
        // 跳转位置
        jumpPosition(groupPosition, childPosition)
    }

    /**
     * Posted to the RecyclerView so it runs after the pending notifyDataSetChanged layout.
     * Converts the group and child pair into a flat adapter position, scrolls there, sets
     * mEditFlag on the line for highlighting and rebinds just that child.
     */
    internal fun jumpPosition(groupPosition: Int, childPosition: Int) {
        // 跳转到新位置（跳转和高亮显示）
        mBinding.recyclerView.post {
            val childNextPosition = mAdapter.getPositionForChild(groupPosition, childPosition)
            mBinding.recyclerView.scrollToPosition(childNextPosition)
            val item =  mMaterialRequisitionList[groupPosition].materialRequisitionList?.get(childPosition)
            item?.mEditFlag = true
            mAdapter.notifyChildRangeChanged(groupPosition, childPosition, 1)
        }
    }

    // 新增重复明细弹窗
    private fun showMaterialAddComfirm(material: ResultMaterialRequisition.MaterialRequisition,
                                       partition: MutableList<ResultMaterialRequisition>,
                                       samePartition: ResultMaterialRequisition?) {
        val addComfirmContenter = MaterialDocAddComfirmContenter(material, partition,
                object : MaterialDocAddComfirmContenter.EditCallBack {
                    override fun onSave(requisition: ResultMaterialRequisition?, isNew: Boolean) {
                        var groupIndex = 0
                        var childIndex = 0
                        if (isNew) {
                            samePartition?.let {
                                it.mIsExpand = true
                                it.materialRequisitionList?.add(0, material)
                                groupIndex = it.mGroupPosition
                                childIndex = 0
                            } ?: run {
                                val data = ResultMaterialRequisition().apply {
                                    this.partitionstr = material.partitionstr
                                    mIsExpand = true
                                }
                                data.materialRequisitionList = mutableListOf()
                                data.materialRequisitionList?.add(material)
                                mMaterialRequisitionList.add(0, data)
                                groupIndex = 0
                                childIndex = 0
                            }
                        } else {
                            requisition?.let { changeReq ->
                                changeReq.materialRequisitionList?.get(changeReq.mCildPosition)?.let {
                                    it.quantity += material.quantity
                                    it.description = material.description
                                }
                                changeReq.mIsExpand = true
                                groupIndex = changeReq.mGroupPosition
                                childIndex = changeReq.mCildPosition
                            }
                        }
                        mBinding.layoutEmpty.visibility = if (mMaterialRequisitionList.size > 0) View.GONE else View.VISIBLE
                        // 刷新数据
                        mAdapter.notifyDataSetChanged()

                        // 跳转到新位置（跳转和高亮显示）
                        jumpPosition(groupIndex, childIndex)
                    }
                }
        )
        // Sized at 85 percent of the screen width, with no explicit height.
        UniversalDialog.Builder(childFragmentManager, "addComfirm")
                .setContent(addComfirmContenter)
                .setNoPadding()
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setBackgroundResource(R.drawable.selector_item_material_child)
                .setBackgroundDimAmount(0.5f)
                .build()
                .show()
    }

    // 修改弹窗
    private fun showMaterialEdit(material: ResultMaterialRequisition.MaterialRequisition) {
        // Edits the line object in place. Saving only flags it and refreshes the list; the change
        // reaches the server only when everything is committed.
        val editContenter = MaterialDocEditContenter(material, "", false,
                object : MaterialDocEditContenter.EditCallBack {
                    override fun onSave() {
                        material.mEditFlag = true
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onDelete() {
                    }
                }
        )
        UniversalDialog.Builder(childFragmentManager, "update")
                .setContent(editContenter)
                .setNoPadding()
                .setWidth(AutoSizeConfig.getInstance().screenWidth)
                .setHeight(AutoSizeConfig.getInstance().screenHeight)
                .setBackgroundResource(R.color.app_background)
                .setBackgroundDimAmount(0.5f)
                .build()
                .show()
    }

    // 新增申请单
    private fun addMaterialRequisition(fkproject: String) {
        // Cleared first so the emptiness check in onComplete reflects only this request's answer.
        mDocReceivePKID = null
        (activity as BaseActivity).showLoading("选取中..")
        mCompositeDisposable.add(ApiService.addMaterialRequisition(fkproject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // On success the server returns the new requisition id in the message
                        // field, not in result.
                        if (result.result == "true") {
                            mDocReceivePKID = result.message
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("addMaterialRequisition -- $e")
                        // Any error reaches onComplete with the id still null, so the failure
                        // branch resets the project and hides the header.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (mDocReceivePKID.isNullOrEmpty()) {
                            (activity as BaseActivity).dismissLoading()
                            mProject = null
                            mDocReceivePKID = null
                            mBinding.clProject.visibility = View.GONE
                            SingleToast.show(requireContext(), "选取失败，请稍后重试！")
                            return
                        } else {
                            mBinding.clProject.visibility = View.VISIBLE
                            mBinding.tvName.text = mProject?.siteDescription.toString()
                            // firstSystemType defaults to 1 when the project or its value is null.
                            mBinding.tvUnit.setTextWithNature(mProject?.projectName.toString(), mProject?.firstSystemType ?: 1)
                            mBinding.tvOrgName.text = mProject?.applicant?.organization?.name.toString()
                        }
                        
                        // 获取申请单所有领用物料明细
                        getMaterialRequisitionDetail(mDocReceivePKID!!)
                    }
                })
        )
    }

    /**
     * 获取申请单原料明细
     */
    private fun getMaterialRequisitionDetail(fkmaterialrequisition: String) {
        // Replaces the grouped list with the server's current lines. onError falls into
        // onComplete, so the loading dialog always closes and the list is redrawn; on failure it
        // keeps its previous contents.
        mCompositeDisposable.add(
                ApiService.getMaterialRequisitionDetail(fkmaterialrequisition)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<List<ResultMaterialRequisition.MaterialRequisition>>() {
                            override fun onNext(result: List<ResultMaterialRequisition.MaterialRequisition>) {
                                toGroupList(result)
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("getMaterialRequisitionDetail -- $e")
                                onComplete()
                            }

                            override fun onComplete() {
                                (activity as BaseActivity).dismissLoading()
                                mBinding.layoutEmpty.visibility = if (mMaterialRequisitionList.size > 0) View.GONE else View.VISIBLE

                                // 刷新列表
                                mAdapter.notifyDataSetChanged()
                            }
                        })
        )
    }

    /**
     * Collects the partitions already used for a material. When result equals "success", local
     * lines with the same name and specification become entries first, followed by the server's
     * partitionList, and the callback receives that list. Any other result gives null.
     */
    private fun getPartitionListByMaterial(fkmaterialrequisition: String, name: String, specification: String, dealResult: (MutableList<ResultPartitionList.Partition>?)->Unit) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
                ApiService.getPartitionListByMaterial(fkmaterialrequisition, name, specification)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultPartitionList>() {
                            override fun onNext(result: ResultPartitionList) {
                                if (result.result == "success") {
                                    val list = mutableListOf<ResultPartitionList.Partition>()

                                    // 筛选本地新增加的
                                    mLocalNewRequisitionList.forEach { group ->
                                        // 返回满足条件的分组（name、specification相同）
                                        group.materialRequisitionList?.forEach { item ->
                                            if (item.name == name && item.specification == specification) {
                                                list.add(ResultPartitionList.Partition().apply {
                                                    this.name = name
                                                    this.specification = specification
                                                    this.partitionstr = group.partitionstr
                                                })
                                            }
                                        }

                                    }
                                    
                                    result.partitionList?.let {
                                        list.addAll(it)
                                    }
                                    dealResult(list)
                                } else {
                                    dealResult(null)
                                }
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("getMaterialRequisitionDetail -- $e")
                                // Dismisses the loading dialog before handing null to the
                                // callback.
                                onComplete()
                                dealResult(null)
                            }

                            override fun onComplete() {
                                (activity as BaseActivity).dismissLoading()
                            }
                        })
        )
    }

    /**
     * Groups flat lines by partitionstr in first-seen order, and a null partitionstr is a valid
     * key. Example: lines a(P1), b(P2), c(P1) become P1 [a, c] and P2 [b]. Each new group copies
     * the expanded state of the old group with the same key, so a refresh keeps what the user had
     * open.
     */
    private fun toGroupList(list: List<ResultMaterialRequisition.MaterialRequisition>) {
        val hashMapGroups = hashMapOf<String?, ResultMaterialRequisition>()
        val hashMapNewGroups = hashMapOf<String?, ResultMaterialRequisition>()

        // 展开收起状态
        mMaterialRequisitionList.forEach {
            // Indexes the current groups before they are cleared, purely to read their mIsExpand
            // flags.
            hashMapGroups[it.partitionstr] = it
        }

        val groupList = mutableListOf<ResultMaterialRequisition>()
        list.forEach {
            if (hashMapNewGroups.containsKey(it.partitionstr)) {
                // 包含
                hashMapNewGroups[it.partitionstr]?.materialRequisitionList?.add(it)
            } else {
                // 不包含
                val data = ResultMaterialRequisition().apply {
                    this.partitionstr = it.partitionstr
                    materialRequisitionList = mutableListOf()
                    materialRequisitionList?.add(it)
                    mIsExpand = false
                }
                hashMapGroups[it.partitionstr]?.let { group ->
                    data.mIsExpand = group.mIsExpand
                }
                hashMapNewGroups[it.partitionstr] = data
                groupList.add(hashMapNewGroups[it.partitionstr]!!)
            }
        }
        // Cleared only after the new groups are built, since the lookup map still points at the
        // old group objects.
        mMaterialRequisitionList.clear()
        mMaterialRequisitionList.addAll(groupList)
    }

    // 删除申请单
    private fun deleteRequisition(pkid: String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService.deleteMaterialRequisition(pkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("deleteMaterialRequisition -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        requireActivity().onBackPressed()
                    }
                })
        )
    }

}
