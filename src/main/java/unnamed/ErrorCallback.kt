package unnamed

/**
 * Being a (Throwable) -> Unit, an instance can be passed wherever an error lambda is expected.
 */
abstract class ErrorCallback : CallbackBase(), (Throwable) -> Unit {
    abstract fun onError(throwable: Throwable)
}
