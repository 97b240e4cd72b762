package com.evnelia.dudu.ui.record

import android.app.Notification
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.awaitMain
import com.evnelia.dudu.repository.bean.FlashEnum
import com.evnelia.dudu.service.FlashNotificationService
import com.evnelia.dudu.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import unnamed.UserInfoManager

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    private fun toolsTab(): Pair<MainActivity, ToolsFragment> {
        TestBackend.url
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.mDataBinding.tabLayout
        (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "工具" }.let { tabs.getTabAt(it)!!.select() }
        lateinit var tools: ToolsFragment
        assertTrue(awaitMain { main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().firstOrNull()?.also { tools = it } != null })
        return main to tools
    }

    /** K1: with notification access granted, the WeChat switch saves FLASH_WECHAT. */
    @Test
    fun flashSwitchSavesTheFlag() {
        UserInfoManager.saveFlashSetting(FlashEnum.FLASH_WECHAT, false)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/${FlashNotificationService::class.java.name}")
        val (_, tools) = toolsTab()
        tools.mDataBinding.r.isChecked = true
        assertTrue(UserInfoManager.getFlashSetting(FlashEnum.FLASH_WECHAT))
    }

    /** K1 refused: without notification access the switch goes back off and the access dialog leads to system settings. */
    @Test
    fun flashSwitchWithoutAccessAsksForIt() {
        UserInfoManager.saveFlashSetting(FlashEnum.FLASH_CALL, false)
        val (main, tools) = toolsTab()
        tools.mDataBinding.q.isChecked = true
        assertFalse(tools.mDataBinding.q.isChecked)
        assertFalse(UserInfoManager.getFlashSetting(FlashEnum.FLASH_CALL))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** K1 effect: a WeChat notification flashes the torch when FLASH_WECHAT is on, and not otherwise. */
    @Test
    fun weChatNotificationFlashesTheTorch() {
        val app = RuntimeEnvironment.getApplication()
        val camera = app.getSystemService(CameraManager::class.java)
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val service = Robolectric.setupService(FlashNotificationService::class.java)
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(shadowOf(camera).getTorchMode("0"))
    }

    /** K3: the anti-fraud row opens ProtectActivity. */
    @Test
    fun antiFraudRowOpensTheGuide() {
        val (main, tools) = toolsTab()
        tools.mDataBinding.v.performClick()
        assertEquals(ProtectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val guide = Robolectric.buildActivity(ProtectActivity::class.java).setup().get()
        assertEquals("互联网防诈骗指南", guide.mDataBinding.toolbar.tvTitle.text)
    }
}
