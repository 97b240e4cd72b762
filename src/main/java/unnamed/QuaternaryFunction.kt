package unnamed

/**
 * Represents a function with four parameters.
 */
public interface QuaternaryFunction<in P1,in P2,in P3, in P4, out R> : Function<R> {

    /**
     * Computes the value of the function with the given arguments.
     */
    public operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
