/*
 * Handles the download listener events for a charge sound. Every event closes the loading dialog.
 * A success or already-downloaded result stores the file as the charge source through
 * RingtoneSetter, then calls saveFreeRewardState for the ringtone id with both flags false. A
 * failure shows a retry toast.
 */
package unnamed

import android.widget.Toast
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.evnelia.dudu.repository.bean.ChargeTypeEnum
import com.evnelia.dudu.util.DownLoadManager

/**
 * 铃声下载回调
 */
class RingtoneDownloadCallback(
    private val context: AdBaseActivity<*, *>,
    private val ringUrl: String,
    private val chargeType: ChargeTypeEnum,
    private val id: String
) : DownLoadManager.DownloadListener {
    override fun onSuccess(filePath: String, fileUrl: String) {
        LoadingUtils.closeDialog()
        LogUtil.d("kyt", "充电音下载完成:$ringUrl")
        RingtoneSetter.saveChargeSource(filePath, chargeType, context)
        UserInfoManager.saveFreeRewardState(id, false, false)
    }

    /**
     * This does the same work as onSuccess and differs only in its log text, so any change to one
     * should be made to both.
     */
    override fun onComplete(filePath: String, fileUrl: String) {
        LoadingUtils.closeDialog()
        LogUtil.d("kyt", "充电音已下载:$ringUrl")
        RingtoneSetter.saveChargeSource(filePath, chargeType, context)
        UserInfoManager.saveFreeRewardState(id, false, false)
    }

    override fun onFail(filePath: String, fileUrl: String) {
        LoadingUtils.closeDialog()
        Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show()
    }

    override fun cancel() {
        LoadingUtils.closeDialog()
    }
}
