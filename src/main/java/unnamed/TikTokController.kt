/*
 * A video controller with no layout of its own (layout id 0) that never shows the mobile-data
 * warning.
 */
package unnamed

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * 短视频页的播放控制器：自身没有布局，界面由 addControlComponent 加入的组件提供；移动网络下不弹流量提示
 */
class TikTokController(context: Context) : BaseVideoController(context) {
    override fun getLayoutId(): Int = 0

    override fun showNetWarning(): Boolean = false
}
