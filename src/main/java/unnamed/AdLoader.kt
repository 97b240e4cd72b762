package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jallenia.base.config.ProjectConfig

/*
 * Stand-in for the feed/banner ad loaders of the ad SDK, because the ad SDK (com.jallenia.ad and the ad networks
 * behind it) is not available here: no ad is ever shown.
 */

/** 列表里的信息流/横幅广告位 */
object AdLoader {
    /** 往广告位 container 里放 key 对应的广告（cache 按 key 缓存广告视图）；替身：不出广告，收起广告位 */
    fun load(context: Context, container: ViewGroup, key: String, cache: Map<String, *>) {
        // Clears whatever an earlier load left, such as a recycled row, and collapses the slot. No
        // ad view stays in the container after any call.
        container.removeAllViews()
        container.visibility = View.GONE
    }
}

/** 按钮上的"广告"角标：只在展示广告图标时显示 */
object AdUtil {
    fun show(view: View) {
        // Needs ProjectConfig.init. GONE, not INVISIBLE, so a hidden badge takes no space.
        view.visibility = if (ProjectConfig.config.isShowAdIcon) View.VISIBLE else View.GONE
    }
}
