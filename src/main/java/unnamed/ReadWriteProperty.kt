package unnamed

/** 可直接取值的属性 */
interface ReadWriteProperty<V> : ReadableProperty<V>, () -> V {
    /**
     * Returns the current value. The interface is also callable as () -> V.
     */
    fun get(): V

    fun getDelegate(): Any?

    val getter: ReadWriteProperty.Getter<V>

    /** 读器 */
    interface Getter<V> : ReadableProperty.Getter<V>, () -> V
}
