/*
 * Loads the language list from NetRepository twenty entries per page and mixes in native-ad rows.
 * refresh resets the page and ad counter, clears viewCache and loads page one into listLiveData.
 * loadMore requests the current page, whose rows go to moreLiveData. Null data or a failed call
 * still posts an empty list, so observers always get a value to stop waiting on.
 */
package com.evnelia.dudu.ui.classify.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.success
import com.evnelia.dudu.repository.bean.ThemesMultiItem
import kotlinx.coroutines.launch

class LanguageViewModel : BaseViewModel<NetRepository>() {

    val listLiveData = MutableLiveData<List<ThemesMultiItem>>()
    val moreLiveData = MutableLiveData<List<ThemesMultiItem>>()

    private var keyword: String = ""
    private var page: Int = 1
    /**
     * itemCounter counts theme rows across pages and only refresh resets it, so ad spacing carries
     * over page boundaries.
     */
    private var adInterval = 6
    private var itemCounter = 1

    // 缓存视图实例
    val viewCache = mutableMapOf<String, View>()

    private fun loadList(page: Int) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            // The page number and page size are both sent as strings.
            params["page"] = page.toString()
            params["pageSize"] = "20"
            val result = repository.getLanguageList(params)
            result.success { data ->

                if (data == null) {

                    if (page == 1) {
                        listLiveData.value = ArrayList()
                    } else {
                        moreLiveData.value = ArrayList()
                    }
                } else {
                    val multiList: MutableList<ThemesMultiItem> = ArrayList()
                    data.forEach { themeBean ->
                        multiList.add(ThemesMultiItem(themeBean, 1))
                        //插入原生广告
                        if ((itemCounter + 4) % adInterval == 0 && ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                            // The ad row reuses the same themeBean but has item type 2, which the
                            // grid gives the full width.
                            multiList.add(ThemesMultiItem(themeBean, 2))
                        }
                        itemCounter++
                    }

                    if (page == 1) {
                        listLiveData.value = multiList
                    } else {
                        // Later pages are passed on only if the first page held at least 20 rows,
                        // ad rows included; otherwise an empty list is posted.
                        if (listLiveData.value!!.size >= 20) {
                            moreLiveData.value = multiList
                        } else {
                            moreLiveData.value = ArrayList()
                        }

                    }
                }

                // The qualifier is needed because the parameter named page hides the field; the
                // page advances even when the data is null.
                this@LanguageViewModel.page++
            }.onFailureOrError {
                // On failure the page is not advanced, so the next loadMore asks for the same page
                // again.
                if (page == 1) {
                    listLiveData.value = ArrayList()
                } else {
                    moreLiveData.value = ArrayList()
                }
            }
        }

    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun loadMore() {
        loadList(page)
    }

    fun refresh() {
        page = 1
        itemCounter = 1
        // 刷新时清理视图缓存
        clearViewCache()
        loadList(page)
    }
}
