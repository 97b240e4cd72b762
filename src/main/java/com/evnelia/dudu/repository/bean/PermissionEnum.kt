/*
 * Lists eight permission kinds as plain constants with no permission strings attached.
 */
package com.evnelia.dudu.repository.bean

enum class PermissionEnum {
    WRITE_EXTERNAL_STORAGE,
    READ_PHONE_STATE,
    CALL_PHONE,
    READ_CALL_LOG,
    READ_CONTACTS,
    ANSWER_PHONE_CALLS,
    CAMERA,
    RECORD_AUDIO,
}
