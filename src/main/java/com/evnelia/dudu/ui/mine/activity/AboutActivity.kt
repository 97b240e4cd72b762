/*
 * Builds the About screen. It sets the title, the version line with the channel and the app name,
 * and routes taps to web pages or a contact dialog. initView wires every click listener through
 * initListener. The service and policy rows open WebViewActivity with a "url" extra taken from
 * ProjectJsonConfig.
 */
package com.evnelia.dudu.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.jallenia.ad.util.ProjectJsonConfig
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.AppInfo
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityAboutBinding
import com.evnelia.dudu.ui.web.WebViewActivity
import unnamed.DialogHelper
import com.evnelia.dudu.util.ViewClickHelper

class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {


    @SuppressLint("SetTextI18n")
    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "关于我们"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        initListener()
        // The version name is prefixed with "v" and followed by a space and the channel, so
        // version 1.2.0 on channel abc shows "v1.2.0 abc" after the label.
        mDataBinding.tvVersion.text = "当前版本： v" + AppInfo.getVersionName() + " ${AppInfo.getChannel()}"
        // 应用名称
        mDataBinding.tvAppName.text = "畅听铃声库"
        mDataBinding.icpLayout.setOnClickListener {
            // The ICP record page goes through WebViewActivity.start, not an explicit Intent.
            WebViewActivity.start(requireContext(), "https://beian.miit.gov.cn/?wm=vt1#/Integrated/recordQuery")
        }
    }

    private fun initListener() {
        // This is a shared field on ViewClickHelper, so the value 3 stays in effect beyond this
        // screen until something else assigns it.
        ViewClickHelper.DUR_TIME = 3
        mDataBinding.serviceLayout.setOnClickListener {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            // The link is read when the row is tapped, not when the screen is built, so it
            // reflects the config at that moment.
            intent.putExtra("url", ProjectJsonConfig.serviceLink)
            startActivity(intent)
        }
        mDataBinding.policyLayout.setOnClickListener {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", ProjectJsonConfig.policyLink)
            startActivity(intent)
        }
        // 联系客服
        mDataBinding.menuLayout.setOnClickListener {
            DialogHelper.showContactServiceDialog(requireActivity())
        }
    }

    /**
     * Only calls super; nothing extra happens on resume.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    /**
     * This screen has no data to observe.
     */
    override fun initDataObserver() {
    }
}
