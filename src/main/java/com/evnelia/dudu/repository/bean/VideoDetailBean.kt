package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * 视频详情: the collect count of the video and whether this user collected it (is_collect 1).
 */
@Keep
data class VideoDetailBean(
    val info: Info? = null,
    val is_collect: Int = 0,
) {
    /**
     * collects_count is null when info lacks it; is_collect defaults to 0.
     */
    @Keep
    data class Info(val collects_count: Int? = null)
}
