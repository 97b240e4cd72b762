/*
 * Click helpers for wallpaper lists: a 500 ms repeat-click guard, and opening a link in
 * WebViewActivity with title and url extras.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.evnelia.dudu.ui.web.WebViewActivity

/**
 * 壁纸列表的点击动作
 */
object WallpaperActions {
    private var lastClick = 0L

    /** 防连点：距上次有效点击超过 500 毫秒才算 */
    fun canClick(): Boolean {
        val now = System.currentTimeMillis()
        // lastClick is one shared value, so an accepted click anywhere blocks every caller for 500
        // ms. Only accepted clicks move it forward.
        if (now - lastClick < 500) return false
        lastClick = now
        return true
    }

    /** 用内置网页打开壁纸的链接 */
    fun openWallpaperLink(activity: Activity, name: String, link: String) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("title", name).putExtra("url", link))
    }
}
