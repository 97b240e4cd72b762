/*
 * Builds the ranking screen's data by fetching the first page of three rings for each of three
 * ranking types at the same time, then publishing them as one combined list. loadList runs in
 * viewModelScope, waits for all three results, turns each successful response into RingtoneBean
 * entries wrapped in a RankingBean, and posts the list through rankingList. Sections always appear
 * in a fixed order: hot, new, then Douyin. A section is added only when its result's success block
 * runs.
 */
package com.evnelia.dudu.ui.rankinglist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RankingBean
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.api
import unnamed.request
import unnamed.success

/**
 * 排行榜viewmodel
 * @ClassName RankingListFragmentViewModel
 */
class RankingListFragmentViewModel : BaseViewModel<NetRepository>() {
    /**
     * Written once per loadList call, replacing the whole list rather than appending to it.
     */
    val rankingList = MutableLiveData<List<MultiItemBean>>()

    fun loadList() {
        viewModelScope.launch {
            // async uses its default start mode here, so each request begins at once on the IO
            // dispatcher and the three requests overlap.
            val hotDeferred = async(Dispatchers.IO) {
                request {
                    val params = hashMapOf<String, Any>()
                    params["id"] = RankingTypeEnum.RE_GE.id
                    params["page"] = 1
                    params["pageSize"] = 3
                    api.getShowRingsList(params)
                }
            }
            val newDeferred = async(Dispatchers.IO) {
                request {
                    val params = hashMapOf<String, Any>()
                    params["id"] = RankingTypeEnum.XIN_GE.id
                    params["page"] = 1
                    params["pageSize"] = 3
                    api.getShowRingsList(params)
                }
            }
            val douyinDeferred = async(Dispatchers.IO) {
                request {
                    val params = hashMapOf<String, Any>()
                    params["id"] = RankingTypeEnum.DOU_YIN.id
                    params["page"] = 1
                    params["pageSize"] = 3
                    api.getShowRingsList(params)
                }
            }
            hotDeferred.start()
            newDeferred.start()
            douyinDeferred.start()

            // Awaiting in this order does not serialize the requests, because all three are
            // already running, so the total wait is about that of the slowest one.
            val hotResult = hotDeferred.await()
            val newResult = newDeferred.await()
            val douyinResult = douyinDeferred.await()

            val list = arrayListOf<MultiItemBean>()

            hotResult.success { it ->
                val songs = arrayListOf<RingtoneBean>();
                // If data is null, the song list stays empty but the section is still added. Null
                // fields become empty strings, except duration and listen count, which default to
                // "0".
                it.data?.forEach { songs.add(
                    RingtoneBean(
                        it.id ?: "",
                        it.audiourl ?: "",
                        it.imgurl ?: "",
                        it.title ?: "",
                        it.singer ?: "",
                        it.duration ?: "0",
                        it.listencount ?: "0",
                        it.aword ?: "",
                        false, ""
                    ))
                }
                // The hot chart is added as a view-type 1 item, and only this section is followed
                // by a type-2 item with a null payload.
                list.add(MultiItemBean(RankingBean(RankingTypeEnum.RE_GE,"热歌榜","",songs),1))
                list.add(MultiItemBean(null,2))
            }

            newResult.success {  it ->
                val songs = arrayListOf<RingtoneBean>();
                it.data?.forEach { songs.add(
                    RingtoneBean(
                        it.id ?: "",
                        it.audiourl ?: "",
                        it.imgurl ?: "",
                        it.title ?: "",
                        it.singer ?: "",
                        it.duration ?: "0",
                        it.listencount ?: "0",
                        it.aword ?: "",
                        false, ""
                    ))
                }
                list.add(MultiItemBean(RankingBean(RankingTypeEnum.XIN_GE,"新歌榜","",songs),1))
            }

            douyinResult.success {  it ->
                val songs = arrayListOf<RingtoneBean>();
                it.data?.forEach { songs.add(
                    RingtoneBean(
                        it.id ?: "",
                        it.audiourl ?: "",
                        it.imgurl ?: "",
                        it.title ?: "",
                        it.singer ?: "",
                        it.duration ?: "0",
                        it.listencount ?: "0",
                        it.aword ?: "",
                        false, ""
                    ))
                }
                list.add(MultiItemBean(RankingBean(RankingTypeEnum.DOU_YIN,"抖音热歌榜","",songs),1))
            }
            // Assigned on the main thread, which viewModelScope uses by default, so .value is
            // allowed here. If all three requests fail, observers get an empty list.
            rankingList.value = list
        }
    }

}
