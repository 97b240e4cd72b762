/*
 * Declares an abstract class, covariant in T, that has no members.
 */
package unnamed

abstract class ResultWrapper<out T>
