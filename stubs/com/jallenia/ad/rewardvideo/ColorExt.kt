// Stand-in for the colour helper of the maker's ad library (com.jallenia.ad, unpublished), because that
// library can't be had here: "#RRGGBB" / "#AARRGGBB" to a colour int.
package com.jallenia.ad.rewardvideo

import android.graphics.Color

fun String.toColor(): Int = Color.parseColor(this)
