/*
 * Invokable use case passing its parameter map to getApi().getColorRingCustomCategory, returning a
 * wrapped list of models.
 */
package unnamed

import com.jallenia.base.net.BaseResponse
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel

class ColorRings (
    private val map: HashMap<String, Any>,
) {
    suspend operator fun invoke(): BaseResponse<List<ColorRingModel>> {
        return getApi().getColorRingCustomCategory(map)
    }
}
