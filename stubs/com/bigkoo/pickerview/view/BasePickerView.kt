// Stand-in for Android-PickerView's BasePickerView (com.contrarywind:Android-PickerView), because that
// library is not served here: a plain dialog with a title bar (取消 / title / 确定) over a row of
// NumberPicker wheels.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.bigkoo.pickerview.configure.PickerOptions

/**
 * The picker always opens as a plain Dialog with 取消 and 确定 text buttons, whereas the library by
 * default adds its view to the activity's decor view and uses a dialog only when asked to.
 */
abstract class BasePickerView(protected val options: PickerOptions) {

    private val wheelRow = LinearLayout(options.context).apply { gravity = Gravity.CENTER }
    val dialogContainerLayout: ViewGroup
    val dialog: Dialog

    init {
        val context = options.context
        val cancel = label("取消", options.submitColor, options.submitSize)
        val submit = label("确定", options.submitColor, options.submitSize)
        val bar = LinearLayout(context).apply {
            addView(cancel)
            addView(label(options.title, options.titleColor, options.titleSize), LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(submit)
        }
        dialogContainerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(options.bgColor)
            addView(bar, MATCH_PARENT, WRAP_CONTENT)
            addView(wheelRow, MATCH_PARENT, WRAP_CONTENT)
        }
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogContainerLayout)
            setCanceledOnTouchOutside(options.outSideCancelable)
            setCancelable(options.cancelable)
        }
        cancel.setOnClickListener {
            options.cancelListener?.onClick(it)
            dismiss()
        }
        submit.setOnClickListener {
            onSubmit(it)
            dismiss()
        }
    }

    /** Reports the chosen values to the builder's listener. */
    protected abstract fun onSubmit(v: View)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing

    protected fun addWheel(): NumberPicker = NumberPicker(options.context).also {
        it.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // NumberPicker has no text colour or size setters below API 29, so on older devices the
        // wheels keep the platform style. The library applies textColorCenter and contentTextSize
        // on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            it.textColor = options.textColorCenter
            it.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, options.contentTextSize.toFloat(), options.context.resources.displayMetrics
            )
        }
        wheelRow.addView(it, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
    }

    private fun label(text: String, color: Int, sizeSp: Int) = TextView(options.context).apply {
        this.text = text
        setTextColor(color)
        textSize = sizeSp.toFloat()
        gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
