/*
 * Data types for the wallpaper screens: the set-mode enum, a result event, list and grid item
 * models, reply models with a default on every field, and a click callback for video grid items.
 * WallpaperBean needs coverUrl, while every other field has a default.
 */
package unnamed

import android.view.View

/** 壁纸设置方式 */
enum class WallpaperMode { DesktopWallpaper, LockWallpaper, DesktopAndLockWallpaper }

/** 壁纸设置结果（EventBus 事件） */
class WallpaperSettingsEvent(val success: Boolean)

/** 图片壁纸列表项；type 为 "ad" 的是广告位 */
data class WallpaperItem(
    var id: String = "",
    var url: String = "",
    var name: String = "",
    var link: String = "",
    var type: String = "",
    var isHot: Boolean = false,
    var size: String = "",
    var isCenterCrop: Boolean = false,
    var resId: Int = -1,
)

/** 壁纸宫格项：视频壁纸或合集 */
data class WallpaperBean(
    val coverUrl: String,
    val videoUrl: String = "",
    val title: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val isVideo: Boolean = false,
    val groupId: String = "",
    val wallpaperId: String = "",
)

/** 壁纸列表接口数据 */
data class WallpaperListModel(val list: List<Item> = emptyList()) {
    /**
     * videoUrl is nullable here, unlike in WallpaperBean, so any conversion between them has to
     * handle null.
     */
    data class Item(val id: Int = 0, val coverUrl: String = "", val videoUrl: String? = null, val width: Int = 0, val height: Int = 0)
}

/** 壁纸合集列表接口数据 */
data class GroupListModel(val list: List<Item> = emptyList()) {
    /**
     * Same fields as WallpaperListModel.Item, plus title.
     */
    data class Item(
        val id: Int = 0, val coverUrl: String = "", val videoUrl: String? = null, val title: String = "",
        val width: Int = 0, val height: Int = 0,
    )
}

/** 视频列表接口数据 */
data class VideoListModel(val list: List<VideoItemBean> = emptyList())

/** 热门动态壁纸 */
data class NewestVideoModel(
    val id: String = "", val videoUrl: String = "", val imageUrl: String = "", val coverUrl: String = "", val likeCount: Int = 0,
)

/** 热门静态壁纸 */
data class BaseWallpaperModel(val id: String = "", val url: String = "", val imageUrl: String = "", val likeCount: Int = 0)

/** 视频宫格的点击 */
interface OnVideoItemClickListener {
    /**
     * Passes the clicked view along with its VideoItemBean and its position.
     */
    fun onItemClick(view: View, data: VideoItemBean, position: Int)
}
