/*
 * Loads the rings of one song sheet and publishes them as a list of rows: type 1 for a ring and
 * type 2 for an ad slot. A call to getList sends sheetId to the repository, builds the rows and
 * replaces listData with them. delRingSheetItem removes one ring on the server and then reloads
 * the whole list. setSheetId has to run first, or both requests send an empty sheet id.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleFailure
import unnamed.success

class SongSheetActivityViewModel : BaseViewModel<NetRepository>() {

    /**
     * Each load replaces the whole list with a new one rather than appending to it; observers read
     * it through listData.
     */
    private val mutableListData = MutableLiveData<MutableList<MultiItemBean>>()
    val listData: LiveData<MutableList<MultiItemBean>> = mutableListData

    /**
     * Emptied at the start of every getList, so no entry outlives a reload.
     */
    val viewCache: MutableMap<String, View> = mutableMapOf()

    /**
     * Starts at 1 so that the modulo test in getList counts the first ring as 1, not 0.
     */
    private var itemCount = 1
    /**
     * Not changed anywhere in this class, so an ad slot can follow only every third ring.
     */
    private var adInterval = 3

    private var sheetId = ""

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 删除歌单内铃声
     */
    fun delRingSheetItem(ringId: String){
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["id"] = ringId
            map["sheetId"] = sheetId
            // The list is refetched rather than edited in place, which also rebuilds the ad slots
            // for the new ring count; failures go to handleFailure and leave the list as it was.
            repository.delRingSheetItem(map).success {
                    getList()
            }.handleFailure()
        }
    }

    fun getList() {
        clearViewCache()
        itemCount = 1

        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["id"] = sheetId
            repository.getSongSheetRings(map).success {
                    val beans = mutableListOf<MultiItemBean>()
                    // an ad slot after every adInterval rings; otherwise one ad slot at the end of a
                    // non-empty sheet, under the same ad settings
                    var isAdd = false
                    // A null response or list produces no rows, so no trailing ad is added either;
                    // null items still become rows with empty-string fields.
                    it?.list?.forEach { item ->
                        beans.add(
                            MultiItemBean(
                                RingtoneBean(
                                    id = item?.ring_id ?: "",
                                    url = item?.audio_url ?: "",
                                    iconUrl = item?.img_url ?: "",
                                    musicName = item?.title ?: "",
                                    desc = item?.desc ?: "",
                                    duration = item?.duration ?: "",
                                    playCount = item?.listen_count ?: "",
                                    singer = item?.singer ?: "",
                                    isCrbt = false,
                                    data = item,
                                ),
                                1
                            )
                        )
                        // itemCount counts rings from 1 here, so with adInterval 3 an ad slot follows the
                        // 3rd, 6th and 9th rings.
                        if (itemCount % adInterval == 0){
                            if (!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed){
                                isAdd = true
                                beans.add(
                                    MultiItemBean(null, 2)
                                )
                            }
                        }
                        // Counting continues across the whole response; itemCount is reset only at the
                        // top of getList.
                        itemCount++
                    }
                    // With 2 rings no interval slot is added, so the rows become ring, ring, ad;
                    // with 3 rings the list already ends ring, ring, ring, ad and isAdd stops a
                    // second ad.
                    if (!isAdd && beans.isNotEmpty() && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed){
                        beans.add(
                            MultiItemBean(null, 2)
                        )
                    }
                    mutableListData.value = beans
            }.handleFailure()
        }
    }

    /**
     * Only stores the id; it triggers no load, so the caller must call getList afterwards.
     */
    fun setSheetId(id: String){
        sheetId = id
    }

}
