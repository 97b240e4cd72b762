/*
 * Shows a full-screen looping video over other apps while the phone rings, and removes it when the
 * call state leaves ringing or the video is tapped. The path and mute choice come from a JSON
 * string saved under "call_show". The view on screen is kept in a companion field, so a later
 * broadcast that reaches a different receiver instance can still find and remove it.
 */
package com.evnelia.dudu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.widget.VideoView
import com.evnelia.dudu.repository.bean.CallShowBean
import com.google.gson.Gson
import com.jallenia.base.util.MMKVUtil
import java.io.File

/**
 * 来电秀：来电响铃时，在悬浮窗里循环播放设置的来电秀视频（SetCallShowActivity 保存的 "call_show"），
 * 按设置静音；接听、挂断或点一下视频时关闭。需要悬浮窗权限（CheckPermissionActivity 引导开启）。
 */
class CallShowReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) == TelephonyManager.EXTRA_STATE_RINGING) {
            show(context.applicationContext)
        } else {
            // Any other phone state, such as off-hook or idle, or a broadcast without the state
            // extra, closes the video.
            hide()
        }
    }

    private fun show(context: Context) {
        val info = MMKVUtil.get("call_show", "")
        // Returns when nothing was saved, when a video is already showing, or when drawing over
        // other apps is not allowed.
        if (info.isEmpty() || showing != null || !Settings.canDrawOverlays(context)) return
        val bean = Gson().fromJson(info, CallShowBean::class.java)
        // A saved entry whose file no longer exists shows nothing.
        if (!File(bean.path).isFile) return
        val video = VideoView(context).apply {
            setVideoPath(bean.path)
            setOnPreparedListener {
                // Looping and muting are set only once the player is prepared. Muting sets both
                // channels to 0.
                it.isLooping = true
                if (bean.mute) it.setVolume(0f, 0f)
                start()
            }
            setOnClickListener { hide() }
        }
        // Full screen, not focusable, and shown over the lock screen, so the ringing call screen
        // keeps key input.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
            PixelFormat.TRANSLUCENT
        )
        context.getSystemService(WindowManager::class.java).addView(video, params)
        showing = video
    }

    private fun hide() {
        // Clearing showing first makes any repeated hide call return at once.
        val video = showing ?: return
        showing = null
        video.stopPlayback()
        video.context.getSystemService(WindowManager::class.java).removeView(video)
    }

    companion object {
        /** 正在显示的来电秀，挂断时由下一次广播关闭 */
        private var showing: VideoView? = null
    }
}
