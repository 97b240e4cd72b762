/*
 * Wraps one element in an immutable one-element Set via Collections.singleton.
 */
package unnamed

import java.util.Collections

internal fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)
