/*
 * Holds search results in a pager with a ringtone page and, unless isBlackAd is set, a video page;
 * both pages get the keyword given to newInstance. The pager callback restyles the two tab labels
 * whenever a page is selected, and tapping a label moves the pager. createFragment reads the
 * keyword field at the moment each page is built, so initView has to fill it before lazyLoadData's
 * adapter creates pages.
 */
package com.evnelia.dudu.ui.search.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentSearchResultBinding
import unnamed.parseColorOrDefault
import unnamed.setBold
import unnamed.setGone
import unnamed.setNormal

class SearchResultFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentSearchResultBinding>() {

    /**
     * This stays empty until initView reads the argument, and any page created before then gets an
     * empty keyword.
     */
    private var keyword: String = ""

    companion object {
        /**
         * fromVideo asks lazyLoadData to open on the video page.
         */
        fun newInstance(keyword: String, fromVideo: Boolean): SearchResultFragment {
            val fragment = SearchResultFragment()
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            bundle.putBoolean("from_video", fromVideo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_result

    override fun initDataObserver() {
    }

    override fun initView() {
        keyword = arguments?.getString("keyword") ?: ""

        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 is the ringtone tab and any other page is the video tab, so exactly one
                // label is styled as selected at a time.
                if (position == 0){
                    updateTabStyle(true, mDataBinding.tvRing)
                    updateTabStyle(false, mDataBinding.tvVideo)
                } else {
                    updateTabStyle(true, mDataBinding.tvVideo)
                    updateTabStyle(false, mDataBinding.tvRing)
                }
            }
        })
    }



    /** 更新按钮的样式 */
    fun updateTabStyle(selected: Boolean, textView: TextView) {
        textView.isSelected = selected
        // The selected state gets colour, bold and size; passing false restores the layout's
        // colour, weight and size.
        if (selected) {
            textView.setTextColor("#000000".parseColorOrDefault())
            textView.setBold()  // 字体变粗
            textView.textSize = 16f  // 字号变大
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_secondary))
            textView.setNormal()
            textView.textSize = 15f
        }
    }

    override fun lazyLoadData() {

        // A missing from_video argument means the ringtone page opens first.
        val fromVideo = arguments?.getBoolean("from_video") ?: false

        // 设置适配器前先置空
        mDataBinding.viewPager.adapter = null

        // 设置 Adapter
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(
            childFragmentManager,
            lifecycle
        ) {
            // The video page is left out where the video tab is hidden.
            override fun getItemCount(): Int = if (ProjectConfig.config.isBlackAd) 1 else 2

            // Position 1 builds the video page and every other position builds the ringtone page.
            // The pages are owned by the child fragment manager and follow this fragment's
            // lifecycle.
            override fun createFragment(position: Int): Fragment {
                if (position == 1) {
                    return SearchVideoFragment().apply { arguments = Bundle().apply { putString("keyword", keyword) } }
                }
                return SearchRingFragment.newInstance(keyword)
            }
        }

        // 根据是否来自视频页，自动滚动到视频页（第二页）
        if (fromVideo && mDataBinding.viewPager.childCount > 0) {
            // Posting runs the jump after the current layout pass instead of during adapter setup.
            mDataBinding.viewPager.post {
                mDataBinding.viewPager.setCurrentItem(1, false)  // 关闭滚动动画
            }
        }

        // 铃声按钮：点击后切换到第 0 页
        mDataBinding.tvRing.setOnClickListener {
            mDataBinding.viewPager.currentItem = 0
        }

        // 视频按钮：黑名单广告隐藏，否则正常显示
        mDataBinding.tvVideo.apply {
            // With isBlackAd set, the video label is hidden and gets no click listener, which
            // matches the single-page count above.
            if (ProjectConfig.config.isBlackAd) {
                setGone()
            } else {
                setOnClickListener {
                    mDataBinding.viewPager.currentItem = 1
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
