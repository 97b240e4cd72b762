package unnamed

import kotlinx.coroutines.CancellableContinuation

internal class SendElementWithUndeliveredHandler<E>(
    element: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : SendElement<E>(element, cont) {
    /**
     * Only a successful removal reports the element as undelivered; a failed removal leaves the
     * handler uncalled.
     */
    override fun remove(): Boolean {
        if (!super.remove()) return false
        undeliveredElement()
        return true
    }

    override fun undeliveredElement() {
        onUndeliveredElement.callUndeliveredElement(element, cont.context)
    }
}
