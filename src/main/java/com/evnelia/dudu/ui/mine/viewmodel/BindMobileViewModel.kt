/*
 * Binds a phone number in two steps. doSendCode checks whether the number is registered and
 * requests a verification code only for unregistered numbers. doBind submits the phone and code,
 * then stores the mobile locally. Both LiveData values are only ever set to true, and only on
 * success; other results go through handleResult.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserInfoManager
import unnamed.handleResult
import unnamed.success

/**
 * @description 绑定手机号
 */
class BindMobileViewModel : BaseViewModel<NetRepository>() {
    /**
     * The mutable states stay private and are exposed only as read-only LiveData.
     */
    private val codeSentState = MutableLiveData<Boolean>()
    val codeSent: LiveData<Boolean> get() = codeSentState

    private val bindState = MutableLiveData<Boolean>()
    val bindResult: LiveData<Boolean> get() = bindState

    fun doSendCode(phone: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["mobile"] = phone

            // 先判断手机号是否已注册
            repository.doCenterCheckMobileStatus(params).success {
                val codeParams = HashMap<String, Any>()
                codeParams["mobile"] = phone
                // Only an isRegister that parses to 0 sends a code. For example, "0" sends one,
                // while "1", null or non-numeric text shows the already-registered toast.
                if (it.isRegister?.toIntOrNull() == 0) {
                    repository.sendVerifyCode(codeParams).success {
                        codeSentState.value = true
                    }.handleResult()
                } else {
                    ToastUtil.showShort("该手机号已注册")
                }
            }.handleResult()
        }
    }

    fun doBind(phone: String, code: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["mobile"] = phone
            params["verifyCode"] = code

            repository.bindMobile(params).success {
                // The mobile is saved locally only after the server accepts the bind.
                UserInfoManager.saveMobile(phone)
                bindState.value = true
            }.handleResult()

        }
    }

}
