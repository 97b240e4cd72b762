/*
 * A mutable song record whose fields all default to empty strings or zero.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class Song(
    var song: String = "", var singer: String = "", var size: Long = 0,
    var duration: Int = 0, var path: String = "", var currentTime: Int = 0
)
