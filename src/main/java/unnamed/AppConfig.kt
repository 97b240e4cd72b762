/*
 * Implements the Config interface as a singleton that forwards each override unchanged to
 * App.instance, so base-library code can ask about ads, membership, display switches and request
 * hooks through Config alone. Apart from the overrides, isSpecialChannel checks the channel read
 * from AppInfo, and init prepares MMKV, two Utils helpers and AppInfo with the given Application.
 */
package unnamed

import android.app.Application
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.Config
import com.jallenia.base.util.Utils
import com.evnelia.dudu.App
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

object AppConfig : Config {
    //渠道策略：是否为 003 渠道
    fun isSpecialChannel():Boolean{
        // Exact string match against "003"; any other channel value gives false.
        return AppInfo.channel == "003"
    }
    /**
     * Captured once when AppConfig is first initialized, and every forwarding method below uses
     * this same reference.
     */
    private val app = App.instance
    override fun setIsInitialized() {
        app.setIsInitialized()
    }
    override fun adIsInitialized(): Boolean {
        return app.adIsInitialized()
    }

    override fun showWechat(): Boolean {
        return app.showWechat()
    }
    override fun hideCrbRing(): Boolean {
        return app.hideCrbRing()
    }
    override fun isMemberADFree(): Boolean {
        return app.isMemberADFree()
    }
    override fun isShowMemberChecker(): Boolean {
        return app.isShowMemberChecker()

    }

    override fun isShowAdIcon(): Boolean {
        return app.isShowAdIcon()
    }
    override fun isADRewordFree(musicId: String, isSpecial: Boolean): Boolean {
        return app.isADRewordFree(musicId,isSpecial)
    }

    override fun isMember(): Boolean {
        return app.isMember()
    }

    override fun isBlackAd(): Boolean {
        return app.isBlackAd()
    }
    override fun beforeRequest(
        params: HashMap<String, Any>,
        url: String
    ): HashMap<String, Any> {
        return app.beforeRequest(params,url)
    }

    override fun beforeResponse(result: String): String {
       return app.beforeResponse(result)
    }

    override fun requestCommonParams(params: HashMap<String, Any>): HashMap<String, Any> {
        return app.requestCommonParams(params)
    }
    fun init(app: Application) {
        // MMKV is set up first and logs only errors; AppInfo.init runs last, after both Utils
        // helpers have the Application.
        MMKV.initialize(app, MMKVLogLevel.LevelError)

        Utils.init(app)
        // DoKit 的工具类（ScreenUtils、ToastUtils）也要先拿到 Application，否则首次在子线程使用会失败
        com.didichuxing.doraemonkit.util.Utils.init(app)
        AppInfo.init(app)
    }
}
