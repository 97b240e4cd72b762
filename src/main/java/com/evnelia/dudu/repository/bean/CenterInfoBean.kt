package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * 个人中心: collect counts and the profile. ring_recordings is the free upload quota left,
 * daily_ring_recordings the uploads used today.
 */
@Keep
data class CenterInfoBean(
    val ringCollectCounts: String? = null,
    val videoCollectCounts: String? = null,
    val userInfo: UserInfo? = null,
) {
    /**
     * Both counts are nullable; null means the reply omitted them, not zero.
     */
    @Keep
    data class UserInfo(
        val nickname: String? = null,
        val head_img_url: String? = null,
        val gender: String? = null,
        val mobile: String? = null,
        val birth: String? = null,
        val constellation: String? = null,
        val ring_recordings: Int? = null,
        val daily_ring_recordings: Int? = null,
    )
}
