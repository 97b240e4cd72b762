/*
 * Fetches the tab list in viewModelScope and posts it to tabs only on success. Observers of tabs
 * build the tab strip and pages, and handleResult takes over other outcomes.
 */
package com.evnelia.dudu.ui.crbt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success

class CrbtFragmentViewModel : BaseViewModel<NetRepository>() {
    val tabs: MutableLiveData<List<ColorRingModel>> = MutableLiveData()

    fun getTab() {
        viewModelScope.launch {
            // The request is sent with an empty parameter map.
            val params = HashMap<String, Any>()
            repository.getColorRings(params).success {
                // tabs keeps its earlier value, or stays empty, if the request does not succeed.
                tabs.value = it
            }.handleResult()
        }
    }

}
