/*
 * Wraps the data list of SearchRingBean rows, which stays null when absent.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SearchRingResult(val data: List<SearchRingBean>? = null)
