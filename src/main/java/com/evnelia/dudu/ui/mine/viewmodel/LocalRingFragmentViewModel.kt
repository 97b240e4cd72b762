/*
 * Fetches local songs through LocalSongUtil inside viewModelScope, logs them as JSON under the
 * devlog tag and publishes the list through songs. Assigning value directly works because
 * viewModelScope runs on the main thread.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.google.gson.Gson
import com.evnelia.dudu.repository.bean.Song
import kotlinx.coroutines.launch
import unnamed.LocalSongUtil

class LocalRingFragmentViewModel: BaseViewModel<BaseRepository>(){
    val songs = MutableLiveData<List<Song>>()
    fun loadLocalRings(context: Context){
        viewModelScope.launch {
            val list = LocalSongUtil.getLocalSongs(context)
            LogUtil.d("devlog", "本地铃声:${Gson().toJson(list)}")
            songs.value = list
        }
    }
}
