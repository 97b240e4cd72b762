/*
 * A login screen that offers SMS login, WeChat login and carrier one-click login. The activity is
 * its own one-click token listener: tapping the one-click button requests a token, and
 * onTokenSuccess either passes that token to the view model or ignores the result, while
 * onTokenFailed falls back to SMS login. WeChat login is allowed only after the agreement text has
 * been toggled on. The WeChat result arrives later as an EventBus event that starts the view
 * model's WeChat login, and a LoginSuccessEvent closes the screen.
 */
package com.evnelia.dudu.ui.login.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.telephony.TelephonyManager
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import com.jallenia.ad.util.ProjectJsonConfig
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.didichuxing.doraemonkit.util.ToastUtils
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.cstsringtone.flow.R
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityLoginBinding
import com.evnelia.dudu.event.LoginSuccessEvent
import com.evnelia.dudu.event.WeChatAuthEvent
import com.evnelia.dudu.ui.login.viewmodel.LoginActivityViewModel
import com.evnelia.dudu.ui.web.WebViewActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.setDrawableStart
import unnamed.WechatHelper
import unnamed.span

/**
 * 登录页面
 */
class LoginActivity : BusinessBaseActivity<LoginActivityViewModel, ActivityLoginBinding>(),
    TokenResultListener {


    override fun getLayoutId(): Int = R.layout.activity_login



    /**
     * Created lazily on first use in initView, with this activity as both the context and the
     * TokenResultListener, so token results come back to onTokenSuccess and onTokenFailed below.
     */
    private val authHelper: PhoneNumberAuthHelper by lazy {
        PhoneNumberAuthHelper.getInstance(this, this)
    }
    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { 
            finish() 
        }
        // Builds the agreement text with two colored clickable spans, each opening WebViewActivity
        // with the matching link from ProjectJsonConfig under the "url" extra.
        mDataBinding.tvAgreement.text = span {
            span("我已同意")
            span("《用户使用协议》") {
                color(Color.parseColor("#1BBDE8"))
                onClick {
                    startActivity(Intent(this@LoginActivity, WebViewActivity::class.java).apply {
                        putExtra("url", ProjectJsonConfig.serviceLink)
                    })
                }
            }
            span("和")
            span("《隐私政策》") {
                color(Color.parseColor("#1BBDE8"))
                onClick {
                    startActivity(Intent(this@LoginActivity, WebViewActivity::class.java).apply {
                        putExtra("url", ProjectJsonConfig.policyLink)
                    })
                }
            }
        }.build()
        // Each tap flips agreedToTerms and swaps the start drawable to match. That flag gates only
        // the WeChat button; the one-click page keeps its own checkbox.
        mDataBinding.tvAgreement.setOnClickListener {
            agreedToTerms = !agreedToTerms
            mDataBinding.tvAgreement.setDrawableStart(if (agreedToTerms) R.drawable.ic_login_agreement_checked else R.drawable.ic_login_agreement_uncheck)
        }

        // 可选：设置TextView的movementMethod，确保点击事件能够被捕获
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // A highlight color of 0 hides the tint that LinkMovementMethod would otherwise draw over
        // a pressed link.
        mDataBinding.tvAgreement.highlightColor = 0

        // The SDK key and UI config are set here, before any getLoginToken call from the one-click
        // button can show the page.
        authHelper.setAuthSDKInfo(ProjectJsonConfig.aliMobileOneClickLoginKey)
        // The auth page points to the same two agreement links and starts with its checkbox
        // unchecked. The vertical offsets stack the page from top to bottom: number at 240, login
        // button at 336, switch-account at 396 and privacy text at 480. Image settings take
        // drawable resource names as strings.
        authHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户使用协议》", ProjectJsonConfig.serviceLink)
                .setAppPrivacyTwo("《隐私政策》", ProjectJsonConfig.policyLink)
                .setUncheckedImgPath("ic_login_agreement_uncheck")
                .setCheckedImgPath("ic_login_agreement_checked")
                .setPrivacyOffsetY(480)
                .setNavHidden(true)
                .setLogoHidden(false)
                .setLogoImgPath("icon_app_logo")
                .setLogoWidth(136)
                .setLogoHeight(136)
                .setSloganHidden(true)
                .setSwitchAccHidden(false)
                .setSwitchOffsetY(396)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setCheckBoxHeight(20)
                .setCheckBoxWidth(20)
                .setLogBtnWidth(260)
                .setLogBtnHeight(46)
                .setLogBtnOffsetY(336)
                .setLogBtnBackgroundPath("ic_login_btn")
                .setLightColor(true)
                .setLogBtnText("本机号码一键登录")
                .setStatusBarColor(0)
                .setStatusBarUIFlag(1024)
                .setWebNavTextSize(20)
                .setNumberSize(28)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumFieldOffsetY(240)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("ic_login_top_bg")
                .create()
        )
        authHelper.keepAuthPageLandscapeFullSreen(false)
        // Only code 700001 is handled; every other UI click code is ignored.
        authHelper.setUIClickListener { code: String?, context: Context?, jsonObj: String? ->
            // 700001：授权页点击切换账号，转到短信登录
            if ("700001" == code) {
                val intent = Intent(this@LoginActivity, SmsLoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }

        initListener()
    }


    override fun initDataObserver() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        val code = event.code
        // The login starts only when the code is non-empty and the type is 1; events of any other
        // type are dropped.
        if (code.isNotEmpty() && event.type == 1) {
            mViewModel.loginByWeChat(event.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        finish()
    }

    override fun regEvent(): Boolean = true

    /**
     * Starts false, so WeChat login shows the toast until the user taps the agreement text once.
     */
    private var agreedToTerms = false //记录协议是否被同意


    /**
     * 初始化监听器
     */
    private fun initListener() {
        // Unlike the one-click fallback, this route finishes the login screen.
        mDataBinding.smsLogin.setOnClickListener {
            startActivity(Intent(this, SmsLoginActivity::class.java))
            finish()
        }

        mDataBinding.weChatLogin.setOnClickListener {
            if (agreedToTerms) {
                WechatHelper(this).login("login")
            } else {
                ToastUtils.showShort("请先勾选同意相关协议")
            }
        }


        //本机一键登录按钮点击
        mDataBinding.oneClickLogin.setOnClickListener {
            // Without a ready SIM, the SMS screen opens and this activity stays on the back stack.
            // With one, the environment check runs and then a token is requested with a 5000 ms
            // timeout.
            if (checkSimState()) {
                authHelper.checkEnvAvailable(2)
                authHelper.getLoginToken(requireContext(), 5000)
            } else {
                startActivity(Intent(requireContext(), SmsLoginActivity::class.java))
            }
        }
    }

    private fun checkSimState(): Boolean {
        // simState reports only the default SIM, so any state other than SIM_STATE_READY, such as
        // absent or locked, counts as unusable.
        val telephonyManager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
            return true
        }
        return false
    }

    /**
     * 一键登录成功回调
     *
     * @param tokenRet
     */
    override fun onTokenSuccess(tokenRet: String?) {
        // A null result is ignored. After parsing, only code 600000 continues; any other
        // success-channel code leaves the auth page open.
        if (tokenRet!=null){
            val tokenRetOb = TokenRet.fromJson(tokenRet)
            if ("600000" == tokenRetOb?.code) {
                //Token获取成功
                authHelper.quitLoginPage()
                // A missing token becomes an empty string, which is still passed to
                // doOneClickLogin.
                val token = tokenRetOb?.token ?: ""
                LogUtil.d("一键登录", "唤起授权页成功：$tokenRet")
                //一键登陆接口
                mViewModel.doOneClickLogin(token)
            }
        }
    }

    /**
     * 一键登录失败回调
     */
    override fun onTokenFailed(s: String?) {
        // On failure the SMS screen is opened before the auth page and this activity are closed.
        startActivity(Intent(this, SmsLoginActivity::class.java))
        authHelper.quitLoginPage()
        finish()
    }
}
