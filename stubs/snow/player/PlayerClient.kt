// Stand-in replacement for the snow player library (snow.player), which no registry here serves.
package snow.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

/**
 * 播放器客户端：绑定到 PlayerService，把命令转给它，并在播放器状态改变时通知监听者。
 * 连接完成前发出的命令会在连接后执行。
 */
class PlayerClient private constructor(context: Context, private val serviceClass: Class<out PlayerService>) {
    private val appContext = context.applicationContext
    private var service: PlayerService? = null
    private var bound = false
    private var autoConnect = false
    private val pending = ArrayList<(PlayerService) -> Unit>()
    /**
     * Each listener here is a no-argument callback run on any change in the service, whereas the
     * snow player library registers a separate listener type for each kind of change, such as
     * playback state or play mode.
     */
    private val listeners = LinkedHashSet<() -> Unit>()
    private val onServiceChanged: () -> Unit = { listeners.toList().forEach { it() } }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val connected = (binder as? PlayerService.PlayerBinder)?.service ?: return
            service = connected
            connected.addListener(onServiceChanged)
            pending.toList().forEach { it(connected) }
            pending.clear()
            onServiceChanged()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service?.removeListener(onServiceChanged)
            service = null
            onServiceChanged()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, playerService: Class<out PlayerService>) = PlayerClient(context, playerService)
    }

    /** 为 true 时，未连接时发出的命令会自动连接播放器 */
    fun setAutoConnect(autoConnect: Boolean) {
        this.autoConnect = autoConnect
    }

    fun connect() {
        if (bound) return
        bound = appContext.bindService(Intent(appContext, serviceClass), connection, Context.BIND_AUTO_CREATE)
    }

    fun disconnect() {
        if (!bound) return
        service?.removeListener(onServiceChanged)
        appContext.unbindService(connection)
        service = null
        bound = false
        pending.clear()
    }

    fun addListener(listener: () -> Unit) = listeners.add(listener)

    fun removeListener(listener: () -> Unit) = listeners.remove(listener)

    private fun command(block: (PlayerService) -> Unit) {
        service?.let(block) ?: run {
            pending.add(block)
            if (autoConnect) connect()
        }
    }

    val playingMusicItem: MusicItem? get() = service?.playingMusicItem
    val playMode: PlayMode get() = service?.playMode ?: PlayMode.PLAYLIST_LOOP
    val playbackState: PlaybackState get() = service?.playbackState ?: PlaybackState.NONE
    val isSleepTimerStarted: Boolean get() = service?.isSleepTimerStarted ?: false
    /** 毫秒 */
    val playProgress: Int get() = service?.playProgress ?: 0
    /** 毫秒 */
    val playingMusicItemDuration: Int get() = service?.playingMusicItemDuration ?: 0

    /** 取得播放列表（连接后回调） */
    fun getPlaylist(callback: (Playlist) -> Unit) = command { callback(it.playlist) }

    fun setPlaylist(playlist: Playlist, position: Int, play: Boolean) = command { it.setPlaylist(playlist, position, play) }
    fun pause() = command { it.pause() }
    fun playPause() = command { it.playPause() }
    fun playPause(position: Int) = command { it.playPause(position) }
    fun skipToNext() = command { it.skipToNext() }
    fun skipToPrevious() = command { it.skipToPrevious() }
    fun setPlayMode(playMode: PlayMode) = command { it.setPlayMode(playMode) }
    fun seekTo(progress: Int) = command { it.seekTo(progress) }
    fun startSleepTimer(time: Long, action: SleepTimer.TimeoutAction) = command { it.startSleepTimer(time, action) }
    fun cancelSleepTimer() = command { it.cancelSleepTimer() }
}
