/*
 * ViewModel for a music play screen that keeps the current MusicItem, its title, the collect state
 * and a list of related videos, and fetches each of these from NetRepository inside
 * viewModelScope. playMusic stores the item, publishes its title and starts the related-video
 * request, while fetchRingInfo and toggleCollect read and flip the collect state. Every request
 * except likeVideo uses videoId, so it must be set before these calls. When selfRecorded is true,
 * all four network methods return before any request.
 */
package com.evnelia.dudu.ui.play.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.google.gson.Gson
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.VideoBean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import snow.player.audio.MusicItem
import unnamed.NetRepository
import unnamed.onFailureOrError
import unnamed.handleResult
import unnamed.success

class PlayMusicViewModel : BaseViewModel<NetRepository>() {

    var fromTaskChain = false
    var musicItem: MusicItem? = null
    /**
     * When true, fetchRelatedVideos and fetchRingInfo return silently, while toggleCollect and
     * likeVideo show a toast and then return.
     */
    var selfRecorded: Boolean = false
    var videoId: String = ""
    /**
     * Only this ViewModel writes the state; observers read it through collectLive. It stays null
     * until fetchRingInfo or toggleCollect succeeds.
     */
    private val collectState = MutableLiveData<Boolean>()
    val collectLive: LiveData<Boolean> get() = collectState
    val relatedVideos = MutableLiveData<List<VideoBean>>()
    val title = MutableLiveData<String>()
    /**
     * 获取相关视频
     */
    private fun fetchRelatedVideos() {
        if (selfRecorded){
            return
        }
        viewModelScope.launch {
            val paramsMap = hashMapOf<String, Any>()
            paramsMap["id"] = videoId
            paramsMap["page"] = 0
            paramsMap["pageSize"] = 10

            LogUtil.d("zfj","获取音频相关视频id:$videoId")
            repository.getVideoList(paramsMap)
                .success { list ->
                    list.data?.let {
                        // A response with null data leaves the previous list in place.
                        relatedVideos.value = it.toMutableList()
                    }
                    LogUtil.d("zfj","获取音频相关视频成功")
                }
                .onFailureOrError(false) {
                    // On failure an empty list is posted, so observers still get a value.
                    relatedVideos.value = ArrayList()
                    LogUtil.d("zfj","获取音频相关视频失败")
                }

        }
    }

    /**
     * 收藏
     */
    fun toggleCollect() {
        if (selfRecorded){
            ToastUtil.showShort("自己录制的不需要收藏")
            return
        }
        viewModelScope.launch {
            // A null state counts as not collected, so the first toggle sends a collect request,
            // for example null gives isCollect true, which is sent as 1.
            val isCollect = !(collectState.value ?: false)
            val paramsMap = hashMapOf<String, Any>()
            paramsMap["id"] = videoId
            paramsMap["type"] = 1
            paramsMap["isCollect"] =  if (isCollect) 1 else 2

            LogUtil.d("zfj","收藏id:$videoId")
            repository.ringCollect(paramsMap)
                .success {
                    if (isCollect){
                        ToastUtil.showShort("收藏成功")
                    }else{
                        ToastUtil.showShort("取消收藏成功")
                    }
                    // The state changes only after the request succeeds, so a failed request
                    // leaves it as it was.
                    collectState.value = isCollect
                }
                .handleResult()

        }
    }

    /****
     * 获取音频信息
     */
    fun fetchRingInfo() {
        if (selfRecorded){
            return
        }
        viewModelScope.launch {
            val paramsMap = hashMapOf<String, Any>()
            paramsMap["id"] = videoId

            LogUtil.d("zfj","获取音频信息id:$videoId")
            repository.getRingInfo(paramsMap)
                .success { ringbean ->
                    LogUtil.d("zfj","获取音频信息:${Gson().toJson(ringbean)}")
                    // A missing or non-numeric value becomes 0; only "1" makes the state true.
                    val isCollect = ringbean.data?.isCollect?.toIntOrNull() ?: 0
                    collectState.value = 1 == isCollect
                }
                .handleResult()
        }
    }

    /**
     * 收藏或取消收藏视频，成功后发出收藏事件
     */
    fun likeVideo(id: String, isCollect: Boolean, onSuccess: (Boolean) -> Unit) {
        if (selfRecorded){
            ToastUtil.showShort("自己录制的不需要点赞")
            return
        }
        viewModelScope.launch {
            viewModelScope.launch {
                val paramsMap = hashMapOf<String, Any>()
                paramsMap["id"] = id
                // This uses the same endpoint as toggleCollect but with type 2, and it never
                // changes collectState.
                paramsMap["type"] = 2
                paramsMap["isCollect"] = if (isCollect) 1 else 2
                LogUtil.d("zfj","收藏id:$id")
                repository.ringCollect(paramsMap)
                    .success {
                        if (isCollect){
                            ToastUtil.showShort("收藏成功")
                        }else{
                            ToastUtil.showShort("取消收藏成功")
                        }

                        // After a successful request, the event is posted first and then the
                        // caller gets the requested state.
                        EventBus.getDefault().post(FavoriteEvent(1))
                        onSuccess(isCollect)
                    }
                    .handleResult()
            }
        }
    }

    /**
     * Related videos are fetched by videoId, not by the MusicItem passed in.
     */
    fun playMusic(musicItem: MusicItem) {
        this.musicItem = musicItem
        title.value = musicItem.title
        fetchRelatedVideos()
    }
}
