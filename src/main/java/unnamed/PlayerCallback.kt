package unnamed

interface PlayerCallback: PlayerListener {
    /**
     * playerEvent may be null, so implementations must handle a missing state.
     */
    fun onEvent(playerEvent: PlayerState?)
}
