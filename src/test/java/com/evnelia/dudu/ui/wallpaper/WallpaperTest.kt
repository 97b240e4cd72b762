package com.evnelia.dudu.ui.wallpaper

import android.app.AppOpsManager
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cstsringtone.flow.R
import backend.BackendServer
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.databinding.FragmentHotRecommendStaticWallpaperBinding
import com.jallenia.base.base.BaseLazyFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.evnelia.dudu.ui.wallpaper.adapter.VideoAdAdapter
import com.evnelia.dudu.ui.wallpaper.adapter.WallpaperAdAdapter
import com.evnelia.dudu.ui.wallpaper.fragment.BaseWallpaperFragment
import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import unnamed.VideoItemBean
import com.evnelia.dudu.awaitMain
import com.evnelia.dudu.service.VideoWallpaperService
import com.evnelia.dudu.ui.home.mainTab
import com.evnelia.dudu.ui.newwallpaper.avtivity.VideoBrowseActivity
import com.evnelia.dudu.ui.newwallpaper.dialog.VideoWallpaperDialog
import com.evnelia.dudu.ui.newwallpaper.fragment.HotRecommendStaticWallpaperFragment
import com.evnelia.dudu.ui.newwallpaper.fragment.HotRecommendTransWallpaperFragment
import com.evnelia.dudu.ui.wallpaper.activity.ImageViewPreviewActivity
import com.evnelia.dudu.ui.wallpaper.fragment.WallpaperFragment
import com.evnelia.dudu.ui.wallpaper.fragment.WallpaperVideoFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Process
import android.view.SurfaceView
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PreviewImageModel
import unnamed.StorageHelper
import unnamed.UserInfoManager
import unnamed.WallpaperSetter

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {

    /** The stand-in media answers like a 1 s video, so the swipe view's MediaPlayer prepares. */
    @Before
    fun media() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow can't load on SDK 35 (it names SDK 36's
     * WallpaperDescription), so W4 records what the app hands to WallpaperManager.setBitmap here;
     * robolectric.properties puts it in every test.
     */
    @Implements(WallpaperManager::class)
    class RecordingWallpaperManager {
        @Implementation
        protected fun setBitmap(bitmap: Bitmap?, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
            // which is FLAG_SYSTEM or FLAG_LOCK, so one call per flag leaves one entry each. The
            // !! fails the test on a null bitmap.
            set[which] = bitmap!!
            // setBitmap reports failure as 0, so a non-zero id reads as success.
            return 1
        }
        /**
         * The map is shared by every test in the process, so each test that reads it clears it
         * first.
         */
        companion object { val set = mutableMapOf<Int, Bitmap>() }
    }

    /**
     * requireView throws if the fragment has no view yet.
     */
    private fun grid(fragment: Fragment): RecyclerView = fragment.requireView().findViewById(R.id.recyclerView)

    /** Hosts a page that nothing in the app opens (W2, W3) in a plain activity. */
    private fun host(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because AppCompatActivity checks it when the activity is
        // created.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // commitNow attaches the page synchronously, so its view exists when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** W1: the 壁纸 tab shows the backend's wallpaper tabs; the first tab's grid opens the preview. */
    @Test
    fun wallpaperTabShowsTabsAndGrid() {
        TestBackend.url
        val wallpaper = mainTab<WallpaperFragment>("壁纸")
        assertTrue(awaitMain { wallpaper.mDataBinding.tabLayout.tabCount == 2 })
        assertEquals("静态壁纸", wallpaper.mDataBinding.tabLayout.getTabAt(0)!!.text)
        lateinit var page: WallpaperVideoFragment
        // 4 static wallpapers of class 1 and one ad spacer
        assertTrue(awaitMain {
            // The page is found by type because the tab adapter creates it; also keeps it for the
            // click below.
            wallpaper.childFragmentManager.fragments.filterIsInstance<WallpaperVideoFragment>().firstOrNull()
                ?.also { page = it }?.let { grid(it).adapter?.itemCount } == 5
        })
        grid(page).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(wallpaper.requireActivity()).nextStartedActivity
        assertEquals(ImageViewPreviewActivity::class.java.name, next.component!!.className)
        // Only the path is compared, since the host part comes from TestBackend.url.
        assertTrue(next.getParcelableArrayListExtra<PreviewImageModel>("list")!![0].url.endsWith("/media/cover1.png"))
    }

    /** W2: hot static wallpapers in a 3-column grid with like counts; a tap opens the preview at that image. */
    @Test
    fun hotStaticWallpapersOpenThePreview() {
        TestBackend.url
        val fragment = HotRecommendStaticWallpaperFragment()
        val activity = host(fragment)
        assertTrue(awaitMain { grid(fragment).adapter?.itemCount == 4 })
        // This is not asserted: the !! on the next line fails if the cell never binds.
        awaitMain { grid(fragment).findViewHolderForAdapterPosition(1) != null }
        val cell = grid(fragment).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("5", cell.findViewById<android.widget.TextView>(R.id.tv_like).text)
        cell.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewPreviewActivity::class.java.name, next.component!!.className)
        // The preview gets all four images and starts at the tapped position 1.
        assertEquals(1, next.getIntExtra("position", -1))
        assertEquals(4, next.getParcelableArrayListExtra<PreviewImageModel>("list")!!.size)
    }

    /** W3: trending video wallpapers open the swipe view with every video's URL. */
    @Test
    fun trendingVideosOpenTheSwipeView() {
        TestBackend.url
        val fragment = HotRecommendTransWallpaperFragment()
        val activity = host(fragment)
        assertTrue(awaitMain { grid(fragment).adapter?.itemCount == 3 })
        awaitMain { grid(fragment).findViewHolderForAdapterPosition(2) != null }
        grid(fragment).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoBrowseActivity::class.java.name, next.component!!.className)
        // Video URLs and ids are parallel arrays, so index 2 in each names the tapped video.
        assertEquals(2, next.getIntExtra("GOTO_VIDEO_INDEX_KEY", -1))
        assertTrue(next.getStringArrayExtra("GOTO_VIDEO_LIST_KEY")!![2].endsWith("/media/video1.mp4"))
        assertEquals("8302", next.getStringArrayExtra("GOTO_VIDEO_ID_LIST_KEY")!![2])
    }

    /** Environment.isExternalStorageManager looks the app up by its uid. */
    private fun fileAccess() = RuntimeEnvironment.getApplication().also {
        // An external dir is registered so the storage calls have a directory; the app is returned
        // for setting its app-ops.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
    }

    /**
     * Evaluating the default reads TestBackend.url before the activity starts.
     */
    private fun preview(url: String = "${TestBackend.url}/media/cover1.png"): ImageViewPreviewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageViewPreviewActivity::class.java)
            .putParcelableArrayListExtra("list", arrayListOf(PreviewImageModel(8000, 2, url)))
            .putExtra("position", 0).putExtra("type", 2)
        return Robolectric.buildActivity(ImageViewPreviewActivity::class.java, intent).setup().get()
    }

    /** W4: 设桌面+锁屏 downloads the image and sets it through WallpaperManager for both screens. */
    @Test
    fun imageBecomesDesktopAndLockWallpaper() {
        RecordingWallpaperManager.set.clear()
        val activity = preview()
        activity.mDataBinding.m.performClick()
        // Only FLAG_LOCK is waited for, so the check below assumes the system bitmap is set by the
        // time the lock one is.
        assertTrue(awaitMain { RecordingWallpaperManager.set.containsKey(WallpaperManager.FLAG_LOCK) })
        assertNotNull(RecordingWallpaperManager.set[WallpaperManager.FLAG_SYSTEM])
    }

    /** W4 with a dot in the URL's folders: the image is kept in the wallpaper dir as <md5>.png. */
    @Test
    fun imageFromDottedFolderKeepsItsName() {
        RecordingWallpaperManager.set.clear()
        // The md5 is taken of the URL as given, /./ included, so the segment must not change the
        // saved name.
        val url = "${TestBackend.url}/media/./cover1.png"
        preview(url).mDataBinding.m.performClick()
        assertTrue(awaitMain { RecordingWallpaperManager.set.containsKey(WallpaperManager.FLAG_LOCK) })
        assertTrue(File(StorageHelper.getSdCardDir(), WallpaperSetter.md5Hex(url) + ".png").isFile)
    }

    /** W5: with all-files access, 下载 saves the image into Download under its URL's md5 name. */
    @Test
    fun imageIsSavedToDownloads() {
        val app = fileAccess()
        // The mode is set for the app's own uid and package, the pair by which
        // isExternalStorageManager looks the app up.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val activity = preview()
        activity.mDataBinding.d.performClick()
        val url = "${TestBackend.url}/media/cover1.png"
        val file = File(Environment.getExternalStorageDirectory(), "Download/${WallpaperSetter.md5Hex(url)}.jpg")
        // length() is 0 for a missing file, so this waits for the file to be both created and
        // filled.
        assertTrue(awaitMain { file.length() > 0 })
    }

    /** W5 without all-files access: 下载 sends the user to the system setting and saves nothing. */
    @Test
    fun downloadWithoutFileAccessAsksForIt() {
        val app = fileAccess()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val activity = preview()
        activity.mDataBinding.d.performClick()
        // If nothing starts, nextStartedActivity is null and .action throws, which fails the test.
        assertEquals(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).nextStartedActivity.action)
    }

    /** V4: 设壁纸 in the swipe view, sound on: the video goes to the wallpaper dir, the live-wallpaper chooser opens, and the service plays it. */
    @Test
    fun videoBecomesLiveWallpaper() {
        val app = RuntimeEnvironment.getApplication()
        // Both permissions are granted first, so saving needs no runtime request.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val intent = Intent(app, VideoBrowseActivity::class.java)
            .putExtra("GOTO_VIDEO_LIST_KEY", arrayOf("${TestBackend.url}/media/video2.mp4"))
            .putExtra("GOTO_VIDEO_IMG_LIST_KEY", arrayOf("${TestBackend.url}/media/cover2.png"))
            .putExtra("GOTO_VIDEO_ID_LIST_KEY", arrayOf("8301"))
        val activity = Robolectric.buildActivity(VideoBrowseActivity::class.java, intent).setup().get()
        activity.mDataBinding.butVideoBrowseWallpaper.performClick()
        lateinit var dialog: VideoWallpaperDialog
        assertTrue(awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<VideoWallpaperDialog>().firstOrNull()?.also { dialog = it } != null })
        dialog.requireView().findViewById<android.view.View>(R.id.but_dialog_on_voien).performClick()
        var chooser: Intent? = null
        // Each call pops one intent, and also keeps the popped one for the checks below.
        assertTrue(awaitMain { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null })
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser!!.action)
        assertEquals(VideoWallpaperService::class.java.name,
            chooser!!.getParcelableExtra<android.content.ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        // Sizes are compared with the file the backend serves, by a path relative to the test's
        // working directory.
        assertEquals(File("stubs/backend/media/video2.mp4").length(), File(StorageHelper.getWallpaperDir(), "live_wallpaper").length())
        assertTrue(UserInfoManager.isRemoveAppInfo())

        // Once chosen, the wallpaper loops the saved video with its sound; with sound off it plays muted.
        val sound = playLiveWallpaper()
        assertEquals(DataSource.toDataSource(File(StorageHelper.getWallpaperDir(), "live_wallpaper").absolutePath), sound.dataSource)
        assertEquals(1f, sound.leftVolume)
        UserInfoManager.setRemoveAppInfo(false)
        // Every player starts at volume 1, so a 0 here can only come from the engine.
        assertEquals(0f, playLiveWallpaper().leftVolume)
    }

    /** Runs the wallpaper engine on a surface as the system does for a chosen (not preview) wallpaper. */
    private fun playLiveWallpaper(): ShadowMediaPlayer {
        val players = ArrayList<ShadowMediaPlayer>()
        // Each player starts at full volume, as on a device.
        ShadowMediaPlayer.setCreateListener { player, shadow -> player.setVolume(1f, 1f); players.add(shadow) }
        // The service is created by Robolectric with onCreate already run, and the engine comes
        // from it.
        val engine = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
        // The system's engine wrapper, left unattached: the engine reads only its preview flag (false).
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        ReflectionHelpers.setField(engine, "mIWallpaperEngine",
            unsafe.allocateInstance(Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")))
        engine.onSurfaceCreated(SurfaceView(RuntimeEnvironment.getApplication()).holder)
        // single() throws unless exactly one player was made for the surface.
        return players.single()
    }

    /** Runs [block] with the stand-in backend down, so every request fails; then starts it again on its port. */
    private fun offline(block: () -> Unit) {
        // The port is kept so the backend returns at the URL that TestBackend.url and the open
        // pages already hold.
        val port = java.net.URI(TestBackend.url).port
        BackendServer.stop()
        // finally restarts the backend even when block fails, so later tests still reach it.
        try { block() } finally { BackendServer.start(port) }
    }

    private fun browse() = Intent(RuntimeEnvironment.getApplication(), VideoBrowseActivity::class.java)
        .putExtra("GOTO_VIDEO_LIST_KEY", arrayOf("${TestBackend.url}/media/video2.mp4"))
        .putExtra("GOTO_VIDEO_IMG_LIST_KEY", arrayOf("${TestBackend.url}/media/cover2.png"))
        .putExtra("GOTO_VIDEO_ID_LIST_KEY", arrayOf("8301"))

    /**
     * The cast is unchecked: both hot pages are read through the static page's binding, for
     * refreshLayout and emptyView.
     */
    @Suppress("UNCHECKED_CAST")
    private fun hotPage(fragment: Fragment) =
        (fragment as BaseLazyFragment<*, FragmentHotRecommendStaticWallpaperBinding>).mDataBinding

    /** W1: coming back to the wallpaper tab before its tabs have arrived asks for them once, so each tab shows once. */
    @Test
    fun resumeBeforeTabsArriveAddsEachTabOnce() {
        TestBackend.url
        // The field is read by reflection so the test can hold the same monitor that the backend
        // takes before it answers.
        val server = ReflectionHelpers.getStaticField<Any>(BackendServer::class.java, "current")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val wallpaper = WallpaperFragment()
        // the backend answers nothing until this block ends
        synchronized(server) {
            controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, wallpaper).commitNow()
            // Pause and resume happen while the first request is still unanswered; a second
            // request would add the tabs twice.
            controller.pause().resume()
        }
        assertTrue(awaitMain { wallpaper.mDataBinding.tabLayout.tabCount == 2 })
        // awaitMain must time out here, which shows the count stayed at 2 for the whole wait.
        assertFalse(awaitMain { wallpaper.mDataBinding.tabLayout.tabCount > 2 })
    }

    /** W1: a page appended after a first page of ten keeps one ad after every four wallpapers. */
    @Test
    fun appendedPageKeepsTheAdSpacing() {
        val adapter = VideoAdAdapter(WallpaperVideoFragment())
        val page = { n: Int -> List(n) { VideoItemBean("", it, "", "", "", "") } }
        adapter.updateData(page(10), false)
        // 10 + 4 wallpapers and 3 ads give 17 items. The ad at 12 shows the spacing runs on across
        // the join instead of restarting.
        adapter.updateData(page(4), true)
        // V V Ad V V V V Ad V V V V | Ad V V V V
        assertEquals(listOf(2, 7, 12), (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 1 })
    }

    /** W1, server grid of wallpapers: they show, and a tap previews the tapped one. */
    @Test
    fun serverWallpaperGridPreviewsTheTappedWallpaper() {
        TestBackend.url
        val page = WallpaperVideoFragment.newInstance(1, true, 2)
        val activity = host(page)
        // 4 static wallpapers of class 1 and one ad spacer
        assertTrue(awaitMain { grid(page).adapter?.itemCount == 5 })
        awaitMain { grid(page).findViewHolderForAdapterPosition(1) != null }
        grid(page).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // single() also shows this grid hands the preview only the tapped wallpaper, unlike the
        // hot grid's full list.
        val list = shadowOf(activity).nextStartedActivity.getParcelableArrayListExtra<PreviewImageModel>("list")!!
        assertTrue(list.single().url.endsWith("/media/cover2.png"))
    }

    /** W1, server grid: a page the system recreates keeps its list type and source. */
    @Test
    fun serverWallpaperGridSurvivesRecreation() {
        TestBackend.url
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WallpaperVideoFragment.newInstance(1, true, 2)).commitNow()
        // The recreated page is rebuilt from its saved arguments; the adapter type shows it took
        // the same branch again.
        controller.recreate()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<WallpaperVideoFragment>().single()
        // as? gives null for any other adapter, so the wait fails instead of throwing.
        assertTrue(awaitMain { (grid(page).adapter as? WallpaperAdAdapter)?.itemCount == 5 })
    }

    /** W1, server grid of groups: the groups of the class show. */
    @Test
    fun serverGroupGridShowsTheGroups() {
        TestBackend.url
        val page = WallpaperVideoFragment.newInstance(1, true, 3)
        host(page)
        assertTrue(awaitMain { grid(page).adapter?.itemCount == 4 })
    }

    /** The plain wallpaper grid lays out and, holding no wallpapers, shows its empty view. */
    @Test
    fun plainWallpaperGridOpens() {
        val fragment = BaseWallpaperFragment()
        host(fragment)
        assertTrue(awaitMain { fragment.mDataBinding.b.isLaidOut })
        assertEquals(View.VISIBLE, fragment.mDataBinding.a.visibility)
    }

    /** W2, W3: after a failed refresh shows the empty view, a refresh that brings data hides it. */
    @Test
    fun hotListsHideTheEmptyViewOnceDataArrives() {
        // Each pair is a fresh fragment and the item count its backend list yields.
        for ((fragment, count) in listOf(HotRecommendStaticWallpaperFragment() to 4, HotRecommendTransWallpaperFragment() to 3)) {
            offline {
                host(fragment)
                // Inside offline, the first refresh fails and shows the empty view.
                assertTrue(awaitMain { hotPage(fragment).emptyView.visibility == View.VISIBLE })
            }
            // autoRefresh returns false when it cannot start, so the wait retries until it does.
            assertTrue(awaitMain { hotPage(fragment).refreshLayout.autoRefresh() })
            assertTrue(awaitMain { grid(fragment).adapter?.itemCount == count })
            assertEquals(View.GONE, hotPage(fragment).emptyView.visibility)
        }
    }

    /** W2, W3: a failed load-more keeps the wallpapers shown and ends the load-more. */
    @Test
    fun hotListsKeepTheirWallpapersWhenLoadMoreFails() {
        TestBackend.url
        for ((fragment, count) in listOf(HotRecommendStaticWallpaperFragment() to 4, HotRecommendTransWallpaperFragment() to 3)) {
            host(fragment)
            // the first page's refresh has ended before the backend goes down
            assertTrue(awaitMain { grid(fragment).adapter?.itemCount == count && hotPage(fragment).refreshLayout.state == RefreshState.None })
            offline {
                // Load-more with the backend down; the state returns to None once the failed load
                // ends.
                assertTrue(awaitMain { hotPage(fragment).refreshLayout.autoLoadMore() })
                assertTrue(awaitMain { hotPage(fragment).refreshLayout.state == RefreshState.None })
            }
            // This is checked after the backend is back, so only the failed load-more could have
            // changed the count.
            assertEquals(count, grid(fragment).adapter!!.itemCount)
        }
    }

    /** V4: the sound dialog, recreated by the system with its screen, opens again without a crash. */
    @Test
    fun soundDialogSurvivesRecreation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(VideoBrowseActivity::class.java, browse()).setup()
        controller.get().mDataBinding.butVideoBrowseWallpaper.performClick()
        assertTrue(awaitMain { controller.get().supportFragmentManager.findFragmentByTag("voice") != null })
        controller.recreate()
        // is also checks the class, so a recreated fragment of another type fails.
        assertTrue(awaitMain { controller.get().supportFragmentManager.findFragmentByTag("voice") is VideoWallpaperDialog })
    }

    /** W5: a video saved from the swipe view is then opened in a player. */
    @Test
    fun savedVideoOpensInAPlayer() {
        val app = fileAccess()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val player = ComponentName("player.app", "player.app.Play")
        shadowOf(app.packageManager).addActivityIfNotPresent(player)
        shadowOf(app.packageManager).addIntentFilterForActivity(player, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("video/*") })
        val activity = Robolectric.buildActivity(VideoBrowseActivity::class.java, browse()).setup().get()
        activity.mDataBinding.butVideoBrowseDownload.performClick()
        assertTrue(awaitMain { shadowOf(activity).nextStartedActivity?.action == Intent.ACTION_VIEW })
    }
}
