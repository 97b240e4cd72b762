package com.evnelia.dudu.event

/** 歌单信息已编辑：名称、简介、封面 */
class UpdateSongSheetEvent(val name: String, val desc: String, val url: String)
