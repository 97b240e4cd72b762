/*
 * Passes the params map unchanged to api.getVideoList and returns its VideoData response.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.VideoData
import java.util.HashMap

/**
 *  视频列表
 */
suspend fun GetVideoListCall(params: HashMap<String, Any>):  BaseResponse<VideoData> {
    return api.getVideoList(params)
}
