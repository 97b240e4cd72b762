/*
 * Shows the adolescent-mode tips screen and lets the user turn the mode on or off. The state lives
 * in MMKV under "switchAdolescentMode", and the password lives under
 * "switchAdolescentModePassWord". Each tap on the button reads both keys. With no stored password
 * it asks the user to set one; otherwise it shows an open or close dialog, chosen by the current
 * flag.
 */
package com.evnelia.dudu.ui.mine.activity

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityYoungTipsBinding
import com.evnelia.dudu.ui.mine.viewmodel.SetActivityViewModel
import snow.player.lifecycle.PlayerViewModel
import unnamed.DialogHelper
import unnamed.PlayerLauncher

class YoungSetActivity : AdBaseActivity<SetActivityViewModel, ActivityYoungTipsBinding>() {

    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_young_tips
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initView() {
        // This is the only use of playerViewModel shown, so the lazy ViewModelProvider lookup
        // happens here, during initView.
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        mDataBinding.toolbar.tvTitle.text = ""
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackClick(it) }
        mDataBinding.run {
            tipsOne.text = "为呵护未成年人健康成长， " + getString(R.string.app_name) + "特别推出青少年模式，" +
                    "该模式下部分功能无法正常使用。"
            tipsTwo.text = "自动开启时间锁，每天使用时长不超过40分钟" +
                    "每日晚22时至次日早6时期间无法使用" + getString(R.string.app_name)
            openButton.setOnClickListener { onAdolescentSwitchClick(it) }
        }
        initListener()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun initListener() {
        mDataBinding.run {

        }
    }

    private fun onAdolescentSwitchClick(view: View) {
        // Both values are read fresh on every tap, so a password set through the dialog counts on
        // the next tap. The casts throw if a stored value has another type.
        val pass: String = MMKVUtil.get("switchAdolescentModePassWord", "") as String
        val switch = MMKVUtil.get("switchAdolescentMode", false) as Boolean
        // An empty password means none is set yet, so that tap only opens the password dialog and
        // never changes the flag.
        if (pass.isNotEmpty()) {
            if (!switch) {
                //开启
                DialogHelper.showOpenAdolescentDialog(requireActivity()) {
                    MMKVUtil.save("switchAdolescentMode", true)
                    ToastUtil.showShort("青少年模式已开启")
                    // RESULT_OK tells the caller the mode was turned on. Only this path sets a
                    // result and closes the screen; the close path leaves it open.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                //关闭
                DialogHelper.showCloseAdolescentDialog(requireActivity(), ModeOffAction)
            }
        } else {
            //设置密码
            DialogHelper.showSetPasswordDialog(requireActivity())
        }
    }

}
