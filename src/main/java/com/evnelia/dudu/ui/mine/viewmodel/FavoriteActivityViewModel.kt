/*
 * Holds paging and filter state for a favorites list: a filter string, LiveData for the first and
 * later pages, and a page number that starts at 1.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.NetRepository

class FavoriteActivityViewModel : BaseViewModel<NetRepository>() {

    private var filterText: String = ""

    private var ringtoneListLiveData = MutableLiveData<List<RingtoneBean>>()

    private var moreRingtoneListLiveData = MutableLiveData<List<RingtoneBean>>()

    private var pageNumber = 1
}
