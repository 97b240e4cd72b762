// Replacement for Tencent MMKV (com.tencent:mmkv), because its JNI library can't load on the JVM (and so
// under Robolectric). Same calls, values kept for real in SharedPreferences (one file per MMKV id), so they
// survive an app restart. MMKV is typeless: a number reads back through any numeric decode.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import java.io.File

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Boolean): Boolean = put { putBoolean(key, value) }
    fun encode(key: String, value: Int): Boolean = put { putInt(key, value) }
    fun encode(key: String, value: Long): Boolean = put { putLong(key, value) }
    fun encode(key: String, value: Float): Boolean = put { putFloat(key, value) }
    fun encode(key: String, value: Double): Boolean = put { putString(key, value.toString()) }
    fun encode(key: String, value: String?): Boolean = put { putString(key, value) }

    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = value(key) as? Boolean ?: defaultValue

    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0): Int = number(key)?.toInt() ?: defaultValue

    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = number(key)?.toLong() ?: defaultValue

    @JvmOverloads
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float = number(key)?.toFloat() ?: defaultValue

    @JvmOverloads
    fun decodeDouble(key: String, defaultValue: Double = 0.0): Double = number(key)?.toDouble() ?: defaultValue

    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? = value(key) as? String ?: defaultValue

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun removeValueForKey(key: String) = prefs.edit().remove(key).apply()

    fun clearAll() = prefs.edit().clear().apply()

    private fun value(key: String): Any? = prefs.all[key]

    // Doubles are kept as text (SharedPreferences has no double).
    private fun number(key: String): Number? = when (val v = value(key)) {
        is Number -> v
        is String -> v.toDoubleOrNull()
        else -> null
    }

    private fun put(edit: SharedPreferences.Editor.() -> Unit): Boolean {
        prefs.edit().apply(edit).apply()
        // Always true here, because apply() writes later. MMKV's encode returns false when its
        // write fails.
        return true
    }

    companion object {
        private const val DEFAULT_ID = "mmkv.default"
        private lateinit var context: Context

        /** Returns the root directory, as MMKV does. */
        @JvmStatic
        @JvmOverloads
        fun initialize(context: Context, logLevel: MMKVLogLevel = MMKVLogLevel.LevelInfo): String {
            this.context = context.applicationContext ?: context
            return File(this.context.filesDir, "mmkv").absolutePath
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID(DEFAULT_ID)

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV =
            MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE))
    }
}
