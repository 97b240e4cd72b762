package com.evnelia.dudu.service

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import java.io.File
import org.greenrobot.eventbus.EventBus
import unnamed.StorageHelper
import unnamed.UserInfoManager
import unnamed.WallpaperSettingsEvent

/**
 * 视频动态壁纸：在壁纸画面上循环播放设置时复制到壁纸目录的 live_wallpaper，按保存的设置静音
 */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val file = File(StorageHelper.getWallpaperDir(), "live_wallpaper")
            if (!file.exists()) return
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(file.absolutePath)
                isLooping = true
                // 设置时的声音选择（VideoWallpaperDialog：开启声音为 true），没选开启声音就静音
                if (!UserInfoManager.isRemoveAppInfo()) setVolume(0f, 0f)
                setOnPreparedListener { if (isVisible) it.start() }
                prepareAsync()
            }
            // 不是预览而是真正设为壁纸：通知设置页显示结果
            if (!isPreview) EventBus.getDefault().post(WallpaperSettingsEvent(true))
        }

        override fun onVisibilityChanged(visible: Boolean) {
            runCatching { if (visible) player?.start() else player?.pause() }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            player?.release()
            player = null
        }
    }
}
