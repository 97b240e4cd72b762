package unnamed

/** 读属性 */
interface ReadableProperty<V> : CallableMember<V> {
    /** 读器 */
    interface Getter<V> : CallableFunction<V>

    /** 通过 `const` 关键字声明的属性为 `true` */
    val isConst: Boolean

    /** 通过 `lateinit` 关键字声明的属性为 `true`  */
    val isLateinit: Boolean
}
