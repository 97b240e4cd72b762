/*
 * Builds styled text through a small DSL. Each span call appends its text, runs the style block on
 * a fresh SpanStyle, then marks only the just-appended range with the chosen size, click and color
 * spans. build hands out the underlying SpannableStringBuilder itself, so later span calls still
 * change text returned earlier.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * 富文本：span { span("文字") { color(c); size(px); onClick { } } }.build()
 * 可点击的片段需要 TextView 设置 LinkMovementMethod。
 */
fun span(block: SpanBuilder.() -> Unit): SpanBuilder = SpanBuilder().apply(block)

class SpanBuilder {
    private val builder = SpannableStringBuilder()

    fun span(text: String, style: SpanStyle.() -> Unit = {}) {
        val start = builder.length
        builder.append(text)
        SpanStyle().apply(style).applyTo(builder, start, builder.length)
    }

    fun build(): CharSequence = builder

    class SpanStyle {
        private var color: Int? = null
        private var size: Int? = null
        private var click: (() -> Unit)? = null

        fun color(color: Int) {
            this.color = color
        }

        /** 字号，单位 px */
        fun size(px: Int) {
            size = px
        }

        fun onClick(action: () -> Unit) {
            click = action
        }

        internal fun applyTo(sb: SpannableStringBuilder, start: Int, end: Int) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking on
            // the style.
            val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            size?.let { sb.setSpan(AbsoluteSizeSpan(it), start, end, flags) }
            click?.let { action ->
                val c = color
                sb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = action()
                    override fun updateDrawState(ds: TextPaint) {
                        // ClickableSpan would otherwise draw in the link color with an underline.
                        // This keeps the chosen color, if one was set, and always drops the
                        // underline.
                        if (c != null) ds.color = c
                        ds.isUnderlineText = false
                    }
                }, start, end, flags)
            }
            color?.let { sb.setSpan(ForegroundColorSpan(it), start, end, flags) }
        }
    }
}
