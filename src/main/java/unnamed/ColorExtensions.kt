/*
 * Two color helpers: one resolves a color resource through the global Application, the other
 * parses a color string and falls back to a default.
 */
package unnamed

import android.graphics.Color
import androidx.annotation.ColorRes
import com.jallenia.base.util.Utils

/**
 * 获取颜色
 */
fun @receiver:ColorRes Int.color(): Int {
    return Utils.getApp().resources.getColor(this)
}

/**
 * 将颜色字符串解析为颜色值，解析失败时返回默认值
 */
fun String.parseColorOrDefault(defaultColor: Int = Color.WHITE): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        defaultColor
    }
}
