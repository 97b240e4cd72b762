/*
 * Declares an internal class that has no members and no behavior.
 */
package unnamed

internal class EmptyMarker {
}
