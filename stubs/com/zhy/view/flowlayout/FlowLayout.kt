// Stand-in for hongyangAndroid's FlowLayout (com.hyman:flowlayout-lib), because that library is not served
// here: lays children out left to right, wrapping to a new row when the width is used up.
package com.zhy.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val (widest, height) = flow(maxWidth, measure = { measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, 0) })
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    /**
     * Rows here are always left-aligned and left to right. The library's tag_gravity (centre,
     * right) is not read.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(r - l - paddingLeft - paddingRight) { child, lp, x, y ->
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    /**
     * Walks the visible children in rows no wider than [maxWidth]: [measure] runs on each child before its size is read,
     * [place] gets its row position (x, y inside the padding). Returns the widest row and the height of all rows.
     */
    private inline fun flow(
        maxWidth: Int,
        measure: (View) -> Unit = {},
        place: (View, MarginLayoutParams, Int, Int) -> Unit = { _, _, _, _ -> }
    ): Pair<Int, Int> {
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            measure(child)
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            place(child, lp, x, y)
            x += w
            rowHeight = maxOf(rowHeight, h)
            widest = maxOf(widest, x)
        }
        return widest to y + rowHeight
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
