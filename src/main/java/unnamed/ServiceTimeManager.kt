/*
 * Keeps a millisecond clock seeded from a server time request and advances it by one second per
 * tick, with each tick scheduling the next through a main-looper Handler. Each tick adds one to a
 * per-day counter stored in MMKV under the formatted date. It also checks whether the counter has
 * reached 2400 or the clock lies in the night window. If so and the stored switch is on, it posts
 * an AdolescentModeExpireEvent, at most once because the flag is never cleared. fetchServiceTime
 * seeds the clock and starts ticking, or gives the callback the device's current Date on failure.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jallenia.base.extension.toFormatStringYearMonthDay
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.evnelia.dudu.event.AdolescentModeExpireEvent
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object ServiceTimeManager {
    /**
     * Milliseconds since the epoch, as read by Date; zero until setCurrentTime or fetchServiceTime
     * sets it.
     */
    private var currentTime:Long = 0

    //每秒触发一次计时
    private val timeHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 does nothing; only message 2 drives tick.
            when (msg.what) {
                1 ->{

                }
                2 ->{
                    tick()
                }
            }
        }
    }

    private var adolescentTriggered = false


    @JvmStatic
    fun setCurrentTime(time:Long){
        currentTime = time
    }

    /**
     * Builds two windows from the current date, 22:00 today to 06:00 the next day and 00:00 to
     * 06:00 today; now must lie after the start and before the end of either, so 23:00 and 05:00
     * both count.
     */
    private fun isInAdolescentWindow(): Boolean {
        val now = ClockTime(currentTime)
        LogUtil.d("zfj","当前时间："+now)
        val todayStart22 = ClockTime(
            now.year,
            now.month,
            now.day,
            22,
            0
        )
        val todayEnd6 = ClockTime(
            now.year,
            now.month,
            now.day,
            6,
            0
        )
        val yesterdayStart0 = ClockTime(
            now.year,
            now.month,
            now.day,
            0,
            0
        )
        val yesterdayEnd6 = ClockTime(
            now.year,
            now.month,
            now.day,
            6,
            0
        )
        val nextDayTodayEnd6 = todayEnd6.plusDays(1)
        val (window1Start, window1End) = todayStart22 to nextDayTodayEnd6
        val (window2Start, window2End) = yesterdayStart0 to yesterdayEnd6

        return (now.isAfter(window1Start) && now.isBefore(window1End)) ||
                   (now.isAfter(window2Start) && now.isBefore(window2End))
    }

    private fun  updateDailyUsage() {
        val usageKey = Date(currentTime).toFormatStringYearMonthDay()
        // Keying by the formatted date means each new day starts from 0; the stored value must be
        // an Int or the cast throws.
        val currentUsage = MMKVUtil.get(usageKey, 0) as Int

        LogUtil.d("zfj","累计时间："+currentUsage)

        MMKVUtil.save((usageKey.toString()), (currentUsage + 1))

        val inWindow = isInAdolescentWindow()
        val switchStateKey = "switchAdolescentMode"
        val switchAdolescentMode = MMKVUtil.get(switchStateKey, false) as Boolean

        // At one count per one-second tick, 2400 equals 40 minutes in a day; the check uses the
        // count read before this tick's increment.
        if ((currentUsage >= 2400 || inWindow) && !adolescentTriggered && switchAdolescentMode) {
            adolescentTriggered = true
            EventBus.getDefault().post(AdolescentModeExpireEvent(inWindow))
        }
    }


    /**
     * 获取最新服务器时间
     */
    fun fetchServiceTime(callBack: (date:Date) -> Unit) {
        LogUtil.d("zfj","开始获取服务时间")
        // 使用协程启动异步请求
        GlobalScope.launch(Dispatchers.IO) {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(System.getProperty("dudu.timeServiceUrl") ?: "https://time-service.example/app/getCurrentTime")
                .build()

            try {
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    val responseData = response.body?.string()
                    val jsonObject = JSONObject(responseData)
                    val dateTime = jsonObject.getJSONObject("data").getString("dateTime")
                        // Strings shorter than 19 characters, the length of yyyy-MM-dd HH:mm:ss,
                        // skip parsing and hand back the device time.
                        if (dateTime.length >= 19) {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val date = dateFormat.parse(dateTime)

                                // Seeding the clock, starting tick and the success callback run on
                                // the main thread, where the Handler also delivers later ticks.
                                withContext(Dispatchers.Main) {
                                LogUtil.d("zfj","服务时间："+ date.time)
                                setCurrentTime(date.time)
                                tick()
                                    callBack(date)

                            }
                        } else {
                            callBack(Date())
                        }

                } else {
                    callBack(Date())
                }
            } catch (e: Exception) {
               // Network or JSON errors fall back to the device time without seeding the clock or
               // starting ticks.
               callBack(Date())
            }
        }
    }

    //计时每秒加 1 000毫秒
    fun tick() {
        currentTime += 1000
        LogUtil.d("zfj","currentTime："+currentTime)
        updateDailyUsage()

        // Clearing pending message 2 first leaves only one scheduled tick, even when tick is also
        // started from fetchServiceTime.
        timeHandler.removeMessages(2)
        val msgTime = timeHandler.obtainMessage()
        msgTime.what = 2
        timeHandler.sendMessageDelayed(msgTime,1000)

    }
}
