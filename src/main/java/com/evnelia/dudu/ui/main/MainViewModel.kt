/*
 * Fetches member info from the repository inside viewModelScope. A successful result is stored
 * through UserInfoManager, so callers read it there rather than from this ViewModel.
 */
package com.evnelia.dudu.ui.main

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import unnamed.NetRepository
import unnamed.UserInfoManager
import unnamed.handleResult
import unnamed.success
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel<NetRepository>() {

    /** 个人信息 */
    fun getVipInfo() {
        viewModelScope.launch {
            // The request is sent with an empty parameter map.
            val data = HashMap<String, Any>()

            val result = repository.getMemberInfo(data)
            result.success {
                UserInfoManager.saveMemberInfo(it)
            }.handleResult()

        }
    }

}
