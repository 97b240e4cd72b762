/*
 * Pairs an integer icon and a name with a BottomTypeEnum value that tells entries apart.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class MoreSheetBean(
    val icon: Int,
    val name: String,
    val type: BottomTypeEnum,
)
