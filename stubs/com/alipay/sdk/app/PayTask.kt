// Stand-in for Alipay's PayTask (com.alipay.sdk.app), because the served SDK can't pay here: without the Alipay
// app it opens its own H5 pay activity and blocks the calling thread until that activity answers, which never
// happens off a device. Every payment answers unpaid ("6001", cancelled); nothing makes it paid.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    /** 支付宝支付；替身：不付款，回答用户取消 */
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "memo" to "支付宝支付暂不可用", "result" to "")
}
