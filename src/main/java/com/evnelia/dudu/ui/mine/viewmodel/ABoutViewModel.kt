/*
 * Declares a BaseViewModel over NetRepository that adds no state or methods.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import com.jallenia.base.base.BaseViewModel
import unnamed.NetRepository

class ABoutViewModel : BaseViewModel<NetRepository>()
