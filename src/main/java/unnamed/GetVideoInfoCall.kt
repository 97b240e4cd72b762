/*
 * Passes the params map unchanged to api.getVideoInfo and returns its VideoDetailBean response.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.VideoDetailBean
import java.util.HashMap

/**
 *  获取视频详情
 */
suspend fun GetVideoInfoCall(params: HashMap<String, Any>):  BaseResponse<VideoDetailBean> {
    return api.getVideoInfo(params)
}
