package com.evnelia.dudu.ui.mine.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.RingDownloadRepository

class DownloadRingActivityViewModel : BaseViewModel<NetRepository>() {
    private val listData = MutableLiveData<List<MultiItemBean>>()
    val listLiveData: LiveData<List<MultiItemBean>> = listData

    private val adViewMap = mutableMapOf<String, View>()

    fun clearAdViews() {
        adViewMap.clear()
    }

    fun getAdViews(): Map<String, View> = adViewMap

    private var itemCount = 1
    private var adInterval = 4

    fun loadList() {
        // Cached ad views are dropped on every reload, so none carry over from the previous list.
        clearAdViews()
        // The counter starts at 1 and increments once per downloaded item.
        itemCount = 1
        viewModelScope.launch {
            val downloadList = RingDownloadRepository.loadAll()
            val newDataList = mutableListOf<MultiItemBean>()
            var isAdUse = false
            // 生成插入广告位置的逻辑
            downloadList?.forEachIndexed { index, ringDownloadEntity ->
                newDataList.add(MultiItemBean(ringDownloadEntity, 1))
                // An ad row follows the item whenever the counter is 2, 6, 10, and so on. That is
                // after the 2nd, 6th and 10th items, provided feed ads are enabled.
                if ((itemCount + 2) % adInterval == 0 && ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                    newDataList.add(MultiItemBean(null, 2))
                    isAdUse  = true
                }
                itemCount++
            }
            // If no ad row was placed, such as with a single item, one ad is appended at the end
            // while feed ads are enabled. An empty or null list gets no ad row.
            if (!isAdUse && downloadList?.isNotEmpty() == true && ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                newDataList.add(MultiItemBean(null, 2))
            }
            listData.value = newDataList
        }
    }
}
