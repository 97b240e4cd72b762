package unnamed

/**
 * Declares no members of its own; only the BaseInterface contract applies.
 */
interface Marker : BaseInterface {
}
