/*
 * Three constants that RingBillBean carries in its type field as a tag.
 */
package com.evnelia.dudu.repository.bean

enum class RingBillTypeEnum {
    RING_BILL,
    CREATE,
    CREATE_SONG,
}
