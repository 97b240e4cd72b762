/*
 * Invoking it forwards its parameter map to getApi().getVideoList and returns the wrapped
 * VideoData.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.VideoData

class VideoList (
    private val map: HashMap<String, Any>,
) {
    suspend operator fun invoke(): BaseResponse<VideoData> {
        return getApi().getVideoList(map)
    }
}
