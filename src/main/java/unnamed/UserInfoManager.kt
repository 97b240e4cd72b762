/*
 * Persists login, membership and per-feature flags in MMKV under string keys, and keeps an
 * in-memory server clock, serviceTime. getServiceTime(callBack) sets that clock from a network
 * time service and starts a main-looper Handler that adds one second per tick. Temporary
 * membership is stored as an expiry timestamp on that clock, so the clock must be fetched before
 * addTemporaryMemberTime or scheduleTemporaryExpiry give meaningful results. When that expiry
 * passes, the Handler restores the ad feed. Saving login info also toggles
 * ProjectConfig.removeAdFeed and posts ad and login events through EventBus.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.extension.toFormatStringYearMonthDay
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.google.gson.Gson
import com.evnelia.dudu.event.AdFreeReword
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.LoginSuccessEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.FlashEnum
import com.evnelia.dudu.repository.bean.LoginInfoModel
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.SaveRingBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 用户信息管理类
 */
object UserInfoManager{

    /**
     * 会员服务时间
     */
    private var serviceTime = 0L

    /**
     * Runs on the main looper. Message 1 means temporary membership has expired: it shows a toast,
     * re-enables the ad feed and posts AddAdStartFeed. Message 2 is the clock tick that
     * tickServiceTime re-posts, so once started the clock keeps advancing by itself.
     */
    private val handler:Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    ToastUtil.showLong("您的会员体验已经到期")
                    ProjectConfig.removeAdFeed = false
                    EventBus.getDefault().post(AddAdStartFeed())
                }
                2 -> tickServiceTime()
            }
        }
    }

    /**
     * 从MMKV里获取用户信息
     */
    private fun readLoginInfo():LoginInfoModel?{
        // The default "{}" parses to an object with unset fields rather than null, so callers
        // still check individual fields; a parse or cast failure is logged and yields null.
        return try {
            val loginInfo = MMKVUtil.get("LoginInfo", "{}") as String
            JsonDateUtil.gson.fromJson(loginInfo, LoginInfoModel::class.java)
        } catch (e:Exception){
            LogUtil.d("获取用户信息",e.message.toString())
            null
        }
    }

    /**
     * 当前是否为临时会员
     */
    fun isTemporaryMemberActive():Boolean{
        // Before the clock is fetched serviceTime is 0, so any stored positive expiry counts as
        // active. Example: stored 1_000_600_000 against a clock of 1_000_000_000 gives true.
        return getTemporaryMemberTime()> serviceTime
    }

    /**
     * Member info must be saved before isVip() runs, because isVip() reads it back from storage
     * rather than from the model. LoginSuccessEvent(0) is posted last in both branches.
     */
    fun saveLoginInfo(model:LoginInfoModel){
        val loginInfo = JsonDateUtil.gson.toJson(model)
        MMKVUtil.save("LoginInfo", loginInfo)
        //保存会员信息
        saveMemberInfo(MemberInfo(model.vipExpireTime, model.isVip))
        if(isVip()){
            ProjectConfig.removeAdFeed = true //移除启动广告 结束部分广告位
            EventBus.getDefault().post(RemoveAdStartFeed())
        }else{
            ProjectConfig.removeAdFeed = false
            EventBus.getDefault().post(AddAdStartFeed())
        }
        EventBus.getDefault().post(LoginSuccessEvent(0))
    }

    fun saveChargeSourceSwitch(checked:Boolean){
        MMKVUtil.save("CHARGE_SOURCE_SWITCH",checked)
    }

    fun saveFlashSetting(flashEnum:FlashEnum,checked:Boolean){
        // Each flash option uses its enum constant name as its key.
        MMKVUtil.save(flashEnum.name,checked)
    }

    fun savePermission(permission:String){
        // The permission string itself is the key, so it shares the key space with all other
        // entries here.
        MMKVUtil.save(permission,true)
    }

    fun saveMemberInfo(memberInfo: MemberInfo){
        val members = JsonDateUtil.gson.toJson(memberInfo)
        MMKVUtil.save("MemberInfo",members)
    }

    fun saveFreeRewardState(musicId:String,rewordState:Boolean, isDownloadReword:Boolean){
        // Download rewards and set-ring rewards use separate key prefixes per music id;
        // getFreeRewardState reads the same keys.
        if(isDownloadReword){
            MMKVUtil.save("FREE_REWORD_DOWN"+musicId,rewordState)
        }else{
            MMKVUtil.save("FREE_REWORD_SET_RING"+musicId,rewordState)
        }
        EventBus.getDefault().post(AdFreeReword())
    }

    fun saveRingInfo(saveRingBean: SaveRingBean){
        // There is one entry per ring type, so saving the same type again overwrites the earlier
        // bean.
        MMKVUtil.save("RING_INFO"+saveRingBean.type,
            Gson().toJson(saveRingBean)
        )
    }

    fun saveVoiceSetting(checked:Boolean){
        MMKVUtil.save("VOICE",checked)
    }

    fun addTemporaryMemberTime(){
        // The expiry is the server clock plus 600,000 ms (ten minutes) and replaces any earlier
        // value. Example: a clock of 1_000_000_000 stores 1_000_600_000; with an unfetched clock
        // of 0 it stores 600,000.
        val lodTime = getServiceTime() + 10 * 60 * 1000
        MMKVUtil.save("TemporaryMemberTime",lodTime)
    }

    fun markTodayShown(){
        // The key is today's formatted date, so the flag is per calendar day; hasTodayFlag and
        // isTodayShown read the same key.
        val key = Calendar.getInstance().time.toFormatStringYearMonthDay()
        MMKVUtil.save(key,true)
    }

    fun tickServiceTime(){
        serviceTime+=1000
        // Removing pending tick messages first keeps a repeated call, such as after a second time
        // fetch, from starting a second tick chain that would count two seconds per second.
        handler?.removeMessages(2)
        handler?.sendMessageDelayed(handler.obtainMessage().apply {
            what = 2
        }, 1000)
    }

    /**
     * 保存用户头像
     */
    fun saveHeadImgUrl(headUrl:String){
        // This and the two setters below share one pattern: read the whole record, change one
        // field, and write the whole JSON back under "LoginInfo".
        val readLoginInfo = readLoginInfo()
        readLoginInfo?.headImgUrl = headUrl
        val loginInfo = JsonDateUtil.gson.toJson(readLoginInfo)
        MMKVUtil.save("LoginInfo", loginInfo)
    }

    /**
     * 保存用户手机号
     */
    fun saveMobile(mobile:String){
        val readLoginInfo = readLoginInfo()
        readLoginInfo?.mobile = mobile
        val loginInfo = JsonDateUtil.gson.toJson(readLoginInfo)
        MMKVUtil.save("LoginInfo", loginInfo)
    }

    /**
     * 保存用户昵称
     */
    fun saveNickname(nickName:String){
        val readLoginInfo = readLoginInfo()
        readLoginInfo?.nickname = nickName
        val loginInfo = JsonDateUtil.gson.toJson(readLoginInfo)
        MMKVUtil.save("LoginInfo", loginInfo)
    }

    /**
     * 返回登录用户的头像
     */
    fun getHeadImgUrl():String{
        // Returns an empty string when there is no readable record or no URL.
        return readLoginInfo()?.headImgUrl?:""
    }

    /**
     * 返回用户手机号
     */
    fun getMobile():String?{
        return readLoginInfo()?.mobile
    }

    /**
     * 返回会员服务时间
     */
    fun getServiceTime():Long{
        return serviceTime
    }

    /**
     * 返回设备的ID
     */
    fun getDeviceId():String{
        // The first call generates a random UUID and stores it, so later calls return the same ID
        // as long as that entry exists.
        var deviceId = MMKVUtil.get("DEVICES_ID_UUID", "") as String
        if(deviceId.isEmpty()){
            deviceId = UUID.randomUUID().toString()
            MMKVUtil.save("DEVICES_ID_UUID", deviceId)
        }
        return deviceId
    }

    fun getFlashSetting(flashEnum:FlashEnum):Boolean{
        return MMKVUtil.get(flashEnum.name,false) as? Boolean ?: false
    }

    /**
     * 返回用户的ID
     */
    fun getUserId():String{
        val readLoginInfo = readLoginInfo()
        // Falls back to "0", which getNickname shows in the guest name.
        return readLoginInfo?.id?:"0"
    }

    /**
     * 获取当前用户会员信息
     */
    fun getMemberInfo():MemberInfo?{
        // Uses the same read-and-parse pattern as readLoginInfo, under the "MemberInfo" key.
        return try {
            val memberInfo = MMKVUtil.get("MemberInfo", "{}") as String
            JsonDateUtil.gson.fromJson(memberInfo, MemberInfo::class.java)
        } catch (e:Exception){
            LogUtil.d("获取会员信息",e.message.toString())
            null
        }

    }

    /**
     * 返回用户昵称
     */
    fun getNickname():String{
        // An empty nickname is replaced by a fixed default for users with an openid or mobile, and
        // by a guest name with the user id for everyone else.
        val nickname = readLoginInfo()?.nickname?:""
        return if(nickname.isEmpty()) {
            if(hasAccount()){
                "铃铃小友"
            }else{
                "游客登录_${getUserId()}"
            }
        } else{
            readLoginInfo()?.nickname?:""
        }
    }

    fun getFreeRewardState(musicId:String,isDownloadRord:Boolean):Boolean{
        return if(isDownloadRord){
            MMKVUtil.get("FREE_REWORD_DOWN"+musicId,false) as Boolean
        }else{
            MMKVUtil.get("FREE_REWORD_SET_RING"+musicId,false) as Boolean
        }
    }

    /**
     * Runs the request on the IO dispatcher. The URL comes from the system property
     * "dudu.worldTimeUrl" if set, otherwise from the public world time API. Every failure path
     * calls callBack with the device's Date() on the IO thread and leaves serviceTime unchanged;
     * only success switches to the main thread.
     */
    fun getServiceTime(callBack:(Date)->Unit){
        LogUtil.d("zfj","开始获取服务时间")
        GlobalScope.launch(Dispatchers.IO) {
            val client = OkHttpClient()
            val request = Request.Builder().url(System.getProperty("dudu.worldTimeUrl") ?: "https://worldtimeapi.org/api/ip").build()
            try {
                val response = client.newCall(request).execute()
                if(response.isSuccessful){
                    response.body?.string()?.let {
                        val jsonObject = JSONObject(it)
                        val datetime =  jsonObject.getString("datetime")
                        // The value must be longer than 19 characters, meaning it carries text
                        // after the seconds. Only the first 19 characters are kept, the "T" is
                        // replaced by a space, and the result is parsed in the device's default
                        // time zone.
                        if (datetime.length > 19) {
                            val datetimeStr = datetime.substring(0, 19)
                            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(datetimeStr.replace("T", " "))

                            withContext(Dispatchers.Main){
                                LogUtil.d("zfj","服务时间："+date.time.toString())
                                // The clock is assigned on the main thread, the same thread the
                                // Handler ticks on, so the two never write it at once.
                                serviceTime = date.time
                                tickServiceTime()
                                callBack(date)
                            }
                        } else {
                            callBack(Date())
                        }
                    } ?: callBack(Date())
                }else{
                    callBack(Date())
                }
            }catch (e:Exception){
                callBack(Date())
            }
        }

    }

    fun getTemporaryMemberTime():Long{
        // Returns 0 when no temporary membership has been granted; the safe cast also gives 0 if
        // the stored value is not a Long.
        return MMKVUtil.get("TemporaryMemberTime",0L) as? Long ?: 0L
    }

    fun hasTodayFlag():Boolean{
        val key = Calendar.getInstance().time.toFormatStringYearMonthDay()
        return MMKVUtil.get(key,false) as? Boolean ?: false
    }

    fun getToken():String{
        return readLoginInfo()?.token?:""
    }

    fun isVoiceEnabled():Boolean{
        return MMKVUtil.get("VOICE",false) as Boolean
    }

    /**
     * 计算临时会员剩余时间
     */
    fun scheduleTemporaryExpiry(){
        // Only non-members are handled. It returns early while the clock is still 0, so call it
        // after the time fetch. Example: an expiry of 1_000_600_000 against a clock of
        // 1_000_000_000 schedules message 1 in 600,000 ms, replacing any earlier schedule; a
        // remaining time of zero or less schedules nothing.
        if(!ProjectConfig.config.isMember()){
            val memberRemaining = getTemporaryMemberTime() - getServiceTime()
            if(getServiceTime()==0L)return
            LogUtil.d("zfj","临时会员还剩${memberRemaining/1000}s")
            if(memberRemaining>0) {
                handler?.removeMessages(1)
                handler?.sendMessageDelayed(handler.obtainMessage().apply {
                    what = 1
                }, memberRemaining)
            }

        }
    }

    fun onTemporaryMemberStart(){
        // If the clock is not fetched yet, ads are still removed but no expiry is scheduled.
        scheduleTemporaryExpiry()
        ProjectConfig.removeAdFeed = true //移除启动广告 结束部分广告位
        EventBus.getDefault().post(RemoveAdStartFeed())
    }

    /** 已注册（游客注册或登录后有 token） */
    fun isUserRegistered(): Boolean = isLoggedIn()

    /** 会员是否自动续费；服务器的会员信息里没有此项，取本地记录，默认否 */
    fun isAutoRenewal(): Boolean = MMKVUtil.get("auto_renewal", false) as Boolean

    /** 视频壁纸是否去掉应用信息（动态壁纸服务读取） */
    fun setRemoveAppInfo(remove: Boolean) {
        MMKVUtil.save("remove_app_info", remove)
    }

    fun isRemoveAppInfo(): Boolean = MMKVUtil.get("remove_app_info", false) as Boolean

    fun isLoggedIn():Boolean{
        // Requires a readable record with a non-empty token, and reads storage twice to check it.
        return readLoginInfo()!=null && readLoginInfo()?.token?.isNotEmpty() == true
    }

    fun getPermission(permission:String):Boolean{
        return MMKVUtil.get(permission,false) as? Boolean ?: false
    }

    fun hasMobile():Boolean{
        return readLoginInfo()?.mobile?.isNotEmpty() == true
    }

    fun hasOpenid():Boolean{
        return readLoginInfo()?.openid?.isNotEmpty() == true
    }

    fun isChargeSourceSwitchOn():Boolean{
        // Unlike the other switches here, this one defaults to true when unset.
        return MMKVUtil.get("CHARGE_SOURCE_SWITCH",true) as Boolean
    }

    fun hasAccount():Boolean{
        return hasOpenid() || hasMobile()
    }

    /**
     * 是否为VIP
     */
    fun isVip():Boolean{
        // VIP only when the stored isVip text parses as the integer 1; missing info or any other
        // text gives false.
        return getMemberInfo()?.isVip?.toIntOrNull() == 1
    }

    fun isTodayShown():Boolean{
        // Reads the same per-day key that markTodayShown writes.
        return MMKVUtil.get(Date().toFormatStringYearMonthDay(),false) as Boolean
    }
}
