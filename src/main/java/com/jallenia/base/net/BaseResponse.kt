package com.jallenia.base.net

/**
 * The envelope of every backend reply: code 200 means success, msg is the server's message and
 * data the payload (null when the server sends none).
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T?,
)
