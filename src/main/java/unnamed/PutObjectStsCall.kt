/*
 * Passes the params map unchanged to api.doCommonGetPutObjectSts, returning a response typed with
 * OssTokenBean.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.OssTokenBean
import java.util.HashMap

/**
 *  上传文件获取token公共接口
 */
suspend fun PutObjectStsCall(params: HashMap<String, Any>):  BaseResponse<OssTokenBean> {
    return api.doCommonGetPutObjectSts(params)
}
