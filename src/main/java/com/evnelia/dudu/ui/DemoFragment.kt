/*
 * A lazily loaded fragment that inflates fragment_demo, but whose view setup, data observers and
 * lazy load do nothing, with an empty companion object.
 */
package com.evnelia.dudu.ui

import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentDemoBinding

/**
 * 描述　: 功能使用实例
 */
class DemoFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentDemoBinding>() {

    override fun initView() {
    }

    override fun initDataObserver() {
    }


    override fun getLayoutId(): Int = R.layout.fragment_demo

    override fun lazyLoadData() {
    }

    companion object



}
