/*
 * Exercises the call-video preview and the screens it leads to under Robolectric, with URLs built
 * from TestBackend.url and media players answering from a shadow provider. Most tests open
 * CallPreviewActivity from an Intent that holds a start index and a list of VideoBean. They wait
 * until the pager has bound the first page and then click views on it. Asynchronous results are
 * awaited with awaitMain conditions or by idling the main looper. Permission, overlay and app-op
 * state is set through shadows before the code that checks it runs. Shared state such as MMKV
 * values and the channel in AppInfo is changed inside the tests themselves.
 */
package com.evnelia.dudu.ui.callvideo

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.VideoView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cstsringtone.flow.R
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.awaitMain
import com.evnelia.dudu.registerTourist
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.play.activity.SetCallShowActivity
import com.evnelia.dudu.ui.play.dialog.SetChargeDialog
import com.evnelia.dudu.ui.video.CheckPermissionActivity
import com.evnelia.dudu.ui.video.PermissionGuideActivity
import com.jallenia.base.config.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.like.LikeButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import unnamed.PermissionManager

@RunWith(RobolectricTestRunner::class)
class CallPreviewTest {

    /** The stand-in media answers like a 1 s video, so the preview's MediaPlayer prepares. */
    @Before
    fun media() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    /**
     * The first video's id, 7001, is the one later expected in the saved call-show value and in
     * the overlay's video path.
     */
    private fun videos() = arrayListOf(
        VideoBean("7001", "夏日海边", "${TestBackend.url}/media/cover1.png", "${TestBackend.url}/media/video1.mp4", "3200", null, null),
        VideoBean("7002", "城市夜景", "${TestBackend.url}/media/cover2.png", "${TestBackend.url}/media/video2.mp4", "2400", null, null),
    )

