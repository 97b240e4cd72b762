package com.evnelia.dudu.ui.newwallpaper.fragment

import android.os.Bundle
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentVideoBrowseBinding
import unnamed.PreloadManager

/**
 * 动态壁纸浏览的一页：循环播放一个视频，页面可见时播放，离开时暂停。
 */
class VideoBrowseFragment : BaseLazyFragment<BaseViewModel<*>, FragmentVideoBrowseBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_video_browse

    override fun initView() {
        val url = arguments?.getString(KEY_URL).orEmpty()
        mDataBinding.videoView.apply {
            setLooping(true)
            // 经缓存代理播放，设壁纸时可直接用已缓存的文件
            setUrl(PreloadManager.getInstance(requireContext()).getPlayUrl(url))
        }
    }

    override fun lazyLoadData() {}

    override fun initDataObserver() {}

    override fun onResume() {
        super.onResume()
        mDataBinding.videoView.start()
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.videoView.pause()
    }

    override fun onDestroyView() {
        mDataBinding.videoView.release()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_URL = "url"

        fun newInstance(url: String) = VideoBrowseFragment().apply {
            arguments = Bundle().apply { putString(KEY_URL, url) }
        }
    }
}
