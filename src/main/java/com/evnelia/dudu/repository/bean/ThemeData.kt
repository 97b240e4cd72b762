/*
 * Wraps an optional list of themes, and absent data stays null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ThemeData(val data: List<ThemeBean>? = null)
