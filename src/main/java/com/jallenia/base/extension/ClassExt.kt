package com.jallenia.base.extension

import java.lang.reflect.ParameterizedType

/**
 * The first type argument that [obj]'s class gives its generic superclass,
 * e.g. the repository of a `BaseViewModel<NetRepository>`.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getClazz(obj: Any): Class<T> {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
}
