/*
 * Loads data for a "mine" screen into LiveData holders: ring counts from the local history and
 * download repositories, plus user center info and member info fetched through NetRepository. Each
 * load method starts a coroutine in viewModelScope, and the screen observes the matching getter or
 * centerInfoLive. When a network call fails, it goes to onFailureOrError and the holder keeps its
 * old value.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.CenterInfoBean
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.VipTypeBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.RingHistoryRepository
import unnamed.RingDownloadRepository
import unnamed.UserInfoManager
import unnamed.onFailureOrError

class MineFragmentViewModel : BaseViewModel<NetRepository>() {
    private var vipTypeList = MutableLiveData<List<VipTypeBean>>()

    private var recentRingCount = MutableLiveData<Int>()

    private var downRingCount = MutableLiveData<Int>()

    private var memberInfo = MutableLiveData<MemberInfo>()

    private val centerInfo = MutableLiveData<CenterInfoBean>()

    val centerInfoLive: LiveData<CenterInfoBean> = centerInfo


    fun getDownRingCount() {
        viewModelScope.launch {
            val allCount = RingDownloadRepository.queryAllCount()
            // Assigning value directly is allowed because viewModelScope runs on the main
            // dispatcher.
            downRingCount.value = allCount
        }
    }

    fun getDownRingCountLiveData(): MutableLiveData<Int> {
        return downRingCount
    }

    fun getInfo() {
        viewModelScope.launch {
            val hashMap = HashMap<String, Any>()
            val result = repository.getUserCenterInfo(hashMap)
            result.onSuccess { data ->
                centerInfo.value = data
            }.onFailureOrError()
        }
    }

    /**
     * Only returns the holder that getVipInfo fills; calling it starts no request.
     */
    fun getMemberInfo(): MutableLiveData<MemberInfo> {
        return memberInfo
    }


    fun getRecentlyRing() {
        viewModelScope.launch {
            val count = RingHistoryRepository.count()
            recentRingCount.value = count
        }
    }

    fun getRecentlyRingCount(): MutableLiveData<Int> {
        return recentRingCount
    }


    /**
     * 请求获取会员信息
     */
    fun getVipInfo() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            val buyCardInfoRep = repository.getMemberInfo(params)
            buyCardInfoRep.onSuccess {
                // Observers get the member info first, then it is stored through UserInfoManager.
                getMemberInfo().value = it
                UserInfoManager.saveMemberInfo(it)
            }.onFailureOrError()
        }
    }


}
