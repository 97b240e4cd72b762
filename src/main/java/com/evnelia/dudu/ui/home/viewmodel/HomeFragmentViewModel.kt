/*
 * Loads home-screen data through the repository, each fetch in its own viewModelScope coroutine,
 * and publishes the result as LiveData. fetchRecommend maps each recommended item into a
 * RingtoneBean, and fetchTabs maps each rank entry into a HomeTabBean. A LiveData value is set
 * only inside the success block; otherwise the response goes to onFailureOrError.
 */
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
            resp.success { response ->
                val list = ArrayList<RingtoneBean>()
                // A null data list still publishes an empty list. Null fields become empty
                // strings, the ninth argument is always false, and the source bean is passed last.
                response.data?.forEach { bean ->
                    list += RingtoneBean(bean.id.orEmpty(), bean.audiourl.orEmpty(), bean.imgurl.orEmpty(), bean.title.orEmpty(), bean.singer.orEmpty(), bean.duration.orEmpty(), bean.listencount.orEmpty(), bean.aword.orEmpty(), false, bean)
                }
                recommendList.value = list
            }.onFailureOrError()
        }
    }

    fun fetchTabs() {
        viewModelScope.launch {
            val resp = repository.getHomeRingsRank(HashMap())
            resp.success { response ->
                val tabs = ArrayList<HomeTabBean>()
                // Copies type, name and both image fields of each entry, keeping the response
                // order.
                response.forEach {
                    tabs += HomeTabBean(it.type, it.type_name, it.simg, it.simg_active)
                }
                tabList.value = tabs
            }.onFailureOrError()
        }
    }
}
