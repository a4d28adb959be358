/*
 * Applies a confirmed add-material dialog to the fragment's grouped requisition list, then
 * refreshes the view and saves through clickUpdate. A new material goes first in its partition
 * group, or into a new group placed first. Otherwise its quantity is added to the existing entry.
 * The group and child indices it ends on drive the scroll, and a failed save shows a toast.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import com.tortetro.wishesjob.dialog.MaterialDocAddComfirmContenter
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import android.view.View

class AddConfirmEditCallBack(
    private val samePartition: ResultMaterialRequisition?,
    private val fragment: FragmentDrRequisition,
    private val material: ResultMaterialRequisition.MaterialRequisition
) : MaterialDocAddComfirmContenter.EditCallBack {
    override fun onSave(existPartition: ResultMaterialRequisition?, isNew: Boolean) {
        var groupPosition = 0
        var childPosition = 0
        var toSave = material
        if (isNew) {
            // The material becomes the first child of the matching group, so the child index is 0.
            samePartition?.apply {
                mIsExpand = true
                groupPosition = mGroupPosition
                materialRequisitionList?.add(0, material)
                childPosition = 0
            }?:run {//group里没有同分区
                val group = fragment.mMaterialRequisitionList
                ResultMaterialRequisition().apply {
                    partitionstr = material.partitionstr
                    mIsExpand = true
                    materialRequisitionList = arrayListOf<ResultMaterialRequisition.MaterialRequisition>().apply {
                        add(material)
                    }
                    // The new group is inserted at index 0, so position (0, 0) points at the
                    // material.
                    group.add(0, this)
                }
                groupPosition = 0
                childPosition = 0
            }
        } else {//累加到已有物料
            existPartition?.apply {
                val newMaterial = material
                val materials = materialRequisitionList
                materials?.apply {
                    // mCildPosition indexes the matching entry in this group; for example,
                    // quantity 3 plus an added 2 becomes 5.
                    val mContent = materials.get(mCildPosition)
                    mContent?.apply {
                        quantity =
                            quantity.plus(newMaterial.quantity)
                        description = newMaterial.description
                        // With a nonzero pkid, the merged entry rather than the dialog's material
                        // is passed to clickUpdate.
                        if (pkid != 0) toSave = this
                    }
                }
                mIsExpand = true
                groupPosition = mGroupPosition
                childPosition = mCildPosition
            }?:run {
                groupPosition = 0
                childPosition = 0
            }
        }
        fragment.apply {
            mBinding.apply {
                layoutEmpty.visibility =
                    if (mMaterialRequisitionList.size > 0) View.GONE else View.VISIBLE
            }
            mRequisitionAdapter.apply {
                notifyDataSetChanged()
            }
            jumpPosition(groupPosition, childPosition)
            clickUpdate(
                toSave,
                AddConfirmFailureToast(fragment)
            )
        }
    }
}
