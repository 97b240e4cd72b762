/*
 * Passes the params map unchanged to api.getVideoCategory, returning a response typed with
 * CallVideoCategoryList.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.CallVideoCategoryList
import java.util.HashMap

/**
 *  视频分类
 */
suspend fun GetVideoCategoryCall(params: HashMap<String, Any>):  BaseResponse<CallVideoCategoryList> {
    return api.getVideoCategory(params)
}
