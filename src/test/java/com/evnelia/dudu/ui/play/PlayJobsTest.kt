/*
 * Drives the player screens and the ring actions under Robolectric. It covers PlayMusicActivity
 * with its MusicFragment; the playlist, favourite, download, set-ring, charge-sound, ring-sheet
 * and timer dialogs; the wallpaper preview; and two adapters bound on their own. Before each test
 * the player service is created by hand and registered for binding, so any bind to MyPlayerService
 * reaches that instance. playFromRow queues three rings in the player the way a list row does,
 * opens PlayMusicActivity and waits until MusicFragment shows the chosen title. Dialog fragments
 * are looked up by tag, lists are measured and laid out by hand before a row is tapped, and
 * waitUntil polls the main looper because requests and downloads finish on other threads.
 */
package com.evnelia.dudu.ui.play

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import java.io.ByteArrayOutputStream
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cstsringtone.flow.R
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.service.MyPlayerService
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.login.activity.LoginActivity
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.play.fragment.MusicFragment
import com.evnelia.dudu.ui.splash.SaveLoginInfoAction
import com.jallenia.base.util.MMKVUtil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.MoreSheetHelper
import unnamed.NetRepository
import unnamed.PlayerLauncher
import unnamed.RingDownloadRepository
import unnamed.RingHistoryRepository
import unnamed.StorageHelper
import unnamed.UserInfoManager
import unnamed.getApi
import unnamed.request
import unnamed.success
import android.app.WallpaperManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnelia.dudu.awaitMain
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.play.activity.SetWallpagerActivity
import com.evnelia.dudu.ui.play.adapter.RingBellAdapter
import com.evnelia.dudu.ui.play.adapter.RingListAdapter
import com.evnelia.dudu.ui.play.adapter.RingListModel
import com.evnelia.dudu.ui.play.fragment.VideoFragment
import com.evnelia.dudu.ui.play.viewmodel.SetVideoRingViewModel
import com.jallenia.base.config.ProjectConfig
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import unnamed.DisplayUtils
import unnamed.PreloadManager
import xyz.doikki.videoplayer.player.VideoView

