/*
 * Lets the user enter a new password twice, with a show/hide toggle on each field, and submits it
 * through SetPasswordViewModel. The confirm button checks the input first: the first field must be
 * non-empty, then the second, and then the two must be equal. Only then does it call
 * checkPassword. The screen closes only when the view model's check-result LiveData emits true.
 */
package com.evnelia.dudu.ui.mine.activity

import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivitySetPasswordBinding
import com.evnelia.dudu.ui.mine.viewmodel.SetPasswordViewModel
import android.view.View
import unnamed.checkNotEmpty
import unnamed.setPasswordVisible

class SetPasswordActivity : AdBaseActivity<SetPasswordViewModel, ActivitySetPasswordBinding>(){

    /**
     * Each flag tracks one field on its own; both start false, so the first tap on a toggle makes
     * that field visible and swaps its icon to the open one.
     */
    private var passwordVisible1 = false
    private var passwordVisible2 = false

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int = R.layout.activity_set_password

    override fun initDataObserver() {
        mViewModel.getCheckResultData().observe(this) {
            // A false result is ignored here, so the screen stays open with the entered values
            // still in place.
            if (it) {
                ToastUtil.showShort("密码设置成功")
                finish()
            }
        }
    }

    override fun initView() {

        mDataBinding.toolbar.tvTitle.text = "设置密码"

        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }

        mDataBinding.apply {

            // 密码显示切换
            ivToggle1.setOnClickListener {
                passwordVisible1 = !passwordVisible1
                ivToggle1.setImageResource(
                    if (passwordVisible1) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide
                )
                etPassword1.setPasswordVisible(passwordVisible1)
            }

            ivToggle2.setOnClickListener {
                passwordVisible2 = !passwordVisible2
                ivToggle2.setImageResource(
                    if (passwordVisible2) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide
                )
                etPassword2.setPasswordVisible(passwordVisible2)
            }

            btConfirm.setOnClickListener {
                // A null Editable becomes an empty string, so checkNotEmpty always gets a value.
                val pwd1 = etPassword1.text?.toString() ?: ""
                val pwd2 = etPassword2.text?.toString() ?: ""
                // The && short-circuits, so the second field is checked only after the first
                // passes; with both fields empty, only the first check runs.
                if (pwd1.checkNotEmpty("请输入密码") && pwd2.checkNotEmpty("请再次输入密码")) {
                    if (pwd1 == pwd2) {
                        mViewModel.checkPassword(pwd1, pwd2)
                    } else {
                        ToastUtil.showShort("两次密码输入不一致")
                    }
                }

            }
        }
    }
}
