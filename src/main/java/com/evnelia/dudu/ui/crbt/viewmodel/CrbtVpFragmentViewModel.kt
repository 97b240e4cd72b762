/*
 * Builds the item list for one colour-ring category. Each load asks the repository for one page of
 * 20 records and wraps every record as a type 1 ringtone item, which may be followed by a type 2
 * ad item. Page 1 goes to firstPageList and later pages go to nextPageList. The page and itemCount
 * counters persist across calls, so ad spacing carries over page boundaries. Only refresh resets
 * the counters, and loadNextPage requests whatever page the last successful load advanced to.
 */
package com.evnelia.dudu.ui.crbt.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.success

/**
 * Loads colour-ring items for one category page by page, inserting an ad placeholder item between
 * ringtone items; setId must be called before any load because cateId is lateinit.
 */
class CrbtVpFragmentViewModel:BaseViewModel<NetRepository>(){

    private lateinit var cateId:String


    /**
     * 第一页加载的数据
     */
    val firstPageList: MutableLiveData<MutableList<MultiItemBean>> = MutableLiveData()

    /**
     * 第二页及以后加载的数据
     */
    val nextPageList: MutableLiveData<MutableList<MultiItemBean>> = MutableLiveData()

    /**
     * Running position used for ad spacing. It starts at 1, keeps counting across pages, and is
     * set to 3 by refresh.
     */
    private var itemCount = 1
    private var adInterval = 4 //广告之间间隔4条


    /**
     * Next page to request. It advances only after a successful response, so a failed load leaves
     * it unchanged and the same page is requested again.
     */
    private var page = 1

    /**
     * 存放视图，刷新时清空
     */
    val viewMap = mutableMapOf<String,View>()

    private fun clearViews() {

        viewMap.clear()
    }

    private fun loadList(page:Int) {
        viewModelScope.launch {
            val param = HashMap<String, Any>()
            param["cateId"] = cateId
            param["page"] = page
            param["pageSize"] = 20

            repository.getColorRingList(param)
                .success {
                    val arrayList = ArrayList<MultiItemBean>()
                    // A null data list still posts an empty list and still advances the page.
                    it.data?.forEach {
                        val ringtoneBean = RingtoneBean(
                            id = it.id ?: "",
                            url = it.audiourl ?: "",
                            iconUrl = it.imgurl ?: "",
                            musicName = it.title ?: "",
                            singer = it.singer ?: "",
                            duration = it.duration ?: "",
                            playCount = it.listencount ?: "",
                            desc = it.aword ?: "",
                            //默认是未收藏状态
                            isCrbt = false,
                            data = it
                        )

                        arrayList.add(MultiItemBean(ringtoneBean, 1))

                        //是否需要增加广告item
                        if ((itemCount + 4) % adInterval == 0 && ProjectConfig.config.isShowAdIcon && !ProjectConfig.removeAdFeed) {
                            arrayList.add(MultiItemBean(null, 2))
                        }
                        itemCount++
                    }
                    // The list is routed by the requested page, so any page-1 load replaces the
                    // first-page list.
                    if (page == 1) {
                        firstPageList.value = arrayList
                    }else{
                        nextPageList.value = arrayList
                    }

                    this@CrbtVpFragmentViewModel.page++
                }
                .onFailureOrError(
                    isShowError = false
                )

        }
    }

    /**
     * 设置分类id
     */
    fun setId(id: String) {
        cateId = id
    }

    /**
     * 获取下一页数据
     */
    fun loadNextPage() {
        loadList(page = page)
    }

    /**
     * 清空数据，并且重新加载第一页数据
     */
    fun refresh() {

        //清空数据，并且重新加载数据
        clearViews()
        itemCount = 3
        this.page = 1

        loadList(1)
    }
}
