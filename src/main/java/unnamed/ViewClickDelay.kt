package unnamed

import android.view.View

/**
 * Debounce state is global, so alternating between two views never throttles either. delayMillis is in
 * milliseconds.
 */
fun View.setOnClickDelayListener(delayMillis: Long? = null,clickAction: () -> Unit) {
    setOnClickListener {
        // 换了一个 View 点击时直接响应；同一个 View 需超过间隔（默认 2000 毫秒）才再次响应
        if(hashCode() != ClickDelayState.lastClickViewHash){
            ClickDelayState.lastClickViewHash = hashCode()
            ClickDelayState.lastClickTime = System.currentTimeMillis()
            clickAction.invoke()
            return@setOnClickListener
        }
        // Strictly greater, so a click exactly at the interval is dropped.
        if ((System.currentTimeMillis() - ClickDelayState.lastClickTime) > (delayMillis?:2000L)) {
            ClickDelayState.lastClickTime = System.currentTimeMillis()
            clickAction.invoke()
        }
    }
}
