/*
 * Binds a phone number using an SMS code. The send button checks the number and asks
 * BindMobileViewModel for a code. When codeSent fires, the button is locked and counts down 60
 * seconds. Confirm calls doBind only after a valid phone, a sent code and a code that TextUtils2
 * accepts. bindResult then shows a toast and closes the screen.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityBindMobileBinding
import com.evnelia.dudu.ui.mine.viewmodel.BindMobileViewModel
import unnamed.CountdownHelper
import com.evnelia.dudu.util.TextUtils2
import java.util.regex.Pattern

class BindMobileActivity : AdBaseActivity<BindMobileViewModel, ActivityBindMobileBinding>() {

    /**
     * Read from the "Type" extra. A value of 0 shows the new-number hint, and any other value
     * shows the plain hint.
     */
    private var type = 0
    /**
     * Only the codeSent observer sets this, and nothing resets it. One successful send unlocks
     * confirm for this screen's lifetime, even if the number is edited afterwards.
     */
    private var codeSent = false

    override fun initVar() {
        super.initVar()
        type = intent.getIntExtra("Type", 0)
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "手机号绑定"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        if (type == 0) {
            mDataBinding.etPhone.hint = "请输入新手机号码"
        } else {
            mDataBinding.etPhone.hint = "请输入手机号码"
        }

        // 获取验证码
        mDataBinding.btnSendCode.setOnClickListener {
            // 获取手机号码
            val phone = mDataBinding.etPhone.text?.toString() ?: ""
            if(isValidPhone( phone)){
                // 发送验证码
                mViewModel.doSendCode(phone)
            }
            else{
                ToastUtil.showShort("请输入正确的手机号")
            }

        }
        // 绑定
        mDataBinding.btnConfirm.setOnClickListener {
            // 获取手机号码
            val phone = mDataBinding.etPhone.text?.toString() ?: ""
            val code = mDataBinding.etCode.text?.toString() ?: ""
            if (!isValidPhone(phone)){
                ToastUtil.showShort("请输入正确的手机号")
            } else {
                if (!codeSent){
                    ToastUtil.showShort("请先获取短信验证码")
                } else {
                    // A code that fails the check gives no feedback; the tap simply does nothing.
                    if (TextUtils2.isValidCode(code)) {
                        // 发送绑定
                        mViewModel.doBind(phone, code)
                    }
                }
            }
        }
    }


    private fun isValidPhone(phone: String?): Boolean {
        // Only an 11-character string reaches the regex. It needs a leading 1, a second digit from
        // 3 to 9 and nine more digits, so 13812345678 matches and 12812345678 does not.
        if (phone != null && phone.length > 0 && phone.length == 11) {
            val regex = "^(13|14|15|16|17|18|19)\\d{9}$"
            return Pattern.compile(regex).matcher(phone).matches()
        }
        return false
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_mobile
    }

    override fun initDataObserver() {
        mViewModel.bindResult.observe(this){
            ToastUtil.showShort("绑定成功")
            finish()
        }
        mViewModel.codeSent.observe(this){
            // Clicks are blocked for the countdown. The countdown runs in lifecycleScope, so it
            // stops with the activity.
            mDataBinding.btnSendCode.isClickable = false
            codeSent =true
            ToastUtil.showShort("验证码发送成功")
            // Each tick writes the remaining seconds as "Ns" on the button. The finish callback
            // restores the label and makes the button clickable again.
            CountdownHelper.start(60,{ sec ->

                mDataBinding.btnSendCode.text = "${sec}s"
            },{

                mDataBinding.btnSendCode.text = "获取验证码"
                mDataBinding.btnSendCode.isClickable = true
            }, lifecycleScope)
        }
    }

    companion object
}
