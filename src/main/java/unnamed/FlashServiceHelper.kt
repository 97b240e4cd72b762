/*
 * Asks the system to rebind this package's notification listener named by SERVICE, so a flash
 * setting that was just switched on takes effect.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.service.notification.NotificationListenerService

/**
 * 来电/消息闪光：闪光服务是清单里的通知监听服务，由系统绑定；这里请求系统重新绑定它，使刚打开的开关生效
 */
object FlashServiceHelper {
    private const val SERVICE = "com.evnelia.dudu.service.FlashNotificationService"

    fun startService(context: Context) {
        NotificationListenerService.requestRebind(ComponentName(context.packageName, SERVICE))
    }
}
