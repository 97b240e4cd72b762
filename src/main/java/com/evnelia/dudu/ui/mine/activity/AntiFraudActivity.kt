/*
 * Shows a static anti-fraud guide. The toolbar is themed white, the heading is set in a bundled
 * font in bold, and the intro paragraph is built with the span DSL so that its closing sentence is
 * coloured red.
 */
package com.evnelia.dudu.ui.mine.activity

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityAntiFraudBinding
import com.evnelia.dudu.util.span
import com.evnelia.dudu.util.text

class AntiFraudActivity : BaseActivity<BaseViewModel<*>, ActivityAntiFraudBinding>() {
    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "互联网防诈骗指南"
        mDataBinding.toolbar.tvTitle.setTextColor(Color.WHITE)
        // The white back icon comes from the base module's resources to match the white title.
        mDataBinding.toolbar.ivBack.setImageResource(com.jallenia.base.R.drawable.icon_back_white)
        mDataBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        // The font is loaded from assets each time initView runs, and createFromAsset throws if
        // fonts/almm.ttf is not in the APK.
        mDataBinding.tvHeading.setTypeface(Typeface.createFromAsset(assets, "fonts/almm.ttf"), Typeface.BOLD)

        // 末句以红色突出显示
        mDataBinding.tvContent.text = span {
            text("近年来，随着互联网的迅速发展，网络诈骗分子的诈骗手段层出不穷，包括电话诈骗、微信诈骗、QQ诈骗、短信诈骗等。为此，特别整理了13条常见诈骗手段，")
            span("提醒广大用户谨防诈骗，保障财产安全。") {
                // The string is ARGB, so the leading FF makes the red fully opaque.
                color = Color.parseColor("#FFFF2C2C")
            }
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_anti_fraud
    }

}
