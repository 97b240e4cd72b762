/*
 * An array of nullable references that grows on write. Reads past the end return null, and a write
 * past the end copies the elements into a larger AtomicReferenceArray, which then replaces the one
 * in the volatile field.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class GrowableAtomicArray<T : Any>(initialSize: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialSize)

    val size: Int
        get() = array.length()

    operator fun get(index: Int): T? {
        val local = array
        return if (index < local.length()) local[index] else null
    }

    operator fun set(index: Int, value: T) {
        val local = array
        val oldSize = local.length()
        if (index < oldSize) {
            local[index] = value
            return
        }
        // Grow and update
        val newSize = (index + 1).coerceAtLeast(2 * oldSize)
        val newArray = AtomicReferenceArray<T?>(newSize)
        for (i in 0 until oldSize) {
            newArray[i] = local[i]
        }
        newArray[index] = value
        array = newArray
    }
}
