package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * The categories come nested as data.cols.
 */
@Keep
data class CallVideoCategoryList(val data: Cols? = null) {
    /**
     * Both levels are nullable, so a missing data or cols gives null.
     */
    @Keep
    data class Cols(val cols: List<ColsBean>? = null)
}
