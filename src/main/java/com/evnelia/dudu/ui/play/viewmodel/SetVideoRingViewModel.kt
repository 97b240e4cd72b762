package com.evnelia.dudu.ui.play.viewmodel

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NetRepository
import unnamed.UserInfoManager
import unnamed.StorageHelper

class SetVideoRingViewModel : BaseViewModel<NetRepository>() {

    /**
     * Runs in viewModelScope, so the copy is abandoned if the ViewModel is cleared first, and
     * onCompleted is then never called. The file work runs on the IO dispatcher and onCompleted
     * on the main thread.
     */
    fun saveWallpaperSettings(videoCachePath: String, removeAppInfo: Boolean, onCompleted: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // 保存壁纸设置逻辑

            val sourceFile = File(videoCachePath)
            LogUtil.d("zfj2","videoCachePath:${videoCachePath}")
            LogUtil.d("zfj2","cacheFile:${sourceFile.isFile}")
            val targetFolder = StorageHelper.getWallpaperDir()
            targetFolder.listFiles { _, name ->
                LogUtil.d("zfj2","name111:${name}")
                return@listFiles true
            }
            // The remove-app-info flag is stored before the copy, so it stays set even if the copy
            // then fails.
            UserInfoManager.setRemoveAppInfo(removeAppInfo)
            val targetFile = File(targetFolder, "live_wallpaper")
            // copyTo with overwrite = false throws if the target already exists, so any earlier
            // file must be deleted first.
            if(targetFile.exists()){
                targetFile.delete()
            }
            // 拷贝到新文件
            // A missing or unreadable source, or a full disk, gives false instead of a crash.
            val copied = try {
                sourceFile.copyTo(targetFile, overwrite = false)
                true
            } catch (e: IOException) {
                false
            }
            withContext(Dispatchers.Main) { onCompleted(copied) }

        }
    }
}
