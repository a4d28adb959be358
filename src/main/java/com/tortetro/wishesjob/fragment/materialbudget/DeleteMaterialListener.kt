/*
 * Handles the confirm click for removing one material from the grouped budget list. It marks the
 * material deleted and queues it in the fragment's edit list, then removes it from its group. If
 * the group is now empty, the group and its partition key are dropped too, and the list and
 * empty-state view are refreshed.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import android.view.View

import com.valdalia.dialog.UniversalDialog
import com.tortetro.wishesjob.model.net.ResultMaterialDetail

class DeleteMaterialListener(
	private val fragment: FragmentMaterialBudgetDetail,
	private val material: ResultMaterialDetail.MaterialDetail,
	private val groupPosition: Int,
	private val childPosition: Int
) : UniversalDialog.OnClickListener {
	override fun onClick(dialog: UniversalDialog, v: View) {
		// The material is queued with mIsDelete set, not thrown away, so the pending edits still
		// hold it; refreshUpdateBtn runs after the queue changes.
		fragment.mEditMaterials.add(material.apply { mIsDelete = true })
		fragment.refreshUpdateBtn()
		(fragment.mData[groupPosition] as ResultMaterialDetail).materialBudgetDetailList!!.removeAt(childPosition)
		// Drop the whole group once its last material is gone
		if ((fragment.mData[groupPosition] as ResultMaterialDetail).materialBudgetDetailList!!.isEmpty()) {
			fragment.mData.removeAt(groupPosition)
			fragment.mPartitionList.remove(material.partitionstr)
		}
		// A full refresh is used because a whole group may have been removed, which shifts the
		// positions of all later groups.
		fragment.mAdapter.notifyDataSetChanged()
		fragment.checkShowEmptyLayout()
	}
}
