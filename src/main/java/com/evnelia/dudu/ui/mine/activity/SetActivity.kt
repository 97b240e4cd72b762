/*
 * Settings screen whose switches mirror three sources: PlayerViewModel LiveData for the sleep
 * timer and play mode, MMKV keys for the adolescent mode flag and password, and UserInfoManager
 * for the charge source switch and login state. The player-backed switches are set only by
 * observers, so their row clicks change player state and wait for the observer to update them. The
 * adolescent and charge source switches are set directly in the click handlers. onResume refreshes
 * the login-dependent views each time the screen returns, and a logout result closes the screen.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivitySetBinding
import com.evnelia.dudu.ui.mine.viewmodel.SetActivityViewModel
import com.evnelia.dudu.ui.play.dialog.SetTimerDialog
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.UserInfoManager
import unnamed.DialogHelper
import unnamed.PlayerLauncher
import unnamed.setGone
import unnamed.setVisible

class SetActivity : AdBaseActivity<SetActivityViewModel, ActivitySetBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_set
    }

    /**
     * Lazy, so PlayerViewModel is fetched from this activity's ViewModelProvider on first use; the
     * observers and initView share that one instance.
     */
    private val playerViewModelLazy =
        lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    private val playerViewModel: PlayerViewModel
        get() = playerViewModelLazy.value

    override fun initDataObserver() {
        //定时停止控件
        playerViewModel.sleepTimerStarted.observe(this) { started ->
            mDataBinding.timedStopSwitch.isChecked = started
        }

        //播放循环模式
        playerViewModel.playMode.observe(this) { mode ->
           mDataBinding.playContinuouslySwitch.isChecked = (mode == PlayMode.PLAYLIST_LOOP || mode == PlayMode.SHUFFLE)
        }

        // Any emission finishes the activity; the value itself is ignored.
        mViewModel.logoutResult.observe(this){
            finish()
        }
    }

    /**
     * The onActivityResult parameter has the same name, so the check there must use
     * this.requestCode.
     */
    private val requestCode: Int = 10001

    override fun initView() {
        PlayerLauncher.startPlayer(
            requireContext(), playerViewModel
        )

        mDataBinding.toolbar.titleText.text = "设置"

        mDataBinding.toolbar.backButton.setOnClickListener {
            onBackPressed()
        }

        //清理缓存
        mDataBinding.toolbar.tvRight.text = "清理缓存"
        mDataBinding.toolbar.tvRight.setGone()

        // Shows a loading dialog, then after 2000 ms closes it and shows the success toast from a
        // callback posted on the same view.
        mDataBinding.toolbar.tvRight.setOnClickListener {
            LoadingUtils.showLoadingDialog(this, "正在清除缓存")
            mDataBinding.toolbar.tvRight.postDelayed({
                LoadingUtils.closeDialog()
                ToastUtil.showShort("清除成功")
            }, 2000)
        }

        initListener()

        //青少年模式
        val switchAdolescent = MMKVUtil.get("switchAdolescentMode", false) as Boolean
        mDataBinding.adolescentModeSwitch.isChecked = switchAdolescent
        // The flag and password are read fresh from MMKV on each click, not from the switch. A
        // saved password with the mode off opens YoungSetActivity; with the mode on, the close
        // dialog's callback turns the switch off and saves false. No password always opens
        // YoungSetActivity.
        mDataBinding.adolescentModeRow.setOnClickListener {
            val switchAdolescentPwd = MMKVUtil.get("switchAdolescentModePassWord", "") as String
            val switchAdolescentMode = MMKVUtil.get("switchAdolescentMode", false) as Boolean
            //密码为空，跳转到未成年人设置界面
            if (switchAdolescentPwd.isNotEmpty()) {
                //有密码
                if (!switchAdolescentMode) {
                    startActivityForResult(
                        Intent(this, YoungSetActivity::class.java),
                        requestCode
                    )
                } else {
                    DialogHelper.showCloseAdolescentDialog(requireActivity()) {
                        mDataBinding.adolescentModeSwitch.isChecked = false
                        MMKVUtil.save("switchAdolescentMode", false)
                        ToastUtil.showShort("青少年模式已关闭")
                    }
                }
            } else {
                startActivityForResult(Intent(this, YoungSetActivity::class.java), requestCode)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for this screen's request code re-reads the saved flag, so a cancelled
        // YoungSetActivity leaves the switch as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                val switchAdolescent = MMKVUtil.get("switchAdolescentMode", false) as Boolean
                mDataBinding.adolescentModeSwitch.isChecked = switchAdolescent
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so changes made on other screens show here.
        mDataBinding.cdSoundSwitch.isChecked = UserInfoManager.isChargeSourceSwitchOn()

        if (UserInfoManager.isLoggedIn()) {
            mDataBinding.llPerson.setVisible()
            mDataBinding.tvLogout.setVisible()
        } else {
            mDataBinding.llPerson.setGone()
            mDataBinding.tvLogout.setGone()
        }
    }

    private fun initListener() {
        mDataBinding.apply {
            //关于
            aboutRow.setOnClickListener {
                startActivity(Intent(this@SetActivity, AboutActivity::class.java))
            }

            personRow.setOnClickListener {
                startActivity(Intent(requireContext(), PersonActivity::class.java))
            }

            feedbackRow.setOnClickListener {
                startActivity(Intent(this@SetActivity, FeedbackActivity::class.java))
            }

            // Flips the switch and saves the opposite of its current state; both branches keep the
            // switch and the stored value equal.
            cdSoundRow.setOnClickListener {
                if (cdSoundSwitch.isChecked) {
                    cdSoundSwitch.isChecked = false
                    UserInfoManager.saveChargeSourceSwitch(false)
                } else {
                    UserInfoManager.saveChargeSourceSwitch(true)
                    cdSoundSwitch.isChecked = true
                }
            }

            playContinuouslyRow.setOnClickListener {
                // PLAYLIST_LOOP and SHUFFLE show the switch on and turn it off to LOOP; any other
                // mode switches to PLAYLIST_LOOP. The observer above then updates the switch.
                if (playerViewModel.playMode.value == PlayMode.PLAYLIST_LOOP || playerViewModel.playMode.value == PlayMode.SHUFFLE) {
                    playerViewModel.setPlayMode(PlayMode.LOOP)
                } else {
                    playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
                }
            }

            // A new SetTimerDialog is shown on each click, tagged with its class's simple name;
            // the timer switch then follows sleepTimerStarted.
            timedStopRow.setOnClickListener {
                val setTimerDialog = SetTimerDialog()
                setTimerDialog.show(
                    requireActivity().supportFragmentManager,
                    SetTimerDialog::class.java.simpleName
                )
            }

            tvLogout.setOnClickListener {
                // The screen closes later, when logoutResult emits.
                mViewModel.logout()
            }
        }
    }
}
