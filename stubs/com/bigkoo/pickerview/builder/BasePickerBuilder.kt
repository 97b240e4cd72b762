// Stand-in for the setters that Android-PickerView's TimePickerBuilder and OptionsPickerBuilder share
// (com.contrarywind:Android-PickerView), because that library is not served here.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.configure.PickerOptions

/**
 * Each setter writes one PickerOptions field and returns the builder for chaining. setDecorView
 * and setLineSpacingMultiplier only store values that no picker here reads, whereas the library
 * hosts the picker in that view and spaces its wheel items by that factor.
 */
@Suppress("UNCHECKED_CAST")
abstract class BasePickerBuilder<B : BasePickerBuilder<B>>(context: Context) {
    protected val options = PickerOptions(context)

    private fun set(block: PickerOptions.() -> Unit): B {
        options.block()
        return this as B
    }

    fun setTitleText(text: String) = set { title = text }
    fun setTitleSize(size: Int) = set { titleSize = size }
    fun setTitleColor(color: Int) = set { titleColor = color }
    fun setSubmitTextSize(size: Int) = set { submitSize = size }
    fun setSubmitColor(color: Int) = set { submitColor = color }
    fun setContentTextSize(size: Int) = set { contentTextSize = size }
    fun setBgColor(color: Int) = set { bgColor = color }
    fun setTextColorCenter(color: Int) = set { textColorCenter = color }
    fun setLinePadding(padding: Int) = set { linePadding = padding }
    fun setLineSpacingMultiplier(multiplier: Float) = set { lineSpacingMultiplier = multiplier }
    fun setCancelable(cancelable: Boolean) = set { this.cancelable = cancelable }
    fun setOutSideCancelable(cancelable: Boolean) = set { outSideCancelable = cancelable }
    fun setOnCancelClickListener(listener: View.OnClickListener) = set { cancelListener = listener }
    fun setDecorView(decorView: ViewGroup?) = set { this.decorView = decorView }
}
