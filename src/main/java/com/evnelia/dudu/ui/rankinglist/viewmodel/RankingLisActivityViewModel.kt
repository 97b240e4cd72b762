/*
 * Loads one ranking's ringtones page by page from NetRepository and turns them into list rows with
 * ad slots mixed in. refresh resets paging and the ad counter and posts page 1 to listData, while
 * loadNextPage posts later pages to moreListData. setRankingType should be called before loading,
 * because the request reads rankingType when the coroutine runs.
 */
package com.evnelia.dudu.ui.rankinglist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.success

class RankingLisActivityViewModel : BaseViewModel<NetRepository>() {
    val listData = MutableLiveData<MutableList<MultiItemBean>>()
    val moreListData = MutableLiveData<MutableList<MultiItemBean>>()

    /**
     * Next page to request; it advances only on success, so a failed page is requested again by
     * the next loadNextPage.
     */
    private var page = 1

    private var rankingType: RankingTypeEnum = RankingTypeEnum.RE_GE

    /**
     * Counts ringtone rows across all pages since the last refresh and is not reset per page. With
     * adInterval 3, ads follow overall rows 3, 6, …, 18, giving six on a 20-row first page, and
     * the next ad comes after the first row of page 2 (overall row 21).
     */
    private var itemCount = 1
    private var adInterval = 3

    private fun loadList(page: Int) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            // The params are built inside the coroutine, so they use whatever rankingType is set
            // when it starts.
            params["id"] = rankingType.id
            params["page"] = page
            params["pageSize"] = 20
            val result = repository.getShowRingsListById(params)
            result.success { response ->
                val list = mutableListOf<MultiItemBean>().apply {
                    // position is index + 1 within this response, so each page numbers its rows
                    // from 1; a null data list gives an empty page that is still posted and still
                    // advances page.
                    response.data?.forEachIndexed { index, item ->
                        add(
                            MultiItemBean(
                                data = RingtoneBean(
                                    id = item.id.orEmpty(),
                                    url = item.audiourl.orEmpty(),
                                    iconUrl = item.imgurl.orEmpty(),
                                    musicName = item.title.orEmpty(),
                                    singer = item.singer.orEmpty(),
                                    duration = item.duration.orEmpty(),
                                    playCount = item.listencount.orEmpty(),
                                    desc = item.aword.orEmpty(),
                                    isCrbt = false,
                                    data = item,
                                    position = index + 1,
                                ),
                                itemType = 1
                            )
                        )
                        // an ad slot follows every adInterval-th item
                        if (itemCount != 0 && itemCount % adInterval == 0) {
                            // Ads are also left out for ad-free members and when removeAdFeed is
                            // set; itemCount still advances either way.
                            if (!ProjectConfig.config.isMemberADFree() && !ProjectConfig.removeAdFeed) {
                                add(
                                    MultiItemBean(
                                        data = null,
                                        itemType = 2
                                    )
                                )
                            }
                        }
                        itemCount++
                    }
                }
                if (page == 1) {
                    listData.value = list
                } else {
                    moreListData.value = list
                }
                // Qualified with the class name because the lambda's page parameter shadows the
                // field; the field is what the next loadNextPage reads.
                this@RankingLisActivityViewModel.page++

            }.onFailureOrError {
                val list = mutableListOf<MultiItemBean>()
                // A failed later page posts to moreListData, so the rows already shown stay.
                if (page == 1) listData.value = list else moreListData.value = list
            }
        }

    }

    fun setRankingType(rankingTypeEnum: RankingTypeEnum) {
        rankingType = rankingTypeEnum
    }

    fun loadNextPage() {
        // Loads the page stored in page, which is the one after the last successful load.
        loadList(page)
    }

    /**
     * Both counters are reset before loading so paging and ad spacing start again from the first
     * row.
     */
    fun refresh() {
        page = 1
        itemCount = 1
        loadList(page)
    }

}
