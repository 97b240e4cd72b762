package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A VIP plan: prices are display strings such as "¥18".
 */
@Keep
data class VipComboModel(
    val id: String? = null,
    val title: String? = null,
    val price: String? = null,
    val fake_price: String? = null,
    val limit_time_price: String? = null,
)
