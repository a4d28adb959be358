package com.tortetro.wishesjob.fragment.materialbudget

import com.tortetro.wishesjob.dialog.RecordByLocalChoosePopWindow

/**
 * Gives the popup a callback that ignores the chosen file.
 */
class RecordLocalCallback : RecordByLocalChoosePopWindow.RecordLocalCallBack {
	// The chosen local file is not used here
	override fun onLocalFile(filePath: String) {}
}
