/*
 * Opens ImageViewPreviewActivity with the list, start position, wallpaper type and ad flag as
 * intent extras.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.evnelia.dudu.ui.wallpaper.activity.ImageViewPreviewActivity

/**
 * 打开壁纸大图预览
 */
object PreviewHelper {
    /**
     * @param isSingle 只预览所点的一张（列表里只有它）
     * @param type 壁纸类别：1 静态，2 动态
     * @param isAd 预览页是否插入广告
     */
    fun startPreview(
        activity: Activity, list: List<PreviewImageModel>, isSingle: Boolean, position: Int, type: Int, isAd: Boolean
    ) {
        // When isSingle is set and the list has more than one item, only the tapped item is sent,
        // at position 0. For example, a list of 10 with position 4 sends item 4 alone.
        val intent = Intent(activity, ImageViewPreviewActivity::class.java)
            .putParcelableArrayListExtra("list", ArrayList(if (isSingle && list.size > 1) list.subList(position, position + 1) else list))
            .putExtra("position", if (isSingle && list.size > 1) 0 else position)
            .putExtra("type", type)
            .putExtra("isAd", isAd)
        activity.startActivity(intent)
    }
}
