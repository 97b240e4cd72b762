/*
 * Tab record: id picks the page content, name is its label.
 */
package com.evnelia.dudu.ui.crbt.viewmodel

import androidx.annotation.Keep

@Keep
data class ColorRingModel(
    val id: String,
    val name: String
)
