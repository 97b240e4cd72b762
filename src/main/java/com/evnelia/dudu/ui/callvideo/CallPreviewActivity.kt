package com.evnelia.dudu.ui.callvideo

import android.content.Context
import android.content.Intent
import android.view.View
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityCallPreviewBinding
import com.evnelia.dudu.repository.bean.VideoBean

/**
 * 预览页，承载 [CallPreviewFragment]。
 *
 * 从 Intent 解出参数并传给 Fragment。
 */
class CallPreviewActivity : AdBaseActivity<BaseViewModel<*>, ActivityCallPreviewBinding>() {

    override fun getLayoutId() = R.layout.activity_call_preview

    override fun initDataObserver() {
    }

    override fun initView() {
        // A missing index falls back to 0 and a missing or wrongly typed list to an empty one, so
        // the page always receives a non-null list.
        val index = intent.getIntExtra(EXTRA_INDEX, 0)
        @Suppress("UNCHECKED_CAST")
        val videoList = intent.getSerializableExtra(EXTRA_DATA) as? ArrayList<VideoBean> ?: arrayListOf()
        val showVideoLabel = intent.getBooleanExtra(EXTRA_SHOW_VIDEO_LABEL, true)

        // commitNowAllowingStateLoss runs the add right away, so the fragment exists before
        // initView returns, and the add is not refused after state is saved. A recreated activity
        // already has the restored fragment, so none is added then.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, CallPreviewFragment.newInstance(index, videoList, showVideoLabel))
                .commitNowAllowingStateLoss()
        }

        mDataBinding.btnBack.setOnClickListener { onBackPressed() }
    }

    override fun statusBarView(): View = mDataBinding.vStatusBar

    companion object {
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_SHOW_VIDEO_LABEL = "show_video_label"

        /**
         * 打开预览页。
         *
         * @param index 起始位置
         * @param videoList 视频列表
         * @param showVideoLabel 是否显示视频标签，默认 true
         */
        fun startActivity(
            context: Context,
            index: Int = 0,
            videoList: ArrayList<VideoBean> = arrayListOf(),
            showVideoLabel: Boolean = true,
        ) {
            // These extra keys must stay the same as the ones initView reads. The list goes in as
            // a Serializable, so VideoBean must be serializable.
            context.startActivity(
                Intent(context, CallPreviewActivity::class.java)
                    .putExtra(EXTRA_INDEX, index)
                    .putExtra(EXTRA_DATA, videoList)
                    .putExtra(EXTRA_SHOW_VIDEO_LABEL, showVideoLabel)
            )
        }
    }
}
