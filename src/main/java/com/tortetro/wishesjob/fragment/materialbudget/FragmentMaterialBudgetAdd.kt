/*
 * Builds a new material budget: the user picks a project, optionally an organization level, adds
 * material entries through a full-screen edit dialog, then submits them. Entries live in mData as
 * groups keyed by partitionstr, and mPartitionList mirrors the group keys so the edit dialog can
 * offer existing partitions. The dialog callbacks keep both lists in step and refresh the shared
 * adapter. On save, the groups are flattened, serialized with Gson and posted with the project
 * pkid and mOrgType. A project must be selected first, since editing, organization choice and
 * saving all check for it.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialBudgetActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialBudgetDetailAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentMaterialBudgetAddBinding
import com.tortetro.wishesjob.dialog.ChooseProjectListPopWindow
import com.tortetro.wishesjob.dialog.MaterialEditContenter
import com.tortetro.wishesjob.dialog.RecordByLocalChoosePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.model.net.ResultMaterialDetail.MaterialDetail
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 新建材料预算
 */
class FragmentMaterialBudgetAdd : LazyFragment() {

    /**
     * Inflated in onCreateView, so lazyInit and every click handler depend on the view having been
     * created.
     */
    private lateinit var mBinding: FragmentMaterialBudgetAddBinding
    private var mChooseProjectListPopWindow: ChooseProjectListPopWindow? = null

