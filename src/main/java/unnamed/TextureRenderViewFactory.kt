/*
 * Supplies the video player with texture-based render views. Each view is wrapped in
 * WrappedRenderView before it is returned, and create() only calls the constructor.
 */
package unnamed

import android.content.Context
import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.RenderViewFactory
import xyz.doikki.videoplayer.render.TextureRenderView

class TextureRenderViewFactory: RenderViewFactory() {
    override fun createRenderView(context:Context): IRenderView = WrappedRenderView(TextureRenderView(context))
    companion object {
        fun create():TextureRenderViewFactory = TextureRenderViewFactory()
    }
}
