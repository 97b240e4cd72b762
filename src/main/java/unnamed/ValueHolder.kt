/*
 * A single-method functional interface that supplies a value of T.
 */
package unnamed

fun interface ValueHolder<T> {
  fun getValue(): T
}
