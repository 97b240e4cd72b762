/*
 * Passes the params map unchanged to api.myCollect and returns its FavoriteRingResult response.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.FavoriteRingResult
import java.util.HashMap

/**
 *  我的收藏
 */
suspend fun MyCollectCall(params: HashMap<String, Any>):  BaseResponse<FavoriteRingResult> {
    return api.myCollect(params)
}
