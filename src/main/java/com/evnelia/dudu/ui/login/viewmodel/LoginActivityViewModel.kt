/*
 * Runs three login flows and a verification-code request on the view model's coroutine scope, each
 * sending a small parameter map through the inherited repository. Each login success saves the
 * returned info through UserInfoManager before setting loginSuccess to true, so observers react
 * only after the session is stored.
 */
package com.evnelia.dudu.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserInfoManager
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success

class LoginActivityViewModel : BaseViewModel<NetRepository>() {

    private val loginSuccess = MutableLiveData<Boolean>()

    /**
     * Hands out the mutable holder itself, so callers can observe it and also write to it; it
     * holds no value until a login succeeds.
     */
    fun getLoginSuccess(): MutableLiveData<Boolean> {
        return loginSuccess
    }

    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()


    fun loginByMsg(phone: String, verifyCode: String) {
        // viewModelScope dispatches on the main thread, which lets the success block assign value
        // directly, and cancels the request when the view model is cleared.
        viewModelScope.launch {
            val params = hashMapOf<String, Any>(
                "mobile" to phone,
                "verifyCode" to verifyCode,
            )
            repository.loginByPassword(params).success { loginInfo ->
                UserInfoManager.saveLoginInfo(loginInfo)
                loginSuccess.value = true
            }.handleResult()
        }
    }

    fun loginByWeChat(code: String) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>(
                "code" to code
            )
            repository.loginByPhone(params).success { loginInfo ->
                UserInfoManager.saveLoginInfo(loginInfo)
                loginSuccess.value = true
            }.handleResult()
        }
    }

    fun doOneClickLogin(accessToken: String) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>(
                "accessToken" to accessToken,
            )
            repository.loginByCode(params).success { loginInfo ->
                UserInfoManager.saveLoginInfo(loginInfo)
                loginSuccess.value = true
            }.handleResult()
        }
    }

    /**
     * Success is reported through the callback instead of LiveData, and the callback is not run if
     * the scope is cancelled first.
     */
    fun sendMsg(phone: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>(
                "mobile" to phone,
            )
            repository.sendVerifyCode(params).success {
                onSuccess()
            }.handleResult()
        }
    }
}