    /** Opens the preview as CallVideoVpFragment does and returns the first page's view. */
    private fun openPreview(): Pair<CallPreviewActivity, View> {
        // Index 0 opens the 7001 video as the first page, which the other assertions rely on.
        val intent = Intent(RuntimeEnvironment.getApplication(), CallPreviewActivity::class.java)
            .putExtra("index", 0).putExtra("data", videos())
        val activity = Robolectric.buildActivity(CallPreviewActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CallPreviewFragment>().first()
        lateinit var page: View
        assertTrue(awaitMain {
            // The pager is the first child of binding field a; its view holder stays null until
            // the page is laid out, so the condition stays false and page is only assigned once
            // the view exists.
            val rv = fragment.mDataBinding.a.getChildAt(0) as RecyclerView
            rv.findViewHolderForAdapterPosition(0)?.itemView?.also { page = it } != null
        })
        return activity to page
    }

    /** V2: the like count comes from getVideoInfo; the heart, and the 收藏 action after it, toggle the video's favourite at the backend. */
    @Test
    fun heartLikesTheVideo() {
        registerTourist()
        val (_, page) = openPreview()
        val count = page.findViewById<TextView>(R.id.tv_like_num)
        // The count starts at "0". The heart raises it to "1", and the tv_crb_ring action lowers
        // it back, so both controls toggle the same state.
        assertTrue(awaitMain { count.text == "0" })
        page.findViewById<LikeButton>(R.id.btn_like).performClick()
        assertTrue(awaitMain { count.text == "1" })
        assertTrue(page.findViewById<LikeButton>(R.id.btn_like).isLiked)
        page.findViewById<View>(R.id.tv_crb_ring).performClick()
        assertTrue(awaitMain { count.text == "0" })
        assertFalse(page.findViewById<LikeButton>(R.id.btn_like).isLiked)
    }

    /** V3: 设来电秀 opens SetCallShowActivity; with every permission granted, "video only" downloads and saves call_show, which an incoming call then shows. */
    @Test
    fun callShowIsDownloadedAndSaved() {
        val (activity, page) = openPreview()
        page.findViewById<View>(R.id.ll_call_show).performClick()
        // nextStartedActivity takes the recorded Intent, which is then used to build
        // SetCallShowActivity so its extras pass through unchanged.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SetCallShowActivity::class.java.name, next.component!!.className)

        val app = RuntimeEnvironment.getApplication()
        // These grants, together with the overlay flag and the write-settings app-op below, let
        // every permission check in the set flow find access already given.
        shadowOf(app).grantPermissions(
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS
        )
        ShadowSettings.setCanDrawOverlays(true)
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // call_show is emptied first, so the wait below succeeds only once the flow writes a new
        // value.
        MMKVUtil.save("call_show", "")
        val set = Robolectric.buildActivity(SetCallShowActivity::class.java, next).setup().get()
        set.mDataBinding.llCallShow.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // videoText picks the video-only option and setText confirms it, in that order.
        sheet.findViewById<View>(R.id.videoText).performClick()
        sheet.findViewById<View>(R.id.setText).performClick()
        assertTrue(awaitMain { (MMKVUtil.get("call_show", "") as String).isNotEmpty() })
        val saved = MMKVUtil.get("call_show", "") as String
        // The saved string is the assertion message, so a failure prints it; it must name the 7001
        // file and contain mute set to true.
        assertTrue(saved, saved.contains("7001.mp4") && saved.contains("\"mute\":true"))

        // An incoming call shows the saved video over the call screen; the end of the call closes it.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // Each broadcast carries only EXTRA_STATE; RINGING should show the overlay and IDLE should
        // remove it.
        fun call(state: String) = app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
        call(TelephonyManager.EXTRA_STATE_RINGING)
        assertTrue(awaitMain { windows.views.any { it is VideoView && shadowOf(it).videoPath.endsWith("7001.mp4") } })
        call(TelephonyManager.EXTRA_STATE_IDLE)
        assertTrue(awaitMain { windows.views.none { it is VideoView } })
        // Without the overlay permission nothing is shown.
        ShadowSettings.setCanDrawOverlays(false)
        call(TelephonyManager.EXTRA_STATE_RINGING)
        // The main looper is idled once and absence is then asserted directly, because a wait for
        // a condition that is already true would prove nothing here.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(windows.views.none { it is VideoView })
        // Returns the phone state to idle so the test ends outside a call.
        call(TelephonyManager.EXTRA_STATE_IDLE)
    }

    /** V3 on channel 004: when the user denies one of the permissions asked together, the caller still gets the result. */
    @Test
    fun partlyDeniedPermissionsAreReported() {
        AppInfo.updateChannel("004")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompatActivity requires an AppCompat theme when
        // it is created.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        var allGranted: Boolean? = null
        PermissionManager.requestPermissions(activity) { granted, _, _ -> allGranted = granted }
        // Idling lets the request reach the activity, so that lastRequestedPermission is recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        // Answers the recorded request by denying the first permission and granting the rest. For
        // three permissions the results are DENIED, GRANTED, GRANTED, and the callback must then
        // receive false.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) {
            if (it == 0) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
        })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(false, allGranted)
    }

    /** V5: 设充电提示音 goes to the charge-sound dialog (the reward gate is off while ad icons are hidden). */
    @Test
    fun videoSoundOpensChargeDialog() {
        val (activity, page) = openPreview()
        // The dialog is added to the preview fragment's child manager, so the condition fetches
        // the fragment again on each check.
        page.findViewById<View>(R.id.tv_cd).performClick()
        assertTrue(awaitMain {
            activity.supportFragmentManager.fragments.filterIsInstance<CallPreviewFragment>().first().childFragmentManager.fragments.any { it is SetChargeDialog }
        })
    }

    /** V6: the guide opens the overlay settings with its tip, then moves on to write-settings on return. */
    @Test
    fun permissionGuideWalksThroughTheSettings() {
        val controller = Robolectric.buildActivity(CheckPermissionActivity::class.java).setup()
        val activity = controller.get()
        // Dismisses any dialog shown when the activity started so the click reaches the page; the
        // safe call covers the case where none was shown.
        ShadowDialog.getLatestDialog()?.dismiss()
        activity.mDataBinding.flFloatWindow.performClick()
        // The overlay settings screen starts first and the guide follows after a delay, so the
        // looper is advanced 300 ms before the next Intent is read.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        val guide = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionGuideActivity::class.java.name, guide.component!!.className)
        assertEquals("找到【悬浮窗】并打开权限", guide.getStringExtra("tip"))
    }

    /** A recreated preview (rotation, process restore) keeps the one restored page instead of adding a second. */
    @Test
    fun recreatedPreviewKeepsOnePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CallPreviewActivity::class.java)
            .putExtra("index", 0).putExtra("data", videos())
        // recreate() destroys the activity and rebuilds it from saved state; exactly one
        // CallPreviewFragment must remain afterwards.
        val activity = Robolectric.buildActivity(CallPreviewActivity::class.java, intent).setup().recreate().get()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<CallPreviewFragment>().size)
    }

    /** Leaving the preview right after its page starts playing, within the cover's 200 ms delay, is safe. */
    @Test
    fun previewCanBeLeftRightAfterPlaybackStarts() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CallPreviewActivity::class.java)
            .putExtra("index", 0).putExtra("data", videos())
        val controller = Robolectric.buildActivity(CallPreviewActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<CallPreviewFragment>().first()
        val pages = fragment.mDataBinding.a.getChildAt(0) as RecyclerView
        // Playback counts as started once the first child of cl_container is the doikki VideoView.
        fun playing() = pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ViewGroup>(R.id.cl_container)?.getChildAt(0) is xyz.doikki.videoplayer.player.VideoView
        var tries = 0
        // The loop runs at most 200 times, 10 ms each, so at most 2 s of looper time passes before
        // the assertion.
        while (!playing() && tries++ < 200) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        assertTrue(playing())
        // The activity is torn down right away, then 300 ms of idling lets the 200 ms cover delay
        // fire after destruction; the test passes if nothing throws.
        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    }

    /** V6: with write-settings already allowed, the guide passes over that step on return from the overlay settings and opens the lock-screen one. */
    @Test
    fun permissionGuideSkipsAnAllowedWriteSettingsStep() {
        val app = RuntimeEnvironment.getApplication()
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // The write-settings op is allowed before the activity is created, so that its first check
        // already sees it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val controller = Robolectric.buildActivity(CheckPermissionActivity::class.java).setup()
        val activity = controller.get()
        ShadowDialog.getLatestDialog()?.dismiss()
        activity.mDataBinding.flFloatWindow.performClick()
        // Pausing and resuming stands for the return from the overlay settings screen.
        controller.pause().resume()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        // generateSequence drains every recorded started Intent until none is left. Each one maps
        // to its action, or to its tip extra if it has none, so settings screens and guide screens
        // are compared in one list.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action ?: it.getStringExtra("tip") }.toList()
        // containsAll ignores order and extra launches; the list is printed if the check fails.
        assertTrue(started.toString(), started.containsAll(listOf(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "找到【锁屏显示】并打开权限")))
    }
}