    /**
     * Stays null until a project is chosen; showMaterialEdit and clickSave stop while it is null,
     * and addMaterialBudget relies on that check for its non-null pkid.
     */
    private var mProject: ResultManHour.ProjectDTO? = null
    /**
     * Holds the full selection; the organization popup reads parentOrg and organization names from
     * it.
     */
    private var mProjectList: ResultProjectListDTO? = null
    /**
     * Each group holds one partition, and new groups go to index 0; the adapter shares this same
     * list, so every mutation is followed by notifyDataSetChanged.
     */
    val mData: MutableList<ResultMaterialDetail> = mutableListOf()//组数据
    /**
     * Sent to the server as is, and set back to "0" whenever a new project is picked.
     */
    private var mOrgType = "0" //本级（0），下级（1），上级（2）
    /**
     * Partition names of the current groups, handed to the edit dialog; a name is added when a
     * group is created and removed when its group empties.
     */
    val mPartitionList: MutableList<String> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_material_budget_add, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.apply {
            titleBar.setOnBackListener { requireActivity().onBackPressed() }
            // Clears the shared Const.partitionListTemp so this screen starts with no leftover
            // partitions.
            Const.partitionListTemp.clear()
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
                // The adapter gets the same mData instance and is stored in mAdapter before any
                // click can reach showMaterialEdit.
                adapter = MaterialBudgetDetailAdapter(requireActivity(), mData).also { mAdapter = it }
                mAdapter.setOnChildClickListener { _, _, groupPosition, childPosition ->
                    showMaterialEdit(false, groupPosition, childPosition)
                }
                // 15 mm of spacing between groups, converted to pixels for the current screen.
                addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 15f), true))
            }
            etProject.setOnClickListener { clickProject() }
            etOrg.setOnClickListener {
                // The organization popup builds its labels from mProjectList, so it is blocked
                // until a project is chosen.
                if (mProjectList == null) {
                    SingleToast.show(requireContext(), "请先选择项目")
                } else clickOrg()
            }
            btnCreate.setOnClickListener { showRecordPopWindow() }
            btnSave.setOnClickListener { clickSave() }
        }
    }

    /*创建物料弹框*/
    private fun showRecordPopWindow() {
        // Passing true makes showMaterialEdit build a fresh MaterialDetail, so the 0,0 positions
        // are not used to look up an entry.
        showMaterialEdit(true, 0, 0)
    }

    /*本地选择文件*/
    private fun showRecordLocalPopWindow() {
        RecordByLocalChoosePopWindow(requireContext(), null, object : RecordByLocalChoosePopWindow.RecordLocalCallBack {
            override fun onLocalFile(filePath: String) {
            }
        }).show()
    }

    /*选择项目*/
    private fun clickProject() {
        ChooseProjectListPopWindow(requireContext(), object : ChooseProjectListPopWindow.ProjectListCallBack {
            override fun onSelected(project: ResultProjectListDTO) {
                //  选择了项目
                project.run {
                    mProjectList = project
                    mProject = project.project
                    mBinding.apply {
                        clProject.visibility = View.VISIBLE
                        // The popup labels in clickOrg read this same mProject data.
                        tvName.text = mProject?.site?.siteName.toString()
                        tvUnit.setTextWithNature(mProject?.projectName.toString(), mProject?.firstSystemType ?: 1)
                        // An empty top name marks "no parent organization" and an empty bottom
                        // name marks "no sub organization"; clickOrg reads these texts to gray out
                        // or refuse those options.
                        tvOrgTopName.text = if (project.hasparent > 0) project.parentOrg?.name.toString() else ""
                        tvOrgBottomName.text = if (project.orglevel == 1) project.organization?.name.toString() else ""
                        // The previous organization choice belonged to the old project, so the
                        // level returns to own and the field is cleared.
                        mOrgType = "0"
                        etOrg.setText("")
                    }
                }
            }
        }).also { mChooseProjectListPopWindow = it }.show()
    }

    /*选择组织*/
    private fun clickOrg() {
        val context: Context = requireContext()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pop_material_org, null)
        // Full-width sheet anchored at the bottom with a transparent background.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            animationStyle = R.style.AnimBottom
            setBackgroundDrawable(ColorDrawable(0x00000000))
            isTouchable = true
            isOutsideTouchable = false
            isFocusable = true //这个控制包括物理按键
            // Restores the window alpha that the next line dims to 0.5 while the popup is open.
            setOnDismissListener(PopupWindow.OnDismissListener { utils.setBackgroundAlpha(context, 1f) })
            utils.setBackgroundAlpha(context, 0.5f)
            showAtLocation(mBinding.root, Gravity.BOTTOM, 0, 0)
        }
        view.findViewById<View>(R.id.ivClose).setOnClickListener { popupWindow.dismiss() }
        val tvOrgTop = view.findViewById<TextView>(R.id.tvOrgTop)
        val tvOrgSelf = view.findViewById<TextView>(R.id.tvOrgSelf)
        val tvOrgBottom = view.findViewById<TextView>(R.id.tvOrgBottom)
        //没有对应组织时置灰，有时显示组织名称
        if (mBinding.tvOrgTopName.text.isEmpty()) {
            tvOrgTop.setTextColor(Color.GRAY)
        } else {
            mProjectList?.parentOrg?.run {
                tvOrgTop.text = "上级总包（$name）"
            }
        }
        if (mBinding.tvOrgBottomName.text.isEmpty()) {
            tvOrgBottom.setTextColor(Color.GRAY)
        } else {
            mProjectList?.organization?.run {
                tvOrgBottom.text = "下级分包（$name）"
            }
        }
        // The own-level label is filled whenever the project has an organization, with no gray
        // state.
        mProjectList?.organization?.run {
            tvOrgSelf.text = "本级组织（$name）"
        }
        // Each option maps to a code: top sets "2", own sets "0", bottom sets "1", and its label
        // text is copied into etOrg.
        tvOrgTop.setOnClickListener {
            if (mBinding.tvOrgTopName.text.isEmpty()) {
                SingleToast.show(context, "暂无上级组织，无法选择")
            } else {
                popupWindow.dismiss()
                mOrgType = "2"
                mBinding.apply { etOrg.setText(tvOrgTop.text) }
            }
        }
        tvOrgSelf.setOnClickListener {
            popupWindow.dismiss()
            mOrgType = "0"
            mBinding.apply { etOrg.setText(tvOrgSelf.text) }
        }
        tvOrgBottom.setOnClickListener {
            if (mBinding.tvOrgBottomName.text.isEmpty()) {
                SingleToast.show(context, "暂无下级组织，无法选择")
            } else {
                popupWindow.dismiss()
                mOrgType = "1"
                mBinding.apply { etOrg.setText(tvOrgBottom.text) }
            }
        }
    }

    lateinit var mAdapter: MaterialBudgetDetailAdapter

    /**
     * 展示显示修改材料弹框
     * @param isNew 创建新的（不传materialDetail）或修改已有（必须传materialDetail）
     */
    private fun showMaterialEdit(isNew: Boolean, groupPosition: Int, childPosition: Int) {
        //先判断和选择了项目没
        if (mProject == null) {
            SingleToast.show(requireContext(), "请先选择项目")
            return
        }
        // An existing entry is the list's own object, so the dialog edits it in place; this
        // assumes the group's list is non-null.
        val material: MaterialDetail = if (isNew) {
            MaterialDetail()
        } else mData[groupPosition].materialBudgetDetailList!![childPosition]
        val back = object : MaterialEditContenter.EditCallBack {
            // After confirmation the entry is removed; if its group becomes empty, the group and
            // its partition name go too, e.g. deleting the only entry of partition "A" drops "A"
            // from both mData and mPartitionList.
            override fun onDelete() {   //删除
                (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                    override fun onClick(dialog: UniversalDialog, v: View) {
                        mData[groupPosition].materialBudgetDetailList!!.removeAt(childPosition)
                        if (mData[groupPosition].materialBudgetDetailList!!.isEmpty()) {
                            mData.removeAt(groupPosition)
                            mPartitionList.remove(material.partitionstr) //分组list中也同步删除
                        }
                        mAdapter.notifyDataSetChanged()
                        checkShowEmptyLayout()
                    }
                })
            }

            // A plain edit in the same group (both flags false) only refreshes, because the object
            // was already changed in place.
            override fun onSave(isAdd: Boolean, reGroup: Boolean) {
                //修改了分组，先在原分组删除这条数据，之后再添加到新分组下
                if (reGroup) {
                    // Example: moving one of two entries from "A" to a new "B" leaves "A" with one
                    // entry, creates a "B" group at index 0, and adds "B" to mPartitionList.
                    mData[groupPosition]?.materialBudgetDetailList?.removeAt(childPosition)
                    if (mData[groupPosition]?.materialBudgetDetailList?.isEmpty() == true) mPartitionList.remove(mData.removeAt(groupPosition).partitionstr)
                }
                if (isAdd || reGroup) {
                    var needAdd = true
                    // There is no break, so a single insert relies on there being at most one
                    // group per partitionstr.
                    for (model in mData) {
                        if (model.partitionstr == material.partitionstr) {
                            needAdd = false
                            if (model.materialBudgetDetailList == null) model.materialBudgetDetailList = mutableListOf()
                            model.materialBudgetDetailList!!.add(0, material)
                        }
                    }
                    if (needAdd) {
                        //没有匹配的分组，就新建一个分组
                        val model = ResultMaterialDetail()
                        model.partitionstr = material.partitionstr
                        model.materialBudgetDetailList = mutableListOf()
                        model.materialBudgetDetailList!!.add(material)
                        mData.add(0, model)

                        mPartitionList.add(material.partitionstr) //新建一个分组之后，分组也需要添加到分组list中
                    }
                }
                mAdapter.notifyDataSetChanged()
                checkShowEmptyLayout()
            }
        }
        // The dialog fills the screen size reported by AutoSizeConfig and receives the partition
        // list, the entry and the callback above.
        UniversalDialog.Builder(childFragmentManager, "update")
            .setContent(MaterialEditContenter(isNew, 0, mPartitionList, null, material, back))
            .setNoPadding().setWidth(AutoSizeConfig.getInstance().screenWidth)
            .setHeight(AutoSizeConfig.getInstance().screenHeight)
            .setBackgroundResource(R.color.app_background)
            .build().show()
    }

    /**
     * Called after each list change so the empty view and the list are never shown together.
     */
    fun checkShowEmptyLayout() {
        if (mData.isEmpty()) {
            mBinding.layoutEmpty.visibility = View.VISIBLE
            mBinding.recyclerView.visibility = View.GONE
        } else {
            mBinding.layoutEmpty.visibility = View.GONE
            mBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 点击保存按钮
     */
    private fun clickSave() {
        // Requires a project and at least one group; the organization is optional because mOrgType
        // already defaults to "0".
        if (mProject == null || mData.isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        addMaterialBudget()
    }

    /**
     * 新增材料预算
     */
    private fun addMaterialBudget() {
        (activity as BaseActivity).showLoading("保存中..")
        // The server gets a flat list; grouping is not sent separately, and each entry carries its
        // own partitionstr.
        val json = Gson().toJson(dataGroup2List(mData))
        mCompositeDisposable.add(
            ApiService.addMaterialBudget(mProject!!.pkid.toString(), mOrgType, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {

                    // The server message is shown either way; only a result of exactly "true"
                    // returns to the budget home fragment.
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), result.message.toString())
                        if (result.result == "true") (activity as MaterialBudgetActivity).topFragment(FragmentMaterialBudgetHome::class.java)
                    }

                    // A failure logs the error, hides the loading view and shows a message.
                    override fun onError(e: Throwable) {
                        Logger.i("addMaterialBudget -- $e")
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), "保存失败")
                    }

                    // Nothing to do here, because onNext already hides the loading view.
                    override fun onComplete() {}
                })
        )
    }

    /**
     * Flattens the groups in order and skips groups with a null list, e.g. groups [a, b] and [c]
     * give [a, b, c]; the entries are the same objects, not copies.
     */
    private fun dataGroup2List(groupList: MutableList<ResultMaterialDetail>): MutableList<MaterialDetail> {
        val result = mutableListOf<MaterialDetail>()
        for (model in groupList) {
            if (model.materialBudgetDetailList == null) continue
            for (child in model.materialBudgetDetailList!!) {
                result.add(child)
            }
        }
        return result
    }

}
