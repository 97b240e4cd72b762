/*
 * Invokable use case that forwards its parameter map to getApi().getHomeRingsRank and returns the
 * wrapped list.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.HomeRingsRankBean

class HomeRingsRank (
    private val map: HashMap<String, Any>,
) {
    suspend operator fun invoke(): BaseResponse<List<HomeRingsRankBean>> {
        return getApi().getHomeRingsRank(map)
    }
}
