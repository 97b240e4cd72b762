/*
 * Invokable use case forwarding its parameter map to getApi().getRingBillList and returning the
 * wrapped bill list.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.ServiceRingBillBean

class ServiceRingBills (
    private val map: HashMap<String, Any>,
) {
    suspend operator fun invoke(): BaseResponse<List<ServiceRingBillBean>> {
        return getApi().getRingBillList(map)
    }
}
