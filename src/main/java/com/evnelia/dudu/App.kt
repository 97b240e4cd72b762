/*
 * Application class that sets up process-wide state and implements Config for requests, membership
 * and ads. On construction it registers the default pull-to-refresh header and footer.
 * attachBaseContext installs MultiDex, and onCreate publishes the singleton before starting
 * config, downloads, ads, the ringtone receiver and server-time fetches. Outgoing parameters pass
 * through requestCommonParams and then beforeRequest, and response bodies pass through
 * beforeResponse. Ad answers build on one another: isShowAdIcon consults isBlackAd and
 * isMemberADFree.
 */
package com.evnelia.dudu

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.startover.AdInit
import com.jallenia.ad.util.ProjectJsonConfig
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.util.DownLoadManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.HashMap
import kotlin.properties.Delegates
import unnamed.AppConfig
import unnamed.CryptoUtil
import unnamed.UserInfoManager
import unnamed.RingtoneSetter
import unnamed.ServiceTimeManager

class App : Application() , Config {
    companion object {
        /**
         * Set in onCreate; the notNull delegate throws if it is read before that.
         */
        var instance: App by Delegates.notNull()
    }

    // 设置RefreshHeader
    init {
        // These creators are static on SmartRefreshLayout, so registering them while the
        // Application is constructed makes them apply to every refresh layout created afterwards.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context , layout ->
            layout.setPrimaryColorsId(R.color.color_F5F5F5, android.R.color.white)
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context , layout ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    //广告是否初始化了
    private var adIsInitialized = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed right after super so classes in secondary dex files can load before onCreate
        // runs.
        MultiDex.install(this)
    }

    
    override fun onCreate() {
        super.onCreate()
        // Assigned before the init calls below so any of them reading App.instance does not hit
        // the notNull exception.
        instance = this
        AppConfig.init(this)
        ProjectConfig.init(this)
        DownLoadManager.init(this)
        AdInit.initAdForApplication(this)
        RingtoneSetter.registerReceiver(this)
        // Temporary membership expiry is scheduled only once the service time has returned,
        // because it is passed as the callback.
        UserInfoManager.getServiceTime { UserInfoManager.scheduleTemporaryExpiry() }
        // 青少年模式的每日时长和夜间限制靠服务时间的每秒计时
        ServiceTimeManager.fetchServiceTime { }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // 内存低时清理Glide缓存
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // 根据不同级别进行内存清理
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        // Every level trims Glide's caches, and UI_HIDDEN also empties the memory cache first.
        Glide.get(this).trimMemory(level)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        res.configuration.apply {
            // Pins the font scale to 1 so the system font-size setting does not resize text;
            // updateConfiguration runs only when the scale differs, e.g. 1.3 becomes 1.
            if (fontScale != 1f) {
                fontScale = 1f
                res.updateConfiguration(this, res.displayMetrics)
            }
        }
        return res
    }

    /**
     * 广告是否初始化了
     */
    override fun adIsInitialized(): Boolean {
        return adIsInitialized
    }

    /**
     * 请求头
     */
    override fun requestCommonParams(params: HashMap<String, Any>): HashMap<String, Any> {
        // Adds the shared fields to the caller's map in place and returns that same map.
        params["token"] = UserInfoManager.getToken()
        params["version"] = AppInfo.versionName
        params["channel"] = AppInfo.channel
        params["appClient"] = ProjectJsonConfig.appClient
        params["projectId"] = ProjectJsonConfig.projectId
        return params
    }

    /**
     * 请求头
     */
    override fun beforeRequest(
        params: HashMap<String, Any>,
        url: String
    ): HashMap<String, Any> {
        params["model"] = android.os.Build.MODEL
        // The model is written into the caller's map, then a shallow copy is returned, so later
        // edits to the result leave params untouched.
        val newHashMap = HashMap<String, Any>()
        for ((key, value) in params) {
            newHashMap[key] = value
        }
        return newHashMap
    }

    override fun beforeResponse(result: String): String {
        // Every response body is decrypted with this fixed key before callers parse it.
        return CryptoUtil.decrypt(result,"YOUR_16_CHAR_KEY")
    }

    /**
     * 是否是会员
     */
    override fun isMember(): Boolean {
       return UserInfoManager.isVip()
    }

    /**
     * 判断会员是否无广告
     */
    override fun isMemberADFree(): Boolean {
        // Unlike isMember, ad-free also covers an active temporary membership.
        return UserInfoManager.isVip() || UserInfoManager.isTemporaryMemberActive()
    }

    /**
     * 是否隐藏CRB铃声
     */
    override fun hideCrbRing(): Boolean {
        // True only when the channel equals this exact code.
        return if (AppInfo.channel == "002") {
            true
        } else {
            false
        }
    }

    /**
     * 是否免激励广告
     */
    override fun isADRewordFree(
        musicId: String,
        isFree: Boolean
    ): Boolean {
        // Both must hold; when isTodayShown is false, getFreeRewardState is not called.
        return UserInfoManager.isTodayShown() && UserInfoManager.getFreeRewardState(
            musicId,
            isFree
        )
    }

    /**
     * 是否展示微信文案
     */
    override fun showWechat(): Boolean {
        return true
    }

    /**
     * 是否展示会员入口
     */
    override fun isShowMemberChecker(): Boolean {
        return if (AppInfo.channel == "004") {
            true
        } else {
            false
        }
    }

    /**
     * 是否是黑量
     */
    override fun isBlackAd(): Boolean {
        // Until ads are initialized, this returns false without asking AdInit.
        return if (!ProjectConfig.config.adIsInitialized()) {
            false
        } else {
            AdInit.isBlackAd()
        }
    }

    /**
     * 是否展示广告挑选器icon
     */
    override fun isShowAdIcon(): Boolean {
        // Checked in order: a black-ad result hides the icon, then a splash-only ad setup hides
        // it, otherwise it shows only for users who are not ad-free.
        return if (isBlackAd()) {
            false
        } else if (SQAdManager.isOnlySplashAd()) {
            false
        } else {
            !isMemberADFree()
        }
    }

    /**
     * 设置广告已经初始化
     */
    override fun setIsInitialized() {
        // Only writer of the flag read by adIsInitialized; nothing resets it to false.
        adIsInitialized = true
    }


}
