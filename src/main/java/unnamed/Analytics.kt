package unnamed

/*
 * Stand-ins for the analytics calls (Umeng events and the app's event report), because no analytics service is
 * available here: nothing is recorded or sent.
 */

/** 友盟事件统计；替身：不记录 */
object UmengTracker {
    /**
     * Records nothing and returns Unit, so callers need no guard.
     */
    fun track(eventId: String) = Unit
}

/** 行为上报；替身：不上报 */
object EventReporter {
    /**
     * Sends nothing for any type.
     */
    fun report(type: Int) = Unit
}
