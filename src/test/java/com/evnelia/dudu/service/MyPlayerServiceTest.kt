/*
 * Drives the player service end to end under Robolectric, with no real media or system binding.
 * The service is built directly and its binder is registered for bind requests, so the view
 * model's connection reaches this instance. Three clip URLs are then given fake media info. The
 * view model queues them, skips, toggles pause, changes play mode and runs a sleep timer. After
 * each call the main looper is idled, because the view model's values change only once the posted
 * work has run. A list records every title the view model reports, and the test checks it at the
 * end for order.
 */
package com.evnelia.dudu.service

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import snow.player.PlayMode
import snow.player.PlaybackState
import snow.player.SleepTimer
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerLauncher
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyPlayerServiceTest {

    @Test
    fun playsTheListAScreenHandsOver() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyPlayerService::class.java).create().get()
        // With the binder registered under the service's component name, a bindService from the
        // app returns this instance's binder; without it the launch below would never connect.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyPlayerService::class.java), service.onBind(Intent())
        )
        val urls = (0..2).map { "http://127.0.0.1:8080/ring$it.aac" }
        urls.forEach {
            // MediaInfo(30_000, 0) gives each URL a 30 000 ms duration and a 0 ms preparation
            // delay, so playback prepares at once and ends after 30 s of looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(30_000, 0))
        }
        val looper = shadowOf(Looper.getMainLooper())

        // As a list screen does: connect the view model, queue the list, start at the tapped ring.
        val playerViewModel = PlayerViewModel()
        PlayerLauncher.startPlayer(app, playerViewModel)
        val titles = ArrayList<String?>()
        // observeForever needs no lifecycle owner; its first value arrives before anything plays,
        // which is why the final check expects null first.
        playerViewModel.playingMusicItem.observeForever { titles.add(it?.title) }
        val builder = Playlist.Builder()
        urls.forEachIndexed { i, url ->
            builder.append(MusicItem.Builder().setMusicId("$i").setTitle("ring$i").setDuration(30).autoDuration().setUri(url).build())
        }
        // Index 1 with play set to true starts at ring1, the middle of the three items.
        playerViewModel.setPlaylist(builder.build(), 1, true)
        looper.idle()
        assertEquals("ring1", playerViewModel.playingMusicItem.value?.title)
        assertEquals(PlaybackState.PLAYING, playerViewModel.playbackState.value)
        // The reported duration must equal the 30 given to the builder.
        assertEquals(30, playerViewModel.duration.value)

        playerViewModel.skipToNext()
        looper.idle()
        assertEquals("ring2", playerViewModel.playingMusicItem.value?.title)
        playerViewModel.skipToPrevious()
        looper.idle()
        assertEquals("ring1", playerViewModel.playingMusicItem.value?.title)
        playerViewModel.playPause()
        looper.idle()
        assertEquals(PlaybackState.PAUSED, playerViewModel.playbackState.value)
        playerViewModel.playPause()
        looper.idle()
        assertEquals(PlaybackState.PLAYING, playerViewModel.playbackState.value)

        // Single loop: the ring plays again when it ends; list loop: the next one follows.
        playerViewModel.setPlayMode(PlayMode.LOOP)
        looper.idle()
        assertEquals(PlayMode.LOOP, playerViewModel.playMode.value)
        // Idling 31 s passes the 30 000 ms clip end; under LOOP the same item restarts, so the
        // title stays ring1 and the state stays PLAYING.
        looper.idleFor(Duration.ofSeconds(31))
        assertEquals("ring1", playerViewModel.playingMusicItem.value?.title)
        assertEquals(PlaybackState.PLAYING, playerViewModel.playbackState.value)
        playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
        // Under PLAYLIST_LOOP the next completion moves on to ring2 instead.
        looper.idleFor(Duration.ofSeconds(31))
        assertEquals("ring2", playerViewModel.playingMusicItem.value?.title)

        // The sleep timer pauses playback when it runs out.
        playerViewModel.startSleepTimer(900_000L, SleepTimer.TimeoutAction.PAUSE)
        looper.idle()
        assertEquals(true, playerViewModel.sleepTimerStarted.value)
        // The timer was 900 000 ms, which is 15 minutes, so idling exactly that long reaches its
        // timeout.
        looper.idleFor(Duration.ofMinutes(15))
        assertEquals(false, playerViewModel.sleepTimerStarted.value)
        assertEquals(PlaybackState.PAUSED, playerViewModel.playbackState.value)
        // take(4) limits the check to the start and the two manual skips; later changes from
        // looping are not part of this assertion.
        assertEquals(listOf(null, "ring1", "ring2", "ring1"), titles.take(4))
    }
}
