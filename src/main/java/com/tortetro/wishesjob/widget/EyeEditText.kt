/*
 * Inflates the title bar layout into this relative layout. The two setText overloads write to
 * mTextView, one with a string and one with a string resource id.
 */
package com.tortetro.wishesjob.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.tortetro.wishesjob.R

class EyeEditText : RelativeLayout {

    private var mBackView: View? = null
    private lateinit var mTextView: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_titelbar, this, true)
        init(view)
    }


    private fun init(layout: View) {

    }

    fun setText(text: String) {
        mTextView.text = text
    }

    /**
     * Takes a string resource id and passes it to TextView.setText.
     */
    fun setText(resid: Int) {
        mTextView.setText(resid)
    }

}
