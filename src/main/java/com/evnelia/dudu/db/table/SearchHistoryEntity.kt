package com.evnelia.dudu.db.table

/** 一条搜索记录 */
data class SearchHistoryEntity(val name: String, val id: Long = 0)
