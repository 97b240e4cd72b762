/*
 * Fetches theme pages from the repository and builds list entries, adding an ad entry after every
 * sixth theme when the ad flags allow it. refresh resets the page and item counters, clears the
 * view cache and loads page 1 into themesLiveData. loadNextPage loads the current page into
 * moreThemesLiveData. The page counter moves forward only after a successful response, including a
 * null one, so a failed request is retried with the same page number.
 */
package com.evnelia.dudu.ui.classify.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.ThemesMultiItem
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailureOrError

class ThemeViewModel : BaseViewModel<NetRepository>() {
    val themesLiveData = MutableLiveData<List<ThemesMultiItem>>()
    val moreThemesLiveData = MutableLiveData<List<ThemesMultiItem>>()
    private var category = ""
    private var page = 1
    /**
     * Keeps counting across pages, so the every-sixth ad spacing continues past page boundaries
     * until refresh resets it to 1.
     */
    private var itemCount = 1
    private var adInterval = 6
    private val viewCache = mutableMapOf<String, View>()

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
            val result = repository.getThemeList(params)
            result.onSuccess {
                if (it == null) {
                    if (page == 1) themesLiveData.value = mutableListOf() else moreThemesLiveData.value =
                        mutableListOf()
                    this@ThemeViewModel.page++
                    return@onSuccess
                }

                val list = mutableListOf<ThemesMultiItem>()
                it.forEach { theme ->
                    list.add(ThemesMultiItem(theme, 1))
                    // an ad entry follows every adInterval-th item
                    if (itemCount % adInterval == 0) {
                        val hasAd = ProjectConfig.config.isShowAdIcon
                        if (hasAd && !ProjectConfig.removeAdFeed) {
                            list.add(ThemesMultiItem(theme, 2))
                        }
                    }
                    itemCount++

                }
                if (page == 1) {
                    themesLiveData.value = list
                } else {
                    // Later pages are published only if the current themesLiveData list holds at
                    // least 20 entries, ads included. Otherwise an empty list is sent even when
                    // the server returned themes.
                    if (themesLiveData.value!!.size >= 20) {
                        moreThemesLiveData.value = list
                    }else {
                        moreThemesLiveData.value = mutableListOf()
                    }

                }
                this@ThemeViewModel.page++
            }.onFailureOrError {
                if (page == 1) themesLiveData.value = mutableListOf() else moreThemesLiveData.value =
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
