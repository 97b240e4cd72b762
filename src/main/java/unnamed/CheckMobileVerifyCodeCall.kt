/*
 * Forwards params to api.doCenterCheckMobileVerifyCode; the star-projected response leaves its
 * payload type open.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import java.util.HashMap

/**
 *  检验验证码
 */
suspend fun CheckMobileVerifyCodeCall(params: HashMap<String, Any>):  BaseResponse<*> {
    return api.doCenterCheckMobileVerifyCode(params)
}
