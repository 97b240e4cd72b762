package com.evnelia.dudu.repository.bean

/**
 * The charts; id is the chart id the ranking list is asked for, title its name.
 */
enum class RankingTypeEnum(val id: String, val title: String) {
    /**
     * id is a String, sent as is when the chart list is requested.
     */
    RE_GE("1", "热歌榜"),
    XIN_GE("2", "新歌榜"),
    DOU_YIN("3", "抖音热歌榜"),
}
