// Stand-in for LikeButton (com.github.jd-alexander:LikeButton), because that JitPack library is not served
// here: a heart that toggles on tap and reports liked/unLiked; red when liked, white when not (no animation).
package com.like

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class LikeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val heart = TextView(context).apply {
        text = "♥"
        textSize = 26f
        gravity = Gravity.CENTER
    }
    private var likeListener: OnLikeListener? = null

    var isLiked: Boolean = false
        set(value) {
            field = value
            heart.setTextColor(if (value) Color.RED else Color.WHITE)
        }

    init {
        addView(heart, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isLiked = false
        setOnClickListener(this)
    }

    fun setOnLikeListener(listener: OnLikeListener?) {
        likeListener = listener
    }

    override fun onClick(v: View) {
        isLiked = !isLiked
        if (isLiked) likeListener?.liked(this) else likeListener?.unLiked(this)
    }
}

interface OnLikeListener {
    fun liked(likeButton: LikeButton)
    fun unLiked(likeButton: LikeButton)
}
