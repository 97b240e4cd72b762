/*
 * Loads the user's favorite rings page by page, turning each entry into a list row and mixing ad
 * rows in among them. First pages and later pages are published through separate LiveData. The
 * page and itemCount counters persist across calls, so loadNextPage continues from the last
 * successful load, and refresh resets both before reloading. A string-keyed view cache is cleared
 * on refresh.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success

class FavoriteRingFragmentViewModel : BaseViewModel<NetRepository>() {

    val ringListLiveData = MutableLiveData<List<MultiItemBean>>()

    val moreRingListLiveData = MutableLiveData<List<MultiItemBean>>()

    private var page = 1

    val viewCache = mutableMapOf<String, View>()

    /**
     * Counts rows across all pages, so ad spacing carries over from one page to the next; with
     * adInterval 3, an ad follows the 3rd, 6th and 9th rows overall.
     */
    private var itemCount = 1
    private var adInterval = 3


    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The parameter decides which LiveData receives the rows, while the fallback-ad check reads
     * the page field.
     */
    fun loadFavorites(page: Int) {
        viewModelScope.launch {
            val paramMap = HashMap<String, Any>()
            paramMap["type"] = 1
            paramMap["page"] = page
            // Each request asks for 20 rows, and type is always sent as 1.
            paramMap["pageSize"] = 20
            repository.getFavoriteRings(paramMap).success { favoriteResult ->
                val list = mutableListOf<MultiItemBean>()
                var isNeedAddAd = false
                // A null list yields no rows, but page 1 still gets the fallback ad row (unless ads
                // are off) and the page counter still advances.
                favoriteResult.list?.forEach {
                    list.add(
                        MultiItemBean(
                            data = RingtoneBean(
                                id = it.media_id?:"",
                                url = it.audio_url?:"",
                                iconUrl = it.img_url ?: "",
                                musicName = it.title?:"",
                                singer = it.singer?:"",
                                duration = it.duration?:"",
                                playCount = it.listen_count?:"",
                                desc = it.desc?:"",
                                isCrbt = false,
                                data = it
                            ),
                            itemType = 1
                        )
                    )
                    // 每隔 adInterval 条插入一条广告（未关闭广告时）
                    if (itemCount % adInterval == 0) {
                        if (!ProjectConfig.config.isMemberADFree &&
                            !ProjectConfig.removeAdFeed
                        ) {
                            isNeedAddAd = true
                            list.add(MultiItemBean(data = null, itemType = 2))
                        }
                    }
                    itemCount++
                }
                // 第一页没广告，自动添加（未关闭广告时）
                if (!isNeedAddAd && this@FavoriteRingFragmentViewModel.page == 1 &&
                    !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed
                ) {
                    list.add(MultiItemBean(data = null, itemType = 2))
                }
                // Advanced only on success, so after a failed request loadNextPage asks for the
                // same page again.
                this@FavoriteRingFragmentViewModel.page++

                if (page == 1) {
                    ringListLiveData.value = list
                } else {
                    moreRingListLiveData.value = list
                }
            }.handleResult()
        }
    }

    fun loadNextPage() {
        loadFavorites(page)
    }


    fun refresh() {
        clearViewCache()
        // Resetting itemCount to 1 makes ad placement on the new first page start from scratch.
        itemCount = 1
        page = 1
        loadFavorites(page)
    }


}
