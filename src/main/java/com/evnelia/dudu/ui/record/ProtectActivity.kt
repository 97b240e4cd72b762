/*
 * Shows a static anti-fraud guide screen with a fixed toolbar title and a back action. Its intro
 * text is rendered from an HTML string.
 */
package com.evnelia.dudu.ui.record

import android.text.Html
import android.view.View
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityProtectBinding

class ProtectActivity :
    AdBaseActivity<BaseViewModel<*>,ActivityProtectBinding>(){

    override fun getLayoutId(): Int = R.layout.activity_protect

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text="互联网防诈骗指南"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Html.fromHtml turns the font color tag into a colored span, so only the closing sentence
        // appears red.
        mDataBinding.tvContent.text =Html.fromHtml("近年来，随着互联网的迅速发展，网络诈骗分子的炸骗手段层出不穷，包括电话诈骗、微信诈骗、QQ诈骗、短信诈骗等。为此，特别整理了14条常见诈骗手段，<font color=\"#FF0000\">提醒广大用户谨防诈骗，保障财产安全。</font>" )
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    /**
     * Only calls super; this screen adds nothing on resume.
     */
    override fun onResume() {
        super.onResume()
    }

}
