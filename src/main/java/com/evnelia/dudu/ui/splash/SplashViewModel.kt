/*
 * Starts a login request from the repository in viewModelScope and hands its success value to
 * SaveLoginInfoAction, which saves it and then calls onSuccess.
 */
package com.evnelia.dudu.ui.splash

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success

class SplashViewModel : BaseViewModel<NetRepository>() {

    /**
     * 登录并保存登录信息，成功后回调 [onSuccess]；[onFail] 当前未被调用。
     */
    fun login(onSuccess: () -> Unit, onFail: () -> Unit) {
        // viewModelScope cancels the request if the view model is cleared before it finishes.
        viewModelScope.launch {
            repository.doRegisterTourist().success(SaveLoginInfoAction(onSuccess)).handleResult()
        }
    }

}
