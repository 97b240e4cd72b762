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
import unnamed.RingHistoryRepository

/**
 * Items of type 1 wrap a history entry and items of type 2 are ad slots with null data.
 */
class RecentlyRingActivityViewModel : BaseViewModel<NetRepository>() {

    private val _list = MutableLiveData<MutableList<MultiItemBean>>()
    val list: LiveData<MutableList<MultiItemBean>>
        get() = _list

    val views = mutableMapOf<String, View>()

    /**
     * This counter is reset at the start of each loadList, so the ad positions do not depend on
     * earlier loads.
     */
    private var position = 1
    private var adInterval = 4

    fun loadList() {
        position = 1
        viewModelScope.launch {
            // When this returns null, the list LiveData is left unchanged.
            val list = RingHistoryRepository.loadAll()
            val itemList = mutableListOf<MultiItemBean>()
            var isAdded = false // 标记是否已添加广告


            if (list != null) {
                // Entries are shown in the reverse of their stored order.
                list.reversed().forEach { entity ->
                    itemList.add(MultiItemBean(entity, 1))

                    // 检查是否需要插入广告
                    if ((position + 2) % adInterval == 0) {
                        if (ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                            itemList.add(MultiItemBean(null, 2))
                            isAdded = true // 标记已添加广告
                        }
                    }
                    position++ // 增加计数
                }

                // A list too short to reach a slot still gets one ad at the end, unless the config
                // hides ad slots.
                if (!isAdded && list.isNotEmpty() && ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                    itemList.add(MultiItemBean(null, 2))
                }

                _list.value = itemList
            }
        }
    }

}
