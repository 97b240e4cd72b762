// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView), because that
// library is not served here: one wheel over a list (items shown by toString()).
package com.bigkoo.pickerview.view

import android.view.View
import com.bigkoo.pickerview.configure.PickerOptions

class OptionsPickerView<T>(options: PickerOptions) : BasePickerView(options) {

    private val wheel = addWheel()
    private var items: List<T> = emptyList()

    fun setPicker(optionsItems: List<T>?) {
        items = optionsItems ?: emptyList()
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = maxOf(items.size - 1, 0)
        wheel.displayedValues = if (items.isEmpty()) arrayOf("") else items.map { it.toString() }.toTypedArray()
        wheel.wrapSelectorWheel = options.cyclic
        wheel.value = options.selectOption.coerceIn(0, wheel.maxValue)
    }

    override fun onSubmit(v: View) {
        // The second and third indices are always 0; the library's picker can have three linked
        // wheels.
        if (items.isNotEmpty()) options.optionsSelectListener?.onOptionsSelect(wheel.value, 0, 0, v)
    }
}
