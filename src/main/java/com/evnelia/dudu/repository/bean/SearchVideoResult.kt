/*
 * Wraps the data list of SearchVideoBean rows, which stays null when absent.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SearchVideoResult(val data: List<SearchVideoBean>? = null)
