package com.jallenia.base.base

import androidx.databinding.ViewDataBinding

/** A [BaseLazyFragment] hosted by an [AdBaseActivity], whose ad hooks it reaches through its host. */
abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>()
