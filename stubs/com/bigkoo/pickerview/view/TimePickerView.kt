// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView), because that
// library is not served here: one wheel for each shown field (year, month, day, hour, minute, second),
// kept inside the builder's date range.
package com.bigkoo.pickerview.view

import android.view.View
import android.widget.NumberPicker
import com.bigkoo.pickerview.configure.PickerOptions
import java.util.Calendar

/**
 * A formatter appends each unit to the wheel's number, as in "5月", where the library draws the
 * label beside the wheel instead. The centerLabel setting is never read here.
 */
class TimePickerView(options: PickerOptions) : BasePickerView(options) {

    private val fields = intArrayOf(
        Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
    )
    private val labels = arrayOf("年", "月", "日", "时", "分", "秒")
    private val calendar = (options.date?.clone() as Calendar?) ?: Calendar.getInstance()
    private val wheels: Map<Int, NumberPicker> =
        fields.indices.filter { options.type.getOrElse(it) { false } }.associateWith { addWheel() }

    init {
        keepInRange()
        wheels.forEach { (i, wheel) ->
            wheel.setFormatter { "$it${labels[i]}" }
            wheel.setOnValueChangedListener { _, _, value -> onWheel(fields[i], value) }
        }
        refresh()
    }

    private fun onWheel(field: Int, value: Int) {
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        if (field != Calendar.DAY_OF_MONTH) calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(field, if (field == Calendar.MONTH) value - 1 else value)
        if (field != Calendar.DAY_OF_MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        keepInRange()
        refresh()
        options.timeSelectChangeListener?.onTimeSelectChanged(calendar.time)
    }

    private fun keepInRange() {
        options.startDate?.let { if (calendar.before(it)) calendar.timeInMillis = it.timeInMillis }
        options.endDate?.let { if (calendar.after(it)) calendar.timeInMillis = it.timeInMillis }
    }

    private fun refresh() = wheels.forEach { (i, wheel) ->
        val field = fields[i]
        wheel.minValue = when (field) {
            Calendar.YEAR -> options.startDate?.get(Calendar.YEAR) ?: 1900
            Calendar.MONTH, Calendar.DAY_OF_MONTH -> 1
            else -> 0
        }
        wheel.maxValue = when (field) {
            Calendar.YEAR -> options.endDate?.get(Calendar.YEAR) ?: 2100
            Calendar.MONTH -> 12
            else -> calendar.getActualMaximum(field)
        }
        wheel.value = calendar.get(field) + if (field == Calendar.MONTH) 1 else 0
    }

    override fun onSubmit(v: View) {
        options.timeSelectListener?.onTimeSelect(calendar.time, v)
    }
}
