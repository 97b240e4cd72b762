package com.evnelia.dudu.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jallenia.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.HomeTabBean

import kotlinx.coroutines.launch

import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.success

class HomeFragmentViewModel : BaseViewModel<NetRepository>() {
    val recommendList = MutableLiveData<List<RingtoneBean>>()
    val tabList = MutableLiveData<List<HomeTabBean>>()

    fun fetchRecommend() {
        viewModelScope.launch {
            val resp = repository.getRingRecommend(HashMap())
            // The list is posted only on success; failures go to onFailureOrError.
            resp.success { r ->
                val list = ArrayList<RingtoneBean>()
                // A null data field yields an empty list rather than no update, and null string
                // fields become empty strings.
                r.data?.forEach { d ->
                    list += RingtoneBean(d.id.orEmpty(), d.audiourl.orEmpty(), d.imgurl.orEmpty(), d.title.orEmpty(), d.singer.orEmpty(), d.duration.orEmpty(), d.listencount.orEmpty(), d.aword.orEmpty(), false, d)
                }
                recommendList.value = list
            }.onFailureOrError()
        }
    }

    fun fetchTabs() {
        viewModelScope.launch {
            val resp = repository.getHomeRingsRank(HashMap())
            resp.success { r ->
                val tabs = ArrayList<HomeTabBean>()
                // Tab fields are passed through unchanged, without the null defaulting used for
                // recommendations.
                r.forEach {
                    tabs += HomeTabBean(it.type, it.type_name, it.simg, it.simg_active)
                }
                tabList.value = tabs
            }.onFailureOrError()
        }
    }
}
