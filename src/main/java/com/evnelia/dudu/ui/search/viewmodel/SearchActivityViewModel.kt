/*
 * Saves a searched term as a SearchHistoryEntity through SearchHistoryDao, without waiting for or
 * reporting the result.
 */
package com.evnelia.dudu.ui.search.viewmodel

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.evnelia.dudu.db.table.SearchHistoryEntity
import kotlinx.coroutines.launch
import unnamed.SearchHistoryDao

class SearchActivityViewModel : BaseViewModel<BaseRepository>() {
    fun saveSearchHistory(name: String) {
        // The insert runs in viewModelScope, so it stops if the view model is cleared first.
        viewModelScope.launch {
            SearchHistoryDao.insert(SearchHistoryEntity(name))
        }
    }
}
