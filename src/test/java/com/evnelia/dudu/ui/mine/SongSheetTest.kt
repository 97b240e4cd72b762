/*
 * Exercises the song-sheet screen and its editor against the test backend. Each test signs in a
 * fresh user, builds a sheet through the API and then drives the screens. Screens are opened the
 * way the app opens them: a start helper is called on a host activity, the intent it starts is
 * taken from that host, and Robolectric builds the target activity from that intent. Outcomes are
 * checked in the view model or views and again by reading the backend through the repository;
 * waitFor polls for them because requests finish off the main thread.
 */
package com.evnelia.dudu.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.cstsringtone.flow.R
import com.evnelia.dudu.App
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.MineTestKit.latestDialog
import com.evnelia.dudu.ui.mine.MineTestKit.nextStarted
import com.evnelia.dudu.ui.mine.MineTestKit.ok
import com.evnelia.dudu.ui.mine.MineTestKit.repo
import com.evnelia.dudu.ui.mine.MineTestKit.signIn
import com.evnelia.dudu.ui.mine.MineTestKit.waitFor
import com.evnelia.dudu.ui.mine.activity.AboutActivity
import com.evnelia.dudu.ui.mine.activity.EditorSongSheetActivity
import com.evnelia.dudu.ui.mine.activity.SongSheetActivity
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.jallenia.base.config.ProjectConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.getApi
import unnamed.request

/** M6 a song sheet (play all, remove a ring) and M7 its editor (rename, delete), opened by their own start helpers. */
@RunWith(RobolectricTestRunner::class)
class SongSheetTest {
    /**
     * Runs once before any test in the class. The value of TestBackend.url is thrown away, so only
     * the act of reading it matters here.
     */
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.url }
    }

    /** A signed-in user's sheet holding ring 1001; returns its id. */
    private fun sheetWithRing(): String = runBlocking {
        // Signs in with a new number each time, so the user starts with no sheets and first()
        // below is the sheet created next.
        signIn()
        ok(request { getApi().createRingBill(hashMapOf("name" to "早安")) })
        // The id comes from listing the user's sheets, not from the create call's result.
        val id = ok(repo.getServiceRingBills(HashMap())).first().id
        // Adds ring 1001, which is the one id the tests below expect to find in the sheet.
        ok(request { getApi().addRingToRingBill(hashMapOf("id" to "1001", "sheetId" to id)) })
        id
    }

    /** Any screen of the app, as the context the start helpers are called from. */
    private val host by lazy { Robolectric.buildActivity(AboutActivity::class.java).setup().get() }

    /**
     * The intent that the last start helper fired from host; it throws if none was started.
     */
    private fun started(): Intent = nextStarted(host)!!

    /**
     * Opens the screen through its own start helper so the intent carries the extras the screen
     * reads, then builds the activity from that intent.
     */
    private fun openSheet(id: String): SongSheetActivity {
        SongSheetActivity.startActivity(host, id, "早安", "", "")
        return Robolectric.buildActivity(SongSheetActivity::class.java, started()).setup().get()
    }

    /**
     * Consumes started intents up to the first one for cls and returns it, or null if none
     * matches.
     */
    private fun startedOf(activity: Activity, cls: Class<*>) =
        generateSequence { nextStarted(activity) }.firstOrNull { it.component?.className == cls.name }

    @Test
    fun sheetPlaysAllAndRemovesARing() {
        val id = sheetWithRing()
        val activity = openSheet(id)
        // Keeps only rows whose data is a RingtoneBean, so ad or other non-ring rows drop out of
        // the id list.
        val ids = { activity.mViewModel.listData.value.orEmpty().mapNotNull { (it.data as? RingtoneBean)?.id } }
        // Exactly one ring must load; polling covers the request finishing on another thread.
        assertTrue(waitFor { ids() == listOf("1001") })
        activity.mDataBinding.tvPlay.performClick()
        // Play all opens PlayMusicActivity and passes the sheet's ring id in the ID extra.
        assertEquals("1001", startedOf(activity, PlayMusicActivity::class.java)?.getStringExtra("ID"))
        // Removes the ring by calling the view model directly rather than through a view.
        activity.mViewModel.delRingSheetItem("1001")
        // an emptied sheet has no rows left, ad slot included, so the empty view shows
        assertTrue(waitFor { activity.mViewModel.listData.value?.isEmpty() == true })
        // The backend must agree: the sheet's ring list comes back null or empty.
        assertTrue(runBlocking { ok(repo.getSongSheetRings(hashMapOf("id" to id))) }.list.isNullOrEmpty())
    }

    @Test
    fun removedFeedAdsLeaveTheSheetWithoutAdSlots() {
        val id = sheetWithRing()
        // A global flag; the finally block resets it so a failure here cannot leave feed ads off
        // for later tests.
        ProjectConfig.removeAdFeed = true
        try {
            val activity = openSheet(id)
            assertTrue(waitFor { activity.mViewModel.listData.value != null })
            // With feed ads removed, the list holds only the one ring row, item type 1, and no ad
            // slot.
            assertEquals(listOf(1), activity.mViewModel.listData.value!!.map { it.itemType })
        } finally {
            ProjectConfig.removeAdFeed = false
        }
    }

    @Test
    fun editorRenamesThenDeletesTheSheet() {
        val id = sheetWithRing()
        val sheet = openSheet(id)
        sheet.mDataBinding.tvEditor.performClick()
        // The editor is built from the intent that the sheet screen started when its editor button
        // was tapped.
        val activity = Robolectric.buildActivity(EditorSongSheetActivity::class.java, startedOf(sheet, EditorSongSheetActivity::class.java)).setup().get()
        activity.mDataBinding.updateNameLayout.performClick()
        // Renames through the dialog by typing the new name and then pressing commit.
        latestDialog().findViewById<EditText>(R.id.etNickName).setText("晚安")
        latestDialog().findViewById<View>(R.id.btCommit).performClick()
        // The label changes only after the rename request comes back, so the test polls for it.
        assertTrue(waitFor { activity.mDataBinding.nameText.text == "晚安" })
        // The user's only sheet on the backend now carries the new name.
        assertEquals("晚安", runBlocking { ok(repo.getServiceRingBills(HashMap())) }.first().sheet_name)
        activity.mDataBinding.deleteText.performClick()
        latestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // A successful delete starts MainActivity; the start follows the request, so the test
        // polls for it.
        assertTrue(waitFor { startedOf(activity, MainActivity::class.java) != null })
        assertTrue(runBlocking { ok(repo.getServiceRingBills(HashMap())) }.isEmpty())
    }

    @Test
    fun deletingAnUnknownSheetStaysPut() {
        signIn()
        // Opens the editor on id 999999, which is not one of this fresh user's sheets.
        EditorSongSheetActivity.startActivity(host, "999999", "x", "", "")
        val activity = Robolectric.buildActivity(EditorSongSheetActivity::class.java, started()).setup().get()
        activity.mDataBinding.deleteText.performClick()
        latestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // No change is expected, so there is nothing to poll for; settle just gives the request
        // about a second to come back.
        MineTestKit.settle()
        // Passes when deleteResult is false or was never set.
        assertFalse(activity.mViewModel.deleteResult.value == true)
    }
}
