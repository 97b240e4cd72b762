// Stand-in for the third-party ring-back tone (彩铃) ordering flow, because that operator service can't be had
// here: it opens no order page and only says the service is unavailable.
package unnamed

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.util.ToastUtil

class ThirdPartyDialogProvider(
    private val activity: FragmentActivity,
    private val needShowSelectTip: Boolean,
    private val videoId: String
) {
    operator fun invoke(): Dialog? {
        ToastUtil.showShort("彩铃服务暂不可用")
        return null
    }
}
