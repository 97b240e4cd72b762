/*
 * An empty view model for the classify screen, bound to NetRepository.
 */
package com.evnelia.dudu.ui.classify.viewmodel

import com.jallenia.base.base.BaseViewModel
import unnamed.NetRepository

class ClassifyFragmentViewModel : BaseViewModel<NetRepository>() {
}
