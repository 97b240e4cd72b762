/*
 * Invoking it forwards its parameter map to getApi().getVipList and returns the wrapped list.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.VipComboModel

class VipCombos (
    private val map: HashMap<String, Any>,
) {
    suspend operator fun invoke(): BaseResponse<List<VipComboModel>> {
        return getApi().getVipList(map)
    }
}
