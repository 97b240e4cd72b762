/*
 * Shows a fixed explanation page with a titled toolbar and a back button. It observes no data, and
 * each time initView runs it reports event code 3 through EventReporter.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityRemoveBindBinding
import unnamed.EventReporter

class RemoveBindActivity : AdBaseActivity<BaseViewModel<*>, ActivityRemoveBindBinding >() {
    override fun getLayoutId() = R.layout.activity_remove_bind

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.toolbar.titleText.text = "彩铃自动续费解除说明"

        mDataBinding.toolbar.backButton.setOnClickListener {
            onBackPressed()
        }
        initListener()
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Registers no listeners; its only effect is the event report.
     */
    private fun initListener(){
       EventReporter.report(3)
    }

    override fun statusBarView(): View? =mDataBinding.toolbar.vStatusBar
}
