// Stand-in for TokenRet of the Aliyun one-click phone-number login SDK (com.mobile.auth.gatewayauth),
// because it is not served here: the result JSON ({"code","msg","token"}) handed to TokenResultListener.
package com.mobile.auth.gatewayauth.model

import org.json.JSONObject

class TokenRet(var code: String?, var msg: String?, var token: String?) {

    fun toJsonString(): String = JSONObject().put("code", code).put("msg", msg).put("token", token).toString()

    companion object {
        @JvmStatic
        fun fromJson(json: String?): TokenRet? = runCatching {
            // A missing field reads as "" here, where the SDK's parser leaves it null.
            val o = JSONObject(json ?: return null)
            TokenRet(o.optString("code"), o.optString("msg"), o.optString("token"))
        }.getOrNull()
    }
}