/** The player screens and the ringtone actions (P1–P8), run from a ring row against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PlayJobsTest {
    /**
     * A getter, so every use reads the application Robolectric provides for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Base URL of the test backend; every media and cover URI below is built from it.
     */
    private val base = TestBackend.url
    /**
     * The playlist in order, as id and title pairs. Tests pick a ring by its index and then check
     * its title on screen.
     */
    private val rings = listOf("1001" to "夏日微风", "1002" to "晨光闹钟", "1003" to "雨后彩虹")

    @Before
    fun bindPlayerService() {
        // Runs before each test with a new service instance, so the player view models built
        // during the test connect to it.
        val service = Robolectric.buildService(MyPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyPlayerService::class.java), service.onBind(Intent())
        )
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 120 times with a 50 ms sleep between rounds, about 6 s in all, and idles the
     * main looper each round. On timeout it fails the test, naming what it waited for, instead of
     * returning false.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(120) { idle(); if (done()) return; Thread.sleep(50) }
        fail("timed out waiting for $what")
    }

    /** As a ring row does (HomeVpFragment.playMusic): queue the list in the player, then open PlayMusicActivity. */
    private fun playFromRow(index: Int = 0): PlayMusicActivity {
        // For each ring at index i, the media is ring{i+1}.wav and the cover is cover{i+1}.png, so
        // ring 1001 maps to ring1.wav.
        val builder = Playlist.Builder()
        rings.forEachIndexed { i, (id, title) ->
            val uri = "$base/media/ring${i + 1}.wav" // played as 10 minutes long, so no ring ends mid-test
            // The shadow player needs media info for a URI before that URI can be played. The
            // first argument is the length in ms and the second, 0, is the preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), ShadowMediaPlayer.MediaInfo(600_000, 0))
            builder.append(MusicItem.Builder().setMusicId(id).setTitle(title).setArtist("林夏").setUri(uri)
                .setIconUri("$base/media/cover${i + 1}.png").setDuration(2).autoDuration().build())
        }
        // A view model of its own plays the row's part: it starts the player and sets the playlist
        // with index as the starting item.
        val rowPlayer = PlayerViewModel()
        PlayerLauncher.startPlayer(app, rowPlayer)
        rowPlayer.setPlaylist(builder.build(), index, true)
        // The ID extra carries the chosen ring's id, as a row would pass it.
        val intent = Intent(app, PlayMusicActivity::class.java).putExtra("ID", rings[index].first)
        val activity = Robolectric.buildActivity(PlayMusicActivity::class.java, intent).setup().get()
        // Seeing the expected title in MusicFragment shows both that the screen is up and that the
        // player has switched to the item at index.
        waitUntil("the player page") { musicFragment(activity)?.mDataBinding?.textTitle?.text == rings[index].second }
        return activity
    }

    /**
     * Null until the fragment has been added to the activity.
     */
    private fun musicFragment(activity: PlayMusicActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MusicFragment>().firstOrNull()

    private fun signInAsTourist() = runBlocking {
        // Registers a tourist and saves the login through SaveLoginInfoAction, then checks that a
        // token was stored.
        NetRepository().doRegisterTourist().success(SaveLoginInfoAction {})
        assertTrue(UserInfoManager.getToken().isNotEmpty())
    }

    /**
     * Grants only the write permission. Tests that skip this step see the screen ask for it
     * instead.
     */
    private fun grantStorage() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private inline fun <reified T : DialogFragment> shownDialog(fm: FragmentManager): T {
        // The dialog counts as shown once the fragment tagged with its class's simple name has a
        // view; it is then returned cast to T.
        waitUntil(T::class.java.simpleName) { fm.findFragmentByTag(T::class.java.simpleName)?.view != null }
        return fm.findFragmentByTag(T::class.java.simpleName) as T
    }

    private fun <T : View> View.find(id: Int): T = findViewById(id)

    /** Lays the list out (a dialog window is never drawn here) and taps the row at [position]. */
    private fun RecyclerView.tapRow(position: Int) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the list is
        // measured at 1080×4000 px. That height is enough for every row of these short lists.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Reads isCollect for a ring straight from the backend. The tests expect "1" after a favourite
     * and "0" after it is removed.
     */
    private fun ringCollected(id: String) = runBlocking { NetRepository().getRingInfo(hashMapOf("id" to id)) }
        .let { (it as com.jallenia.base.net.Result.Success).data.data?.isCollect }

    @Test
    fun p1_aRingRowPlaysItsListWithTheControls() {
        val activity = playFromRow(0)
        val b = activity.mDataBinding
        assertEquals("夏日微风", b.ringText.text.toString())
        // Playing a ring writes a history row for it; the test polls because the row appears some
        // time after playback starts.
        waitUntil("the history row") { runBlocking { RingHistoryRepository.loadAll() }.any { it.musicId == "1001" } }
        // The favourite state must finish loading, as false, before the controls are used.
        waitUntil("the favourite state") { activity.mViewModel.collectLive.value == false }

        b.btNext.performClick()
        waitUntil("the next ring") { b.ringText.text.toString() == "晨光闹钟" }
        b.btPrevious.performClick()
        waitUntil("the previous ring") { b.ringText.text.toString() == "夏日微风" }
        // Simulates a drag on the seek bar through its listener: start tracking, set progress to
        // 30, stop tracking.
        val seek = shadowOf(b.progressBar).onSeekBarChangeListener
        seek.onStartTrackingTouch(b.progressBar)
        b.progressBar.progress = 30
        seek.onStopTrackingTouch(b.progressBar)
        // The time label only refreshes on the next progress tick, so one second of looper time is
        // run. That is why 00:31 is accepted as well as 00:30.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the next progress tick
        assertTrue(b.currentTime.text.toString() in listOf("00:30", "00:31"))
        // One tap from the starting mode gives single-cycle, which is confirmed by both the toast
        // and the icon.
        b.btModel.performClick()
        idle()
        assertTrue(ShadowToast.showedToast("单曲循环"))
        assertEquals(R.drawable.icon_single_cycle_grey, shadowOf(b.btModel.drawable).createdFromResId)

        // The playlist dialog: jump to the third ring (row 0 is the header).
        b.btMenu.performClick()
        // This dialog belongs to the activity's own fragment manager, unlike the dialogs
        // MusicFragment opens.
        val list = shownDialog<com.evnelia.dudu.ui.play.dialog.RingListDialog>(activity.supportFragmentManager)
        val rows = list.requireView().find<RecyclerView>(R.id.rvRingList)
        // Four items means the header plus three rings, so position 3 is the third ring.
        waitUntil("the playlist rows") { (rows.adapter?.itemCount ?: 0) == 4 }
        rows.tapRow(3)
        waitUntil("the chosen ring") { b.ringText.text.toString() == "雨后彩虹" }
    }

    /** P2: the title swaps the cover for the full lyric view; the artist line swaps back. */
    @Test
    fun p2_theTitleAndArtistToggleCoverAndLyrics() {
        val b = musicFragment(playFromRow(1))!!.mDataBinding
        // Visibility of the cover, the lyrics and the full lyrics, in that order. The cover and
        // the short lyrics show together and the full lyrics show alone.
        fun shown() = listOf(b.flCover, b.lyricsView, b.lyricsView2).map { it.visibility == View.VISIBLE }
        assertEquals(listOf(true, true, false), shown())
        b.textTitle.performClick()
        assertEquals(listOf(false, false, true), shown())
        b.textArtist.performClick()
        assertEquals(listOf(true, true, false), shown())
    }

    @Test
    fun p3_theHeartFavouritesAndTheMoreSheetUnfavourites() {
        // A tourist account is enough to favourite a ring.
        signInAsTourist()
        val activity = playFromRow(0)
        val music = musicFragment(activity)!!.mDataBinding
        waitUntil("the favourite state") { activity.mViewModel.collectLive.value == false }

        music.llFavorite.performClick()
        waitUntil("the heart") { activity.mViewModel.collectLive.value == true }
        assertTrue(ShadowToast.showedToast("收藏成功"))
        assertEquals(R.drawable.icon_favorite, shadowOf(music.imageFavorite.drawable).createdFromResId)
        // The backend now reports ring 1001 as collected.
        assertEquals("1", ringCollected("1001"))

        // 取消收藏 from a row's more-sheet: the favourites list hears FavoriteEvent.
        val events = FavoriteCatcher().also { EventBus.getDefault().register(it) }
        val bean = RingtoneBean("1001", "$base/media/ring1.wav", "", "夏日微风", "林夏", "2", "0", "", false, Any())
        MoreSheetHelper.showMoreSheet(activity, music.llMore, activity.supportFragmentManager, bean, true, {})
        idle()
        // Position 2 of the more-sheet list is the unfavourite entry.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).tapRow(2)
        waitUntil("FavoriteEvent") { events.received.isNotEmpty() }
        EventBus.getDefault().unregister(events)
        assertTrue(ShadowToast.showedToast("取消收藏成功"))
        assertEquals("0", ringCollected("1001"))
    }

    class FavoriteCatcher {
        val received = ArrayList<FavoriteEvent>()
        @Subscribe
        fun onFavorite(event: FavoriteEvent) { received.add(event) }
    }

    @Test
    fun p3_withoutASignInTheHeartStaysEmpty() {
        val activity = playFromRow(0)
        musicFragment(activity)!!.mDataBinding.llFavorite.performClick()
        waitUntil("the refusal") { ShadowToast.showedToast("请先登录") }
        // Either null (still loading) or false is accepted; only true fails.
        assertTrue(activity.mViewModel.collectLive.value != true)
    }

    @Test
    fun p4_downloadSavesTheFileTheRowAndScans() {
        grantStorage()
        val activity = playFromRow(0)
        musicFragment(activity)!!.mDataBinding.llDownload.performClick()
        // The downloaded file is named title, underscore, id, then .aac, which gives 夏日微风_1001.aac
        // here.
        val file = File(StorageHelper.getDownloadDir(), "夏日微风_1001.aac")
        waitUntil("the download") { ShadowToast.showedToast("下载成功") }
        assertTrue(file.length() > 0)
        waitUntil("the download row") { runBlocking { RingDownloadRepository.loadAll() }.any { it.musicId == "1001" } }
        // The download announces the new file to the media scanner with a broadcast.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE })
        // The key is FREE_REWORD_DOWN followed by the ring id. Reading the default true would mean
        // the key was never written.
        assertEquals(false, MMKVUtil.get("FREE_REWORD_DOWN1001", true))
    }

    @Test
    fun p4_withoutStorageTheCodeAsksAndDownloadsNothing() {
        val activity = playFromRow(0)
        musicFragment(activity)!!.mDataBinding.llDownload.performClick()
        idle()
        // Without the grant, the code requests storage permission and writes no file.
        assertTrue(shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true)
        assertFalse(File(StorageHelper.getDownloadDir(), "夏日微风_1001.aac").exists())
    }

    /** 设铃声 → SetRingDialog: pick option [option] (1 来电, 4 充电提示音) and confirm. */
    private fun openSetRing(activity: PlayMusicActivity, option: Int) {
        val music = musicFragment(activity)!!
        music.mDataBinding.llRing.performClick()
        // Runs 600 ms of looper time so any work the tap schedules with a delay can run before the
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val dialog = shownDialog<com.evnelia.dudu.ui.play.dialog.SetRingDialog>(music.childFragmentManager)
        // Options 1 to 4 map onto these ids in order, so option 1 taps layoutOption1.
        val ids = listOf(R.id.layoutOption1, R.id.layoutOption2, R.id.layoutOption3, R.id.layoutOption4)
        dialog.requireView().find<View>(ids[option - 1]).performClick()
        // Option 4 has no confirm step here; it leads on to the charge dialog, which p6 handles.
        if (option != 4) dialog.requireView().find<View>(R.id.tvSure).performClick()
        idle()
    }

    @Test
    fun p5_setAsCallRingtoneInsertsAndSetsTheDefault() {
        grantStorage()
        // Registers MediaStub under the media authority so MediaStore inserts reach it.
        Robolectric.setupContentProvider(MediaStub::class.java, "media")
        val written = ByteArrayOutputStream()
        // Bytes the code writes to the inserted row's URI, which ends in 7 as MediaStub returns,
        // are collected in written.
        shadowOf(app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "7"), written)
        val activity = playFromRow(0)
        openSetRing(activity, 1)
        waitUntil("the ringtone") { ShadowToast.showedToast("设置成功") }
        val insert = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(true, insert.contentValues.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE))
        assertTrue(written.size() > 0)
        // The system ringtone setting must point at the URI that MediaStub handed back.
        assertEquals("content://media/external/audio/media/7", Settings.System.getString(app.contentResolver, Settings.System.RINGTONE))
        // The info saved under RING_INFO1, for option 1, must mention the ring's id.
        assertTrue((MMKVUtil.get("RING_INFO1", "") as String).contains("1001"))
        // Exactly one file is kept in the app's audio folder.
        assertEquals(1, app.getExternalFilesDir("/audio/")!!.listFiles()!!.size)
    }

    /** Stands in for the system's media provider, which doesn't run here. */
    class MediaStub : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every insert returns the given URI with 7 appended. Queries return no cursor, and update
         * and delete report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "7")
        override fun getType(uri: Uri) = "audio/aac"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun p5_withoutWriteSettingsTheCodeShowsItsDialog() {
        grantStorage()
        // Denies the write-settings app op so the code takes its branch for a missing permission.
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
            .setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ERRORED)
        val activity = playFromRow(0)
        openSetRing(activity, 1)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("来电铃声设置", dialog.findViewById<android.widget.TextView>(com.jallenia.ad.R.id.tv_title).text.toString())
        // Nothing is copied to the audio folder when the ringtone setting cannot be written.
        assertFalse(File(StorageHelper.getAudioDir(), "夏日微风_1001.aac").exists())
    }

    @Test
    fun p6_chargeSoundIsSavedAndPlaysOnPlugIn() {
        grantStorage()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS)
        val activity = playFromRow(0)
        openSetRing(activity, 4)
        val charge = shownDialog<com.evnelia.dudu.ui.play.dialog.SetChargeDialog>(musicFragment(activity)!!.childFragmentManager)
        // Picks the first charge option and confirms; the type stored for it is JIE_RU.
        charge.requireView().find<View>(R.id.layoutCharge1).performClick()
        charge.requireView().find<View>(R.id.btnSure).performClick()
        waitUntil("the saved charge sound") { (MMKVUtil.get("CHARGE_SOURCE_PATH", "") as String).isNotEmpty() }
        val path = MMKVUtil.get("CHARGE_SOURCE_PATH", "") as String
        assertEquals("JIE_RU", MMKVUtil.get("CHARGE_SOURCE_TYPE", ""))
        // The copied sound file must exist and have content.
        assertTrue(File(path).length() > 0)

        // On plug-in the sound plays while the 充电提示音 switch is on, and not once it is off.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(600_000, 0))
        val players = ArrayList<ShadowMediaPlayer>()
        // Collects every shadow player created from here on, so the player that the plug-in starts
        // can be found.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        // The plug-in broadcast must start a player on the saved path.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        assertTrue(players.any { it.dataSource == DataSource.toDataSource(path) && it.state == ShadowMediaPlayer.State.STARTED })
        players.clear()
        // 缺电 plays when the system says the battery is low
        MMKVUtil.save("CHARGE_SOURCE_TYPE", "QUE_DIAN")
        // With the type set to QUE_DIAN, the battery-low broadcast plays the same file.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_LOW))
        idle()
        assertTrue(players.any { it.dataSource == DataSource.toDataSource(path) && it.state == ShadowMediaPlayer.State.STARTED })
        players.clear()
        // Once the switch is off, a plug-in creates no player at all.
        UserInfoManager.saveChargeSourceSwitch(false)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        assertTrue(players.isEmpty())
    }

    @Test
    fun p7_theRingIsAddedToAChosenSheet() {
        signInAsTourist()
        // The new sheet's id is read from the JSON form of the response data.
        val sheetId = runBlocking { request { getApi().createRingBill(hashMapOf("name" to "我的铃单")) } }
            .let { (it as com.jallenia.base.net.Result.Success).data }
            .let { com.google.gson.Gson().toJsonTree(it).asJsonObject["id"].asString }
        val activity = playFromRow(0)
        musicFragment(activity)!!.mDataBinding.llMore.performClick()
        val dialog = shownDialog<com.evnelia.dudu.ui.play.dialog.RingBillDialog>(musicFragment(activity)!!.childFragmentManager)
        val rows = dialog.requireView().find<RecyclerView>(R.id.rvRingBill)
        // Exactly one sheet row appears: the sheet just created.
        waitUntil("the sheets") { (rows.adapter?.itemCount ?: 0) == 1 }
        rows.tapRow(0)
        waitUntil("the added ring") { ShadowToast.showedToast("添加成功") }
        val inSheet = runBlocking { request { getApi().getSongSheetRings(hashMapOf("id" to sheetId)) } }
            .let { (it as com.jallenia.base.net.Result.Success).data.list!!.map { r -> r.ring_id } }
        // The backend sheet now holds exactly ring 1001.
        assertEquals(listOf("1001"), inSheet)
    }

    @Test
    fun p7_creatingASheetWithoutAnAccountOpensLogin() {
        val activity = playFromRow(0)
        musicFragment(activity)!!.mDataBinding.llMore.performClick()
        val dialog = shownDialog<com.evnelia.dudu.ui.play.dialog.RingBillDialog>(musicFragment(activity)!!.childFragmentManager)
        dialog.requireView().find<View>(R.id.btnCreateBill).performClick()
        // Without an account, the create button opens LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun p8_sleepTimerStartsAndTheChoiceIsKept() {
        val activity = playFromRow(0)
        activity.mDataBinding.llTimeClock.performClick()
        var dialog = shownDialog<com.evnelia.dudu.ui.play.dialog.SetTimerDialog>(activity.supportFragmentManager)
        // The timer list is the first RecyclerView under the dialog's view. Position 1 is the
        // choice the toast below reports as 15 minutes.
        dialog.requireView().firstRecycler().tapRow(1)
        dialog.requireView().find<View>(R.id.btnConfirm).performClick()
        idle()
        assertTrue(ShadowToast.showedToast("设置成功，将于15分钟后自动关闭"))
        // The chosen position is stored under SetTimerDialog_Position.
        assertEquals(1, MMKVUtil.get("SetTimerDialog_Position", 0))
        // A new view model connected to the same player must report the timer as started.
        val player = PlayerViewModel().also { PlayerLauncher.startPlayer(app, it) }
        idle()
        assertEquals(true, player.sleepTimerStarted.value)

        Thread.sleep(2100) // the button ignores a second tap within 2 s
        activity.mDataBinding.llTimeClock.performClick()
        // The reopened dialog must restore its selection from the stored position.
        dialog = shownDialog(activity.supportFragmentManager)
        val adapter = dialog.requireView().firstRecycler().adapter as com.evnelia.dudu.ui.play.adapter.SetTimerAdapter
        assertEquals(1, adapter.getSelectPosition())
    }

    /**
     * A single VideoBean for the preview, pointing at the backend's cover and video.
     */
    private fun wallpaperPreview() = Intent(app, SetWallpagerActivity::class.java).putParcelableArrayListExtra(
        "data", arrayListOf(VideoBean("7001", "夏日海边", "$base/media/cover1.png", "$base/media/video1.mp4", "3200", null, null))
    )

    /** P9 via the wallpaper preview: a recreated screen keeps its one restored page, and leaving right after the page starts playing (within the cover's 200 ms delay) is safe. */
    @Test
    fun p9_theVideoPageSurvivesRecreationAndAQuickExit() {
        // Every data source gets a length of 1000 ms, so the video view can prepare whatever its
        // URL.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // recreate() destroys and rebuilds the screen. single() then requires exactly one
        // VideoFragment, so a restored fragment next to a new one would fail.
        val controller = Robolectric.buildActivity(SetWallpagerActivity::class.java, wallpaperPreview()).setup().recreate()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single()
        // The pager's first child is its RecyclerView; page 0's container holds a VideoView once
        // playback has started.
        val pages = fragment.mDataBinding.a.getChildAt(0) as RecyclerView
        fun playing() = pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ViewGroup>(R.id.cl_container)?.getChildAt(0) is VideoView
        var tries = 0
        // Steps the looper 10 ms at a time, at most about 2 s, until the page plays.
        while (!playing() && tries++ < 200) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertTrue(playing())
        // The screen is torn down right after playback starts. Then 300 ms of looper time, longer
        // than the cover's 200 ms delay, lets any delayed work run after the screen is gone.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** V4 from the preview with a video the player has not cached: it is downloaded afresh, copied to live_wallpaper and offered to the system picker. */
    @Test
    fun p9_anUncachedVideoBecomesTheLiveWallpaper() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Left over from an earlier wallpaper.
        File(StorageHelper.getWallpaperDir(), "live_wallpaper").writeText("an earlier wallpaper")
        // Both earlier files are written first, so the length check below shows that the saved
        // wallpaper came from the new download.
        File(StorageHelper.cacheDir, "live_wallpaper").writeText("an earlier download")
        val activity = Robolectric.buildActivity(SetWallpagerActivity::class.java, wallpaperPreview()).setup().get()
        val url = "$base/media/video1.mp4"
        val cache = PreloadManager.getInstance(app)
        // Waits for the preload cache to hold the video, then deletes the cached file so setting
        // the wallpaper has to fetch it again.
        assertTrue(awaitMain { cache.isCached(url) })
        File(cache.getCachePath(url)).delete()
        activity.mDataBinding.llSet.performClick()
        // The sound dialog is tagged voice; its on button carries the flow forward.
        waitUntil("the sound dialog") { activity.supportFragmentManager.findFragmentByTag("voice")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("voice")!!.requireView().find<View>(R.id.but_dialog_on_voien).performClick()
        // The flow ends by starting the system's live-wallpaper picker.
        waitUntil("the live-wallpaper picker") { shadowOf(activity).nextStartedActivity?.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER }
        // The saved wallpaper must have the same size as the backend's source video, not the size
        // of the leftover text written above.
        assertEquals(File("stubs/backend/media/video1.mp4").length(), File(StorageHelper.getWallpaperDir(), "live_wallpaper").length())
    }

    /** A video file that is gone by the time it is saved as the wallpaper is reported as not saved. */
    @Test
    fun p9_aMissingVideoFileIsNotSavedAsTheWallpaper() {
        var saved: Boolean? = null
        // saveWallpaperSettings reports through its callback; for a path with no file it must
        // report false.
        SetVideoRingViewModel().saveWallpaperSettings(File(app.cacheDir, "gone.mp4").path, false) { saved = it }
        waitUntil("the result") { saved != null }
        assertEquals(false, saved)
    }

    /** Reused rows show nothing of their earlier item: the sheet row's play icon follows the ad-icon setting, the create row has no count and full size, and an unselected playlist row stops its rotation. */
    @Test
    fun reusedRowsDropWhatTheyShowedBefore() {
        // Attaching each adapter to a RecyclerView with a layout manager lets holders be created
        // and bound outside any screen.
        fun attached(adapter: RecyclerView.Adapter<*>) = RecyclerView(app).also { it.layoutManager = LinearLayoutManager(app); it.adapter = adapter }
        val bills = RingBellAdapter()
        // One holder is reused across every bind, so each check shows whether a bind clears what
        // the previous bind set.
        val bill = bills.onCreateViewHolder(attached(bills), 0)
        fun show(type: RingBillTypeEnum) {
            bills.setList(arrayListOf(RingBillBean(type, "9", "我的铃单", "3", null, null)))
            bills.onBindViewHolder(bill, 0)
        }
        val b = bill.dataBinding!!
        show(RingBillTypeEnum.RING_BILL)
        // The play icon's visibility follows isShowAdIcon.
        assertEquals(ProjectConfig.config.isShowAdIcon, b.ivPlay.visibility == View.VISIBLE)
        show(RingBillTypeEnum.CREATE)
        // A create row hides the count text.
        assertEquals(View.GONE, b.tvBottomText.visibility)
        // Binding CREATE_SONG between two CREATE binds checks that CREATE's image width goes back
        // to 70 dp afterwards.
        show(RingBillTypeEnum.CREATE_SONG)
        show(RingBillTypeEnum.CREATE)
        assertEquals(DisplayUtils.dpToPx(70), b.bellImage.layoutParams.width)

        val rings = RingListAdapter()
        val song = MusicItem.Builder().setMusicId("1001").setTitle("夏日微风").setArtist("林夏").setUri("$base/media/ring1.wav").build()
        val row = rings.onCreateViewHolder(attached(rings), 0)
        rings.setList(arrayListOf(RingListModel(song, true)))
        rings.onBindViewHolder(row, 0)
        // A selected row rotates its icon; rebinding the same row unselected must clear that
        // animation.
        assertNotNull(row.dataBinding!!.ivMenuRing.animation)
        rings.data[0].select = false
        rings.onBindViewHolder(row, 0)
        assertNull(row.dataBinding!!.ivMenuRing.animation)
    }

    /**
     * A depth-first search for the first RecyclerView. A leaf that is not a ViewGroup throws on
     * the cast, and runCatching turns that into null; firstNotNullOf throws if no child yields a
     * list.
     */
    private fun View.firstRecycler(): RecyclerView =
        if (this is RecyclerView) this else (this as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { g.getChildAt(it).firstRecycler() }.getOrNull() } }
}
