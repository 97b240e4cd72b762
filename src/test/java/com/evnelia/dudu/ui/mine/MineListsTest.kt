/*
 * Tests the downloads, favourites and recently played lists: each is filled from the local
 * database or the backend, and tapping a row starts PlayMusicActivity with the song's "ID" extra.
 * Rows are written first through the ring download and history repositories or through
 * repo.ringCollect, then the screen is built and its adapter is polled with waitFor until the rows
 * appear. Started activities are read in order through nextStarted, so playedId gives the first
 * PlayMusicActivity started. Rows whose itemType is 2 are ad slots and rows of itemType 1 are
 * content, going by the checks here; ProjectConfig.removeAdFeed is shared state, and the test that
 * sets it resets it in a finally block.
 */
package com.evnelia.dudu.ui.mine

import android.content.Intent
import android.os.Looper
import com.evnelia.dudu.App
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.MineTestKit.nextStarted
import com.evnelia.dudu.ui.mine.MineTestKit.ok
import com.evnelia.dudu.ui.mine.MineTestKit.repo
import com.evnelia.dudu.ui.mine.MineTestKit.signIn
import com.evnelia.dudu.ui.mine.MineTestKit.tapRow
import com.evnelia.dudu.ui.mine.MineTestKit.waitFor
import com.evnelia.dudu.ui.mine.activity.DownloadRingActivity
import com.evnelia.dudu.ui.mine.activity.FavoriteActivity
import com.evnelia.dudu.ui.mine.activity.RecentlyListenedActivity
import com.evnelia.dudu.ui.mine.adapter.FavoriteAdapter
import com.evnelia.dudu.ui.mine.adapter.FavoriteVideoAdapter
import com.evnelia.dudu.ui.mine.fragment.FavoriteRingFragment
import com.evnelia.dudu.ui.mine.fragment.FavoriteVideoFragment
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.jallenia.base.config.ProjectConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RingDownloadRepository
import unnamed.RingHistoryRepository

