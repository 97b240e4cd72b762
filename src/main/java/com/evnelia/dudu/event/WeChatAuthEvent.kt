package com.evnelia.dudu.event

/**
 * 微信回调结果。type 1 为登录授权，code 为授权码（空表示失败或取消）；
 * type 3 为支付结果，errCode 0 为成功。
 */
class WeChatAuthEvent(val type: Int, val code: String = "", val errCode: Int = 0)
