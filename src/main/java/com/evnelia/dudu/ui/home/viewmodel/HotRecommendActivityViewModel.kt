/*
 * Pages through the recommendation endpoint, mapping entries to RingtoneBean items of type 1 with
 * type-2 ad placeholders between them. Page 1 is posted to firstPageList and later pages to
 * morePageList. Ads are skipped for ad-free members or when feed ads are removed. The item counter
 * carries over between pages and resets only on refresh, so ad spacing continues across page
 * loads.
 */
package com.evnelia.dudu.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.success

class HotRecommendActivityViewModel : BaseViewModel<NetRepository>(){
    // 第一页数据（含广告占位）
    val firstPageList = MutableLiveData<List<MultiItemBean>>()

    // 后续页（load more）数据
    val morePageList = MutableLiveData<List<MultiItemBean>>()
    private var page = 1
    private var itemCount = 1
    /**
     * Starting from itemCount 1, the modulo check passes at 3, 6, 9, so an ad follows every third
     * item overall.
     */
    private var adInterval = 3

    private fun loadList(pageNumber: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["page"] = pageNumber
            map["pageSize"] = 20
            val response = repository.getRingRecommend(map)
            response.success {
                val list = mutableListOf<MultiItemBean>()
                // A null data field yields an empty list, which is still posted and still advances
                // page.
                it.data?.forEach { bean ->
                    val item = RingtoneBean(
                        id = bean.id.orEmpty(),
                        url = bean.audiourl.orEmpty(),
                        iconUrl = bean.imgurl.orEmpty(),
                        musicName = bean.title.orEmpty(),
                        singer = bean.singer.orEmpty(),
                        duration = bean.duration.orEmpty(),
                        playCount = bean.listencount.orEmpty(),
                        desc = bean.aword.orEmpty(),
                        data = bean,
                        isCrbt = false
                    )
                    list += MultiItemBean(item, 1)
                    // 插入广告
                    if (itemCount != 0 && itemCount % adInterval == 0 && !ProjectConfig.config.isMemberADFree&& !ProjectConfig.removeAdFeed) {
                        list += MultiItemBean(null, 2)
                    }
                    itemCount++
                }
                if (pageNumber == 1) {
                    firstPageList.value = list
                } else {
                    morePageList.value = list
                }
                // This is only reached on success, so a failed load retries the same page number.
                page++
            }.onFailureOrError()
        }
    }

    // 加载更多
    fun loadNextPage() {
        loadList(page)
    }

    // 刷新
    fun refresh() {
        itemCount = 1
        page = 1
        loadList(1)
    }
}
