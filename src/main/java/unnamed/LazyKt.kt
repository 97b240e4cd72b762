package unnamed

/**
 * Creates a [Lazy] that runs [initializer] in synchronized mode.
 */
fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)

/**
 * Creates a [Lazy] for [initializer] whose implementation is chosen by [mode].
 */
fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = when (mode) {
    LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
    // PUBLICATION may run the initializer more than once concurrently, keeping one result.
    LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
    // NONE does no locking, so it must only be used from one thread.
    LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
}
