// Stand-in replacement for the snow player library (snow.player), which no registry here serves.
package snow.player.lifecycle

import android.content.Context
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import snow.player.PlayMode
import snow.player.PlaybackState
import snow.player.PlayerClient
import snow.player.SleepTimer
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import java.util.Locale

/**
 * 播放器 ViewModel：把 PlayerClient 的状态发布为 LiveData。使用前必须先调用 init。
 */
class PlayerViewModel : ViewModel() {
    private var client: PlayerClient? = null
    private var autoDisconnect = false
    /** 拖动进度条期间不更新播放进度 */
    private var trackingTouch = false
    private val onPlayerChanged: () -> Unit = { update() }

    val playingMusicItem = MutableLiveData<MusicItem?>(null)
    val playMode = MutableLiveData(PlayMode.PLAYLIST_LOOP)
    val playbackState = MutableLiveData(PlaybackState.NONE)
    val sleepTimerStarted = MutableLiveData(false)
    /** 正在播放的歌曲的时长（秒） */
    val duration = MutableLiveData(0)
    /** 实时播放进度（秒） */
    val playProgress = MutableLiveData(0)
    /** 例如 82 秒为 "01:22" */
    val textDuration: LiveData<String> = Transformations.map(duration, ::asText)
    val textPlayProgress: LiveData<String> = Transformations.map(playProgress, ::asText)
    private val error = Transformations.map(playbackState) { it == PlaybackState.ERROR }

    val isInitialized: Boolean get() = client != null

    val playerClient: PlayerClient
        get() = client ?: throw IllegalStateException("PlayerViewModel not initialized yet.")

    fun init(context: Context, playerClient: PlayerClient) {
        client = playerClient
        playerClient.addListener(onPlayerChanged)
        update()
    }

    /** 为 true 时，ViewModel 被清理时断开 PlayerClient 的连接 */
    fun setAutoDisconnect(autoDisconnect: Boolean) {
        this.autoDisconnect = autoDisconnect
    }

    /** 是否发生了错误 */
    fun isError(): LiveData<Boolean> = error

    private fun update() {
        val c = client ?: return
        playingMusicItem.change(c.playingMusicItem)
        playMode.change(c.playMode)
        playbackState.change(c.playbackState)
        sleepTimerStarted.change(c.isSleepTimerStarted)
        duration.change(c.playingMusicItemDuration / 1000)
        if (!trackingTouch) playProgress.change(c.playProgress / 1000)
    }

    private fun <T> MutableLiveData<T>.change(newValue: T) {
        if (value != newValue) value = newValue
    }

    private fun asText(seconds: Int) = String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)

    fun setPlaylist(playlist: Playlist, position: Int, play: Boolean) {
        client?.setPlaylist(playlist, position, play)
    }

    fun pause() { client?.pause() }

    fun playPause() { client?.playPause() }

    /** position 是正在播放的歌曲时播放/暂停，否则播放列表中 position 处的歌曲 */
    fun playPause(position: Int) { client?.playPause(position) }

    fun skipToNext() { client?.skipToNext() }

    fun skipToPrevious() { client?.skipToPrevious() }

    fun setPlayMode(playMode: PlayMode) { client?.setPlayMode(playMode) }

    /** time 单位：毫秒 */
    fun startSleepTimer(time: Long, action: SleepTimer.TimeoutAction) { client?.startSleepTimer(time, action) }

    fun cancelSleepTimer() { client?.cancelSleepTimer() }

    fun onStartTrackingTouch(seekBar: SeekBar?) {
        trackingTouch = true
    }

    /** 进度条的进度单位为秒 */
    fun onStopTrackingTouch(seekBar: SeekBar?) {
        trackingTouch = false
        seekBar?.let { client?.seekTo(it.progress * 1000) }
    }

    override fun onCleared() {
        client?.removeListener(onPlayerChanged)
        if (autoDisconnect) client?.disconnect()
        client = null
    }
}
