// Stand-in for the click helper of the maker's ad library (com.jallenia.ad, unpublished), because that
// library can't be had here: a click listener that ignores taps coming within CLICK_DELAY_MS of the last one.
package com.jallenia.ad.util

import android.os.SystemClock
import android.view.View

private const val CLICK_DELAY_MS = 500L

fun View.clickDelay(block: () -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last != null && now - last!! < CLICK_DELAY_MS) return@setOnClickListener
        last = now
        block()
    }
}
