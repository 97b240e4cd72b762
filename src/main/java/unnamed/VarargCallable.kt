package unnamed

/**
 * Arguments arrive untyped as a vararg of Any?, and nothing checks them against T.
 */
public interface VarargCallable<T, R> : TypedFunction<T, R>, CallableMember<R> {
    /**
     * Calls this object with [arguments] supplied.
     *
     * @param arguments arguments to pass to the function represented by this object.
     * @return result of the function invocation.
     */
    override fun call(vararg arguments: Any?): R
}
