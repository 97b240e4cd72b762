/*
 * Formats seconds as "mm:ss", large counts in units of 万, and prices as struck-through text.
 */
package unnamed

import android.text.SpannableString
import android.text.style.StrikethroughSpan

/**
 * 列表里的时长、播放次数格式化
 */
object FormatUtils {
    /** 秒数转 "mm:ss"，例如 125 → "02:05" */
    fun formatDuration(seconds: Int): String {
        // Negative input shows "00:00". Minutes are not capped, so 3600 gives "60:00".
        val s = seconds.coerceAtLeast(0)
        return "%02d:%02d".format(s / 60, s % 60)
    }

    /** 次数超过一万时以"万"为单位保留一位小数，例如 12345 → "1.2万" */
    fun formatCount(count: Int): String =
        if (count >= 10000) "%.1f万".format(count / 10000f) else count.toString()
}

/** 原价：去掉已有的"¥"后统一加上，并划线，例如 "18" → "¥18"（划线） */
fun formatPrice(price: String): CharSequence =
    SpannableString("¥" + price.removePrefix("¥")).apply { setSpan(StrikethroughSpan(), 0, length, 0) }
