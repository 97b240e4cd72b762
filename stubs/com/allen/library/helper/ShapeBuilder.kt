// Stand-in for SuperTextView's ShapeBuilder (com.github.lygttpod:SuperTextView), because that JitPack
// library is not served here. Sets a solid colour or a left-to-right gradient on a view's shape background;
// the view's own GradientDrawable (corners, stroke from the layout) is kept and recoloured.
package com.allen.library.helper

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeBuilder {
    private var solidColor: Int? = null
    private var gradientStartColor: Int? = null
    private var gradientEndColor: Int? = null

    fun setShapeSolidColor(color: Int) = apply { solidColor = color }
    fun setShapeGradientStartColor(color: Int) = apply { gradientStartColor = color }
    fun setShapeGradientEndColor(color: Int) = apply { gradientEndColor = color }

    fun into(view: View?) {
        view ?: return
        val drawable = (view.background as? GradientDrawable)?.mutate() as? GradientDrawable ?: GradientDrawable()
        val start = gradientStartColor ?: gradientEndColor
        val end = gradientEndColor ?: gradientStartColor
        if (start != null && end != null) {
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            drawable.setColors(intArrayOf(start, end))
        } else solidColor?.let { drawable.setColor(it) }
        view.background = drawable
    }
}
