// Stand-in for SuperTextView's ShapeRelativeLayout (com.github.lygttpod:SuperTextView), because that JitPack library
// is not served here: a RelativeLayout whose shape background is recoloured from code through shapeBuilder
// (layout attributes are not read; the layout gives the shape as android:background).
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.allen.library.helper.ShapeBuilder

class ShapeRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