/** M2 downloads, M3 favourites, M4 recently played: each list from the database or backend, a tap plays it. */
@RunWith(RobolectricTestRunner::class)
class MineListsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.url }
    }

    /**
     * generateSequence ends at the first null from nextStarted, so this is null when no
     * PlayMusicActivity was started.
     */
    private fun playedId(activity: android.app.Activity): String? = generateSequence { nextStarted(activity) }
        .firstOrNull { it.component?.className == PlayMusicActivity::class.java.name }?.getStringExtra("ID")

    @Test
    fun downloadsListAndPlay() {
        runBlocking { RingDownloadRepository.insert(RingDownloadEntity("1005", "钢琴小夜曲", "", "", "u", "i", 3)) }
        val activity = Robolectric.buildActivity(DownloadRingActivity::class.java).setup().get()
        // A lambda so that each call reads the adapter's current data; orEmpty covers an adapter
        // that is not yet set.
        val rows = { activity.adapter?.data.orEmpty() }
        assertTrue(waitFor { rows().any { (it.data as? RingDownloadEntity)?.musicId == "1005" } })
        // The row is found by its music id instead of at a fixed index, because the list can also
        // hold rows from earlier tests.
        tapRow(activity.mDataBinding.recycleView, rows().indexOfFirst { (it.data as? RingDownloadEntity)?.musicId == "1005" })
        assertEquals("1005", playedId(activity))
        // ad icons are off here (splash-only ads), so no ad slot; a tapped ad slot, as shown when they are on, plays nothing
        assertTrue(rows().none { it.itemType == 2 })
        // The ad row is added last, so rows().size - 1 on the next line is that row.
        activity.adapter!!.addData(MultiItemBean(null, 2))
        tapRow(activity.mDataBinding.recycleView, rows().size - 1)
        // Tapping an ad slot must start no player at all.
        assertNull(playedId(activity))
    }

    /**
     * Empty while the ring fragment, its binding or a FavoriteAdapter is missing, because of the
     * safe calls and the safe cast.
     */
    private fun favouriteRows(activity: FavoriteActivity) =
        (activity.supportFragmentManager.fragments.filterIsInstance<FavoriteRingFragment>().firstOrNull()
            ?.mDataBinding?.recycleView?.adapter as? FavoriteAdapter)?.data.orEmpty()

    @Test
    fun favouritesListPlayAllAndRefreshOnEvent() {
        signIn()
        runBlocking { ok(repo.ringCollect(hashMapOf("id" to "1003", "type" to 1, "isCollect" to 1))) }
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        lateinit var fragment: FavoriteRingFragment
        // Besides listing the ring ids, each call stores the found fragment into the lateinit,
        // which the play-all click below needs.
        val ids = {
            activity.supportFragmentManager.fragments.filterIsInstance<FavoriteRingFragment>().firstOrNull()?.let { fragment = it }
            (activity.supportFragmentManager.fragments.filterIsInstance<FavoriteRingFragment>().firstOrNull()
                ?.mDataBinding?.recycleView?.adapter as? com.evnelia.dudu.ui.mine.adapter.FavoriteAdapter)
                ?.data.orEmpty().mapNotNull { (it.data as? RingtoneBean)?.id }
        }
        assertTrue(waitFor { ids() == listOf("1003") })
        // fragment is set here because the wait above only passes after ids() has found the
        // fragment.
        fragment.mDataBinding.btnPlayAll.performClick()
        assertEquals("1003", playedId(activity))
        runBlocking { ok(repo.ringCollect(hashMapOf("id" to "1004", "type" to 1, "isCollect" to 1))) }
        EventBus.getDefault().post(FavoriteEvent(1))
        // After the event the list loads again, newest favourite first: 1004 was added after 1003,
        // so the order is 1004 then 1003.
        assertTrue(waitFor { ids() == listOf("1004", "1003") })
        // unfavouriting every ring empties the list
        runBlocking { listOf("1003", "1004").forEach { ok(repo.ringCollect(hashMapOf("id" to it, "type" to 1, "isCollect" to 2))) } }
        EventBus.getDefault().post(FavoriteEvent(1))
        assertTrue(waitFor { favouriteRows(activity).isEmpty() })
    }

    @Test
    fun favouritesWithFeedAdsRemovedHaveNoAdSlot() {
        signIn()
        runBlocking { ok(repo.ringCollect(hashMapOf("id" to "1003", "type" to 1, "isCollect" to 1))) }
        // Restored in the finally block, so a failed assertion cannot leave feed ads removed for
        // later tests.
        ProjectConfig.removeAdFeed = true
        try {
            val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
            assertTrue(waitFor { favouriteRows(activity).isNotEmpty() })
            // With feed ads removed, the only row is the one favourite, with itemType 1, and there
            // is no ad slot.
            assertEquals(listOf(1), favouriteRows(activity).map { it.itemType })
        } finally {
            ProjectConfig.removeAdFeed = false
        }
    }

    @Test
    fun favouriteVideosTabListsVideosWithoutAdSlots() {
        signIn()
        // Type 2 makes this a video favourite; the ring favourites above use type 1.
        runBlocking { ok(repo.ringCollect(hashMapOf("id" to "7004", "type" to 2, "isCollect" to 1))) }
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        // Tapping the video label must move the pager to page 1, which is checked once the rows
        // load.
        activity.mDataBinding.videoText.performClick()
        // This lambda idles the looper itself on every call, so each poll also lets the video page
        // load.
        val rows = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (activity.supportFragmentManager.fragments.filterIsInstance<FavoriteVideoFragment>().firstOrNull()
                ?.mDataBinding?.recycleView?.adapter as? FavoriteVideoAdapter)?.data.orEmpty()
        }
        assertTrue(waitFor { rows().isNotEmpty() })
        assertEquals(1, activity.mDataBinding.viewPager.currentItem)
        // ad icons are off here (splash-only ads), so the first page gets no ad slot
        assertEquals(listOf("7004"), rows().map { (it.data as? VideoBean)?.id })
    }

    @Test
    fun recentlyPlayedNewestFirst() {
        runBlocking {
            RingHistoryRepository.insert(RingHistoryEntity("1006", "旧的", "", "", "u", "i", 2))
            // 1007 is written after 1006, so newest-first order must put 1007 at the top.
            RingHistoryRepository.insert(RingHistoryEntity("1007", "新的", "", "", "u", "i", 2))
        }
        val activity = Robolectric.buildActivity(RecentlyListenedActivity::class.java).setup().get()
        val ids = { activity.getAdapter()?.data.orEmpty().mapNotNull { (it.data as? RingHistoryEntity)?.musicId } }
        // take(2) lets older history rows from other tests follow the two written here.
        assertTrue(waitFor { ids().take(2) == listOf("1007", "1006") })
        // ad icons are off here (splash-only ads), so the history gets no ad slot
        assertTrue(activity.getAdapter()!!.data.none { it.itemType == 2 })
        // Row 0 is the newest entry, so the tap must play 1007.
        tapRow(activity.mDataBinding.recycleView, 0)
        assertEquals("1007", playedId(activity))
    }
}
