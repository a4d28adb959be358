/*
 * A title bar view that inflates its own layout into itself, keeps references to its child views,
 * and takes an optional title from XML attributes. Callers then set texts, colors and the back
 * icon, and attach click listeners. Each of the two add controls is shown only while a listener is
 * set, and is hidden when null is passed.
 */
package com.tortetro.wishesjob.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tortetro.wishesjob.R

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mBackView: View
    private lateinit var mBackArrow: ImageView
    private lateinit var mBackText: TextView
    private lateinit var mTextView: TextView
    private lateinit var mAddBtn: View
    private lateinit var mAddBtnText: TextView

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true for attachToRoot adds the inflated children straight into this FrameLayout,
        // so the returned view is this layout and the lookups below search it.
        val view = inflater.inflate(R.layout.layout_titelbar, this,true)
        init(view, attrs)
    }

    private fun init(layout: View, attrs: AttributeSet?) {
        mBackView = layout.findViewById(R.id.llBack)
        mBackArrow = layout.findViewById(R.id.ivBackArrow) as ImageView
        mBackText = layout.findViewById(R.id.tvBackText) as TextView
        mTextView = layout.findViewById(R.id.tvTitle) as TextView
        mAddBtn = layout.findViewById(R.id.btnAdd)
        mAddBtnText = layout.findViewById(R.id.btnAddText) as TextView
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
            // First attribute of the TitleBar styleable holds the title text
            val text = typedArray.getString(0)
            // A missing or empty title keeps whatever text the layout already gives the title
            // view.
            if (!(text == null || text.isEmpty())) {
                mTextView.setText(text)
            }
            // Recycling returns the typed array to the system, so it must not be read after this
            // line.
            typedArray.recycle()
        }
    }

    fun setOnBackListener(l: OnClickListener) {
        mBackView.setOnClickListener(l)
    }

    /**
     * A single call both toggles visibility and swaps the listener; null also drops the old
     * listener.
     */
    fun setOnAddListener(l: OnClickListener?) {
        if (l == null) {
            mAddBtn.setVisibility(View.GONE)
            mAddBtn.setOnClickListener(null)
        } else {
            mAddBtn.setVisibility(View.VISIBLE)
            mAddBtn.setOnClickListener(l)
        }
    }

    /**
     * The label is only updated when a listener is given; with null, the old text stays but is
     * hidden.
     */
    fun setOnAddTextListener(text: String, l: OnClickListener?) {
        if (l == null) {
            mAddBtnText.visibility = View.GONE
            mAddBtnText.setOnClickListener(null)
        } else {
            mAddBtnText.visibility = View.VISIBLE
            mAddBtnText.setOnClickListener(l)
            mAddBtnText.text = text
        }
    }

    fun setText(text: String) {
        mTextView.text = text
    }

    fun setText(resid: Int) {
        mTextView.setText(resid)
    }

    fun setBackText(text: String) {
        mBackText.text = text
    }

    fun setBackText(resid: Int) {
        mBackText.setText(resid)
    }

    /**
     * Colors both the title and the back label, unlike setTitleTextColor, which colors only the
     * title.
     */
    fun setTextColor(color: Int) {
        mTextView.setTextColor(color)
        mBackText.setTextColor(color)
    }

    fun setTitleTextColor(color: Int) {
        mTextView.setTextColor(color)
    }

    /**
     * Only the arrow image changes; clicks are handled by mBackView.
     */
    fun setBackImage(resId: Int) {
        mBackArrow.setImageResource(resId)
    }


}
