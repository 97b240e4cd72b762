/*
 * Backs a personal-profile screen. It loads the user center info, publishes it through
 * centerInfoData, and caches the head image URL and nickname in UserInfoManager. It sends profile
 * edits and then reloads the info, unless the caller passes a callback. It supplies fixed
 * constellation and gender option lists. It unregisters in two chained network steps. Every
 * repository call runs in viewModelScope.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.ToastUtil
import com.evnelia.dudu.repository.bean.CenterInfoBean
import kotlinx.coroutines.launch
import unnamed.UserInfoManager
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.onFailureOrError

class PersonActivityViewModel : BaseViewModel<NetRepository>() {

    private val _centerInfoData = MutableLiveData<CenterInfoBean>()
    val centerInfoData: LiveData<CenterInfoBean> = _centerInfoData
    private val _constellationsData = MutableLiveData<List<String>>()
    val constellationsData: LiveData<List<String>> = _constellationsData
    /**
     * Set to true only after both unregister steps succeed, and to false if either step fails.
     */
    val unregisterResult = MutableLiveData<Boolean>()
    private val _gendersData = MutableLiveData<List<String>>()
    val gendersData: LiveData<List<String>> = _gendersData

    /**
     * A non-null block replaces the reload. The block runs and getInfo is skipped, so
     * centerInfoData keeps its old value until it is refreshed elsewhere.
     */
    fun dpUpdateUserInfo(params: HashMap<String, Any>, block: (() -> Unit)?) {
        viewModelScope.launch {
            repository.doCenterUpdateInfo(params).onSuccess {
                if (block != null) {
                    block()
                    return@onSuccess
                }

                //重新请求接口，更新本地配置
                getInfo()
            }.handleResult()
        }
    }

    /**
     * No repository call is made here. This posts twelve hardcoded constellation names and two
     * gender options.
     */
    fun getConstellationList() {

        viewModelScope.launch {
            val list = ArrayList<String>()
            list.add("白羊座")
            list.add("金牛座")
            list.add("双子座")
            list.add("巨蟹座")
            list.add("狮子座")
            list.add("处女座")
            list.add("天秤座")
            list.add("天蝎座")
            list.add("射手座")
            list.add("摩羯座")
            list.add("水瓶座")
            list.add("双鱼座")
            _constellationsData.value = list
        }

        viewModelScope.launch {
            val list = ArrayList<String>()
            list.add("男")
            list.add("女")
            _gendersData.value = list
        }
    }

    fun getInfo() {

        viewModelScope.launch {
            val hashMap = HashMap<String, Any>()
            // An empty map means the request carries no parameters.
            repository.getUserCenterInfo(hashMap).onSuccess {

                _centerInfoData.value = it
                // Only non-null fields are saved, so a missing value leaves the previously cached
                // one in UserInfoManager.
                it.userInfo?.head_img_url?.let { url ->
                    UserInfoManager.saveHeadImgUrl(url)
                }
                it.userInfo?.nickname?.let { nickname -> UserInfoManager.saveNickname(nickname) }
            }.handleResult()
        }
    }

    fun unregister() {

        viewModelScope.launch {
            val hashMap = HashMap<String, Any>()
            // Tourist registration starts only after device info submission succeeds. A failure at
            // either step shows the same toast and posts false.
            repository.submitDeviceInfo(hashMap).onSuccess {

                // On success, the returned login info replaces the stored login before true is
                // posted.
                repository.doRegisterTourist().onSuccess {

                    /**
                     * 注销成功
                     */
                    UserInfoManager.saveLoginInfo(it)
                    ToastUtil.showShort("注销成功")
                    unregisterResult.value = true
                }.onFailureOrError {
                    ToastUtil.showShort("注销失败")
                    unregisterResult.value = false
                }
            }.onFailureOrError {
                ToastUtil.showShort("注销失败")
                unregisterResult.value = false
            }
        }
    }

}
