package com.evnelia.dudu.ui.lyrics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * 歌词视图：有歌词行时按播放进度高亮当前行并居中；没有歌词（代码里没有载入歌词的地方）时居中显示标签文字。
 */
class LrcView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val lines = mutableListOf<Pair<Long, String>>()
    private var current = 0
    private var label = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)
    }
    private val lineHeight get() = paint.textSize * 2

    fun isLyricsLoaded(): Boolean = lines.isNotEmpty()

    /** 跳到播放进度 timeMs 对应的行 */
    fun seekTo(timeMs: Long) {
        val index = (lines.indexOfLast { it.first <= timeMs }).coerceAtLeast(0)
        if (index != current) {
            current = index
            invalidate()
        }
    }

    /** 没有歌词时显示的文字 */
    fun setLabel(text: String) {
        label = text
        if (lines.isEmpty()) invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f - (paint.descent() + paint.ascent()) / 2
        if (lines.isEmpty()) {
            paint.color = Color.WHITE
            canvas.drawText(label, cx, cy, paint)
            return
        }
        lines.forEachIndexed { i, line ->
            val y = cy + (i - current) * lineHeight
            if (y < -lineHeight || y > height + lineHeight) return@forEachIndexed
            paint.color = if (i == current) Color.WHITE else Color.argb(0x80, 0xFF, 0xFF, 0xFF)
            canvas.drawText(line.second, cx, y, paint)
        }
    }
}
