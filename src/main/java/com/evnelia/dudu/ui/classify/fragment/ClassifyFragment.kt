package com.evnelia.dudu.ui.classify.fragment

import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentClassifyBinding
import com.evnelia.dudu.ui.classify.viewmodel.ClassifyFragmentViewModel
import com.evnelia.dudu.ui.mine.adapter.ClassifyPagerAdapter
import com.jallenia.base.base.AdBaseLazyFragment

/**
 * 分类：歌手、主题、语言三页
 */
class ClassifyFragment : AdBaseLazyFragment<ClassifyFragmentViewModel, FragmentClassifyBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_classify

    override fun initView() {
        val titles = arrayListOf("歌手", "主题", "语言")
        mDataBinding.viewPager.adapter = ClassifyPagerAdapter(titles, childFragmentManager)
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager)
        // 适配器不提供页标题，标签文字在这里设置
        titles.forEachIndexed { i, title -> mDataBinding.tabLayout.getTabAt(i)?.text = title }
    }

    override fun lazyLoadData() {
    }
}
