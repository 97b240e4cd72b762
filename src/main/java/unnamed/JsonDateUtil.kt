/*
 * Singleton holding one shared Gson instance and three China-locale formatters for month-day,
 * year-month-day and month-day-time text.
 */
package unnamed

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

object JsonDateUtil {

    val gson: Gson = Gson()
    private val monthDayFormat = SimpleDateFormat("MM月dd日", Locale.CHINA);
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private val dateTimeFormat = SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.CHINA);

}
