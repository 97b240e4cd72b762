/*
 * A two-argument callable returning R that extends Invocable with a typed invoke.
 */
package unnamed

interface SuspendFunction2<P1, P2, R> : Invocable<R> {

    public operator fun invoke(p1: P1, p2: P2): R
}
