// Stand-in replacement for the snow player library (snow.player), which no registry here serves.
package snow.player

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import kotlin.random.Random

/**
 * 播放器服务：持有播放列表与 MediaPlayer，执行 PlayerClient 发来的命令，状态改变时通知各 PlayerClient。
 * 应用的播放服务继承本类；播放进度每秒通知一次。
 */
open class PlayerService : Service() {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashSet<() -> Unit>()
    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false
    private var playOnPrepared = false

    var playlist: Playlist = Playlist.Builder().build()
        private set
    var playPosition = 0
        private set
    var playMode = PlayMode.PLAYLIST_LOOP
        private set
    var playbackState = PlaybackState.NONE
        private set
    var isSleepTimerStarted = false
        private set

    val playingMusicItem: MusicItem?
        get() = playlist.allMusicItem.getOrNull(playPosition)

    /** 播放进度（毫秒） */
    val playProgress: Int
        get() = if (prepared) mediaPlayer!!.currentPosition else 0

    /** 正在播放的歌曲的时长（毫秒） */
    val playingMusicItemDuration: Int
        get() = if (prepared) mediaPlayer!!.duration else playingMusicItem?.duration ?: 0

    inner class PlayerBinder : Binder() {
        val service: PlayerService get() = this@PlayerService
    }

    override fun onBind(intent: Intent?): IBinder = PlayerBinder()

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        releasePlayer()
        super.onDestroy()
    }

    fun addListener(listener: () -> Unit) = listeners.add(listener)

    fun removeListener(listener: () -> Unit) = listeners.remove(listener)

    private fun notifyChanged() = listeners.toList().forEach { it() }

    fun setPlaylist(playlist: Playlist, position: Int, play: Boolean) {
        this.playlist = playlist
        playPosition = position.coerceIn(0, maxOf(0, playlist.allMusicItem.size - 1))
        releasePlayer()
        playbackState = PlaybackState.NONE
        if (play) prepare(true) else notifyChanged()
    }

    fun play() {
        if (prepared) start() else if (playingMusicItem != null) prepare(true)
    }

    fun pause() {
        playOnPrepared = false
        if (prepared && mediaPlayer!!.isPlaying) mediaPlayer!!.pause()
        if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING) {
            playbackState = PlaybackState.PAUSED
            notifyChanged()
        }
    }

    fun playPause() {
        if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING) pause() else play()
    }

    /** position 是正在播放的歌曲时播放/暂停，否则播放 position 处的歌曲 */
    fun playPause(position: Int) {
        if (position == playPosition) playPause() else skipTo(position)
    }

    fun skipToNext() = skipTo(nextPosition(1))

    fun skipToPrevious() = skipTo(nextPosition(-1))

    private fun nextPosition(step: Int): Int {
        val size = playlist.allMusicItem.size
        if (size <= 1) return playPosition
        if (playMode == PlayMode.SHUFFLE) return (playPosition + 1 + Random.nextInt(size - 1)) % size
        return (playPosition + step + size) % size
    }

    private fun skipTo(position: Int) {
        if (position !in playlist.allMusicItem.indices) return
        playPosition = position
        releasePlayer()
        prepare(true)
    }

    fun setPlayMode(playMode: PlayMode) {
        this.playMode = playMode
        if (prepared) mediaPlayer!!.isLooping = playMode == PlayMode.LOOP
        notifyChanged()
    }

    /** progress 单位：毫秒 */
    fun seekTo(progress: Int) {
        if (prepared) mediaPlayer!!.seekTo(progress)
        notifyChanged()
    }

    /**
     * The action is ignored and every timeout pauses, as the library does for PAUSE, the only
     * action SleepTimer defines in this stub.
     */
    fun startSleepTimer(time: Long, action: SleepTimer.TimeoutAction) {
        handler.removeCallbacks(sleepTimeout)
        handler.postDelayed(sleepTimeout, time)
        isSleepTimerStarted = true
        notifyChanged()
    }

    fun cancelSleepTimer() {
        handler.removeCallbacks(sleepTimeout)
        isSleepTimerStarted = false
        notifyChanged()
    }

    private val sleepTimeout = Runnable {
        isSleepTimerStarted = false
        pause()
        notifyChanged()
    }

    private val progressTick = object : Runnable {
        override fun run() {
            notifyChanged()
            if (playbackState == PlaybackState.PLAYING) handler.postDelayed(this, 1000)
        }
    }

    private fun prepare(play: Boolean) {
        val item = playingMusicItem ?: return
        playOnPrepared = play
        val player = MediaPlayer()
        mediaPlayer = player
        player.setOnPreparedListener { onPrepared(item) }
        player.setOnCompletionListener { if (playMode != PlayMode.LOOP) skipToNext() }
        player.setOnErrorListener { _, what, extra -> onError("MediaPlayer error $what/$extra"); true }
        player.setOnInfoListener { _, what, _ ->
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> setState(PlaybackState.BUFFERING)
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> if (player.isPlaying) setState(PlaybackState.PLAYING)
            }
            false
        }
        try {
            if (item.uri.startsWith("content:") || item.uri.startsWith("android.resource:")) {
                player.setDataSource(this, Uri.parse(item.uri))
            } else {
                player.setDataSource(item.uri)
            }
            player.prepareAsync()
            setState(if (play) PlaybackState.BUFFERING else PlaybackState.NONE)
        } catch (e: Exception) {
            onError(e.toString())
        }
    }

    private fun onPrepared(item: MusicItem) {
        prepared = true
        if (item.isAutoDuration || item.duration <= 0) item.duration = mediaPlayer!!.duration
        mediaPlayer!!.isLooping = playMode == PlayMode.LOOP
        if (playOnPrepared) start() else setState(PlaybackState.PAUSED)
    }

    private fun start() {
        mediaPlayer!!.start()
        setState(PlaybackState.PLAYING)
    }

    private fun onError(message: String) {
        Log.w("PlayerService", "${playingMusicItem?.uri}: $message")
        releasePlayer()
        setState(PlaybackState.ERROR)
    }

    private fun setState(state: PlaybackState) {
        playbackState = state
        handler.removeCallbacks(progressTick)
        progressTick.run()
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
    }
}
