/*
 * One record with ids, name, url, a time string and snake_case creation and update timestamps;
 * every field is non-null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RecordBean(
    val id: Int,
    val app_id: Int,
    val name: String,
    val url: String,
    val time: String,
    val create_time: String,
    val update_time: String,
    val user_id: Int,
)
