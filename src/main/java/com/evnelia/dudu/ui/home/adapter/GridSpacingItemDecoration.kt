/*
 * Item decoration that spaces out grid cells by adapter position. Each cell's left and right gaps
 * depend on its column, and its top and bottom gaps depend on whether it is in the first row.
 */
package com.evnelia.dudu.ui.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Column comes from the adapter position. For example, with spanCount 3, position 4 is in
        // column 1, so it gets spacing on both sides, and spacing above and below because 4 >= 3.
        val column = position % spanCount

        // The first column has no left gap and the last column has no right gap, so the outer
        // edges stay flush.
        val left = if (column != 0) spacing else 0
        val right = if (column != spanCount - 1) spacing else 0
        // Cells in the first row (position < spanCount) get no top or bottom gap. Every later row
        // gets both.
        val top = if (position >= spanCount) spacing else 0
        val bottom = if (position >= spanCount) spacing else 0

        outRect.set(left, top, right, bottom)
    }
}
