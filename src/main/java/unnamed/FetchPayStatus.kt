/*
 * Invoking it forwards its parameter map to getApi().editRingSheet unchanged.
 */
package unnamed

import com.jallenia.base.net.BaseResponse

class FetchPayStatus (
    private val map: HashMap<String, Any>,
) {
    suspend operator fun invoke(): BaseResponse<Any> {
        return getApi().editRingSheet(map)
    }
}
