/*
 * Tests the mine tab's dashboard and its song-sheet list, opened from the main screen by moving
 * its pager to the last page. openMineTab polls the activity's fragment manager until MineFragment
 * is resumed; the song-sheet rows are read from MyRingBillFragment inside that fragment's child
 * fragment manager. Test data is written first to the local download and history repositories and
 * to the backend favourites, then the counts on the dashboard are compared with them. The
 * teen-mode test stores a flag through MMKVUtil, and later tests read the same store.
 */
package com.evnelia.dudu.ui.mine

import android.os.Looper
import android.widget.EditText
import com.cstsringtone.flow.R
import com.evnelia.dudu.App
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import com.evnelia.dudu.ui.login.activity.LoginActivity
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.MineTestKit.nextStarted
import com.evnelia.dudu.ui.mine.MineTestKit.ok
import com.evnelia.dudu.ui.mine.MineTestKit.repo
import com.evnelia.dudu.ui.mine.MineTestKit.signIn
import com.evnelia.dudu.ui.mine.MineTestKit.tapRow
import com.evnelia.dudu.ui.mine.MineTestKit.tourist
import com.evnelia.dudu.ui.mine.MineTestKit.waitFor
import com.evnelia.dudu.ui.mine.activity.SongSheetActivity
import com.evnelia.dudu.ui.mine.fragment.MineFragment
import com.evnelia.dudu.ui.mine.fragment.MyRingBillFragment
import com.jallenia.base.util.MMKVUtil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.RingDownloadRepository
import unnamed.RingHistoryRepository

/** M1 the mine tab's dashboard and M5 its song-sheet page, reached as a user does: main screen → 我的. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.url }
    }

    private fun openMineTab(): Pair<MainActivity, MineFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.mDataBinding.viewPager
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        var mine: MineFragment? = null
        // The lambda assigns mine on each pass, so the fragment that passed the check is the one
        // returned.
        assertTrue(waitFor {
            mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()
            mine?.isResumed == true
        })
        // The assertion above guarantees mine was found and resumed by this point.
        return main to mine!!
    }

    @Test
    fun dashboardShowsCountsNicknameAndVipCard() {
        signIn()
        // Sets up one download, one history entry and one backend favourite, so each dashboard
        // count has something to show.
        runBlocking {
            RingDownloadRepository.insert(RingDownloadEntity("1001", "夏日微风", "林夏", "", "u", "i", 2))
            RingHistoryRepository.insert(RingHistoryEntity("1002", "晨光闹钟", "", "", "u", "i", 2))
            ok(repo.ringCollect(hashMapOf("id" to "1001", "type" to 1, "isCollect" to 1)))
        }
        val b = openMineTab().second.mDataBinding
        assertTrue(waitFor { b.tvMyCollection.text == "1" && b.tvSubOpen.text == "立即开通" })
        // The counts are compared with what the repositories report, not with 1, since the
        // database can hold rows written by earlier tests.
        assertEquals(runBlocking { RingDownloadRepository.queryAllCount() }.toString(), b.tvDownRingCount.text)
        assertEquals(runBlocking { RingHistoryRepository.count() }.toString(), b.tvRecentRingCount.text)
        assertEquals("畅听铃声库VIP", b.tvVipTitle.text)
    }

    @Test
    fun teenModeKeepsTheVipPageClosed() {
        tourist()
        // The flag is read from MMKV by the mine tab, so it must be set before the tab opens.
        MMKVUtil.save("switchAdolescentMode", true)
        val (main, mine) = openMineTab()
        mine.mDataBinding.mSwitchAdolescentMode.performClick()
        assertTrue(ShadowToast.showedToast("未成年人模式下不支持该功能"))
        // The check is by class-name suffix, so no VIP screen of any kind may have been started.
        assertNull(generateSequence { nextStarted(main) }.firstOrNull { it.component?.className?.endsWith("VipActivity") == true })
        // Turns the flag back off so later tests in the same store start with teen mode off.
        MMKVUtil.save("switchAdolescentMode", false)
    }

    /**
     * Returns a lambda that reads the adapter again on each call and gives an empty list while the
     * fragment, its binding or its adapter is missing; the cast to BellListAdapter is not a safe
     * cast, so any other adapter type throws.
     */
    private fun ringBillRows(mine: MineFragment): () -> List<RingBillBean> = {
        mine.childFragmentManager.fragments.filterIsInstance<MyRingBillFragment>().firstOrNull()
            ?.mDataBinding?.recyclerView?.adapter?.let { (it as com.evnelia.dudu.ui.mine.adapter.BellListAdapter).data } ?: emptyList()
    }

    @Test
    fun songSheetsListCreateAndOpen() {
        signIn()
        val (main, mine) = openMineTab()
        val rows = ringBillRows(mine)
        // The list is complete once its last row is the CREATE entry, which the test then taps to
        // open the name dialog.
        assertTrue(waitFor { rows().lastOrNull()?.type == RingBillTypeEnum.CREATE })
        val list = mine.childFragmentManager.fragments.filterIsInstance<MyRingBillFragment>().first().mDataBinding.recyclerView
        tapRow(list, rows().size - 1)
        val dialog = MineTestKit.latestDialog()
        dialog.findViewById<EditText>(R.id.etContent).setText("通勤铃单")
        dialog.findViewById<android.view.View>(R.id.tvAllow).performClick()
        // The reload waits 500 ms on the looper's clock; no pass of the main looper may hold it that long.
        var longest = 0L
        // return@repeat only skips the rest of one pass; once the sheet shows, the remaining
        // passes just re-check and skip. At most 100 passes, each advancing the looper 100 ms and
        // sleeping 50 ms.
        repeat(100) {
            if (rows().any { it.title == "通勤铃单" }) return@repeat
            val start = System.nanoTime()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            longest = maxOf(longest, System.nanoTime() - start)
            Thread.sleep(50)
        }
        assertTrue(rows().any { it.title == "通勤铃单" })
        // Each idleFor pass is timed in nanoseconds; 500_000_000 ns is 500 ms, the reload delay
        // the comment above names.
        assertTrue("main thread held ${longest / 1_000_000} ms", longest < 500_000_000L)
        tapRow(list, rows().indexOfFirst { it.title == "通勤铃单" })
        val open = generateSequence { nextStarted(main) }.first { it.component?.className == SongSheetActivity::class.java.name }
        // The new sheet's name must reach SongSheetActivity in its "key_name" extra.
        assertEquals("通勤铃单", open.getStringExtra("key_name"))
    }

    @Test
    fun creatingASheetWithoutAnAccountAsksToSignIn() {
        tourist()
        val (main, mine) = openMineTab()
        val rows = ringBillRows(mine)
        assertTrue(waitFor { rows().isNotEmpty() })
        // The last row is the create entry; a tourist tapping it must be sent to LoginActivity
        // instead of a name dialog.
        tapRow(mine.childFragmentManager.fragments.filterIsInstance<MyRingBillFragment>().first().mDataBinding.recyclerView, rows().size - 1)
        assertTrue(generateSequence { nextStarted(main) }.any { it.component?.className == LoginActivity::class.java.name })
    }
}
