/*
 * Declares an eight-parameter function type that extends Invocable with result R.
 */
package unnamed

interface Function8Ext<P1, P2, P3, P4, P5, P6, P7, P8, R> : Invocable<R>
