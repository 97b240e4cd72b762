// Stand-in for AdConfig and AdCfgInject of the maker's ad library (com.jallenia.ad, unpublished), because
// ads can't be had here: the settings the splash hands to AdInit, kept as given.
package com.jallenia.ad.config

import android.app.Activity
import android.content.Context

class AdConfig(
    val appChannel: String,
    val realChannel: String?,
    val versionName: String,
    val userIdProvider: AdCfgInject,
    val frontInClass: Class<out Activity>,
    val chuanshanInBackClass: Class<out Activity>
)

interface AdCfgInject {
    fun getUserId(ctx: Context): String
}
