/*
 * Groups a ranking's fixed type with a mutable title, an icon string and a list of RingtoneBean
 * items.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean

@Keep
data class RankingBean(
    val type: RankingTypeEnum,
    var title: String,
    var icon: String,
    var ringtoneBeanList: MutableList<RingtoneBean>,
)
