/*
 * Connects the material edit dialog to the fragment. Saving marks the material as edited and sends
 * it through clickUpdate with a handler that ignores the result. Deleting hands the material to
 * deleteMaterialRequisitionDetail.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import com.tortetro.wishesjob.dialog.MaterialDocEditContenter
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition

class MaterialEditCallBack(
    private val material: ResultMaterialRequisition.MaterialRequisition,
    private val fragment: FragmentDrRequisition
) : MaterialDocEditContenter.EditCallBack {
    override fun onSave() {

        material.mEditFlag = true
        fragment.clickUpdate(
            material,
            MaterialEditNoOpLambda
        )
    }

    override fun onDelete() {
        fragment.deleteMaterialRequisitionDetail(material)
    }
}
