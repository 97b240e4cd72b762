/*
 * Sends the user to the system "all files access" settings page for one package. On return, it
 * reports whether the app now holds that access, whatever result code the screen gives back.
 */
package com.evnelia.dudu.ui.newwallpaper.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContract

class StoragePermissionContract internal constructor() :
    ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
            // The input is expected to be a package name; for input `a.b` the data becomes
            // `package:a.b`.
            data = Uri.parse("package:" + input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The answer comes from a live check of the current grant, so both `resultCode` and the
        // returned intent are ignored.
        return Environment.isExternalStorageManager()
    }
}
