/*
 * Tests the home screens against the backend that startBackendAndPlayer starts before each test.
 * The screens covered are the ranked tabs, the curated tile, the hot list, duration rendering and
 * ad slots. Tab pages are found as resumed HomeVpFragment children and awaited with waitRows. Taps
 * are checked through the Intent recorded by the hosting activity, and the mini bar through
 * BottomBarFragment's text. The titles() extension here is also used by other test files in the
 * package.
 */
package com.evnelia.dudu.ui.home

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.classify.SingerSongActivity
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.play.fragment.BottomBarFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Keeps itemType 1 items and casts their data to RingtoneBean, so an itemType 1 item holding any
 * other data type throws ClassCastException.
 */
fun List<MultiItemBean>.titles() = filter { it.itemType == 1 }.map { (it.data as RingtoneBean).musicName }

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun setUp() = startBackendAndPlayer()

    /**
     * Only a resumed page counts; waitFor retries until the pager has one.
     */
    private fun HomeFragment.page() = waitFor { childFragmentManager.fragments.filterIsInstance<HomeVpFragment>().firstOrNull { it.isResumed } }

    /** H1 + H4: the home tabs list their ranked rings; a tap queues the list, opens the player and fills the mini bar. */
    @Test
    fun homeTabsListRankedRingsAndATapPlaysTheList() {
        val home = mainTab<HomeFragment>("首页")
        val rv = home.page().mDataBinding.recyclerView.waitRows(8)
        assertEquals(2, home.mDataBinding.viewPager2.adapter!!.count)
        val adapter = rv.adapter as com.evnelia.dudu.ui.home.adapter.HomeVpListAdapter
        assertEquals(listOf("夏日微风", "晨光闹钟", "雨后彩虹", "DJ 午夜节拍", "钢琴小夜曲", "搞笑来电", "粤语老歌", "星空下"), adapter.data.titles())
        // load-more past the last page adds nothing
        home.page().onLoadMore(home.page().mDataBinding.smartRefresh)
        waitFor { adapter.data.titles().size.takeIf { it == 8 } }

        rv.tap(0)
        val started = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1001", started.getStringExtra("ID"))
        // The mini bar is the BottomBarFragment in fragmentContainer, and its text joins the
        // tapped ring's title and singer with a dash.
        val bar = home.childFragmentManager.findFragmentById(R.id.fragmentContainer) as BottomBarFragment
        waitFor { bar.mDataBinding.tvMusic.text.toString().takeIf { it == "夏日微风-林夏" } }

        // the second tab lists its own rank
        home.mDataBinding.viewPager2.currentItem = 1
        // The new page is recognised by its "id" argument, "new", because the resumed check alone
        // could still return the first page.
        val second = waitFor { home.page().takeIf { it.arguments?.getString("id") == "new" } }
        assertEquals("新年好", (second.mDataBinding.recyclerView.waitRows().adapter as com.evnelia.dudu.ui.home.adapter.HomeVpListAdapter).data.titles().first())
    }

    /** H2: the 欧美 tile opens its curated list. */
    @Test
    fun homeTileOpensItsCuratedList() {
        val home = mainTab<HomeFragment>("首页")
        // songTagView is the tile that opens the curated list.
        home.mDataBinding.songTagView.performClick()
        val intent = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(SingerSongActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(SingerSongActivity::class.java, intent).setup().get()
        val rv = list.mDataBinding.recyclerView.waitRows(3)
        assertEquals("欧美", list.mDataBinding.includeTitleBar.titleView.text.toString())
        assertEquals(listOf("夏日微风", "钢琴小夜曲", "快乐出发"), (rv.adapter as com.evnelia.dudu.ui.classify.adapter.SingerSongAdapter).data.filter { it.itemType == 1 }.map { it.data!!.title })
    }

    /** H3 (unwired: nothing starts it, so it runs from its Intent): hot rings, a tap plays them. */
    @Test
    fun hotRecommendListsRingsAndPlaysOne() {
        // The activity is started from an empty Intent with no extras.
        val hot = Robolectric.buildActivity(HotRecommendActivity::class.java, Intent()).setup().get()
        val rv = hot.mDataBinding.recyclerView.waitRows(12)
        val adapter = rv.adapter as com.evnelia.dudu.ui.home.adapter.HotRecommendAdapter
        // The count of 12 covers only itemType 1 rows, not other row types.
        assertEquals(12, adapter.data.titles().size)
        rv.tap(1)
        val started = shadowOf(hot).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1002", started.getStringExtra("ID"))
    }

    /** H1 + H3: a ring the server sends without a duration is listed with a zero one. */
    @Test
    fun ringsWithoutDurationAreListed() {
        // The same item is inserted into both lists, and each adapter must render it as 00:00.
        val ring = MultiItemBean(RingtoneBean("1099", "", "", "无时长", "", "", "", "", false, Any()), 1)
        val home = mainTab<HomeFragment>("首页")
        val rv = home.page().mDataBinding.recyclerView.waitRows(8)
        (rv.adapter as com.evnelia.dudu.ui.home.adapter.HomeVpListAdapter).addData(0, ring)
        assertEquals("00:00", rv.row(0).findViewById<TextView>(R.id.tv_duration).text.toString())
        val hot = Robolectric.buildActivity(HotRecommendActivity::class.java, Intent()).setup().get()
        val hotRv = hot.mDataBinding.recyclerView.waitRows(12)
        (hotRv.adapter as com.evnelia.dudu.ui.home.adapter.HotRecommendAdapter).addData(0, ring)
        assertEquals("00:00", hotRv.row(0).findViewById<TextView>(R.id.tv_duration).text.toString())
    }

    /** A non-VIP user's lists keep their ad slots, and the slots stay empty: ads never show. */
    @Test
    fun nonVipListsKeepAdSlotsThatShowNothing() {
        val hot = Robolectric.buildActivity(HotRecommendActivity::class.java, Intent()).setup().get()
        val rv = hot.mDataBinding.recyclerView.waitRows(12)
        val adapter = rv.adapter as com.evnelia.dudu.ui.home.adapter.HotRecommendAdapter
        val slot = adapter.data.indexOfFirst { it.itemType == 2 }
        // A result above 0 means a slot exists and a ring row comes before it; -1, meaning no
        // slot, also fails.
        assertTrue(slot > 0)
        val frame = rv.row(slot).findViewById<FrameLayout>(R.id.fl_ad)
        // Tapping the slot must start nothing, so no Intent is recorded.
        rv.tap(slot)
        assertEquals(null, shadowOf(hot).nextStartedActivity)
        assertEquals(0, frame.childCount)
        // The ad frame has no children and is hidden.
        assertEquals(View.GONE, frame.visibility)
    }
}
