/*
 * Wraps a login success handler that stores the received login info first and only then runs the
 * supplied callback.
 */
package com.evnelia.dudu.ui.splash

import com.evnelia.dudu.repository.bean.LoginInfoModel
import unnamed.UserInfoManager

class SaveLoginInfoAction(private val onSuccess: () -> Unit) :
    suspend (LoginInfoModel) -> Unit {

    override suspend fun invoke(info: LoginInfoModel) {
        UserInfoManager.saveLoginInfo(info)
        onSuccess.invoke()
    }
}
