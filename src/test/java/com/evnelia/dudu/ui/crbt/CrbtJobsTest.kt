/*
 * Tests the CRBT tab against the backend that startBackendAndPlayer starts before each test. Each
 * test waits for the resumed CrbtVpFragment page and its rows, then reads the ring names with the
 * shared titles() helper. The tests cover tapping a row to start the player, rendering a ring that
 * has no duration, and the more-menu ordering action that ends in a toast.
 */
package com.evnelia.dudu.ui.crbt

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cstsringtone.flow.R
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.crbt.adapter.CrbtVpListAdapter
import com.evnelia.dudu.ui.home.mainTab
import com.evnelia.dudu.ui.home.idle
import com.evnelia.dudu.ui.home.startBackendAndPlayer
import com.evnelia.dudu.ui.home.row
import com.evnelia.dudu.ui.home.tap
import com.evnelia.dudu.ui.home.titles
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.home.waitFor
import com.evnelia.dudu.ui.home.waitRows
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CrbtJobsTest {

    @Before
    fun setUp() = startBackendAndPlayer()

    /**
     * Only a resumed page counts, so the visible one is chosen over other pages held by the
     * manager; waitFor retries until one exists.
     */
    private fun CrbtFragment.page() = waitFor { childFragmentManager.fragments.filterIsInstance<CrbtVpFragment>().firstOrNull { it.isResumed } }

    /** B1: the CRBT tab's categories and their rings; a tap plays the list. */
    @Test
    fun categoriesListTheirRingsAndATapPlays() {
        val crbt = mainTab<CrbtFragment>("彩铃")
        val rv = crbt.page().mDataBinding.recyclerView.waitRows(6)
        // The pager adapter holds the two categories.
        assertEquals(2, crbt.mDataBinding.viewPager2.adapter!!.count)
        assertEquals(listOf("夏日微风", "晨光闹钟", "雨后彩虹", "DJ 午夜节拍", "钢琴小夜曲", "搞笑来电"), (rv.adapter as CrbtVpListAdapter).data.titles())
        rv.tap(1)
        val started = shadowOf(crbt.requireActivity()).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1002", started.getStringExtra("ID"))
    }

    /** B1: a ring the server sends without a duration is listed with a zero one. */
    @Test
    fun aRingWithoutDurationIsListed() {
        val crbt = mainTab<CrbtFragment>("彩铃")
        val rv = crbt.page().mDataBinding.recyclerView.waitRows(6)
        (rv.adapter as CrbtVpListAdapter).addData(0, MultiItemBean(RingtoneBean("1099", "", "", "无时长", "", "", "", "", false, Any()), 1))
        assertEquals("00:00", rv.row(0).findViewById<TextView>(R.id.tv_duration).text.toString())
    }

    /** B2: "…" → 设彩铃 runs the code's own ordering path; the third-party service is a stand-in that opens nothing. */
    @Test
    fun orderingACrbtReachesTheStandInService() {
        val crbt = mainTab<CrbtFragment>("彩铃")
        val rv = crbt.page().mDataBinding.recyclerView.waitRows(6)
        // iv_more on the first row opens a dialog that holds its own list.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        sheet.waitRows()
        // Sheet rows are matched by any text inside them; waitFor retries until such a row is laid
        // out.
        val row = waitFor { (0 until sheet.childCount).map { sheet.getChildAt(it) }.firstOrNull { texts(it).contains("设彩铃") } }
        row.performClick()
        idle()
        // The toast text is the only result checked for this path.
        assertTrue(ShadowToast.showedToast("彩铃服务暂不可用"))
    }

    /**
     * Collects the text of every TextView, depth first; other views add nothing. For example, a
     * row with an icon and two labels yields the two label strings in order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
