/*
 * Builds and shows four modal dialogs: a name-entry form, an open-VIP prompt, an audio permission
 * notice and a wallpaper-result notice. The first three follow one pattern. Each inflates a view
 * binding, wires its buttons to private handlers that run the caller's callback and then dismiss,
 * stretches the window in an on-show listener, and blocks outside-touch and back-key cancelling.
 * The wallpaper dialog instead uses a raw layout, a transparent background and window attributes
 * set after show(). Every public method shows the dialog before returning it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cstsringtone.flow.R
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.didichuxing.doraemonkit.util.ToastUtils
import com.evnelia.dudu.databinding.DialogAudioSavePermissionBinding
import com.evnelia.dudu.databinding.DialogRecordEditNameBinding
import com.evnelia.dudu.databinding.DialogRecordOpenVipBinding

object RecordAndWallpaperDialogHelper {
    private fun dismissEditNameDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Runs on the OK button. When the field is empty the dialog stays open and a toast is shown,
     * so okCallBack only ever receives non-empty text. Whitespace-only input passes isNotEmpty, so
     * "  " reaches the callback unchanged.
     */
    private fun onEditNameConfirm(
        dataBinding: DialogRecordEditNameBinding,
        okCallBack: (String) -> Unit,
        dialog: Dialog,
        view: View
    ) {
        val editText = dataBinding.editContext
        if (editText.text.isNotEmpty()) {
            // The callback runs before dismiss, so if it throws, the dialog stays open.
            okCallBack(editText.text.toString())
            dialog.dismiss()
        } else {
            ToastUtils.showShort("不能为空")
        }
    }

    /**
     * Called from the on-show listener, and it sets the window to MATCH_PARENT in both directions
     * so it fills the screen.
     */
    private fun setEditDialogFullScreen(dialog: Dialog, di: DialogInterface) {
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun showEditNameDialog(context: FragmentActivity, okCallBack: (String) -> Unit): Dialog {
        val dialog = Dialog(context, R.style.NewADDialogStyle)
        val dataBinding = DialogRecordEditNameBinding.inflate(context.layoutInflater)
        dataBinding.cancelButton.setOnClickListener { d -> dismissEditNameDialog(dialog, d) }
        dataBinding.okButton.setOnClickListener { d ->
            onEditNameConfirm(
                dataBinding,
                okCallBack,
                dialog,
                d
            )
        }
        dialog.setContentView(dataBinding.root)
        dialog.setOnShowListener { di -> setEditDialogFullScreen(dialog, di) }
        dialog.setCanceledOnTouchOutside(false)
        // With outside touches and the back key both disabled, only the cancel button or a
        // non-empty OK closes the dialog from inside this code.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    private fun dismissVipDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * The callback runs first and then the dialog closes, while the close icon dismisses without
     * calling it.
     */
    private fun onVipConfirmClick(okCallBack: () -> Unit, dialog: Dialog, view: View) {
        okCallBack()
        dialog.dismiss()
    }

    private fun setVipDialogFullScreen(dialog: Dialog, di: DialogInterface) {
        val window = dialog.window
        if (window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    fun showOpenVipDialog(context: FragmentActivity, okCallBack: () -> Unit): Dialog {
        val dialog = Dialog(context, R.style.NewADDialogStyle)
        val dataBinding = DialogRecordOpenVipBinding.inflate(context.layoutInflater)
        dataBinding.closeIcon.setOnClickListener { d -> dismissVipDialog(dialog, d) }
        dataBinding.confirmButton.setOnClickListener { d ->
            onVipConfirmClick(okCallBack, dialog, d)
        }
        dialog.setContentView(dataBinding.root)
        dialog.setOnShowListener { di -> setVipDialogFullScreen(dialog, di) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    private fun onPermissionConfirmClick(okCallBack: () -> Unit, dialog: Dialog, view: View) {
        okCallBack()
        dialog.dismiss()
    }

    private fun setPermissionDialogFullScreen(dialog: Dialog, di: DialogInterface) {
        val window = dialog.window
        if (window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    fun showAudioPermissionDialog(context: FragmentActivity, okCallBack: () -> Unit): Dialog {
        val dialog = Dialog(context, R.style.NewADDialogStyle)
        val dataBinding = DialogAudioSavePermissionBinding.inflate(context.layoutInflater)
        // 提示文案，突出关键权限
        val content = span {
            span("录制歌曲需要使用")
            // Only this middle segment gets the custom color, and parseColor throws
            // IllegalArgumentException for a malformed string.
            span("麦克风，存储权限") {
                color(Color.parseColor("#f44b9d"))
            }
            span("，请您授予权限")
        }.build()
        dataBinding.tvContent.text = content
        dataBinding.stvOk.setOnClickListener { p ->
            onPermissionConfirmClick(
                okCallBack,
                dialog,
                p
            )
        }
        dialog.setContentView(dataBinding.root)
        dialog.setOnShowListener { di ->
            setPermissionDialogFullScreen(
                dialog,
                di
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        // No close control is wired here, so within this code the dialog closes only through the
        // OK button, which always calls okCallBack first.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    fun showWallpaperResultDialog(context: Context, success: Boolean): Dialog {
        // Uses the default dialog theme rather than the style the other three pass.
        val dialog = Dialog(context)
        val inflater = LayoutInflater.from(context)
        // Inflating with a null root drops the root view's own layout params, so the window
        // attributes set below decide the width instead.
        val view = inflater.inflate(R.layout.dialog_set_wallpaper_result, null)

        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        )

        // On success the layout is shown as inflated, and only failure swaps in the fail image and
        // text.
        if (!success) {
            val iv = view.findViewById<ImageView>(R.id.iv_result)
            iv.setImageResource(R.drawable.set_wallpaper_fail)
            val tv = view.findViewById<TextView>(R.id.tv_result)
            tv.text = "壁纸设置失败"
        }

        dialog.setContentView(view)
        dialog.show()

        val dialogWindow = dialog.window
        val lp = dialogWindow?.attributes
        lp?.gravity = Gravity.CENTER
        // Width is the screen width minus 200, so a 1080-wide screen gives an 880-wide dialog,
        // centered by the gravity above.
        lp?.width = ScreenUtils.getScreenWidth() - 200
        lp?.windowAnimations = R.style.MyDialogAnimationCenter
        // Reassigning the attributes after show() applies the changed gravity, width and animation
        // style to the visible window. A null window leaves everything untouched.
        dialogWindow?.attributes = lp

        return dialog
    }
}
