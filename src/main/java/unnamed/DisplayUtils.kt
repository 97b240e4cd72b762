/*
 * Converts dp to pixels using the system display density, and reads two system UI facts from a
 * Context: the navigation bar height and whether the current UI mode is not night mode.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/**
 * 显示工具类
 */
object DisplayUtils {
    /**
     * 将dp值转换为px（像素值）
     * @param dp DP值
     * @return 像素值
     */
    fun dpToPx(dp: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest for positive values, e.g. 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (dp * density + 0.5f).toInt()
    }

    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    /** 导航栏高度（px），取系统 navigation_bar_height 尺寸 */
    fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Returns 0 when the framework resource lookup finds no such dimension.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** 状态栏图标是否用深色：非夜间模式时用深色 */
    fun isDarkFontNeeded(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
}
