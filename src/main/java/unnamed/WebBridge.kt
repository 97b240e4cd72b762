/*
 * Exposes closeWindow to page JavaScript through JavascriptInterface and forwards each call to the
 * listener set by setCloseListener, if one is set.
 */
package unnamed

import android.webkit.JavascriptInterface

class WebBridge {
    private var closeListener: CloseListener? = null

    fun setCloseListener(closeListener: CloseListener?) {
        this.closeListener = closeListener
    }

    @JavascriptInterface
    fun closeWindow() {
        closeListener?.onClose()
    }

    public interface CloseListener {
        public fun onClose()
    }
}
