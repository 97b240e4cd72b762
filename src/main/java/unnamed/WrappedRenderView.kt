/*
 * Wraps an IRenderView and chooses the scale type from the video's shape: taller than wide gives
 * center crop, otherwise the default scale. All other calls pass straight to the wrapped view.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.render.IRenderView

/**
 * 包装一个渲染视图：竖屏视频铺满裁剪，横屏视频按原比例完整显示；其余调用交给被包装的视图
 */
class WrappedRenderView(private val proxy: IRenderView) : IRenderView {
    override fun attachToPlayer(player: AbstractPlayer) = proxy.attachToPlayer(player)

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        // A zero or negative dimension is dropped, so the wrapped view keeps its earlier size and
        // scale type.
        if (videoWidth > 0 && videoHeight > 0) {
            proxy.setVideoSize(videoWidth, videoHeight)
            proxy.setScaleType(
                if (videoHeight > videoWidth) BaseVideoView.SCREEN_SCALE_CENTER_CROP else BaseVideoView.SCREEN_SCALE_DEFAULT
            )
        }
    }

    override fun setVideoRotation(degree: Int) = proxy.setVideoRotation(degree)

    /** 缩放方式由视频方向决定，忽略外部设置 */
    override fun setScaleType(scaleType: Int) = Unit

    override fun getView(): View = proxy.view

    override fun doScreenShot(): Bitmap = proxy.doScreenShot()

    override fun release() = proxy.release()
}
