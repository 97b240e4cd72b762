// Stand-in for hongyangAndroid's TagFlowLayout (com.hyman:flowlayout-lib), because that library is not
// served here: a FlowLayout filled from a TagAdapter, one view a tag, reporting taps with the tag position.
package com.zhy.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FlowLayout(context, attrs, defStyleAttr) {

    private var tagClickListener: OnTagClickListener? = null

    var adapter: TagAdapter<*>? = null
        set(value) {
            field?.layout = null
            field = value
            value?.layout = this
            changeAdapter()
        }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        tagClickListener = listener
    }

    internal fun changeAdapter() {
        removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.count) {
            val tagView = adapter.viewAt(this, position)
            // A tap only reports here. No selected state is kept or toggled, unlike the library's
            // max_select handling.
            tagView.setOnClickListener { tagClickListener?.onTagClick(it, position, this) }
            addView(tagView)
        }
    }

    fun interface OnTagClickListener {
        fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean
    }
}
