/*
 * Opens the system folder picker and, when the user picks a folder, keeps the read and write
 * access granted on the returned tree Uri so it lasts beyond this session. The `activity` field
 * must be set before a result arrives, because `parseResult` reaches the content resolver through
 * it.
 */
package com.evnelia.dudu.ui.newwallpaper.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract

class AndroidDataPermissionContract: ActivityResultContract<String, Boolean>() {
    /**
     * Must be assigned before any result is parsed; reading it while unset throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var activity: ComponentActivity

    override fun createIntent(context: Context, input: String): Intent {
        // 打开 SAF（存储访问框架）选择文件夹，拿到用户授权的 Uri 权限
        Uri.parse(input)
        // The picker intent carries no extras, so the picker opens at its default location.
        return Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
    }

    /**
     * The lint check is suppressed because the mode flags passed on are computed from the returned
     * intent's flags rather than written as constants.
     */
    @SuppressLint("WrongConstant")
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled picker yields a null intent, which is reported as no permission.
        if (intent == null) return false
        val uri: Uri? = intent.data
        // The mask keeps only the read and write grant bits from the returned flags. If the picker
        // granted only read, then only read is persisted.
        return if (uri != null) {
            // 持久化读写权限，关键：授权后可长期访问
            activity.contentResolver.takePersistableUriPermission(
                uri,
                intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            )
            true
        } else {
            false
        }
    }
}
