/*
 * Collects feedback text and optional contact details and submits them through FeedbackViewModel
 * after a confirmation dialog. When the view model reports success, the screen thanks the user and
 * goes back.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityFeedbackBinding
import com.evnelia.dudu.ui.mine.viewmodel.FeedbackViewModel
import unnamed.DialogHelper

class FeedbackActivity : AdBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    /**
     * Returns false to the base class hook for this screen.
     */
    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    private fun onFeedbackSent(result: Boolean) {
        // A false result leaves the screen open with no message.
        if (result) {
            ToastUtil.showShort("感谢您的反馈")
            onBackPressed()
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        mDataBinding.backButton.setOnClickListener(this::onBackClicked)
        mDataBinding.submitButton.setOnClickListener {
            // Null editor text becomes an empty string; only content is required, and contact may
            // stay empty.
            val content = mDataBinding.contentInput.text?.toString() ?: ""
            val contact = mDataBinding.contactInput.text?.toString() ?: ""
            if (content.isEmpty()) {
                ToastUtil.showShort("请输入反馈的问题或建议")
            } else {
                // The confirm dialog gets a null message; commitContent runs only if the user
                // confirms.
                DialogHelper.showCommonConfirmDialog(this@FeedbackActivity, null) {
                    mViewModel.commitContent(content, contact)
                }
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.commitSuccess.observe(this) {
            onFeedbackSent(it)
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.vStatusBar
    }
}
