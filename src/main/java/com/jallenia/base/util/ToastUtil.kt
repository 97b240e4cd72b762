/*
 * Shows short or long toasts on the Application context from any thread by moving calls made off
 * the main thread onto the main looper.
 */
package com.jallenia.base.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Toasts on the Application context; safe to call from any thread. */
object ToastUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun showShort(msg: String) = show(msg, Toast.LENGTH_SHORT)

    fun showLong(msg: String) = show(msg, Toast.LENGTH_LONG)

    private fun show(msg: String, duration: Int) {
        // Off the main thread, the call is posted to mainHandler and runs this check again there,
        // where it shows the toast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, duration).show()
        } else {
            mainHandler.post { show(msg, duration) }
        }
    }
}
