// Stand-in for the Aliyun one-click phone-number login SDK (com.mobile.auth.gatewayauth), because it is not
// served here and needs a carrier network. One-click login is unavailable: every token request fails
// through TokenResultListener.onTokenFailed, so the app falls back to SMS login. No auth page is shown.
package com.mobile.auth.gatewayauth

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mobile.auth.gatewayauth.model.TokenRet

class PhoneNumberAuthHelper private constructor(private val listener: TokenResultListener?) {

    fun setAuthSDKInfo(secretInfo: String?) {}

    fun setAuthUIConfig(config: AuthUIConfig?) {}

    fun keepAuthPageLandscapeFullSreen(keep: Boolean) {}

    fun setUIClickListener(listener: AuthUIControlClickListener) {}

    /** The environment check reports nothing by itself; getLoginToken reports the failure. */
    fun checkEnvAvailable(type: Int) {}

    fun getLoginToken(context: Context, timeoutMs: Int) {
        val failure = TokenRet(CODE_UNAVAILABLE, "one-click login is not available", "").toJsonString()
        Handler(Looper.getMainLooper()).post { listener?.onTokenFailed(failure) }
    }

    fun quitLoginPage() {}

    companion object {
        /** 唤起授权页失败 */
        const val CODE_UNAVAILABLE = "600002"

        @JvmStatic
        fun getInstance(context: Context, listener: TokenResultListener?) = PhoneNumberAuthHelper(listener)
    }
}

interface TokenResultListener {
    fun onTokenSuccess(ret: String?)
    fun onTokenFailed(ret: String?)
}

fun interface AuthUIControlClickListener {
    fun onClick(code: String?, context: Context?, jsonObj: String?)
}
