/*
 * Supplies the search recommendation screen with three observable lists: recommended ringtones and
 * hot-word tags fetched through NetRepository, and past search terms read from SearchHistoryDao.
 * Each load method launches a coroutine in viewModelScope and replaces its LiveData value when
 * done. Callers observe through the matching getter and then call the load method.
 */
package com.evnelia.dudu.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.SearchHistoryDao
import unnamed.handleError
import unnamed.success

class SearchRecommendFragmentViewModel : BaseViewModel<NetRepository>() {
    private val searchHistory = MutableLiveData<List<String>>()
    private val tags = MutableLiveData<List<String>>()
    private val discoveredRingtones = MutableLiveData<List<RingtoneBean>>()

    fun getDiscoveredRingtones() = discoveredRingtones

    fun getSearchHistory() = searchHistory

    fun loadDiscovered() {
        viewModelScope.launch {
            val netResult = repository.getRingRecommend(hashMapOf())
            netResult.success {
                val ringtones = mutableListOf<RingtoneBean>()
                // Each nullable field of a recommendation falls back to an empty string, the flag
                // passed is false, and the raw bean is kept as the last argument.
                it.data?.forEach { ringRecommendBean ->
                    ringtones.add(
                        RingtoneBean(
                            ringRecommendBean.id ?: "",
                            ringRecommendBean.audiourl ?: "",
                            ringRecommendBean.imgurl ?: "",
                            ringRecommendBean.title ?: "",
                            ringRecommendBean.singer ?: "",
                            ringRecommendBean.duration ?: "",
                            ringRecommendBean.listencount ?: "",
                            ringRecommendBean.aword ?: "",
                            false,
                            ringRecommendBean
                        )
                    )
                }
                // The list is assigned only inside success, so a failed call leaves the previous
                // value in place.
                discoveredRingtones.value = ringtones
            }.handleError()
        }
    }

    fun loadSearchHistory() {
        viewModelScope.launch {
            val history = mutableListOf<String>()
            // Stored rows are reversed before their names are taken, and a null result from getAll
            // still posts an empty list.
            SearchHistoryDao.getAll()?.reversed()?.forEach {
                history.add(it.name)
            }
            searchHistory.value = history
        }
    }

    fun getTags() = tags
    fun loadTags(){
        viewModelScope.launch {
            val moods = mutableListOf<String>()
            val netResult = repository.getRingHotWords(hashMapOf())
            netResult.success {
                it.data?.forEach {
                    // Each hot word gets a leading '#', so "rock" becomes "#rock".
                    moods.add("#$it")
                }
                tags.value = moods
            }.handleError()
        }
    }
}
