/*
 * Passes the params map unchanged to api.getSingerSoneList, returning a response typed with
 * SearchRingResult.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.SearchRingResult
import java.util.HashMap

/**
 *  根据歌手查询铃声信息
 */
suspend fun GetSingerSoneListCall(params: HashMap<String, Any>):  BaseResponse<SearchRingResult> {
    return api.getSingerSoneList(params)
}
