package com.jallenia.base.util

import com.tencent.mmkv.MMKV

/** Typed key-value storage on the default MMKV (initialized by the app before use). */
object MMKVUtil {

    /**
     * Looked up on every access, so merely touching this object does not need MMKV to be
     * initialized.
     */
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    /** Keeps Boolean, String, Int, Long and Float as such; anything else as its text. */
    fun save(key: String, value: Any) {
        // Double and other types are stored as text and can be read back only as a String.
        when (value) {
            is Boolean -> mmkv.encode(key, value)
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    /** The value under [key], read as the type of [default]; [default] when absent. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Boolean -> mmkv.decodeBool(key, default)
        is String -> mmkv.decodeString(key, default)
        is Int -> mmkv.decodeInt(key, default)
        is Long -> mmkv.decodeLong(key, default)
        is Float -> mmkv.decodeFloat(key, default)
        else -> if (mmkv.containsKey(key)) mmkv.decodeString(key, null) else default
    } as T

    /**
     * Removing an absent key leaves nothing changed, and get then returns its default.
     */
    fun delete(key: String) {
        mmkv.removeValueForKey(key)
    }
}
