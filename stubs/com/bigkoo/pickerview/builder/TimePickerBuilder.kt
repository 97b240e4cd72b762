// Stand-in for Android-PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView), because that
// library is not served here: collects the settings of a date/time picker.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

/**
 * build gives a picker that opens in a plain Dialog, not inside the activity's decor view as the
 * library's picker does by default.
 */
class TimePickerBuilder(context: Context, listener: OnTimeSelectListener) :
    BasePickerBuilder<TimePickerBuilder>(context) {

    init {
        options.timeSelectListener = listener
    }

    fun setOnTimeSelectChangeListener(listener: OnTimeSelectChangeListener) =
        apply { options.timeSelectChangeListener = listener }

    fun setType(type: BooleanArray) = apply { options.type = type }
    fun setRangDate(startDate: Calendar?, endDate: Calendar?) =
        apply { options.startDate = startDate; options.endDate = endDate }

    fun setDate(date: Calendar?) = apply { options.date = date }

    fun build() = TimePickerView(options)
}
