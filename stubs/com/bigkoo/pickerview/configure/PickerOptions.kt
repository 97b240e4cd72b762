// Stand-in for Android-PickerView's PickerOptions (com.contrarywind:Android-PickerView), because that
// library is not served here: the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class PickerOptions(val context: Context) {
    var timeSelectListener: OnTimeSelectListener? = null
    var timeSelectChangeListener: OnTimeSelectChangeListener? = null
    var optionsSelectListener: OnOptionsSelectListener? = null
    var cancelListener: View.OnClickListener? = null

    /** Year, month, day, hour, minute, second shown or not. */
    var type = booleanArrayOf(true, true, true, false, false, false)
    var date: Calendar? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var selectOption = 0
    var cyclic = false
    var cancelable = true
    var outSideCancelable = true
    var decorView: ViewGroup? = null

    var title = ""
    var titleSize = 18
    var titleColor = Color.BLACK
    var submitSize = 16
    var submitColor = Color.BLUE
    var bgColor = Color.WHITE
    var contentTextSize = 18
    var textColorCenter = Color.BLACK
    var linePadding = 0
    var lineSpacingMultiplier = 1.6f
    var centerLabel = true
}
