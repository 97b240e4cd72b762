/*
 * Holds a nullable isRegister flag, kept as a string rather than a Boolean.
 */
package com.evnelia.dudu.repository.bean

data class RegisterBean(
    val isRegister: String?,
)
