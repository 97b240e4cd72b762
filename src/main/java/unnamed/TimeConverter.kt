/*
 * Formats numeric timestamps as local date-time text, treating values below 100,000,000,000 as
 * seconds (1700000000 becomes 1700000000000 ms). Text that is not a number comes back unchanged.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 服务器时间转 "yyyy-MM-dd HH:mm:ss"：纯数字按时间戳（10 位秒、13 位毫秒），其他原样返回
 */
object TimeConverter {
    fun convert(time: String): String {
        val n = time.trim().toLongOrNull() ?: return time
        val ms = if (n < 100_000_000_000L) n * 1000 else n
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(ms))
    }
}
