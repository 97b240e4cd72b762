/*
 * Loads a ranking list page by page for the rank id given through setRankId. Each entry becomes a
 * RingtoneBean wrapped with type 1, and type-2 placeholders with no item are inserted as ad slots.
 * Page 1 results go to firstPageList and later pages go to morePageList. refresh resets the
 * counters and reloads page 1, while loadNextPage requests the current page counter, which
 * advances only after a successful response.
 */
package com.evnelia.dudu.ui.home.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.success

class HomeVpFragmentViewModel : BaseViewModel<NetRepository>(){
    /**
     * Must be set before refresh or loadNextPage runs, since loadList reads it inside the
     * coroutine.
     */
    private lateinit var rankId: String//排行榜id
    // 第一页数据（含广告占位）
    val firstPageList = MutableLiveData<List<MultiItemBean>>()

    // 后续页（load more）数据
    val morePageList = MutableLiveData<List<MultiItemBean>>()
    /**
     * This is a running item position across pages, reset only by refresh. With adInterval 4, the
     * check (itemCount + 2) % 4 == 0 passes at 2, 6, 10, so ads follow the 2nd, 6th and 10th items
     * overall.
     */
    private var itemCount = 1
    private var adInterval = 4
    private var page = 1
    /**
     * Emptied whenever refresh runs.
     */
    val views = mutableMapOf<String, View>()

    fun clearViews() {
        views.clear()
    }

    fun setRankId(id: String) {
        rankId = id
    }

    private fun loadList(pageNumber: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["rankType"] = rankId
            map["page"] = pageNumber
            map["pageSize"] = 20
            val response = repository.getRingsRank(map)
            response.success {
                val list = mutableListOf<MultiItemBean>()
                it.data?.forEach { bean ->
                    val item = RingtoneBean(
                        id = bean.id.orEmpty(),
                        url = bean.audiourl.orEmpty(),
                        iconUrl = bean.imgurl.orEmpty(),
                        musicName = bean.title.orEmpty(),
                        singer = bean.singer.orEmpty(),
                        duration = bean.duration.orEmpty(),
                        playCount = bean.listencount.orEmpty(),
                        desc = bean.aword.orEmpty(),
                        data = bean,
                        isCrbt = false
                    )
                    list += MultiItemBean(item, 1)
                    // 插入广告
                    if ((itemCount + 2) % adInterval == 0 && ProjectConfig.config.isShowAdIcon&& !ProjectConfig.removeAdFeed) {
                        list += MultiItemBean(null, 2)
                    }
                    itemCount++
                }
                // Before any refresh, page is 1, so a first loadNextPage also lands in
                // firstPageList.
                if (pageNumber == 1) {
                    firstPageList.value = list
                } else {
                    morePageList.value = list
                }
                // This sits inside the success block, so a failed request leaves page unchanged
                // and the next call asks for the same page again.
                page++
            }.onFailureOrError()
        }
    }

    // 加载更多
    fun loadNextPage() {
        loadList(page)
    }

    // 刷新
    fun refresh() {
        clearViews()
        itemCount = 1
        page = 1
        loadList(1)
    }

}
