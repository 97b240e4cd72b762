/*
 * Reads the active network's capabilities: any network counts for isNetworkConnected, and only one
 * with the internet capability counts for isNetworkAvailable.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 网络状态
 */
object NetworkUtils {
    /** 有已连接的网络（不保证能上网） */
    fun isNetworkConnected(context: Context): Boolean = capabilities(context) != null

    /** 有可上网的网络 */
    fun isNetworkAvailable(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * A missing service or no active network gives null, which both checks treat as false.
     */
    private fun capabilities(context: Context): NetworkCapabilities? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
    }
}
