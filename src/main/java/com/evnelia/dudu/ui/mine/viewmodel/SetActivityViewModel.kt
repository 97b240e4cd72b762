/*
 * Logs out by registering a tourist account through the repository, saving the returned login
 * info, then emitting true on logoutResult.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserInfoManager
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success

class SetActivityViewModel : BaseViewModel<NetRepository>() {

    private val _logoutResult = MutableLiveData<Boolean>()
    val logoutResult: MutableLiveData<Boolean>
        get() = _logoutResult


    fun logout() {
        viewModelScope.launch {
            repository.doRegisterTourist()
                .success {
                    // Saved before the flag is set, so observers of true already find the tourist
                    // login stored.
                    UserInfoManager.saveLoginInfo(it)
                    _logoutResult.value = true
                }
                .handleResult()
        }
    }
}
