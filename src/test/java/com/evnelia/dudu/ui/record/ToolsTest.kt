/*
 * Robolectric tests of the tools tab's flash switches, the recording upload, the physics formula
 * screen, the anti-fraud guide, and the notification listener that switches the torch. Flash flags
 * are stored through UserInfoManager and can outlive a test, so each test first writes the flag it
 * depends on. Notification access is granted by writing this app's listener component, in
 * "package/class" form, into the enabled_notification_listeners secure setting. Torch state is
 * read from ShadowCameraManager after camera "0" is registered, and one test swaps in
 * BusyCameraManager so that every torch switch throws. Asynchronous work is driven either by
 * idling the main looper or by polling with awaitMain.
 */
package com.evnelia.dudu.ui.record

import android.Manifest
import android.app.Notification
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.widget.EditText
import com.cstsringtone.flow.R
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.awaitMain
import com.evnelia.dudu.registerTourist
import com.evnelia.dudu.repository.bean.FlashEnum
import com.evnelia.dudu.service.FlashNotificationService
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.activity.PhysicalFormulasActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.NetRepository
import unnamed.UserInfoManager

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    /**
     * Opens MainActivity, selects the tab whose text is "工具" and waits until a ToolsFragment is
     * attached; first throws NoSuchElementException if no tab has that text.
     */
    private fun toolsTab(): Pair<MainActivity, ToolsFragment> {
        // The value is discarded; the property is read only for its effect, before the activity is
        // built.
        TestBackend.url
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.mDataBinding.tabLayout
        (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "工具" }.let { tabs.getTabAt(it)!!.select() }
        lateinit var tools: ToolsFragment
        // The lambda stores the fragment as a side effect when it finds one; because awaitMain's
        // result is asserted, a timeout fails the test before the lateinit is read unset.
        assertTrue(awaitMain { main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().firstOrNull()?.also { tools = it } != null })
        return main to tools
    }

    /** K1: with notification access granted, the WeChat switch saves FLASH_WECHAT. */
    @Test
    fun flashSwitchSavesTheFlag() {
        // The flag is set off first, so the later assertion can only pass if the switch itself
        // saved it.
        UserInfoManager.saveFlashSetting(FlashEnum.FLASH_WECHAT, false)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/${FlashNotificationService::class.java.name}")
        val (_, tools) = toolsTab()
        // Setting isChecked runs the switch's change handling just as a tap would, with no click
        // event needed.
        tools.mDataBinding.r.isChecked = true
        assertTrue(UserInfoManager.getFlashSetting(FlashEnum.FLASH_WECHAT))
    }

    /** K1 refused: without notification access the switch goes back off; once access is granted, closing the prompt turns it on. */
    @Test
    fun flashSwitchWithoutAccessAsksForIt() {
        // FLASH_CALL is stored off and this test grants no access yet, so the switch meets the
        // missing-access path.
        UserInfoManager.saveFlashSetting(FlashEnum.FLASH_CALL, false)
        val (main, tools) = toolsTab()
        tools.mDataBinding.q.isChecked = true
        // Right after the attempt, the switch is back off, nothing is saved, and a dialog is
        // expected to be showing.
        assertFalse(tools.mDataBinding.q.isChecked)
        assertFalse(UserInfoManager.getFlashSetting(FlashEnum.FLASH_CALL))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/${FlashNotificationService::class.java.name}")
        // Access is granted only now, before tv_cancel is clicked, so the test expects closing the
        // prompt to check access again and then turn the switch on.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.jallenia.ad.R.id.tv_cancel).performClick()
        // Idling runs the work posted by the dismiss before the switch and flag are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tools.mDataBinding.q.isChecked)
        assertTrue(UserInfoManager.getFlashSetting(FlashEnum.FLASH_CALL))
    }

    /** K1 restore: a flag stored on shows its switch on at opening, with no ad or access check run for it. */
    @Test
    fun storedFlashFlagIsRestoredQuietly() {
        // The flag is stored on before the fragment exists, so the switch can only read it while
        // the fragment is being set up.
        UserInfoManager.saveFlashSetting(FlashEnum.FLASH_QQ, true)
        val (_, tools) = toolsTab()
        assertTrue(tools.mDataBinding.s.isChecked)
        assertTrue(UserInfoManager.getFlashSetting(FlashEnum.FLASH_QQ))
        // Resetting FLASH_QQ keeps later tests from opening the tools tab with this switch on.
        UserInfoManager.saveFlashSetting(FlashEnum.FLASH_QQ, false)
    }

    /** K2: a recording is put to the backend's bucket, then saved to the user's records. */
    @Test
    fun recordingIsUploadedAndSaved() {
        registerTourist()
        runBlocking { NetRepository().checkCount() } // the backend grants one upload
        // Both permissions are granted up front, so the record button proceeds without waiting on
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(RecordActivity::class.java).setup().get()
        // Two clicks with the main looper idled between them; the code after the second click
        // expects mViewModel.filePath to name the recording file.
        activity.mDataBinding.ivRecord.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.mDataBinding.ivRecord.performClick()
        // Robolectric's MediaRecorder writes nothing, and the OSS SDK refuses an empty file: give it what a device records.
        java.io.File(activity.mViewModel.filePath).writeBytes(ByteArray(1024))
        activity.mDataBinding.ivSave.performClick()
        // The safe call keeps the check false while no dialog has been shown yet, since the name
        // dialog comes after asynchronous work.
        assertTrue(awaitMain { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.editContext) != null })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editContext).setText("我的录音")
        dialog.findViewById<android.view.View>(R.id.okButton).performClick()
        // showedToast searches every toast shown so far, so a later toast cannot hide the success
        // message.
        assertTrue(awaitMain { ShadowToast.showedToast("保存成功") })
    }

    /** K4: a formula row opens its detail with the formula, and a second tap closes it. */
    @Test
    fun physicsFormulaRowOpensAndCloses() {
        val activity = Robolectric.buildActivity(PhysicalFormulasActivity::class.java).setup().get()
        // The first click on ll1 makes detail1 VISIBLE, and the second click sets it back to GONE.
        activity.mDataBinding.ll1.performClick()
        assertEquals(android.view.View.VISIBLE, activity.mDataBinding.detail1.visibility)
        assertEquals("G=mg", activity.mDataBinding.tv1.text.toString())
        activity.mDataBinding.ll1.performClick()
        assertEquals(android.view.View.GONE, activity.mDataBinding.detail1.visibility)
    }

    /** K1 effect: a WeChat notification flashes the torch when FLASH_WECHAT is on, and not otherwise. */
    @Test
    fun weChatNotificationFlashesTheTorch() {
        val app = RuntimeEnvironment.getApplication()
        val camera = app.getSystemService(CameraManager::class.java)
        // Registering camera "0" gives the shadow a camera whose torch can be switched and read
        // back.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val service = Robolectric.setupService(FlashNotificationService::class.java)
        // The same notification, from package com.tencent.mm with id 1, an empty Notification and
        // the current user, is posted once with the flag off and once with it on.
        val sbn = StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null, 0, 0,
            Notification(), Process.myUserHandle(), null, 0L)

        UserInfoManager.saveFlashSetting(FlashEnum.FLASH_WECHAT, false)
        service.onNotificationPosted(sbn)
        shadowOf(Looper.getMainLooper()).idle()
        // the torch was never switched
        assertFalse(runCatching { shadowOf(camera).getTorchMode("0") }.getOrDefault(false))

        UserInfoManager.saveFlashSetting(FlashEnum.FLASH_WECHAT, true)
        service.onNotificationPosted(sbn)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(camera).getTorchMode("0"))
        // Advancing the clock four seconds runs the delayed work, and the flash is expected to
        // have ended within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(shadowOf(camera).getTorchMode("0"))
    }

    /** A camera that another app holds: switching its torch throws, as on a device. */
    @Implements(CameraManager::class)
    class BusyCameraManager : ShadowCameraManager() {
        @Implementation
        override fun setTorchMode(cameraId: String, enabled: Boolean) {
            throw CameraAccessException(CameraAccessException.CAMERA_IN_USE)
        }
    }

    /** K1 effect while the camera is in use: the notification flashes nothing and the app keeps running. */
    @Test
    @Config(shadows = [BusyCameraManager::class])
    fun busyCameraSkipsTheFlash() {
        val camera = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val service = Robolectric.setupService(FlashNotificationService::class.java)
        UserInfoManager.saveFlashSetting(FlashEnum.FLASH_WECHAT, true)
        service.onNotificationPosted(StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null, 0, 0,
            Notification(), Process.myUserHandle(), null, 0L))
        // The test thread must reach this point without an uncaught exception, which is how "the
        // app keeps running" is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The torch never turns on because every setTorchMode call throws; runCatching again
        // treats a missing state as off.
        assertFalse(runCatching { shadowOf(camera).getTorchMode("0") }.getOrDefault(false))
    }

    /** K3: the anti-fraud row opens ProtectActivity. */
    @Test
    fun antiFraudRowOpensTheGuide() {
        val (main, tools) = toolsTab()
        tools.mDataBinding.v.performClick()
        // The fragment starts activities through its host, so the started intent is taken from
        // MainActivity's shadow.
        assertEquals(ProtectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val guide = Robolectric.buildActivity(ProtectActivity::class.java).setup().get()
        assertEquals("互联网防诈骗指南", guide.mDataBinding.toolbar.tvTitle.text)
    }
}
