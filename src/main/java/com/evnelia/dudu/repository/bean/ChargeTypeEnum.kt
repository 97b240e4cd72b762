package com.evnelia.dudu.repository.bean

/**
 * When a charge sound plays: plugged in, unplugged, fully charged, battery low.
 */
enum class ChargeTypeEnum {
    /**
     * A saved CHARGE_SOURCE_TYPE must equal a name here; renaming one stops its sound.
     */
    JIE_RU,
    BA_CHU,
    CHONG_MAN,
    QUE_DIAN,
}
