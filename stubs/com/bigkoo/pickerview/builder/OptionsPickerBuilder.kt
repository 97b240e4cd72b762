// Stand-in for Android-PickerView's OptionsPickerBuilder (com.contrarywind:Android-PickerView), because that
// library is not served here: collects the settings of a one-list options picker.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(context: Context, listener: OnOptionsSelectListener) :
    BasePickerBuilder<OptionsPickerBuilder>(context) {

    init {
        options.optionsSelectListener = listener
    }

    fun setCyclic(cyclic: Boolean) = apply { options.cyclic = cyclic }
    fun setCenterLabel(centerLabel: Boolean) = apply { options.centerLabel = centerLabel }
    fun setSelectOptions(option1: Int) = apply { options.selectOption = option1 }

    fun <T> build() = OptionsPickerView<T>(options)
}
