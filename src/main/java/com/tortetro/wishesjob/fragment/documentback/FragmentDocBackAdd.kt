/*
 * Builds a material return document for a chosen project. The user picks a project, and its
 * delivered materials are fetched and grouped by partition into an expandable list. The user then
 * edits return amounts or adds items, and saving runs a three-step server chain. The adapter, the
 * grouping code and the add logic all read and change mMaterialReturnList in place, so each change
 * is followed by an adapter refresh. Between steps of the save chain, the markers "-111" and "111"
 * in msg say whether the chain goes on. A new item is checked against existing name and
 * specification before it is inserted or merged.
 */
package com.tortetro.wishesjob.fragment.documentback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentBackActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialReturnAddAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentDocBackAddBinding
import com.tortetro.wishesjob.dialog.ChooseProjectMaterialBudgetPopWindow
import com.tortetro.wishesjob.dialog.MaterialDocReturnAddComfirmContenter
import com.tortetro.wishesjob.dialog.MaterialReturnEditContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultMaterialBudget
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.model.net.ResultReturnDetail
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * All view setup runs in lazyInit, not onCreateView, so the bound views and the adapter exist only
 * once lazyInit has run.
 */
class FragmentDocBackAdd : LazyFragment() {

	private lateinit var mBinding: FragmentDocBackAddBinding
	private lateinit var mAdapter: MaterialReturnAddAdapter

	private var mChooseProjectMaterialBudgetPopWindow: ChooseProjectMaterialBudgetPopWindow? = null
	private var mProject: ResultMaterialBudget? = null
	/**
	 * Holds the partition groups and is handed by reference to the adapter. It must be changed in
	 * place (clear, add, addAll) and never reassigned, or the adapter would keep showing the old
	 * list.
	 */
	private var mMaterialReturnList: MutableList<ResultMaterialDetail> = mutableListOf()

