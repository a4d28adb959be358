/*
 * A text label that shows a name in a colour, inside a rounded outline drawn in the same colour.
 * Names and colours come from the entries in Const.systemTypeList, which are matched by pkid
 * against a numeric id or a list of ids given as strings. setShowColor stores the matched colour
 * in mShowColor and also writes the entry's name as the text. Every public setter removes the
 * outline when the final text is empty; otherwise it draws a GradientDrawable stroke in the chosen
 * colour. Sizes are given in millimetres and converted with AutoSizeUtils.
 */
package com.tortetro.wishesjob.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultManHour
import me.jessyan.autosize.utils.AutoSizeUtils

class TextViewNature: AppCompatTextView {

    companion object {
        const val DEFAULT_NATURE_ELECT = "#FA881C"
        const val DEFAULT_NATURE_WATER = "#2877FF"
    }

    /**
     * This keeps the last matched colour until another entry matches. An entry with a null
     * colorInt sets it to 0, which is a fully transparent colour.
     */
    var mShowColor = Color.parseColor(DEFAULT_NATURE_ELECT)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        setTextSize(TypedValue.COMPLEX_UNIT_MM, 35f)
        setGravity(Gravity.CENTER)
        AutoSizeUtils.mm2px(context, 8f).let {
            setPadding(it, 0, it, 0)
        }
    }

    fun setTextWithBackground(text: String?, color: Int) {
        // Null or empty text clears both the text and the outline, and the colour argument is
        // ignored.
        if (text.isNullOrEmpty()) {
            setText("")
            setBackgroundResource(0)
            return
        }

        setBackground(getShowBackground(color))
        setTextColor(color)
        setText(text)
    }

    fun setTextWithNature(text: String, systemtype: Int) {
        // setShowColor also writes the entry's name as the text, but the text argument replaces it
        // below. If no entry matches, the previous mShowColor stays in use.
        setShowColor(systemtype)
        setTextColor(mShowColor)
        if (text.isEmpty()) {
            setBackgroundResource(0)
        } else {
            setBackground(getShowBackground(mShowColor))
        }
        setText(text)
    }

    /**
     * Here the text becomes the matched entry's name, or stays as it was if no entry matches, and
     * the outline follows from whether that text is empty.
     */
    fun setTextWithNature(systemtype: Int) {
        setShowColor(systemtype)

        if (getText().isEmpty()) {
            setBackgroundResource(0)
        } else {
            setBackground(getShowBackground(mShowColor))
        }
    }

    /**
     * Ids are compared as strings with pkid.toString(). Each match appends the name and a "、" and
     * overwrites the colour, so the entry that comes last in systemTypeList decides the colour.
     * For example, ["1","3"] matching A(1) and B(3) gives "A、B" in B's colour.
     */
    fun setTextWithNature(systemtype: List<String>) {
        var text = ""
        Const.systemTypeList?.let {
            for (entity: ResultManHour.SystemTypeDTO in it) {
                for (value in systemtype) {
                    if (value == entity.pkid.toString()) {
                        mShowColor = entity.colorInt ?: 0
                        text += entity.name + "、"
                    }
                }
            }
        }

        setTextColor(mShowColor)
        // Drop the trailing separator
        if (text.length > 1) {
            text = text.substring(0, text.lastIndex)
        }
        setText(text)

        if (getText().isEmpty()) {
            setBackgroundResource(0)
        } else {
            setBackground(getShowBackground(mShowColor))
        }
    }

    private fun setShowColor(systemtype: Int) {
        Const.systemTypeList?.let {
            for (entity: ResultManHour.SystemTypeDTO in it) {
                if (entity.pkid == systemtype) {
                    mShowColor = entity.colorInt ?: 0
                    setTextColor(mShowColor)
                    setText(entity.name.toString())

                    // The search stops at the first entry with a matching pkid.
                    break
                }
            }
        }
    }

    private fun getShowBackground(color: Int): Drawable {
        val background = GradientDrawable()
        background.cornerRadius = AutoSizeUtils.mm2px(context, 12f).toFloat()
        background.setStroke(AutoSizeUtils.mm2px(context, 3f), color)
        return background
    }
}
