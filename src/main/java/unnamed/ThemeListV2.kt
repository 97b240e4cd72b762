/*
 * Invoking it forwards its parameter map to getApi().getLanguageList, returning a wrapped list of
 * ThemeBean.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.ThemeBean

class ThemeListV2 (
    private val map: HashMap<String, Any>,
) {
    suspend operator fun invoke(): BaseResponse<List<ThemeBean>> {
        return getApi().getLanguageList(map)
    }
}
