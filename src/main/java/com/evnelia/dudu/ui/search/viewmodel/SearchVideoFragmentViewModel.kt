/*
 * Backs the video search list. getList requests a 20-item page for the stored keywords and wraps
 * each video as item type 1, with type-2 ad placeholders between them. It posts the list to
 * refreshList for page 1 and to loadMoreList otherwise. The page field and itemCount persist
 * between calls until refresh resets them, so loadNextPage continues both the paging and the ad
 * spacing. The first page also gets an ad appended at its end when none was inserted inside it.
 */
package com.evnelia.dudu.ui.search.viewmodel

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

class SearchVideoFragmentViewModel : BaseViewModel<NetRepository>() {

    val refreshList = MutableLiveData<List<MultiItemBean>>()
    val loadMoreList = MutableLiveData<List<MultiItemBean>>()

    private var page = 1
    private var keywords: String = ""

    // 缓存的 View
    val views = mutableMapOf<String, View>()
    
    // 记录已加载的item数量，用于计算广告位置
    private var itemCount = 1
    // 广告间隔：每隔多少个item显示一个广告
    private var adInterval = 6
    
    /**
     * 清理缓存的View
     */
    fun clearViews() {
        views.clear()
    }

    fun getList(page: Int) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["keywords"] = keywords
            params["page"] = page
            params["pageSize"] = 20
            val result = repository.searchVideos(params)

            result.success { videoData ->
                val list = mutableListOf<MultiItemBean>()
                var adShown = false
                videoData.data?.forEach { video ->
                    // 先添加视频内容
                    list.add(
                        MultiItemBean(
                            VideoBean(
                                id = video.id ?: "",
                                title = video.nm ?: "",
                                coverImgUrl = video.pvurl ?: "",
                                videoUrl = video.url ?: "",
                                listencount = video.listencount ?: "",
                                collectCount = video.collects_count.toString(),
                                isCollect =  "0"
                            ), 1
                        )
                    )

                    // 每隔6个item显示一个广告
                    if ((itemCount + 2) % adInterval == 0) {
                        if (ProjectConfig.config.isShowAdIcon&& !ProjectConfig.removeAdFeed) {
                            // 添加广告位
                            adShown = true
                            list.add(MultiItemBean(data = null, itemType = 2))
                        }
                    }
                    itemCount++
                }

                // 第一页整页都没有插入广告时，在列表末尾插入一个
                if (!adShown && this@SearchVideoFragmentViewModel.page == 1 && list.isNotEmpty()) {
                    list.add(MultiItemBean(data = null, itemType = 2))
                }
                // 数据加载完成，更新列表
                this@SearchVideoFragmentViewModel.page++
                if (page == 1) {
                    refreshList.value = list
                } else {
                    loadMoreList.value = list
                }
            }.handleResult()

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
