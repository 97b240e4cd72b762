/*
 * Sends a verification code to a phone number and later checks that number with the entered code
 * through the repository. Each call reports success by posting true to its own LiveData.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success

class CheckMobileViewModel : BaseViewModel<NetRepository>() {

    // 发送验证码成功
    private val _sendCodeSuccess = MutableLiveData<Boolean>()
    /**
     * This class only ever posts true here and never resets it to false.
     */
    val sendCodeSuccessData: LiveData<Boolean> = _sendCodeSuccess

    // 校验成功
    private val _verifySuccess = MutableLiveData<Boolean>()
    val verifySuccessData: LiveData<Boolean> = _verifySuccess

    /**
     * 验证手机号与验证码
     */
    fun doCheck(phone: String, code: String) {
        viewModelScope.launch {
            val requestMap = HashMap<String, Any>()
            requestMap["mobile"] = phone
            requestMap["verifyCode"] = code
            // The flag is only written inside the success block, so observers see no new value
            // unless that block runs.
            repository.doCenterCheckMobileVerifyCode(requestMap)
                .success {
                    _verifySuccess.value = true
                }
                .handleResult()
        }
    }

    /**
     * 发送验证码
     */
    fun doSendCode(phone: String) {
        viewModelScope.launch {
            val requestMap = HashMap<String, Any>()
            requestMap["mobile"] = phone
            repository.sendVerifyCode(requestMap)
                .success {
                    _sendCodeSuccess.value = true
                }
                .handleResult()
        }
    }
}
