package com.tortetro.wishesjob.widget.recycleview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a GridLayoutManager grid: horizontalSpace between columns, verticalSpace between
 * rows. With includeEdge the same gaps also go round the outside of the grid.
 */
class SpaceGLDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        val row = layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)
        // Each column gives up the same total width, so all cells stay the same size.
        if (includeEdge) {
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + 1) * horizontalSpace / spanCount
            outRect.top = if (row == 0) verticalSpace else 0
            outRect.bottom = verticalSpace
        } else {
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            outRect.top = if (row > 0) verticalSpace else 0
            outRect.bottom = 0
        }
    }
}
