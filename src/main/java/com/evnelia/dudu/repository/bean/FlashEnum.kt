package com.evnelia.dudu.repository.bean

/**
 * The notification kinds that can flash the light: call, WeChat, QQ, SMS.
 */
enum class FlashEnum {
    /**
     * A call notification maps to FLASH_CALL even when WeChat or QQ posts it.
     */
    FLASH_CALL,
    FLASH_WECHAT,
    FLASH_QQ,
    FLASH_MSG,
}
