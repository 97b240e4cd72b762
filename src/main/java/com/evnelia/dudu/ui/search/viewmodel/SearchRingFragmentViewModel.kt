/*
 * Backs the ringtone search list. getList fetches one 20-item page of matches for the stored
 * keywords through the repository and wraps each ringtone as item type 1, adding type-2 ad
 * placeholders between them. It then posts the list to refreshList when the requested page is 1
 * and to loadMoreList otherwise. setKeywords must run before refresh or loadNextPage, because the
 * query reads the keywords when the coroutine starts. The page field and itemCount carry over
 * between calls, so ad spacing continues from page to page until refresh resets both.
 */
package com.evnelia.dudu.ui.search.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.success

class SearchRingFragmentViewModel : BaseViewModel<NetRepository>() {

    val refreshList = MutableLiveData<List<MultiItemBean>>()
    val loadMoreList = MutableLiveData<List<MultiItemBean>>()
    /**
     * These end flags are set to true only on the failure or error path; a successful load leaves
     * them untouched.
     */
    val refreshEnd = MutableLiveData<Boolean>()
    val loadMoreEnd = MutableLiveData<Boolean>()

    private var page = 1
    private var keywords: String = ""

    // 缓存的 View
    val views = mutableMapOf<String, View>()
    
    // 记录已加载的item数量，用于计算广告位置
    private var itemCount = 1
    // 广告间隔：每隔多少个item显示一个广告
    private var adInterval = 4
    
    /**
     * 清理缓存的View
     */
    fun clearViews() {
        views.clear()
    }

    /**
     * The page argument, not the field, decides whether the result goes to refreshList or
     * loadMoreList. The field advances only after a successful response, so after a failed load
     * the next loadNextPage asks for the same page again.
     */
    fun getList(page: Int) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["keywords"] = keywords
            params["page"] = page
            params["pageSize"] = 20
            val result = repository.searchRingsByKeyword(params)

            result.success { ringData ->
                val list = mutableListOf<MultiItemBean>()
                var adShown = false
                ringData.data?.forEach { ring ->
                    // 先添加铃声内容
                    list.add(
                        MultiItemBean(
                            RingtoneBean(ring.id?:"", ring.audiourl?:"", ring.imgurl?:"", ring.title?:"",
                                ring.singer?:"", ring.duration?:"", ring.listencount?:"", ring.aword?:"", false,
                                data = ring
                            ), 1
                        )
                    )

                    // 每隔4个item显示一个广告
                    if ((itemCount + 2) % adInterval == 0) {
                        if (ProjectConfig.config.isShowAdIcon&& !ProjectConfig.removeAdFeed) {
                            // 添加广告位
                            adShown = true
                            list.add(MultiItemBean(data = null, itemType = 2))
                        }
                    }
                    itemCount++
                }

                // 数据加载完成，更新列表
                this@SearchRingFragmentViewModel.page++
                if (page == 1) {
                    refreshList.value = list
                } else {
                    loadMoreList.value = list
                }
            }.onFailureOrError {
                if (page == 1) {
                    refreshEnd.value = true
                } else {
                    loadMoreEnd.value = true
                }
            }

        }
    }

    /**
     * 设置关键字
     */
    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    /**
     * 加载下一页
     */
    fun loadNextPage() {
        getList(page)
    }

    fun refresh() {
        page = 1
        // 重置itemCount
        itemCount = 1
        // 清理缓存的view
        clearViews()
        getList(page)
    }

}
