package com.evnelia.dudu.repository.bean

import unnamed.nk0

/**
 * Pairs a nullable search result with its list item type, overriding nk0.
 */
data class SingerSongMultiItem(val data: SearchRingBean?, override val itemType: Int) :
    nk0
