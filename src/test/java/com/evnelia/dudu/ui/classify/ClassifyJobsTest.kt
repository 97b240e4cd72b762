/*
 * Tests the classify screens for singers, themes and languages against the backend that
 * startBackendAndPlayer starts before each test. Each test reaches a list, taps a row and reads
 * the Intent the app started. That Intent goes to songs(), which checks its target, builds
 * SingerSongActivity and waits for its rows. Titles and names come only from adapter items of
 * itemType 1, so rows of other types in the same list are left out. Lists inside
 * ClassifyFragment's pager are reached through pageList, which waits for the matching resumed
 * child fragment.
 */
package com.evnelia.dudu.ui.classify

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.dudu.repository.bean.SingerMultiItem
import com.evnelia.dudu.repository.bean.ThemesMultiItem
import com.evnelia.dudu.ui.classify.adapter.SingerSongAdapter
import com.evnelia.dudu.ui.classify.fragment.ClassifyFragment
import com.evnelia.dudu.ui.classify.fragment.LanguageFragment
import com.evnelia.dudu.ui.classify.fragment.SingerFragment
import com.evnelia.dudu.ui.home.HomeFragment
import com.evnelia.dudu.ui.home.mainTab
import com.evnelia.dudu.ui.home.ThemeActivity
import com.evnelia.dudu.ui.home.startBackendAndPlayer
import com.evnelia.dudu.ui.home.tap
import com.evnelia.dudu.ui.home.waitFor
import com.evnelia.dudu.ui.home.waitRows
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassifyJobsTest {

    @Before
    fun setUp() = startBackendAndPlayer()

    /**
     * The target is asserted first, so a wrong Intent fails here rather than while the activity is
     * built.
     */
    private fun songs(intent: Intent): Pair<SingerSongActivity, SingerSongAdapter> {
        assertEquals(SingerSongActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(SingerSongActivity::class.java, intent).setup().get()
        return activity to (activity.mDataBinding.recyclerView.waitRows().adapter as SingerSongAdapter)
    }

    /**
     * Only itemType 1 items are read, and each of them is assumed to carry non-null data.
     */
    private fun SingerSongAdapter.titles() = data.filter { it.itemType == 1 }.map { it.data!!.title }

    private fun ClassifyFragment.pageList(page: Int): RecyclerView {
        mDataBinding.viewPager.currentItem = page
        // waitFor retries until a resumed child with a view matches the class at position page in
        // the list. For example, page 2 expects LanguageFragment. The currentItem check rejects a
        // match if the pager has moved away.
        val fragment = waitFor { childFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null && mDataBinding.viewPager.currentItem == page && it.javaClass == listOf(SingerFragment::class.java, com.evnelia.dudu.ui.classify.fragment.ThemeFragment::class.java, LanguageFragment::class.java)[page] } }
        return fragment.requireView().findViewById(com.cstsringtone.flow.R.id.recyclerView)
    }

    /** C1: the classify tab's singers; a singer opens their rings. */
    @Test
    fun singersOpenTheirRings() {
        val classify = mainTab<ClassifyFragment>("分类")
        // Page 0 is the singers list.
        val rv = classify.pageList(0).waitRows(3)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("林夏", "陈默", "小鹿乐队"), (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<SingerMultiItem, *>).data.filter { it.itemType == 1 }.map { it.singerBean!!.name })
        // Tapping the first singer starts the songs screen from the tab's host activity, where the
        // Intent is read.
        rv.tap(0)
        val (_, adapter) = songs(shadowOf(classify.requireActivity()).nextStartedActivity)
        assertEquals(listOf("夏日微风", "DJ 午夜节拍", "粤语老歌", "海浪声声"), adapter.titles())
    }

    /** C2: home "主题" lists the themes; a theme opens its rings. */
    @Test
    fun themesOpenTheirRings() {
        val home = mainTab<HomeFragment>("首页")
        home.mDataBinding.themeView.performClick()
        val intent = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(ThemeActivity::class.java.name, intent.component!!.className)
        val themes = Robolectric.buildActivity(ThemeActivity::class.java, intent).setup().get()
        val rv = themes.mDataBinding.recyclerView.waitRows(3)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("DJ", "钢琴", "搞笑"), (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<ThemesMultiItem, *>).data.filter { it.itemType == 1 }.map { it.themeBean!!.name })
        rv.tap(1)
        // Here the themes activity starts the songs screen itself, so the Intent is read from it
        // rather than from the tab's host.
        val (activity, adapter) = songs(shadowOf(themes).nextStartedActivity)
        // tap(1) chose the second theme, and its name becomes the title bar text.
        assertEquals("钢琴", activity.mDataBinding.includeTitleBar.titleView.text.toString())
        assertEquals(listOf("晨光闹钟"), adapter.titles())
    }

    /** C3: the classify tab's languages; a language opens its rings. */
    @Test
    fun languagesOpenTheirRings() {
        val classify = mainTab<ClassifyFragment>("分类")
        // Page 2 is the languages list.
        val rv = classify.pageList(2).waitRows(2)
        rv.tap(1)
        val (_, adapter) = songs(shadowOf(classify.requireActivity()).nextStartedActivity)
        assertEquals(listOf("晨光闹钟", "DJ 午夜节拍", "搞笑来电", "星空下", "海浪声声", "新年好"), adapter.titles())
    }

    /** C4: a tapped ring of a singer's list opens the player on that ring. */
    @Test
    fun aSingersRingPlaysFromTheList() {
        // The Intent is built by hand with key_id 2002, an empty cate_id and key_type 1, so the
        // test skips the singer list.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SingerSongActivity::class.java)
            .putExtra("key_id", "2002").putExtra("key_name", "陈默").putExtra("cate_id", "").putExtra("key_type", 1)
        val (activity, adapter) = songs(intent)
        assertEquals(listOf("晨光闹钟", "钢琴小夜曲", "星空下", "抖音热门旋律"), adapter.titles())
        // Tapping the second ring must start the player with ID 1005.
        activity.mDataBinding.recyclerView.tap(1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1005", started.getStringExtra("ID"))
    }

    /** An unknown singer id gets the backend's refusal: the list stays empty and shows its empty view. */
    @Test
    fun unknownSingerShowsTheEmptyList() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SingerSongActivity::class.java)
            .putExtra("key_id", "9999").putExtra("key_name", "无名").putExtra("key_type", 1)
        val activity = Robolectric.buildActivity(SingerSongActivity::class.java, intent).setup().get()
        // The adapter is read right after setup without waitRows, because no rows are expected.
        val adapter = activity.mDataBinding.recyclerView.adapter as SingerSongAdapter
        // waitFor needs a non-null value; takeIf yields the adapter only once the empty view and
        // the toast are both present.
        waitFor { adapter.takeIf { it.hasEmptyView() && org.robolectric.shadows.ShadowToast.showedToast("歌手不存在") } }
        assertTrue(adapter.data.isEmpty())
    }
}
