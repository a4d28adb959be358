/*
 * Dialog click handler that asks the fragment to delete the whole material budget when the button
 * is pressed.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import android.view.View

import com.valdalia.dialog.UniversalDialog

class LazyInitDeleteClickListener(private val fragment: FragmentMaterialBudgetDetail) : UniversalDialog.OnClickListener {
	override fun onClick(dialog: UniversalDialog, v: View) {
		fragment.deleteMaterialBudget()
	}
}
