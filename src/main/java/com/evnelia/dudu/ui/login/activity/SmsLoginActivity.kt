/*
 * Lets the user sign in with a phone number and SMS code, or through WeChat, but only after
 * switching on an agreement toggle. initView builds the agreement text with two links that open
 * WebViewActivity, wires the toggle, and then calls initListener to attach the back, login, WeChat
 * and send-code handlers. A send-code request goes to the view model, and its callback starts
 * tickCountdown, which schedules itself again every second. codeSent and countdownSeconds together
 * decide whether another code may be sent. A WeChat auth event triggers loginByWeChat, and a login
 * success event closes the screen.
 */
package com.evnelia.dudu.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import com.jallenia.ad.util.ProjectJsonConfig
import com.jallenia.ad.util.clickDelay
import com.cstsringtone.flow.R
import com.didichuxing.doraemonkit.util.ToastUtils
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivitySmsLoginBinding
import com.evnelia.dudu.event.LoginSuccessEvent
import com.evnelia.dudu.event.WeChatAuthEvent
import com.evnelia.dudu.ui.login.viewmodel.LoginActivityViewModel
import com.evnelia.dudu.ui.web.WebViewActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.setDrawableStart
import unnamed.WechatHelper
import unnamed.span
import java.util.regex.Pattern

class SmsLoginActivity : BusinessBaseActivity<LoginActivityViewModel, ActivitySmsLoginBinding>() {
    /**
     * Time of the latest send-code tap in milliseconds, refreshed even when that tap is ignored.
     */
    private var lastSendTime = 0L
    /**
     * Seconds left in the resend countdown; exactly 60 means no countdown is running, and any
     * lower value blocks sending.
     */
    private var countdownSeconds = 60
    /**
     * True from a successful send until the countdown ends, so a late second callback cannot start
     * another countdown.
     */
    private var codeSent = false
    /**
     * Toggled by tapping the agreement text; both SMS login and WeChat login refuse to proceed
     * while it is false.
     */
    private var agreementChecked = false

    override fun getLayoutId() = R.layout.activity_sms_login

    override fun initDataObserver() = Unit

    override fun initView() {
        mDataBinding.tvAgreement.text = span {
            span("我已同意")
            span("《用户使用协议》") {
                color(Color.parseColor("#1BBDE8"))
                onClick {
                    val intent = Intent(this@SmsLoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", ProjectJsonConfig.serviceLink)
                    startActivity(intent)
                }
            }
            span("和")
            span("《隐私政策》") {
                color(Color.parseColor("#1BBDE8"))
                onClick {
                    val intent = Intent(this@SmsLoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", ProjectJsonConfig.policyLink)
                    startActivity(intent)
                }
            }
        }.build()
        mDataBinding.tvAgreement.setOnClickListener {
            agreementChecked = !agreementChecked
            mDataBinding.tvAgreement.setDrawableStart(if (agreementChecked) R.drawable.ic_login_agreement_checked else R.drawable.ic_login_agreement_uncheck
            )
        }
        // Without LinkMovementMethod the clickable spans would not react to taps, and the
        // transparent highlight hides the tint drawn on a tapped link.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
        initListener()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { 
            finish()
        }
        
        mDataBinding.btLogin.setOnClickListener {
            if (agreementChecked) {
                // Checks run in order (agreement, non-empty code, then phone format), so only the
                // first failing check shows its toast.
                if (mDataBinding.etCode.text.toString().isNotEmpty()) {
                    if (checkPhoneNumber(mDataBinding.etPhone.text.toString())) {
                        mViewModel.loginByMsg(
                            mDataBinding.etPhone.text.toString(),
                            mDataBinding.etCode.text.toString()
                        )
                    } else {
                        ToastUtils.showShort("请输入正确的手机号")
                    }
                } else {
                    ToastUtils.showShort("请输入验证码")
                }
            } else {
                ToastUtils.showShort("请先勾选同意相关协议")
            }
        }
        
        mDataBinding.ivWechatLogin.setOnClickListener {
            if (!agreementChecked) {
                ToastUtils.showShort("请先勾选同意相关协议")
                return@setOnClickListener
            }
            WechatHelper(this).login("login")
        }
        
        // Ignore taps within 500 ms of the previous one and while the countdown is running
        mDataBinding.tvSendSms.clickDelay {
            // Because lastSendTime is refreshed even on ignored taps, a steady run of taps less
            // than 500 ms apart keeps being ignored.
            if (System.currentTimeMillis() - lastSendTime < 500) {
                lastSendTime = System.currentTimeMillis()
                return@clickDelay
            }
            lastSendTime = System.currentTimeMillis()
            if (countdownSeconds < 60) {
                return@clickDelay
            }
            if (checkPhoneNumber(mDataBinding.etPhone.text.toString())) {
                if (!codeSent) {
                    mViewModel.sendMsg(mDataBinding.etPhone.text.toString()) {
                        // Countdown and focus changes run only inside the sendMsg callback, so
                        // they start after the request reports success rather than on the tap.
                        // A second request still pending when the first succeeds starts no
                        // second countdown.
                        if (codeSent) return@sendMsg
                        tickCountdown()
                        codeSent = true
                        mDataBinding.etCode.isFocusable = true
                        mDataBinding.etCode.isFocusableInTouchMode = true
                        mDataBinding.etCode.requestFocus()
                    }
                }
            } else {
                ToastUtils.showShort("请输入正确的手机号")
            }
        }
    }
    
    @SuppressLint("SetTextI18n")
    private fun tickCountdown() {
        if (countdownSeconds == 0) {
            mDataBinding.tvSendSms.text = "获取验证码"
            codeSent = false
            countdownSeconds = 60
        } else {
            mDataBinding.tvSendSms.text = "${countdownSeconds}S"
            countdownSeconds--
            mDataBinding.tvSendSms.postDelayed({
                tickCountdown()
            }, 1000)
        }
    }
    
    /**
     * Accepts exactly 11 digits beginning with 13 through 19, so 13912345678 passes while
     * 12912345678 or any 10-digit input fails. The length test rejects such input before the regex
     * is compiled.
     */
    private fun checkPhoneNumber(phoneNumber: String): Boolean {
        if (phoneNumber.isEmpty() || phoneNumber.length != 11) {
            return false
        }
        val regex = "^(13|14|15|16|17|18|19)\\d{9}$"
        return Pattern.compile(regex).matcher(phoneNumber).matches()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Only events with a non-empty code and type 1 start a login; all others are ignored.
        if (event.code.isNotEmpty() && event.type == 1) {
            mViewModel.loginByWeChat(event.code)
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Closes the screen on any login success event, whether it came from the SMS path or the
        // WeChat path.
        finish()
    }
    
    override fun regEvent() = true
}
