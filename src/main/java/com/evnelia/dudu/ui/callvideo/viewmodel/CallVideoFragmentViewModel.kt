/*
 * Fetches the call-video categories through the repository and publishes their cols as the tab
 * list that observers read via getTabs.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success
import com.evnelia.dudu.repository.bean.ColsBean
import kotlinx.coroutines.launch

class CallVideoFragmentViewModel : BaseViewModel<NetRepository>() {
    private val tabs = MutableLiveData<List<ColsBean>>()

    fun getTab() {
        viewModelScope.launch {
            val requestBody = HashMap<String, Any>()
            repository.getCallVideoCategory(requestBody).success {
                // When data or cols is null, tabs keeps its previous value and observers get no
                // new emission.
                it.data?.cols?.also { items ->
                    tabs.value = items
                }
            }.handleResult()
        }
    }

    fun getTabs(): MutableLiveData<List<ColsBean>> {
        return tabs
    }
}
