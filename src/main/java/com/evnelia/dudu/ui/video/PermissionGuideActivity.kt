/*
 * Shows the tip passed in the "tip" extra, colours the bracketed setting name inside it, and
 * closes when the button is tapped.
 */
package com.evnelia.dudu.ui.video

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityPermissionGuideNewBinding

class PermissionGuideActivity : AdBaseActivity<BaseViewModel<*>, ActivityPermissionGuideNewBinding>() {

    private lateinit var tip: String

    override fun getLayoutId(): Int = R.layout.activity_permission_guide_new

    override fun initVar() {
        tip = intent.getStringExtra("tip") ?: ""
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        val spannableString = SpannableString(tip)
        // The span runs from index 2 to length minus 5. For "找到【悬浮窗】并打开权限" the length is 12, so
        // indices 2 to 6 ("【悬浮窗】") are coloured and the last five characters are not.
        spannableString.setSpan(
            ForegroundColorSpan("#F44E9F".toColor()),
            2,
            spannableString.length - 5,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        ) // 设置文字颜色
        mDataBinding.tvTip.text = spannableString

        mDataBinding.btnClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
