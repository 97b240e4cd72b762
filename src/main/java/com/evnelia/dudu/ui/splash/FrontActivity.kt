/*
 * Shows a loading screen for a hot launch. initView starts an endless progress loop and calls
 * startHotLaunchSplash with a callback that finishes this activity. The loop runs in
 * lifecycleScope, so it ends when the activity is destroyed. onDestroy closes the shared loading
 * dialog and clears the child views of mDataBinding.b before calling super.
 */
package com.evnelia.dudu.ui.splash

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LoadingUtils
import com.cstsringtone.flow.R
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrontActivity : BusinessBaseActivity<BaseViewModel<*>, ActivitySplashBinding>() {

    private lateinit var splashAdContainer: FrameLayout

    private fun getActivityBinding(): ActivitySplashBinding {
        return mDataBinding
    }


    override fun onBackPressed() {
        // 禁用返回键
    }
    override fun initView() {
        showProgressLoading()
        splashAdContainer = findViewById(R.id.splashAdContainer)
        startHotLaunchSplash(this, mDataBinding.b) { finish() }
    }

    private fun showProgressLoading() {
        lifecycleScope.launch {
            while (true) {
                // Progress wraps around. A value of 100 or more restarts from 0 before 5 is added,
                // so 95 becomes 100 and the next tick gives 5. Each step waits one second.
                getActivityBinding().a.a.progress = (if (getActivityBinding().a.a.progress >= 100) {
                    0
                } else {
                    getActivityBinding().a.a.progress
                }) + 5
                // 延迟 1000 毫秒后继续循环
                withContext(Dispatchers.Main) {
                    delay(1000)
                }
            }
        }
    }

    override fun initVar() {}

    override fun initDataObserver() {}

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onDestroy() {
        LoadingUtils.closeDialog()
        mDataBinding.b.removeAllViews()
        super.onDestroy()
    }
}
