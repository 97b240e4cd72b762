/*
 * Sends a password change with an empty old password plus the new and confirmed passwords, and
 * reports success as true through the LiveData returned by getCheckResultData.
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

class SetPasswordViewModel : BaseViewModel<NetRepository>() {

    private val _checkResult = MutableLiveData<Boolean>()

    private val _checkResultData: LiveData<Boolean> = _checkResult


    fun checkPassword(newPassword: String, confirmPassword: String) {
        viewModelScope.launch {
            repository.doCenterUpdatePassword(
                hashMapOf(
                    "oldPassword" to "",
                    "newPassword" to newPassword,
                    "confirmPassword" to confirmPassword
                )
            ).success {
                // Only a successful request sets this; no path here sets false, so a failed update
                // leaves the value unchanged.
                _checkResult.value = true
            }.handleResult()
        }
    }

    fun getCheckResultData(): LiveData<Boolean> {
        return _checkResultData
    }
}
