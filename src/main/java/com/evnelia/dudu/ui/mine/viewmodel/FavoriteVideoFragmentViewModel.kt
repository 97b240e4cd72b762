/*
 * Loads the favorites list page by page from the repository, turns each entry into a video item
 * and inserts ad placeholder items when both ProjectConfig flags allow ads. The page field and
 * itemCount persist between calls, so ad positions continue across pages. refresh clears
 * viewCache, resets both counters and reloads page 1. Page 1 results go to firstPageLiveData and
 * later pages to nextPageLiveData.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success

class FavoriteVideoFragmentViewModel : BaseViewModel<NetRepository>() {

    var firstPageLiveData = MutableLiveData<List<MultiItemBean>>()
    var nextPageLiveData = MutableLiveData<List<MultiItemBean>>()
    private var page = 1
    /**
     * Views kept by string key; refresh empties this map through clearViewCache before it reloads.
     */
    val viewCache: MutableMap<String, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The page argument, not the field, picks which LiveData gets the result. The field advances
     * only on success, so after a failed request loadNextPage asks for the same page again.
     */
    fun loadList(page: Int) {
        viewModelScope.launch {
            HashMap<String, Any>()
                .let {
                    it["type"] = 2
                    it["page"] = page
                    it["pageSize"] = 20
                    repository.getFavoriteRings(it)
                }.success { result ->
                    val multiItemList = mutableListOf<MultiItemBean>()
                    var isAddAd = false
                    result.list?.forEach { item ->
                        val videoBean = VideoBean(
                            item.media_id ?: "",
                            item.title ?: "",
                            item.img_url ?: "",
                            item.audio_url ?: "",
                            item.listen_count ?: "",
                            "0",
                            "0"
                        )
                        // itemCount starts at 1, so (itemCount + 2) % 6 first reaches 0 on the
                        // fourth item, then on the tenth and the sixteenth. The count carries over
                        // into later pages.
                        multiItemList.add(MultiItemBean(videoBean, 1))
                        // 按固定间隔插入广告位（type=2）
                        if ((itemCount + 2) % AD_INTERVAL == 0) {
                            if (ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                                isAddAd = true
                                multiItemList.add(MultiItemBean(null, 2))
                            }
                        }
                        itemCount++
                    }
                    // 第一页没有插入广告位时补一个（未关闭广告时）
                    if (!isAddAd && this@FavoriteVideoFragmentViewModel.page == 1 &&
                        ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed
                    ) {
                        // The page field has not been incremented yet, so this adds one trailing
                        // ad only to a first page that got no ad inside the list.
                        multiItemList.add(MultiItemBean(null, 2))
                    }
                    this@FavoriteVideoFragmentViewModel.page++
                    //回调数据
                    if (page == 1) {
                        firstPageLiveData.value = multiItemList
                    } else {
                        nextPageLiveData.value = multiItemList
                    }
                }
                .handleResult()
        }
    }

    /**
     * Running item position that drives ad placement; only refresh resets it to 1.
     */
    private var itemCount = 1

    fun loadNextPage() {
        loadList(page)
    }

    fun refresh() {
        clearViewCache()
        page = 1
        itemCount = 1
        loadList(page)
    }

    private val AD_INTERVAL = 6
}
