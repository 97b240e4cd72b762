@file:JvmName("MainHandlers")

package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

@Volatile
private var choreographer: Choreographer? = null

@JvmField
val mainDispatcher: HandlerDispatcher? = runCatching {
    HandlerContext(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

/**
 * [Handler.createAsync] for APIs 28+, [Handler] constructor with async=true argument for older APIs.
 * If async Handler construction fails at runtime, the sync one is returned as a fallback.
 */
@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)
    if (Build.VERSION.SDK_INT >= 28) {
        // On API 28+ the async handler comes from the static createAsync, looked up by reflection.
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
    // Older APIs use the constructor that takes an async flag. If that constructor is absent, a
    // sync handler is returned.
    try {
        return Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType // async
        ).newInstance(looper, null, true)
    } catch (e: NoSuchMethodException) {
        return Handler(looper) // fallback to a sync handler
    }
}
