/*
 * Pages through the videos of one category and turns them into list items, with an ad item after
 * some videos. refresh resets the page and ad counters and loads page 1 into items, while
 * loadNextPage loads the current page into moreItems. categoryId is sent with every request, so
 * set it before loading. Each success, even one with no data, advances page, and a failure leaves
 * page unchanged so the same page is retried.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.success
import com.evnelia.dudu.repository.bean.VideoMultiItem
import kotlinx.coroutines.launch

class CallVideoVpFragmentViewModel : BaseViewModel<NetRepository>() {

    private val items = MutableLiveData<List<VideoMultiItem>>()
    private val moreItems = MutableLiveData<List<VideoMultiItem>>()
    private var categoryId: String = ""
    private var page = 1

    /**
     * Counts videos across pages since the last refresh, so ad spacing carries over page
     * boundaries.
     */
    private var adCounter = 1
    private var adInterval = 6

    // 按键缓存视图
    private val viewCache = mutableMapOf<String, View>()

    fun clearViewCache() { viewCache.clear() }
    fun getViewCache(): Map<String, View> = viewCache

    fun setCategoryId(id: String) { categoryId = id }
    fun getCategoryId(): String = categoryId

    fun getItems(): MutableLiveData<List<VideoMultiItem>> = items
    fun getMoreItems(): MutableLiveData<List<VideoMultiItem>> = moreItems

    fun refresh() {
        page = 1
        adCounter = 1
        clearViewCache()
        getList(page)
    }

    fun loadNextPage() {
        getList(page)
    }

    private fun getList(target: Int) {
        viewModelScope.launch {
            val body = HashMap<String, Any>().apply {
                put("page", target.toString())
                put("pageSize", "20")
                put("id", categoryId)
            }
            // Page 1 goes to items and any later page goes to moreItems, and both get an empty
            // list on null data or failure.
            repository.getVideoData(body)
                .success { data ->
                    if (data.data == null) {
                        if (target == 1) items.value = ArrayList() else moreItems.value = ArrayList()
                    } else {
                        val result = ArrayList<VideoMultiItem>()
                        data.data.forEach { video ->
                            result.add(VideoMultiItem(video, 1))
                            // 每隔 adInterval 个视频插入一条广告
                            if ((adCounter + 4) % adInterval == 0) {
                                if (ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                                    result.add(VideoMultiItem(video, 2))
                                }
                            }
                            adCounter++
                        }
                        if (target == 1) items.value = result else moreItems.value = result
                    }
                    page++
                }
                .onFailureOrError {
                    if (target == 1) items.value = ArrayList() else moreItems.value = ArrayList()
                }
        }
    }
}
