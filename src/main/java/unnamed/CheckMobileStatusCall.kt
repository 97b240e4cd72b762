/*
 * Passes the params map unchanged to api.doCenterCheckMobileStatus, returning a response typed
 * with RegisterBean.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.RegisterBean
import java.util.HashMap

/**
 *  检查手机号状态
 */
suspend fun CheckMobileStatusCall(params: HashMap<String, Any>):  BaseResponse<RegisterBean> {
    return api.doCenterCheckMobileStatus(params)
}
