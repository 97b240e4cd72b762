/*
 * Checks the local-audio page of the mine tab, whose song list comes from a MediaStore query.
 * FakeMediaStore is registered under the "media" authority so that query returns one fixed row.
 * openLocalPage opens the main screen on its last pager page, waits for MineFragment to resume,
 * taps the local-ring entry and returns the activity with a lambda that finds LocalRingFragment
 * later, since that fragment is added after the tap. The storage permissions are granted or denied
 * before the page opens, and the tests then expect either that row listed and playable or no list
 * at all.
 */
package com.evnelia.dudu.ui.mine

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.evnelia.dudu.App
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.repository.bean.Song
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.MineTestKit.nextStarted
import com.evnelia.dudu.ui.mine.MineTestKit.tapRow
import com.evnelia.dudu.ui.mine.MineTestKit.tourist
import com.evnelia.dudu.ui.mine.MineTestKit.waitFor
import com.evnelia.dudu.ui.mine.fragment.LocalRingFragment
import com.evnelia.dudu.ui.mine.fragment.MineFragment
import com.evnelia.dudu.ui.play.activity.PlayLocalMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** M8 the mine tab's 本地 page: storage permission, the device's audio, tap → local player. */
@RunWith(RobolectricTestRunner::class)
class LocalRingTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.url }
    }

    /** The device's audio, as MediaStore answers the app's query (columns in the order asked). */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * MatrixCursor takes the app's own projection as its columns, and addRow throws unless the
         * projection has exactly these five columns; the values are matched by position, so their
         * order must follow the order the app asks for.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf<Any>("我的录音", "我", 1024L, 3000, "/sdcard/Music/rec.mp3")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun openLocalPage(): Pair<MainActivity, () -> LocalRingFragment?> {
        tourist()
        // MediaStore URIs use the "media" authority, so the app's audio query lands in
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.mDataBinding.viewPager
        // The last pager page is taken as the mine tab; false switches pages without a smooth
        // scroll.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        // A lambda so that each call looks the fragment up again, since it can be created after
        // this line.
        val mine = { main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() }
        assertTrue(waitFor { mine()?.isResumed == true })
        mine()!!.mDataBinding.tvLocalRing.performClick()
        // LocalRingFragment lives in MineFragment's child fragment manager and appears only after
        // the click, so a lookup is returned instead of a fragment.
        return main to { mine()!!.childFragmentManager.fragments.filterIsInstance<LocalRingFragment>().firstOrNull() }
    }

    @Test
    fun grantedStorageListsDeviceAudioAndPlaysIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val (main, local) = openLocalPage()
        // The single fake row yields one song whose title is "我的录音".
        assertTrue(waitFor { local()?.mViewModel?.songs?.value?.map(Song::song) == listOf("我的录音") })
        tapRow(local()!!.mDataBinding.recycleView, 0)
        // any stops at the first matching start; starts of other activities before it are passed
        // over.
        assertTrue(generateSequence { nextStarted(main) }.any { it.component?.className == PlayLocalMusicActivity::class.java.name })
    }

    @Test
    fun refusedStorageReadsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val (_, local) = openLocalPage()
        assertTrue(waitFor { local()?.isResumed == true })
        // Lets pending work finish so that a late load would show up before songs is read.
        MineTestKit.settle()
        // With storage refused the list is never set: songs stays null rather than an empty list.
        assertEquals(null, local()!!.mViewModel.songs.value)
    }
}
