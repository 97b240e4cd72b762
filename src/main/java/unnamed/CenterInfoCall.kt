/*
 * Passes the params map unchanged to api.doCenterCenterInfo and returns its CenterInfoBean
 * response.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.CenterInfoBean
import java.util.HashMap

/**
 *  获取用户信息
 */
suspend fun CenterInfoCall(params: HashMap<String, Any>):  BaseResponse<CenterInfoBean> {
    return api.doCenterCenterInfo(params)
}
