/*
 * Runs two network requests in viewModelScope, so they are cancelled when the view model is
 * cleared. Each builds a parameter map, calls the callback only from the success branch, and
 * passes the result through handleResult. Collecting also shows a toast and posts a FavoriteEvent
 * before calling back.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.VideoDetailBean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.success

class CallPreviewViewModel : BaseViewModel<NetRepository>() {

    fun doRingCollectRing(id: String, collect: Boolean, block: (collect: Boolean) -> Unit) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["id"] = id
            // type is fixed at 2, and isCollect encodes a collect as 1 and an uncollect as 2.
            params["type"] = 2
            params["isCollect"] = if (collect) 1 else 2
            LogUtil.d("devtag", "收藏id:" + id)
            repository.ringCollect(params).success {
                if (collect) {
                    ToastUtil.showShort("收藏成功")
                } else {
                    ToastUtil.showShort("取消收藏成功")
                }
                // The event is posted before block runs, so subscribers are told of the change
                // whether or not the caller reacts.
                EventBus.getDefault().post(FavoriteEvent(2))
                block.invoke(collect)
            }.handleResult()
        }
    }

    fun getVideoInfo(id: String, block: (bean: VideoDetailBean) -> Unit) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["id"] = id
            // The callback gets the parsed detail bean only on success; any other outcome goes to
            // handleResult.
            repository.getVideoDetail(params).success { bean ->
                block.invoke(bean)
            }.handleResult()
        }
    }
}
