/*
 * Dialog for a video wallpaper's sound choice. Each of its two buttons dismisses the dialog and
 * then passes true for sound on or false for sound off to the callback given to setCallback.
 * hideVoice hides the sound-on button.
 */
package com.evnelia.dudu.ui.newwallpaper.dialog

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.cstsringtone.flow.R

class VideoWallpaperDialog : QQClearDialog {
    private var callback: ((Boolean) -> Unit)? = null
    private var activity: AppCompatActivity? = null
    private var hideVoice: Boolean = false

    constructor() : super()

    constructor(
        mActivity: AppCompatActivity,
        hideVoice: Boolean = false
    ) : super(R.layout.dialog_video_wallpaper_layout) {
        this.activity = mActivity
        this.hideVoice = hideVoice
    }

    override fun setupViews(viewLayout: View) {
        super.setupViews(viewLayout)
        // A dialog recreated through the no-argument constructor has no activity, so its buttons
        // get no listeners.
        if (activity == null) return
        setCancelable(true)
        if (hideVoice) {
            //开启声音按钮
            viewLayout.findViewById<View>(R.id.but_dialog_on_voien).visibility = View.GONE
        }
        //关闭声音
        viewLayout.findViewById<View>(R.id.but_dialog_off_voien).setOnClickListener {
            dismiss()
            callback?.invoke(false)
        }

        //开启声音
        viewLayout.findViewById<View>(R.id.but_dialog_on_voien).setOnClickListener {
            dismiss()
            callback?.invoke(true)
        }

    }


    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }
}
