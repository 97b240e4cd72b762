package com.evnelia.dudu.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** 一段文字的样式 */
class SpanStyle {
    var color: Int? = null
}

/** 拼一段带样式的文字：span { text("…"); span("…") { color = … } } */
fun span(block: SpannableStringBuilder.() -> Unit): SpannableStringBuilder = SpannableStringBuilder().apply(block)

/** 追加普通文字 */
fun SpannableStringBuilder.text(text: CharSequence): SpannableStringBuilder = append(text)

/** 追加带样式的文字 */
fun SpannableStringBuilder.span(text: CharSequence, style: SpanStyle.() -> Unit): SpannableStringBuilder {
    val start = length
    append(text)
    SpanStyle().apply(style).color?.let { setSpan(ForegroundColorSpan(it), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return this
}
