package com.jallenia.base.extension

import java.lang.reflect.ParameterizedType

/**
 * The first type argument that [obj]'s class gives its generic superclass,
 * e.g. the repository of a `BaseViewModel<NetRepository>`. A generic argument such as
 * `BaseViewModel<*>` gives its raw class.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getClazz(obj: Any): Class<T> {
    // Throws ClassCastException when the direct superclass is not generic, for example a class two
    // levels below the generic base.
    val type = (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    return (if (type is ParameterizedType) type.rawType else type) as Class<T>
}
