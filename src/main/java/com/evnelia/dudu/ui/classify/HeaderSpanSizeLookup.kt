/*
 * Makes grid rows whose adapter view type is 2 fill all spanCount columns, while every other
 * position, or a missing adapter, takes one column.
 */
package com.evnelia.dudu.ui.classify

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HeaderSpanSizeLookup(private val recyclerView: RecyclerView, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return recyclerView.adapter?.getItemViewType(position)?.let {
            return if (it == 2) {
                spanCount
            }else{
                1
            }
        }?: 1
    }
}
