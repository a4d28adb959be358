/*
 * Turns the organization picked in the approval popup into a code for the fragment's org update:
 * "2" when it equals the project's parent org, otherwise "1".
 */
package com.tortetro.wishesjob.fragment.materialbudget

import com.tortetro.wishesjob.dialog.ApprovePointOrgPopWindow
import com.tortetro.wishesjob.model.net.ResultMaterialBudget
import com.tortetro.wishesjob.model.net.ResultOrganization

class OrgSelectCallback(private val project: ResultMaterialBudget, private val fragment: FragmentMaterialBudgetDetail) :
	ApprovePointOrgPopWindow.OrgCallBack {
	override fun onSelected(org: ResultOrganization) {
		// The == here calls equals(), so the match depends on how ResultOrganization defines
		// equality.
		if (org == project.parentOrg) fragment.updateBudgetMaterialOrg("2")
		else fragment.updateBudgetMaterialOrg("1")
	}
}