	/**
	 * Set from the message of the first save response. Steps two and three use it to address the
	 * new return document.
	 */
	private var mDocBackPKID = ""

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_back_add, container, false)
		return mBinding.root
	}

	override fun lazyInit() {

		mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
		// Empties the shared Const.partitionListTemp each time this screen initializes.
		Const.partitionListTemp.clear()
		mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
		mAdapter = MaterialReturnAddAdapter(requireContext(), mMaterialReturnList)
		// Tapping a child row opens the editor on that existing item, found by group and child
		// position.
		mAdapter.setOnChildClickListener { _, _, groupPosition, childPosition -> showMaterialEdit(false, groupPosition, childPosition) }
		mBinding.recyclerView.adapter = mAdapter
		// A 15 mm gap is converted to pixels through AutoSize, so the spacing scales with the
		// screen.
		val spaceLLDecoration = SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 15.0f), true)
		mBinding.recyclerView.addItemDecoration(spaceLLDecoration)

		mBinding.llProject.setOnClickListener { clickProject() }
		// The positions 0, 0 are ignored here, because isNew makes showMaterialEdit build a fresh
		// MaterialDetail.
		mBinding.btnCreate.setOnClickListener { showMaterialEdit(true, 0, 0) }
		mBinding.btnSave.setOnClickListener {

			// Saving is refused until a project is chosen; clickCommit repeats the check.
			if (mProject == null) {
				SingleToast.show(requireContext(), R.string.app_toast_choose_project)
				return@setOnClickListener
			}

			clickCommit()

		}

	}

	//选择项目
	private fun clickProject() {
		mChooseProjectMaterialBudgetPopWindow = ChooseProjectMaterialBudgetPopWindow(
			requireContext(), object : ChooseProjectMaterialBudgetPopWindow.ProjectCallBack {
				override fun onSelected(project: ResultMaterialBudget) {
					this@FragmentDocBackAdd.mProject = project
					// If the field is null, toString() puts the text "null" on screen.
					mBinding.tvName.text = this@FragmentDocBackAdd.mProject?.siteDescription.toString()
					// Falls back to 1 when the project or its firstSystemType is null.
					mBinding.tvUnit.setTextWithNature(this@FragmentDocBackAdd.mProject?.projectName.toString(), this@FragmentDocBackAdd.mProject?.firstSystemType ?: 1)
					// The create button and the project panel stay hidden until a project has been
					// picked.
					mBinding.btnCreate.visibility = View.VISIBLE
					mBinding.clProject.visibility = View.VISIBLE
					// The fetched details replace the current groups through toGroupList.
					getMaterialBudgetDetail(this@FragmentDocBackAdd.mProject?.pkid.toString()) // 获取该项目下的申领物料列表
				}
			})
		mChooseProjectMaterialBudgetPopWindow?.show()
	}

	//保存
	private fun clickCommit() {
		if (mProject == null) return
		(activity as BaseActivity).showLoading("提交中..")

		mCompositeDisposable.add(
			ApiService.addNewReturn(this@FragmentDocBackAdd.mProject?.fkproject.toString())
				.flatMap { resultBean ->
					if (resultBean.result == "success") {
						// The first response's message carries the id of the newly created return
						// document.
						mDocBackPKID = resultBean.message.toString()

						val materialReturnList = mutableListOf<ResultReturnDetail.ReturnDetailAdd>()   // 货物退料信息
						mMaterialReturnList.forEach { material ->
							val temList = material.materialBudgetDetailList ?: return@forEach
							// Only positive amounts are sent. A group whose items hold amounts 0
							// and 3 gives a single row with amount 3.
							for (detail in temList.filter { it.mReturnAmount > 0 }) {     // 只提交退料数量大于0的物料
								ResultReturnDetail.ReturnDetailAdd().let {
									it.name = detail.name
									it.specification = detail.specification
									it.amount = detail.mReturnAmount
									it.units = detail.units
									it.partitionstr = material.partitionstr
									materialReturnList.add(it)
								}
							}
						}
						// Marking msg "111" passes the bean on as a success, so step three still
						// submits the document with no detail rows.
						if (materialReturnList.size == 0) {// 无退料明细，跳过第二步
							resultBean.msg = "111"
							return@flatMap Observable.just(resultBean)
						} else {
							// The whole detail list goes to step two as one JSON string.
							val gsonStr = Gson().toJson(materialReturnList)
							// 提交第二步
							return@flatMap ApiService.updateMaterialReturnDetail(mDocBackPKID, gsonStr)
						}
					} else {
						// "-111" marks a failed first step, so the next flatMap passes the bean
						// through without calling submit.
						resultBean.msg = "-111"
						return@flatMap Observable.just(resultBean)
					}

				}
				.flatMap { resultBean ->
					if (resultBean.msg == "-111" || resultBean.result != "success") { // 提交第一步或第二步失败
						Observable.just(resultBean)
					} else { // 第二部成功或跳过，提交第三步
						ApiService.submitMaterialReturn(mDocBackPKID)
					}
				}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : DisposableObserver<ResultBean<String>>() {
					// The server message is shown in every case, but only a "success" result
					// returns to the return-application home fragment.
					override fun onNext(result: ResultBean<String>) {
						(activity as BaseActivity).dismissLoading()
						SingleToast.show(requireContext(), result.message.toString())
						if (result.result == "success") {
							(activity as DocumentBackActivity).topFragment(FragmentDocBackHome::class.java) // 退供申请单页面
						}
					}
					// A network or parsing error only hides the loading view; nothing is shown to
					// the user.
					override fun onError(e: Throwable) {(activity as BaseActivity).dismissLoading()}
					override fun onComplete() {}
				}))

	}


	//添加辅料编辑
	private fun showMaterialEdit(isNew: Boolean, groupPosition: Int, childPosition: Int) {

		// When editing, detail is the live object inside the list, so the editor's changes show
		// after notify. The !! assumes the group has a detail list.
		val detail = if (isNew) ResultMaterialDetail.MaterialDetail() else mMaterialReturnList[groupPosition].materialBudgetDetailList!![childPosition]

		MaterialReturnEditContenter(
			isNew,
			0,
			null,
			mProject?.fkproject.toString(),
			detail,
			object : MaterialReturnEditContenter.EditCallBack {
				override fun onSave(isAdd: Boolean, reGroup: Boolean) {
					if (!isNew) {
						// An edited item is flagged with mEditFlag before the list is redrawn.
						detail.mEditFlag = true
						mAdapter.notifyDataSetChanged()
					} else {
						// A new item goes through the duplicate check instead of being inserted
						// straight away.
						dealAdded(detail)
					}
				}
				override fun onDelete() {}
			}).apply {
			UniversalDialog.Builder(childFragmentManager, "update")
				.setContent(this)
				.setNoPadding()
				.setWidth(AutoSizeConfig.getInstance().screenWidth)
				.setHeight(AutoSizeConfig.getInstance().screenHeight)
				.setBackgroundResource(R.color.app_background)
				.build()
				.show()
		}
	}

	// 处理添加的辅料 分组并刷新UI
	private fun dealAdded(material: ResultMaterialDetail.MaterialDetail) {
		// Gathers each group holding an item with the same name and specification. A group is
		// added once per matching child, and its mGroupPosition and mCildPosition keep the last
		// match.
		val tempBean = ArrayList<ResultMaterialDetail>()
		var detailGroup: ResultMaterialDetail? = null
		// detailGroup ends as the last group whose partitionstr equals the new item's, with
		// mGroupPosition set to that group's index.
		mMaterialReturnList.forEachIndexed { gIndex, group ->
			if (material.partitionstr == group.partitionstr) {
				group.mGroupPosition = gIndex
				detailGroup = group
			}
			for ((index, detail) in group.materialBudgetDetailList?.withIndex() ?: emptyList()) {
				if (material.name == detail.name && material.specification == detail.specification) {
					group.mGroupPosition = gIndex
					group.mCildPosition = index
					tempBean.add(group)
				}
			}
		}

		// With no duplicate, the item goes first in its partition group, or into a new group at
		// index 0. Either way, editGroupPosition and child 0 point at it.
		if (tempBean.isEmpty()) {
			var editGroupPosition = 0
			val samePartition = detailGroup
			if (samePartition != null) {
				samePartition.mIsExpand = true
				editGroupPosition = samePartition.mGroupPosition
				samePartition.materialBudgetDetailList?.add(0, material)
			} else {
				val materialReturn = ResultMaterialDetail().apply {
					this.partitionstr = material.partitionstr
					this.mIsExpand = true
					this.materialBudgetDetailList = mutableListOf(material)
				}
				mMaterialReturnList.add(0, materialReturn)

			}
			// The empty view shows only while no groups remain.
			mBinding.layoutEmpty.visibility = if (mMaterialReturnList.size > 0) View.GONE else View.VISIBLE
			mAdapter.notifyDataSetChanged()
			jumpPosition(editGroupPosition, 0)
		} else showMaterialAddComfirm(material, tempBean, detailGroup)


	}

	private fun jumpPosition(groupPosition: Int, childPosition: Int) {
		// Posting waits until the RecyclerView has handled the refresh, so the flat position is
		// computed against the new data.
		mBinding.recyclerView.post {
			// Converts the group and child pair into the adapter's flat row index.
			val posForChild = mAdapter.getPositionForChild(groupPosition, childPosition)
			mBinding.recyclerView.scrollToPosition(posForChild)
			// Marks the target child as edited and redraws just that row.
			val child = mMaterialReturnList[groupPosition].materialBudgetDetailList?.get(childPosition)
			child?.mEditFlag = true
			mAdapter.notifyChildRangeChanged(groupPosition, childPosition, 1)
		}
	}

	// 确认添加的辅料
	private fun showMaterialAddComfirm(
		material: ResultMaterialDetail.MaterialDetail,
		partition: MutableList<ResultMaterialDetail>,
		samePartition: ResultMaterialDetail?
	) {
		// Lets the user choose between adding the item as a separate row and merging it into one
		// of the matching groups.
		MaterialDocReturnAddComfirmContenter(material, partition, object : MaterialDocReturnAddComfirmContenter.EditCallBack {
			override fun onSave(requisition: ResultMaterialDetail?, isNew: Boolean) {
				var editGroupPosition = 0
				var editChildPosition = 0
				// A separate row follows the same placement as the no-duplicate path in dealAdded.
				if (isNew) {
					if (samePartition != null) {
						samePartition.mIsExpand = true
						editGroupPosition = samePartition.mGroupPosition
						samePartition.materialBudgetDetailList?.add(0, material)
					} else {
						mMaterialReturnList.apply {
							add(0, ResultMaterialDetail().apply {
								this.partitionstr = material.partitionstr
								this.mIsExpand = true
								this.materialBudgetDetailList = mutableListOf(material)
							})
						}
					}
				} else if (requisition != null) {
					// Merging adds the amounts. With an existing 2 and a new 3, the row becomes 5.
					// The row is found through the mCildPosition recorded in dealAdded.
					val returnDetail = requisition.materialBudgetDetailList?.get(requisition.mCildPosition)!!
					returnDetail.mReturnAmount += material.mReturnAmount
					requisition.mIsExpand = true
					editGroupPosition = requisition.mGroupPosition
					editChildPosition = requisition.mCildPosition
				}
				mBinding.layoutEmpty.visibility = if (mMaterialReturnList.size > 0) View.GONE else View.VISIBLE
				mAdapter.notifyDataSetChanged()
				jumpPosition(editGroupPosition, editChildPosition)
			}
		}).apply {
			UniversalDialog.Builder(childFragmentManager, "addComfirm")
				.setContent(this)
				.setNoPadding()
				.setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
				.setBackgroundResource(R.drawable.selector_item_material_child)
				.setBackgroundDimAmount(0.5f)
				.build()
				.show()
		}
	}


	//删除退料单
	private fun delMaterialReturn(pkid: String) {
		(activity as BaseActivity).showLoading()
		// Success and failure both end in onComplete, which hides the loading view and goes back.
		// onNext ignores the result.
		mCompositeDisposable.add(ApiService.delMaterialReturn(pkid)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(object : DisposableObserver<ResultBean<String>>() {
				override fun onNext(result: ResultBean<String>) {}
				override fun onError(e: Throwable) {
					Logger.i("deleteMaterialRequisition -- $e")
					// Calling onComplete by hand makes an error take the same exit path as
					// success.
					onComplete()
				}

				override fun onComplete() {
					(activity as BaseActivity).dismissLoading()
					requireActivity().onBackPressed()
				}
			}))
	}


	//获取该项目下的申领物料列表
	private fun getMaterialBudgetDetail(pkid: String) {
		// The stream calls onNext with a flat list of details, and toGroupList rebuilds the groups
		// from it.
		mCompositeDisposable.add(ApiService.getMaterialBudgetDetail(pkid)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(object : DisposableObserver<List<ResultMaterialDetail.MaterialDetail>>() {
				// Errors clear the list and still run onComplete, so the list and empty view are
				// refreshed.
				override fun onError(e: Throwable) {
					Logger.i("getMaterialBudgetDetail -- $e")
					mMaterialReturnList.clear()
					onComplete()
				}

				override fun onNext(result: List<ResultMaterialDetail.MaterialDetail>) {
					// Replaces the current groups; onComplete then refreshes the empty view and
					// the adapter.
					toGroupList(result)     // 分组处理
				}

				override fun onComplete() {
					(activity as BaseActivity).dismissLoading()
					mBinding.layoutEmpty.visibility = if (mMaterialReturnList.size > 0) View.GONE else View.VISIBLE
					mAdapter.notifyDataSetChanged()
				}
			})
		)

	}

	/**
	 * Groups details by partitionstr in first-appearance order and drops items whose
	 * deliveryQuantity is not positive. For example, A(p1, 2), B(p2, 0) and C(p1, 1) give one p1
	 * group holding A and C.
	 */
	private fun toGroupList(list: List<ResultMaterialDetail.MaterialDetail>) {
		// Maps the old groups by partition, so a rebuilt group keeps its expanded state.
		val matchMap: MutableMap<String?, ResultMaterialDetail> = mutableMapOf()
		val groupMap: MutableMap<String?, ResultMaterialDetail> = mutableMapOf()
		mMaterialReturnList.forEach {
			matchMap[it.partitionstr] = it
		}
		val tempList: MutableList<ResultMaterialDetail> = mutableListOf()
		list.filter { it.deliveryQuantity > 0 }.forEach {
			if (groupMap.containsKey(it.partitionstr)) {
				groupMap[it.partitionstr]?.materialBudgetDetailList?.add(it)
			} else {
				groupMap[it.partitionstr] = ResultMaterialDetail().apply {
					this.materialBudgetDetailList = mutableListOf(it)
					this.partitionstr = it.partitionstr
					this.mIsExpand = matchMap[it.partitionstr]?.mIsExpand ?: false
				}
				// tempList keeps the order of the groups, while groupMap is used only for lookup
				// by partition.
				tempList.add(groupMap[it.partitionstr]!!)
			}
		}
		// The list is cleared and refilled in place so the adapter keeps the same list reference.
		mMaterialReturnList.clear()
		mMaterialReturnList.addAll(tempList)
	}


}
