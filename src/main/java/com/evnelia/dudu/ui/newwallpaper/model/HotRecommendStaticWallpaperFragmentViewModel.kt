/*
 * Loads hot-recommended static wallpapers page by page and turns each record into a type 1 list
 * item. After every sixth record, counted across pages, it adds a type 2 entry with null data for
 * an ad slot, unless a ProjectConfig flag turns ads off. reload starts again from page 1 and posts
 * to refreshData, while loadNextPage continues from pageNumber and posts to moreData. itemCount
 * and pageNumber live between calls, so ad positions run on across pages.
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
import unnamed.BaseWallpaperModel
import unnamed.getApi
import kotlinx.coroutines.launch

class HotRecommendStaticWallpaperFragmentViewModel : BaseViewModel<NetRepository>() {

    val refreshData = MutableLiveData<List<MultiItemBean>>()
    val moreData = MutableLiveData<List<MultiItemBean>>()

    /**
     * Running 1-based position of each record over all loaded pages; an ad slot follows each
     * record whose position is a multiple of adInterval.
     */
    private var itemCount = 1
    private var adInterval = 6

    val viewCache = mutableMapOf<String, View>()

    private var pageNumber = 1

    fun clear() {
        viewCache.clear()
    }

    fun loadNextPage() {
        loadPage(pageNumber)
    }

    private fun loadPage(page: Int) {
        viewModelScope.launch {
            val result = runCatching {
                val hashMap = HashMap<String, Any>()
                hashMap["type"] = 2
                hashMap["classId"] = 0
                hashMap["page"] = page
                hashMap["pageSize"] = 15
                getApi().getHotRecommendList(hashMap)
            }

            if (result.isSuccess) {
                val temList = mutableListOf<MultiItemBean>()
                result.getOrThrow().data?.records?.forEach {
                    temList.add(
                        MultiItemBean(
                            BaseWallpaperModel(
                                id = it.id.toString(),
                                url = it.urls,
                                imageUrl = it.urls,
                                likeCount = it.collectNum
                            ), 1
                        )
                    )

                    // Example: with pageSize 15, page 1 holds records 1 to 15, so slots follow
                    // records 6 and 12; page 2 starts at 16, so slots follow 18, 24 and 30.
                    if (itemCount % adInterval == 0) {
                        if (!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                            temList.add(MultiItemBean(null, 2))
                        }

                    }
                    itemCount++
                }
                if (page == 1) refreshData.value = temList
                else moreData.value = temList
                // Advances only on success, so after a failure loadNextPage requests the same page
                // again.
                pageNumber++
            }

            // A failed first page posts an empty list to refreshData; a failed later page appends
            // nothing, so the shown list stays and the load-more indicator is finished.
            result.exceptionOrNull()?.apply {
                if (page == 1) refreshData.value = arrayListOf() else moreData.value = arrayListOf()
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }

    //刷新数据
    fun reload() {
        clear()
        // Resetting the counter restarts ad positions with the new first page.
        itemCount = 1
        pageNumber = 1
        loadPage(pageNumber)
    }
}
