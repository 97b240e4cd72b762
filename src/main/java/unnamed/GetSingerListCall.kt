/*
 * Passes the params map unchanged to api.getSingerList and returns its SingerData response.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.SingerData
import java.util.HashMap

/**
 *  获取歌手列表
 */
suspend fun GetSingerListCall(params: HashMap<String, Any>):  BaseResponse<SingerData> {
    return api.getSingerList(params)
}
