/*
 * Forwards params to api.delRingSheetItem; callers get a response with an untyped payload.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import java.util.HashMap

/**
 *  删除歌单铃声
 */
suspend fun DelRingSheetItemCall(params: HashMap<String, Any>):  BaseResponse<*> {
    return api.delRingSheetItem(params)
}
