package unnamed

/**
 * A factory that provides [ThreadLocalRandomSource] when possible, and fallback to [default][SuppressingStrategy] otherwise.
 */
internal open class PlatformRandomFactory : SuppressingStrategy() {

    // An unknown SDK level counts as supported
    private fun isSdkAtLeast(i: Int): Boolean {
        val b = SdkVersion.sdkInt
        // A null level means the lookup failed or returned a non-positive value.
        return b == null || b >= i
    }

    /**
     * Level 34 or higher, or an unknown level, uses the thread-local source. Lower levels use the
     * inherited policy.
     */
    override fun createPolicy(): RandomGenerator = if (isSdkAtLeast(34)) {
        ThreadLocalRandomSource()
    } else {
        super.createPolicy()
    }

    private object SdkVersion {
        @JvmField
        val sdkInt = runCatching {
            // The level is read by reflection, so any failure gives null instead of throwing.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
