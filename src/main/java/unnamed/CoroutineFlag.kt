/*
 * Coroutine context element holding one mutable boolean, initially false, looked up by its
 * companion KEY.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineFlag : AbstractCoroutineContextElement(KEY) {
    @JvmField
    var enabled = false

    companion object KEY : CoroutineContext.Key<CoroutineFlag>
}
