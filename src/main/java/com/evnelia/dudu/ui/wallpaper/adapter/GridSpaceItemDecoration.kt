package com.evnelia.dudu.ui.wallpaper.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：格子之间与四周都留出 space 像素，各列宽度相同；占满整行的条目（如广告）左右同样留边。
 */
class GridSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val manager = parent.layoutManager as? GridLayoutManager
        val spanCount = manager?.spanCount ?: 1
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = lp?.spanIndex ?: 0
        val spanSize = lp?.spanSize ?: spanCount
        outRect.left = space - column * space / spanCount
        outRect.right = (column + spanSize) * space / spanCount
        val row = manager?.spanSizeLookup?.getSpanGroupIndex(position, spanCount) ?: position
        outRect.top = if (row == 0) space else 0
        outRect.bottom = space
    }
}
