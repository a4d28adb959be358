package com.tortetro.wishesjob.util

import android.app.Activity
import android.widget.EditText

object KeyboardUtil {

    fun closeKeybord(activity: Activity) = KeyboardUtils.hideSoftInput(activity)

    /**
     * Puts the cursor after the text whenever the field gains focus.
     */
    fun etSelectEndOnFocus(editText: EditText) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) editText.post { editText.setSelection(editText.text.length) }
        }
    }
}
