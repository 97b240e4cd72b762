package unnamed

/**
 * The last clicked view and click time that setOnClickDelayListener compares against.
 */
object ClickDelayState {
    /**
     * This is global mutable state, so a write here is seen by every caller.
     */
    var lastClickTime = 0L
    /**
     * One value for the whole app: a click on any view replaces it for every caller.
     */
    var lastClickViewHash = 0
}
