/*
 * Growable circular FIFO queue whose head and tail indices wrap by masking against the capacity.
 */
package unnamed

@PublishedApi
internal open class ArrayQueue<T : Any> {
    private var elements = arrayOfNulls<Any?>(16)
    private var head = 0
    private var tail = 0

    private fun grow() {
        val oldElements = elements
        val newElements = arrayOfNulls<Any?>(oldElements.size * 2)
        // With 16 slots and head 5, slots 5-15 become 0-10, then slots 0-4 become 11-15.
        oldElements.copyInto(newElements, 0, head, oldElements.size)
        oldElements.copyInto(newElements, oldElements.size - head, 0, head)
        elements = newElements
        head = 0
        tail = oldElements.size
    }

    @Suppress("UNCHECKED_CAST")
    fun addLast(element: T) {
        elements[tail] = element
        // Masking works because the capacity stays a power of two; tail reaching head means the
        // buffer is full, so it grows at once.
        tail = (tail + 1) and (elements.size - 1)
        if (tail == head) grow()
    }

    val isEmpty: Boolean get() = head == tail

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): T? {
        if (head == tail) return null
        val element = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        return element as T
    }
}
