/*
 * Loads singers page by page from the repository and turns them into list entries, adding an ad
 * entry after every sixth singer when ads are enabled. refresh resets the page and item counters,
 * clears the view cache and loads page 1 into singersLiveData. loadNextPage loads whatever page
 * the counter holds into moreSingersLiveData. Both counters are shared across calls, and page
 * advances only on success, so a failed request leaves the same page to be fetched again.
 */
package com.evnelia.dudu.ui.classify.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.SingerMultiItem
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailureOrError

class SingerViewModel : BaseViewModel<NetRepository>() {
    val singersLiveData = MutableLiveData<List<SingerMultiItem>>()
    val moreSingersLiveData = MutableLiveData<List<SingerMultiItem>>()
    private var category = ""
    private var page = 1
    /**
     * This 1-based count runs across pages, so ad positions carry on from one page to the next
     * instead of restarting.
     */
    private var itemCount = 1
    private var adInterval = 6
    private val viewCache = mutableMapOf<String, View>()

    fun setCategory(id: String) {
        category = id
    }

    fun loadNextPage() {
        loadPage(page)
    }

    fun refresh() {
        page = 1
        itemCount = 1
        clearCache()
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["page"] = page.toString()
            params["pageSize"]="20"
            val result = repository.getSingerData(params)
            result.onSuccess {
                // A missing list still advances the page and publishes an empty list, so the
                // observer still gets an answer.
                if (it?.list == null) {
                    if (page == 1) singersLiveData.value = mutableListOf() else moreSingersLiveData.value =
                        mutableListOf()
                    this@SingerViewModel.page++
                    return@onSuccess
                }

                val list = mutableListOf<SingerMultiItem>()
                it.list!!.forEach { singer ->
                    list.add(SingerMultiItem(singer, 1))
                    // an ad entry follows every adInterval-th item
                    if (itemCount % adInterval == 0) {
                        val hasAd = ProjectConfig.config.isShowAdIcon
                        if (hasAd && !ProjectConfig.removeAdFeed) {
                            list.add(SingerMultiItem(singer, 2))
                        }
                    }
                    this@SingerViewModel.itemCount += 1
                }
                if (page == 1) {
                    singersLiveData.value = list
                } else {
                    moreSingersLiveData.value = list
                }
                this@SingerViewModel.page++
            }.onFailureOrError {
                if (page == 1) singersLiveData.value = mutableListOf() else moreSingersLiveData.value =
                    mutableListOf()
            }
        }
    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Returns the live map rather than a copy, so clearCache during refresh also empties what a
     * caller holds.
     */
    fun getViewCache(): Map<String, View> {
        return viewCache
    }
}
