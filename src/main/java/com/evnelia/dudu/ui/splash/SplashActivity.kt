/*
 * Drives the cold launch. initView starts a progress loop and calls AdInit.initAdForSplash with
 * the saved agreement flag, registering this activity as the AdInitListener. Its overrides carry
 * the flow forward: showYinSi shows a dialog whose acceptance saves the flag and resumes AdInit,
 * and coldLaunchSplashAfterToMain waits for the network and then runs the cold-launch splash on
 * the UI thread. When that splash completes, an unregistered user logs in through the view model
 * before MainActivity opens; if the login fails, a busy toast appears instead.
 */
package com.evnelia.dudu.ui.splash

import android.app.Dialog
import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.startover.AdInit
import com.jallenia.ad.startover.AdInitListener
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivitySplashBinding
import com.evnelia.dudu.ui.main.MainActivity
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.UserInfoManager
import unnamed.NetworkUtils
import unnamed.PolicyConfig
import unnamed.DialogHelper
import unnamed.UmengTracker

/**
 * 欢迎界面 Activity
 * 负责处理应用启动时的欢迎界面展示
 */
class SplashActivity : BusinessBaseActivity<SplashViewModel, ActivitySplashBinding>(),AdInitListener {

    private lateinit var adContainer: FrameLayout
    private var loadingDialog: Dialog? = null
    private var agreementDialog: Dialog? = null

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        mDataBinding.a.b.text = "正在加载中..."
        showProgressLoading()
        // Defaults to false on first run. The accept handlers in showYinSi set it to true, so
        // later launches pass true here.
        val hasShowAgreement = MMKVUtil.get("has_show_agreement", false)

        AdInit.initAdForSplash(
            application,
            hasShowAgreement,
            AdConfig(
                appChannel = AppInfo.channel,
                realChannel = AppInfo.realChannel.value,
                versionName = AppInfo.versionName,
                userIdProvider = UserIdProvider(),
                frontInClass = FrontActivity::class.java,
                chuanshanInBackClass = SplashActivity::class.java
            ),
            this
        )
    }

    override fun uMengInitCallBack() {
        // 跟踪应用启动事件，用于统计分析
        UmengTracker.track("launch_splash")
    }

    override fun initDataObserver() {
    }

    override fun adInitCallBack() {
        ProjectConfig.config.setIsInitialized()
    }

    override fun updateChannel(channel: String) {
        AppInfo.updateChannel(channel)
    }

    override fun showYinSi() {
        // The policy state only picks which dialog style appears. Both accept handlers save the
        // flag, dismiss loadingDialog and call acceptedAgreementForSplash to resume the ad setup.
        if (PolicyConfig.state.isShown) {
            DialogHelper.showPrivacyDialogNew(this, true, {
                MMKVUtil.save("has_show_agreement", true)

                loadingDialog?.dismiss()

                AdInit.acceptedAgreementForSplash(
                    application, this
                )

            })
        }else{
            DialogHelper.showAgreementDialog(this, true, {
                MMKVUtil.save("has_show_agreement", true)

                loadingDialog?.dismiss()

                AdInit.acceptedAgreementForSplash(
                    application, this
                )

            })
        }
    }


    /**
     * 等待网络可用后启动冷启动开屏广告
     */
    override fun coldLaunchSplashAfterToMain() {
        waitForNetworkThenLaunch()
    }

    private fun checkAgreementThenProceed() {
        // Registered users go straight to MainActivity. Others need a successful login first; on
        // failure the splash stays up and shows a toast.
        if (!UserInfoManager.isUserRegistered()) {
            mViewModel.login(
                onSuccess = { startMainActivity() },
                onFail = { reportServerBusy() }
            )
        } else {
            startMainActivity()
        }
    }

    private fun startColdLaunchAd() {
        startColdLaunchSplash(this, mDataBinding.b) {
            checkAgreementThenProceed()
        }
    }

    private fun postColdLaunchAdToUi() {
        // Reached through mHandler posts. runOnUiThread keeps the splash setup on the main thread,
        // whichever looper that handler uses.
        runOnUiThread {
            startColdLaunchAd()
        }
    }

    /**
     * 报告服务器繁忙状态
     * 在 Activity 仍存活时展示 Toast，避免已销毁后触发 UI 操作
     */
    private fun reportServerBusy() {
        if (isDestroyed) return
        runOnUiThread {
            showServerBusyToast()
        }
    }

    private fun showServerBusyToast() {
        LoadingUtils.closeDialog()
        ToastUtil.showLong("服务器繁忙，请稍后再试")
    }

    override fun onDestroy() {
        // Removing handler callbacks drops any pending 500 ms splash post. Cancelling pollTimer
        // stops a background poll from scheduling another one after destruction.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        mDataBinding.b.removeAllViews()
        loadingDialog?.dismiss()
        agreementDialog?.dismiss()
        pollTimer?.cancel()
        AdInit.onDestroyForSplash()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // 禁用返回键
    }

    private fun showProgressLoading() {
        lifecycleScope.launch {
            while (true) {
                // Adds 1 every 100 ms and restarts from 0 once the value reaches 100, so a sweep
                // from 1 to 100 takes about ten seconds.
                mDataBinding.a.a.progress =
                    (if (mDataBinding.a.a.progress >= 100) 0 else mDataBinding.a.a.progress) + 1
                // 延迟 100 毫秒后继续循环
                withContext(Dispatchers.Main) {
                    delay(100)
                }
            }
        }
    }

    private fun startMainActivity() {
        lifecycleScope.launch {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            startActivity(intent)
            // Finishing removes the splash from the back stack, so Back in MainActivity does not
            // return here.
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private var pollTimer: Timer? = null
    /**
     * Runs every 200 ms on the Timer thread and stores each result in the shared BooleanRef. The
     * first connected check closes the loading dialog and cancels both the task and the timer, so
     * the splash is scheduled only once, 500 ms later.
     */
    private inner class NetworkPollTask(private val connected: Ref.BooleanRef)
        : TimerTask() {
        override fun run() {
            connected.element = NetworkUtils.isNetworkConnected(this@SplashActivity)
            if (connected.element) {
                LoadingUtils.closeDialog()
                cancel()
                pollTimer?.cancel()
                mHandler.postDelayed({ postColdLaunchAdToUi() }, 500)
            }
        }
    }

    private fun waitForNetworkThenLaunch() {
        adContainer = findViewById(R.id.splashAdContainer)
        val connected = Ref.BooleanRef().apply { element = NetworkUtils.isNetworkConnected(this@SplashActivity) }
        // When already connected, no dialog or timer is used, only the 500 ms delayed splash.
        // Otherwise a loading dialog shows and polling starts with no initial delay.
        if (!connected.element) {
            LoadingUtils.showLoadingDialog(this, "网络请求中")
            pollTimer = Timer().apply {
                schedule(NetworkPollTask(connected), 0L, 200L)
            }
        } else {
            mHandler.postDelayed({ postColdLaunchAdToUi() }, 500)

        }
    }

}
