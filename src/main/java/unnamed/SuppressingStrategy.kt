package unnamed

import android.os.Build

/**
 * Attaches suppressed exceptions to the cause when the SDK level is at least 19 or cannot be determined.
 */
open class SuppressingStrategy : ThrowableSuppressor() {
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkVersion = SdkVersionHolder.sdkVersion
        // An unknown SDK level counts as new enough, so addSuppressed is tried directly.
        return sdkVersion == null || sdkVersion >= version
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // SDK_INT is read by reflection; null when unavailable or not positive
    private object SdkVersionHolder {
        @JvmField
        val sdkVersion: Int? = try {
            // Reflection keeps this working off Android, where android.os.Build cannot be loaded;
            // a non-Int value also gives null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
