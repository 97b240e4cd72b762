/*
 * Pairs a display name with one ColorRingTabItemBean and is kept from code shrinking.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import androidx.annotation.Keep
import com.evnelia.dudu.repository.bean.ColorRingTabItemBean

@Keep
data class ColorRingModel(
    val name: String,
    val data: ColorRingTabItemBean
)
