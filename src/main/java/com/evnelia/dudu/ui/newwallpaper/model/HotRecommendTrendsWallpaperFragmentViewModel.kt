/*
 * Fetches trend video wallpapers in pages of 15 and maps each record to a NewestVideoModel item of
 * type 1. After every sixth record, counted across pages, it adds a null type 2 ad entry, unless
 * the member or feed ad flag turns ads off. Page 1 results replace the list through refreshData,
 * and later pages go through moreData. pageNumber advances only when a load succeeds. resetPage
 * sets the page back to 1 but keeps itemCount and viewCache, while reload resets all three.
 */
package com.evnelia.dudu.ui.newwallpaper.model

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.didichuxing.doraemonkit.util.ToastUtils
import unnamed.NetRepository
import com.evnelia.dudu.repository.bean.MultiItemBean
import unnamed.NewestVideoModel
import unnamed.getApi
import kotlinx.coroutines.launch

class HotRecommendTrendsWallpaperFragmentViewModel : BaseViewModel<NetRepository>() {

    val refreshData = MutableLiveData<List<MultiItemBean>>()
    val moreData = MutableLiveData<List<MultiItemBean>>()

    private var itemCount = 1
    private var adInterval = 6

    val viewCache = mutableMapOf<String, View>()

    private var pageNumber = 1

    fun clear() {
        viewCache.clear()
    }

    /**
     * Leaves itemCount as it is, so ad slots keep counting from the previous load while the next
     * loadNextPage fetches page 1 again.
     */
    fun resetPage() { pageNumber = 1 }

    fun loadNextPage() {
        loadPage(pageNumber)
    }

    private fun loadPage(page: Int) {
        viewModelScope.launch {
            val result = runCatching {
                val hashMap = HashMap<String, Any>()
                hashMap["classId"] = 5
                hashMap["page"] = page
                hashMap["pageSize"] = 15
                getApi().getTrendsList(hashMap)
            }

            if (result.isSuccess) {
                val temList = mutableListOf<MultiItemBean>()
                result.getOrThrow().data?.records?.forEach {
                    temList.add(
                        MultiItemBean(
                            NewestVideoModel(
                                id = it.id.toString(),
                                videoUrl = it.url,
                                imageUrl = it.imageUrl,
                                coverUrl = it.imageUrl,
                                likeCount = it.collectNum
                            ), 1
                        )
                    )
                    if (itemCount % adInterval == 0) {
                        if (!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                            temList.add(MultiItemBean(null, 2))
                        }

                    }
                    itemCount++
                }
                // The target is chosen only by page equal to 1, so a first page reached through
                // resetPage also replaces the list.
                if (page == 1) refreshData.value = temList
                else moreData.value = temList
                // After a failure pageNumber stays the same, so the failed page is requested
                // again.
                pageNumber++
            }

            // On failure the first page gets an empty list; a later page appends nothing.
            result.exceptionOrNull()?.apply {
                if (page == 1) refreshData.value = arrayListOf() else moreData.value = arrayListOf()
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }

    //刷新数据
    fun reload() {
        clear()
        itemCount = 1
        pageNumber = 1
        loadPage(pageNumber)
    }
}
