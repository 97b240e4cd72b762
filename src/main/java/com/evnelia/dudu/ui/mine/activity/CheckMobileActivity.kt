/*
 * Screen that checks the account's current phone number with an SMS code before moving on to
 * binding a new one. The number comes from the "Mobile" extra in initVar and is copied into the
 * phone field in initView. The send-code and confirm clicks check the field contents with
 * Validators and only then call the view model. The view model's results come back through the two
 * LiveData observers registered in initDataObserver.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityCheckMobileBinding
import com.evnelia.dudu.ui.mine.viewmodel.CheckMobileViewModel

import unnamed.CountdownHelper
import unnamed.Validators
import unnamed.setEmptyState

class CheckMobileActivity : AdBaseActivity<CheckMobileViewModel, ActivityCheckMobileBinding>() {
    /**
     * Holds the "Mobile" extra, or an empty string when the extra is absent. It only seeds the
     * phone field and is not read again.
     */
    private var mobile:String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_check_mobile
    }

    override fun initDataObserver() {
        mViewModel.apply {
            // A passed check opens BindMobileActivity and closes this screen.
            verifySuccessData.observe(this@CheckMobileActivity) {
                if (it) {
                    startActivity(Intent(requireContext(),BindMobileActivity::class.java))
                    finish()
                }
            }

            // A sent code starts the resend countdown; the button stays
            // unclickable for 60 ticks and is re-enabled in onFinish.
            sendCodeSuccessData.observe(this@CheckMobileActivity) {
                mDataBinding.tvGetCode.isClickable = false
                ToastUtil.showShort("验证码发送成功")
                CountdownHelper.start(
                    total = 60,
                    onTick = { remaining -> mDataBinding.tvGetCode.text = "${remaining}s" },
                    onFinish = {
                        mDataBinding.tvGetCode.text = "发送验证码"
                        mDataBinding.tvGetCode.isClickable = true
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun initVar() {
        super.initVar()
        mobile= intent.getStringExtra("Mobile") ?:""
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "验证当前账号"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.etPhone.setText(mobile)
        // An empty number puts the field into its empty state, so the user can type one in.
        mDataBinding.etPhone.setEmptyState(mobile.isEmpty())
        mDataBinding.tvGetCode.setOnClickListener {
            // Reads the field rather than mobile, so an edited number is the one that receives the
            // code.
            val phone = mDataBinding.etPhone.text?.toString().orEmpty()
            if (Validators.isPhone(phone)) mViewModel.doSendCode(phone)
        }
        mDataBinding.tvConfirm.setOnClickListener {
            val phone = mDataBinding.etPhone.text?.toString().orEmpty()
            val code = mDataBinding.etCode.text?.toString().orEmpty()
            // Invalid input does nothing, with no message. Both the phone and the code must pass
            // before doCheck runs.
            if (Validators.isPhone(phone) && Validators.isCode(code)) mViewModel.doCheck(phone, code)
        }
    }
}
