/*
 * Loads paged song lists for a singer or category, turns each page into rows with ad rows mixed
 * in, and publishes the first page through songs and later pages through moreSongs. Callers set
 * id, cateId and type first, call refresh to start over at page one, then call loadMore for each
 * further page. type decides which repository call runs. The page counter and itemIndex carry over
 * between calls, so refresh resets both and clears the view map.
 */
package com.evnelia.dudu.ui.classify.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.SingerSongMultiItem
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.success

class SingerSongViewModel : BaseViewModel<NetRepository>() {
    val songs: MutableLiveData<List<SingerSongMultiItem>> = MutableLiveData()
    val moreSongs: MutableLiveData<List<SingerSongMultiItem>> = MutableLiveData()
    /**
     * Views keyed by string, handed out through getViews and emptied by clearViews or refresh.
     */
    private val viewMap = mutableMapOf<String, View>()
    private var page: Int = 1
    /**
     * Counts normal rows across all pages loaded since the last refresh, so ad placement carries
     * on from page to page instead of restarting.
     */
    private var itemIndex = 1
    private var adInterval = 4
    private var id = ""
    private var cateId = ""
    private var type = 1 //列表类型：1调用getList，其他调用getRingList

    fun clearViews() {
        viewMap.clear()
    }

    fun getViews(): MutableMap<String, View> {
        return viewMap
    }

    fun getList(page: Int) {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>()
            // An empty id or cateId is left out of the request map entirely rather than sent as an
            // empty value.
            id.takeIf { it.isNotEmpty() }?.let {
                map["id"] = it
            }
            cateId.takeIf { it.isNotEmpty() }?.let {
                map["cateId"] = cateId
            }
            map["page"] = page.toString()
            map["pageSize"] = "20"
            repository.getSearchRings(map)
                .success { result ->
                    if (result.data == null) {
                        if (page == 1) {
                            songs.value = arrayListOf()
                        } else {
                            moreSongs.value = arrayListOf()
                        }
                    } else {
                        val list = arrayListOf<SingerSongMultiItem>().apply {
                            for ((_, bean) in result.data.withIndex()) {
                                //1普通条目 2广告条目
                                add(SingerSongMultiItem(bean, 1))
                                // With adInterval 4, (itemIndex + 2) % 4 is 0 when itemIndex is 2,
                                // 6, 10 and so on. That puts an ad row after the 2nd, 6th and 10th
                                // normal rows, and the ad row reuses the same bean with type 2.
                                if ((itemIndex + 2) % adInterval == 0) {
                                    if (ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                                        add(SingerSongMultiItem(bean, 2))
                                    }
                                }
                                itemIndex += 1
                            }
                        }
                        if (page == 1) {
                            songs.value = list
                        } else {
                            // A later page is published only when the current songs list, ad rows
                            // included, holds at least 20 rows. Otherwise an empty list is posted
                            // instead.
                            if (songs.value?.size!! >= 20) {
                                moreSongs.value = list
                            } else {
                                moreSongs.value = arrayListOf()
                            }
                        }
                    }
                    // page advances after any successful response, even one with null data. A
                    // failure leaves page unchanged, so the next loadMore asks for the same page
                    // again.
                    this@SingerSongViewModel.page += 1
                }
                .onFailureOrError {
                    // A failure posts an empty list to the stream that matches the requested page,
                    // so that stream's observer still gets a value.
                    if (page == 1) {
                        songs.value = arrayListOf()
                    } else {
                        moreSongs.value = arrayListOf()
                    }
                }
        }
    }

    fun getRingList(page: Int) {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>()
            id.takeIf { it.isNotEmpty() }?.let {
                map["id"] = it
            }
            cateId.takeIf { it.isNotEmpty() }?.let {
                map["cateId"] = cateId
            }
            map["page"] = page.toString()
            map["pageSize"] = "20"
            repository.getRingListV2(map)
                .success { result ->
                    if (result.data == null) {
                        if (page == 1) {
                            songs.value = arrayListOf()
                        } else {
                            moreSongs.value = arrayListOf()
                        }
                    } else {
                        val list = arrayListOf<SingerSongMultiItem>().apply {
                            for ((_, bean) in result.data.withIndex()) {
                                //1普通条目 2广告条目
                                add(SingerSongMultiItem(bean, 1))
                                // Here the offset is 4, so with adInterval 4 an ad row follows the
                                // 4th, 8th and 12th normal rows, a different spacing from getList.
                                if ((itemIndex + 4) % adInterval == 0) {
                                    if (ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                                        add(SingerSongMultiItem(bean, 2))
                                    }
                                }
                                itemIndex += 1
                            }
                        }
                        if (page == 1) {
                            songs.value = list
                        } else {
                            if (songs.value?.size!! >= 20) {
                                moreSongs.value = list
                            } else {
                                moreSongs.value = arrayListOf()
                            }
                        }
                    }
                    this@SingerSongViewModel.page += 1
                }
                .onFailureOrError {
                    if (page == 1) {
                        songs.value = arrayListOf()
                    } else {
                        moreSongs.value = arrayListOf()
                    }
                }
        }
    }

    fun setCateId(cateId: String) {
        this.cateId = cateId
    }

    fun setId(id: String) {
        this.id = id
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun loadMore() {
        if (type == 1) {
            // The stored page already points one past the last successful page, so this requests
            // the next page.
            getList(page)
        } else {
            getRingList(page)
        }
    }

    fun refresh() {
        // Both counters go back to 1 so the first page and its ad spacing start fresh.
        page = 1
        itemIndex = 1
        clearViews()
        if (type == 1) {
            getList(1)
        } else {
            getRingList(1)
        }
    }

}
