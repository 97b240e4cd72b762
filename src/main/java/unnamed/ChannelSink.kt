package unnamed

internal interface ChannelSink<E> {
    /**
     * The value is untyped, so callers must cast it themselves.
     */
    fun readValue(): Any?

    fun accept(element: E)

    fun offerElement(element: E, options: ItemData.PreparedStep): OfferResult
}
