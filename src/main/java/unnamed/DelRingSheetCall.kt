/*
 * Forwards params to api.delRingSheet; callers get a response with an untyped payload.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import java.util.HashMap

/**
 *  删除歌单
 */
suspend fun DelRingSheetCall(params: HashMap<String, Any>):  BaseResponse<*> {
    return api.delRingSheet(params)
}
