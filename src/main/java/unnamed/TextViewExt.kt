/*
 * Small view helpers: bold or normal typeface, setting a single compound drawable, password
 * masking, switching input on or off, and a blank-text check that shows a toast.
 */
package unnamed

import android.graphics.Typeface
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.jallenia.base.util.ToastUtil

/** 粗体（选中的标签） */
fun TextView.setBold() {
    typeface = Typeface.DEFAULT_BOLD
}

/** 常规字重（未选中的标签） */
fun TextView.setNormal() {
    typeface = Typeface.DEFAULT
}

fun TextView.setRightDrawable(@DrawableRes res: Int) {
    // A 0 resource means no drawable, so setting the right side also clears the other three.
    setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0)
}

fun TextView.clearRightDrawable() {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

fun TextView.setDrawableStart(@DrawableRes res: Int) {
    // The relative variant places the drawable at the start side, which is the right in
    // right-to-left layouts.
    setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
}

/** 显示或隐藏密码，光标留在末尾 */
fun EditText.setPasswordVisible(visible: Boolean) {
    transformationMethod =
        if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    // Moves the cursor after the last character, and a null text gives position 0.
    setSelection(text?.length ?: 0)
}

/** 没有已绑定的手机号时才可输入 */
fun EditText.setEmptyState(empty: Boolean) {
    isEnabled = empty
    isFocusable = empty
    isFocusableInTouchMode = empty
}

/** 为空时提示 msg 并返回 false */
fun String.checkNotEmpty(msg: String): Boolean {
    // This uses isBlank, so text of only spaces also fails and shows the toast.
    if (isBlank()) {
        ToastUtil.showShort(msg)
        return false
    }
    return true
}
