package com.evnelia.dudu.event

/** 支付宝支付结果（1 为成功） */
class ZFBResultEvent(val type: Int)
