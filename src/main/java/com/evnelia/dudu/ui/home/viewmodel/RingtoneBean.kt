/*
 * Holds the display fields of one ringtone entry and keeps the raw response object in data. @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.evnelia.dudu.ui.home.viewmodel

import androidx.annotation.Keep

/**
 * position defaults to 0; neither view model sets it.
 */
@Keep
data class RingtoneBean(val id: String,// 铃声id
                        val url: String,//铃声url
                        val iconUrl:String, //铃声icon
                        val musicName: String,//铃声名称
                        val singer: String, //歌手名称
                        val duration: String,//铃声时长
                        val playCount: String,// 试听量
                        val desc: String, // 描述
                        val isCrbt: Boolean, //是否为彩铃
                        val data: Any,
                        val position: Int = 0
)
