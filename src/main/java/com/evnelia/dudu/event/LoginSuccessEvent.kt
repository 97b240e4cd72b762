package com.evnelia.dudu.event

/** 登录成功（type 为登录方式，UserInfoManager 发 0） */
class LoginSuccessEvent(val type: Int)
