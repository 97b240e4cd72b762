/*
 * Builds "name url" text from a RingtoneBean or VideoBean and hands it to the system share
 * chooser. Any other item returns without doing anything.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean

/**
 * 系统分享：铃声或来电视频的名称和链接以纯文本发出
 */
class ShareHelper(private val context: Context) {
    fun share(item: Any, context: Context = this.context) {
        val text = when (item) {
            is RingtoneBean -> "${item.musicName} ${item.url}"
            is VideoBean -> "${item.title} ${item.videoUrl}"
            else -> return
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context passed is not an
        // Activity.
        context.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
