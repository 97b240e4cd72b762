package com.evnelia.dudu.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格分隔：只在格子之间留空（横向 horizontalSpace，纵向 verticalSpace），四周不留；各列宽度相同。
 */
class GridDividerItemDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = lp?.spanIndex ?: position % spanCount
        val spanSize = lp?.spanSize ?: 1
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + spanSize) * horizontalSpace / spanCount
        val row = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup
            ?.getSpanGroupIndex(position, spanCount) ?: (position / spanCount)
        outRect.top = if (row == 0) 0 else verticalSpace
    }
}
