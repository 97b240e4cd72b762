/*
 * Robolectric tests of the search screen: the landing page with history, hot words and discovery,
 * keyword search by button or keyboard action, ring and video results, going back to landing, and
 * the refusal of an empty keyword. Fragments are found by a tag equal to their class's simpleName,
 * and the ring and video lists are child fragments of SearchResultFragment, so the helpers look
 * through two fragment managers. Fragments and adapter data arrive asynchronously, so most checks
 * poll through waitFor, which turns an awaitMain timeout into a failed assertion. Search history
 * is read and written through SearchHistoryDao inside runBlocking.
 */
package com.evnelia.dudu.ui.search

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.awaitMain
import com.evnelia.dudu.db.table.SearchHistoryEntity
import com.evnelia.dudu.ui.home.HomeFragment
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.search.fragment.SearchRecommendFragment
import com.evnelia.dudu.ui.search.fragment.SearchResultFragment
import com.evnelia.dudu.ui.search.fragment.SearchRingFragment
import com.evnelia.dudu.ui.search.fragment.SearchVideoFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SearchHistoryDao

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private fun waitFor(check: () -> Boolean) = assertTrue(awaitMain(check))

    private fun open(): SearchActivity {
        // The value is discarded; the property is read only for its effect, before the activity is
        // built.
        TestBackend.url
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
    }

    /** The home tab's search box, as the user taps it. */
    private fun openFromHome(): SearchActivity {
        TestBackend.url
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var home: HomeFragment
        // The lambda stores HomeFragment in the lateinit as a side effect, and waitFor fails the
        // test before that value is read if the fragment never appears.
        waitFor { (main.supportFragmentManager.fragments.firstOrNull { it is HomeFragment } as HomeFragment?)?.let { home = it } != null }
        home.mDataBinding.searchView.performClick()
        // The intent HomeFragment started is reused, so SearchActivity is built with exactly the
        // extras a real tap would pass.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /**
     * findViewHolderForAdapterPosition returns null until that position is bound, so the tap first
     * waits for the holder.
     */
    private fun RecyclerView.tap(position: Int) {
        waitFor { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * A plain cast is used, so a missing landing fragment throws at once instead of returning
     * null.
     */
    private fun SearchActivity.landing() =
        supportFragmentManager.findFragmentByTag(SearchRecommendFragment::class.java.simpleName) as SearchRecommendFragment

    /**
     * Polls until SearchResultFragment is added and its child manager holds a SearchRingFragment;
     * a timeout fails the test.
     */
    private fun SearchActivity.ringResults(): SearchRingFragment {
        lateinit var rings: SearchRingFragment
        waitFor {
            val result = supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.simpleName)
            val child = result?.childFragmentManager?.fragments?.firstOrNull { it is SearchRingFragment }
            (child as? SearchRingFragment)?.let { rings = it } != null
        }
        return rings
    }

    /** Q1: history from the database newest first, hot words as #word, discovery list; a hot word searches, a discovery row plays. */
    @Test
    fun landingShowsHistoryHotWordsAndDiscovery() {
        runBlocking {
            // "雨" is inserted before "钢琴", so finding "钢琴" as the first chip shows that history is
            // listed newest first.
            SearchHistoryDao.insert(SearchHistoryEntity("雨"))
            SearchHistoryDao.insert(SearchHistoryEntity("钢琴"))
        }
        val activity = openFromHome()
        val page = activity.landing().mDataBinding
        // The wait needs at least two history chips, exactly five hot-word rows and at least one
        // discovery row before anything is read.
        waitFor { page.flowLayout.childCount >= 2 && page.recyclerView.adapter!!.itemCount == 5 && page.recyclerView2.adapter!!.itemCount > 0 }
        assertEquals("钢琴", (page.flowLayout.getChildAt(0).findViewById<TextView>(com.cstsringtone.flow.R.id.itemText)).text.toString())

        page.recyclerView2.tap(0)
        val played = shadowOf(activity).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, played.component!!.className)

        // Tapping the first hot word is expected to fill the box with "DJ" and run a search, which
        // ringResults then waits for.
        page.recyclerView.tap(0)
        assertEquals("DJ", activity.mDataBinding.etSearch.text.toString())
        val rings = activity.ringResults()
        waitFor { (rings.mDataBinding.recyclerView.adapter?.itemCount ?: 0) > 0 }
    }

    /** Q2: the query is saved to history, results come from the backend, a tap plays; back returns to the landing page. */
    @Test
    fun keywordSearchSavesHistoryAndPlays() {
        val activity = open()
        activity.mDataBinding.etSearch.setText("夏日")
        activity.mDataBinding.ivQuery.performClick()
        val rings = activity.ringResults()
        waitFor { (rings.mDataBinding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        val first = (rings.mDataBinding.recyclerView.adapter as com.evnelia.dudu.ui.search.adapter.SearchRingAdapter).data[0]
        assertEquals("夏日微风", (first.data as RingtoneBean).musicName)
        // The DAO is read again on every poll; the saved query is expected as the last entry in
        // getAll's order.
        waitFor { runBlocking { SearchHistoryDao.getAll() }.lastOrNull()?.name == "夏日" }

        rings.mDataBinding.recyclerView.tap(0)
        assertEquals(PlayMusicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Going back from the results is expected to clear the box and bring the landing fragment
        // back.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", activity.mDataBinding.etSearch.text.toString())
        assertTrue(activity.supportFragmentManager.findFragmentByTag(SearchRecommendFragment::class.java.simpleName) != null)
    }

    /** The keyboard's search key (an editor action with no key event) searches like the search button. */
    @Test
    fun keyboardSearchKeySearches() {
        val activity = open()
        activity.mDataBinding.etSearch.setText("夏日")
        // onEditorAction sends IME_ACTION_SEARCH to the editor's action listener with no KeyEvent,
        // the case a keyboard search key produces.
        activity.mDataBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // ringResults fails through waitFor if no ring results appear, so returning from it is the
        // whole check.
        activity.ringResults()
    }

    /** The video tab shows the keyword's video results. */
    @Test
    fun videoTabShowsVideoResults() {
        val activity = open()
        activity.mDataBinding.etSearch.setText("夏日")
        activity.mDataBinding.ivQuery.performClick()
        activity.ringResults()
        val result = activity.supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.simpleName) as SearchResultFragment
        result.mDataBinding.tvVideo.performClick()
        // Page index 1 of the result pager is the video page.
        assertEquals(1, result.mDataBinding.viewPager.currentItem)
        assertTrue(result.mDataBinding.tvVideo.isSelected)
        lateinit var videos: SearchVideoFragment
        waitFor { (result.childFragmentManager.fragments.firstOrNull { it is SearchVideoFragment } as SearchVideoFragment?)?.let { videos = it } != null }
        waitFor { (videos.mDataBinding.recyclerView.adapter?.itemCount ?: 0) > 0 }
    }

    /** An empty keyword is refused with the code's own toast; nothing is searched or saved. */
    @Test
    fun emptyKeywordIsRefused() {
        val activity = open()
        // The history size is taken before the click, so nothing saved by an earlier test affects
        // the comparison.
        val history = runBlocking { SearchHistoryDao.getAll() }.size
        activity.mDataBinding.ivQuery.performClick()
        // Idling lets the toast be shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.showedToast("请输入搜索内容"))
        // No SearchResultFragment being added shows that no search ran.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.simpleName))
        assertEquals(history, runBlocking { SearchHistoryDao.getAll() }.size)
    }
}
