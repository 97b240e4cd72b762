/*
 * Sends debug, info and error lines to Android's Log, under the tag "LogUtil" unless a tag is
 * passed in.
 */
package com.jallenia.base.util

import android.util.Log

object LogUtil {

    private const val TAG = "LogUtil"

    fun d(msg: String?) = d(TAG, msg)

    /**
     * A null msg is logged as the text "null".
     */
    fun d(tag: String, msg: String?) = Log.d(tag, msg.toString())

    fun i(msg: String?) = i(TAG, msg)

    fun i(tag: String, msg: String?) = Log.i(tag, msg.toString())

    fun e(msg: String?) = e(TAG, msg)

    fun e(tag: String, msg: String?) = Log.e(tag, msg.toString())
}
