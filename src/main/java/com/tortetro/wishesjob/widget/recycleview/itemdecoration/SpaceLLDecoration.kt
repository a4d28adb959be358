package com.tortetro.wishesjob.widget.recycleview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap of space pixels between the items of a LinearLayoutManager list, in its orientation. With
 * offsetFirstLast the same gap also goes before the first item and after the last.
 */
class SpaceLLDecoration(private val space: Int, private val offsetFirstLast: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val before = if (position > 0 || offsetFirstLast) space else 0
        val after = if (position == state.itemCount - 1 && offsetFirstLast) space else 0
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
