package com.evnelia.dudu.repository.bean

/**
 * The actions of a ring's "more" bottom sheet.
 */
enum class BottomTypeEnum {
    /**
     * Entries carry no data; the sheet tells them apart only by constant.
     */
    RING,
    CRBT,
    FAVORITE,
    DETAIL,
    SHARE,
    UPLOAD,
    DELETE,
}
