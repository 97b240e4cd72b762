/*
 * Forwards params to api.doCenterUpdatePassword; callers get a response with an untyped payload.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import java.util.HashMap

/**
 *  修改密码
 */
suspend fun UpdatePasswordCall(params: HashMap<String, Any>):  BaseResponse<*> {
    return api.doCenterUpdatePassword(params)
}
