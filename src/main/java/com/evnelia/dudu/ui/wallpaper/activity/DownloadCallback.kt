/*
 * Relays the outcome of a DownLoadManager download to the preview activity. Success and completion
 * each log the path and post the same toast through the activity's lifecycle scope. Failure logs
 * the path and closes the shared loading dialog. Cancellation does nothing.
 */
package com.evnelia.dudu.ui.wallpaper.activity

import androidx.lifecycle.lifecycleScope
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.evnelia.dudu.util.DownLoadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadCallback(private val activity: ImageViewPreviewActivity
) : DownLoadManager.DownloadListener {


    override fun onSuccess(filePath: String, fileUrl: String) {
        LogUtil.d("qwz:success:文件Path:$filePath")
        LogUtil.d("qwz:success:文件Url:$fileUrl")
        // The coroutine belongs to the activity's lifecycleScope, so it is cancelled if the
        // activity is destroyed before it runs.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.showToast("下载成功 SDcard/Download目录")
        }

    }

    override fun onComplete(filePath: String, fileUrl: String) {
        LogUtil.d("qwz:onDownloaded:$filePath")

        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.showToast("下载成功 SDcard/Download目录")
        }

    }

    override fun onFail(filePath: String, fileUrl: String) {
        LogUtil.d("qwz:fail:$filePath")
        LoadingUtils.closeDialog()
    }

    override fun cancel() {
        //取消
    }



}
