package com.jallenia.base.net

/**
 * Outcome of a request: Success with the payload, Failure with the server's code and message, or
 * Error with the exception thrown on the way. The on* members are inline, so their blocks may call
 * suspend functions and use return@onSuccess.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Nothing as the type argument lets Failure and Error stand for any Result<T> through out
     * variance.
     */
    data class Failure(val code: Int, val msg: String) : Result<Nothing>()
    data class Error(val e: Throwable) : Result<Nothing>()

    /**
     * Each returns this, so the three calls chain. The class is sealed with three cases, so
     * exactly one block runs.
     */
    inline fun onSuccess(block: (T) -> Unit): Result<T> {
        if (this is Success) block(data)
        return this
    }

    inline fun onFailure(block: (code: Int, msg: String) -> Unit): Result<T> {
        if (this is Failure) block(code, msg)
        return this
    }

    inline fun onError(block: (e: Throwable) -> Unit): Result<T> {
        if (this is Error) block(e)
        return this
    }
}
