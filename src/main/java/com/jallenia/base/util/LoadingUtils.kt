package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** One shared, non-cancelable loading dialog: a spinner over a line of text. */
object LoadingUtils {

    /**
     * Only one dialog exists at a time. It holds its activity until it is closed.
     */
    private var dialog: Dialog? = null

    fun showLoadingDialog(activity: Activity, msg: String = "加载中...") {
        // Closes any earlier dialog first, so none is left showing without a reference.
        closeDialog()
        // Showing on a finishing or destroyed activity would throw; the old dialog is still
        // closed.
        if (activity.isFinishing || activity.isDestroyed) return
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // 24dp in pixels, e.g. 72 at density 3.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(activity))
            addView(TextView(activity).apply { text = msg })
        }
        dialog = Dialog(activity).apply {
            setContentView(content)
            setCancelable(false)
            show()
        }
    }

    /** Safe when nothing is shown or its activity is gone. */
    fun closeDialog() {
        // The reference is cleared even if dismiss throws.
        runCatching { dialog?.dismiss() }
        dialog = null
    }
}
