/*
 * Forwards params to api.doCenterUpdateInfo; callers get a response with an untyped payload.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import java.util.HashMap

/**
 *  修改个人信息
 */
suspend fun UpdateInfoCall(params: HashMap<String, Any>):  BaseResponse<*> {
    return api.doCenterUpdateInfo(params)
}
