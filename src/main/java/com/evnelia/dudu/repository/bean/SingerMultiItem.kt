package com.evnelia.dudu.repository.bean

import unnamed.nk0

/**
 * Holds a nullable singer plus the item type that nk0 requires of implementers.
 */
data class SingerMultiItem(val singerBean: SingerBean?, override val itemType: Int) :
        nk0
