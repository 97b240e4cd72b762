/*
 * Tracks feedback submission: commitContent launches on viewModelScope and sets the private
 * commitState to true, and observers read it through the read-only commitSuccess.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository

class FeedbackViewModel : BaseViewModel<NetRepository>() {
    private val commitState = MutableLiveData<Boolean>()
    val commitSuccess: LiveData<Boolean> = commitState
    fun commitContent(content: String, contact: String) {
        viewModelScope.launch {
            commitState.value = true
        }
    }
}
