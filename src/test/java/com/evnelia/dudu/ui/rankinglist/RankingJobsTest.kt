/*
 * Robolectric tests of the ranking tab and the chart screen, run against the backend that
 * startBackendAndPlayer brings up before each test. The first test follows the real path: it reads
 * the chart cards from the fragment's adapter, taps one, captures the intent the host activity was
 * asked to start, and builds RankingListActivity from that same intent, so the "type" extra under
 * test is the one the screen really receives. The second test stops the backend while a chart is
 * listed, asks for the next page, and restarts the backend on its old port in a finally block.
 */
package com.evnelia.dudu.ui.rankinglist

import android.content.Intent
import backend.BackendServer
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.repository.bean.RankingBean
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.ui.home.mainTab
import com.evnelia.dudu.ui.home.startBackendAndPlayer
import com.evnelia.dudu.ui.home.tap
import com.evnelia.dudu.ui.home.titles
import com.evnelia.dudu.ui.home.waitFor
import com.evnelia.dudu.ui.home.waitRows
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.rankinglist.adapter.RankListActivityAdapter
import com.evnelia.dudu.ui.rankinglist.adapter.RankingListFragmentAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.net.URI
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankingJobsTest {

    @Before
    fun setUp() = startBackendAndPlayer()

    /** R1: three chart cards with their top three; a card opens the chart's full list, whose rows play. */
    @Test
    fun chartsShowTheirTopRingsAndOpenTheFullList() {
        val ranking = mainTab<RankingListFragment>("排行")
        val rv = ranking.mDataBinding.recycleView.waitRows(4)
        // Only items whose itemType is 1 are taken as chart cards, so the titles and top-three
        // assertions count cards and ignore any other row types the adapter holds.
        val cards = (rv.adapter as RankingListFragmentAdapter).data.filter { it.itemType == 1 }.map { it.data as RankingBean }
        assertEquals(listOf("热歌榜", "新歌榜", "抖音热歌榜"), cards.map { it.title })
        assertEquals(listOf("快乐出发", "海浪声声", "抖音热门旋律"), cards[2].ringtoneBeanList.map { it.musicName })

        // Position 2 is an adapter position, counted over all row types, and the next assertion
        // expects it to lead to the XIN_GE chart.
        rv.tap(2)
        val intent = shadowOf(ranking.requireActivity()).nextStartedActivity
        assertEquals(RankingTypeEnum.XIN_GE, intent.getSerializableExtra("type"))
        // Building the activity from the captured intent, not a fresh one, checks that the extras
        // the card set are enough to pick this chart's title and rows.
        val chart = Robolectric.buildActivity(RankingListActivity::class.java, intent).setup().get()
        assertEquals("新歌榜", chart.mDataBinding.tvTitle.text.toString())
        val list = chart.mDataBinding.recycleView.waitRows(5)
        assertEquals(listOf("搞笑来电", "粤语老歌", "星空下", "快乐出发", "海浪声声"), (list.adapter as RankListActivityAdapter).data.titles())
        list.tap(0)
        val started = shadowOf(chart).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        // The started intent carries the row's id as a String extra under "ID", so getStringExtra
        // is used and "1006" is compared as text.
        assertEquals("1006", started.getStringExtra("ID"))
    }

    /** R1: a next page that fails to load keeps the rows already listed. */
    @Test
    fun aFailedNextPageKeepsTheListedRows() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RankingListActivity::class.java).putExtra("type", RankingTypeEnum.XIN_GE)
        val chart = Robolectric.buildActivity(RankingListActivity::class.java, intent).setup().get()
        val adapter = chart.mDataBinding.recycleView.waitRows(5).adapter as RankListActivityAdapter
        // The port is read before stopping so that start(port) reopens the same address that
        // TestBackend.url, and the app built from it, still points at.
        val port = URI(TestBackend.url).port
        BackendServer.stop()
        try {
            chart.onLoadMore(chart.mDataBinding.smartRefreshLayout)
            // The wait ends on whichever comes first, a value in moreListData or listData turning
            // into an empty list; takeIf gives null for a non-empty list, so rows still listed do
            // not end the wait early.
            waitFor { chart.mViewModel.moreListData.value ?: chart.mViewModel.listData.value?.takeIf { it.isEmpty() } }
        } finally {
            BackendServer.start(port)
        }
        // The adapter is the instance taken before the failure, so this shows that its rows were
        // neither cleared nor replaced by the failed page.
        assertEquals(listOf("搞笑来电", "粤语老歌", "星空下", "快乐出发", "海浪声声"), adapter.data.titles())
    }
}
