package unnamed

/**
 * Sealed, so subclasses must be in the same package and module.
 */
public sealed class CoroutineDispatchBase : MainDispatcher(), DispatcherSupport
