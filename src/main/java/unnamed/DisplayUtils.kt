package unnamed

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
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5, which is 28px.
        return (dp * density + 0.5f).toInt()
    }
}
