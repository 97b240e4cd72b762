package unnamed

/**
 * 用于生成 PropertyDelegateImpl 委托的工厂方法
 */
object StateFlowFactory {
    /**
     * Each call returns a new delegate instance.
     */
    fun <T> createStateFlow(): PropertyDelegate<Any?, T> {
        return PropertyDelegateImpl<T>()
    }
}
