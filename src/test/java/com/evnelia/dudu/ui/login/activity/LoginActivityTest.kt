package com.evnelia.dudu.ui.login.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.event.WeChatAuthEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserInfoManager

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * A getter, so each test reads the application of its own run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Boolean variant: after about 5 s, assertTrue fails with the last result instead of throwing
     * a timeout.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        // Checks once more after the last round, so a state reached on the final pass still
        // passes.
        assertTrue(check())
    }

    /** The text of the latest toast; the login screens' toast helper shows it in a view of its own. */
    private fun latestToast(): String? {
        // Runs pending posts so a toast queued by the click is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        fun text(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
            else -> null
        }
        // A toast with a custom view has no plain text, so the view's first TextView is searched
        // instead.
        return ShadowToast.getTextOfLatestToast() ?: text(ShadowToast.getLatestToast()?.view)
    }

    /** L1: with a SIM the one-click auth stand-in reports unavailable, so the screen hands over to SMS login. */
    @Test
    fun oneClickLoginFallsBackToSms() {
        // Read only so TestBackend is set up before the screen makes calls.
        TestBackend.url
        // With a ready SIM the screen attempts one-click login instead of going straight to SMS.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimState(TelephonyManager.SIM_STATE_READY)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        activity.mDataBinding.oneClickLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SmsLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Handing over to SMS must also close this screen.
        assertTrue(activity.isFinishing)
        assertFalse(UserInfoManager.isLoggedIn())
    }

    /** L2: the agreement tick is required; the code is sent (60 s countdown), login saves the account and closes the screen. */
    @Test
    fun smsCodeLogin() {
        TestBackend.url
        val controller = Robolectric.buildActivity(SmsLoginActivity::class.java, Intent(app, SmsLoginActivity::class.java)).setup()
        val activity = controller.get()
        val page = activity.mDataBinding
        page.etPhone.setText("13912345678")
        page.tvSendSms.performClick()
        // "60S" shows the countdown began, so a code was sent and lastCode has one.
        waitFor { page.tvSendSms.text.toString() == "60S" }
        page.etCode.setText(BackendServer.lastCode("13912345678"))

        page.btLogin.performClick()
        // Without the agreement tick, login is refused with a toast and the screen stays open.
        assertEquals("请先勾选同意相关协议", latestToast())
        assertFalse(activity.isFinishing)

        // Tapping the agreement text sets the tick.
        page.tvAgreement.performClick()
        page.btLogin.performClick()
        // Login is asynchronous; the screen finishes only after the backend accepts the code.
        waitFor { activity.isFinishing }
        assertTrue(UserInfoManager.isLoggedIn())
        assertEquals("13912345678", UserInfoManager.getMobile())
        assertFalse(UserInfoManager.isVip())
        // destroyed, so it leaves the event bus and can't log in on a later test's WeChat auth event
        controller.destroy()
    }

    /** A wrong code is refused by the backend: no account is saved and the screen stays. */
    @Test
    fun wrongSmsCodeIsRefused() {
        TestBackend.url
        val controller = Robolectric.buildActivity(SmsLoginActivity::class.java, Intent(app, SmsLoginActivity::class.java)).setup()
        val activity = controller.get()
        val page = activity.mDataBinding
        page.tvAgreement.performClick()
        page.etPhone.setText("13912340000")
        page.tvSendSms.performClick()
        waitFor { page.tvSendSms.text.toString() == "60S" }
        // Chooses whichever of two codes differs from the one sent, so the code is always wrong.
        page.etCode.setText(if (BackendServer.lastCode("13912340000") == "000000") "111111" else "000000")
        page.btLogin.performClick()
        // No state change marks a refusal, so a fixed pause lets the backend answer before the
        // looper delivers its reply.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertFalse(UserInfoManager.isLoggedIn())
        controller.destroy()
    }

    /** L3: WeChat login needs the tick; the WeChat stand-in reports unavailable; an auth code, when WeChat answers one, logs in. */
    @Test
    fun weChatLogin() {
        TestBackend.url
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        activity.mDataBinding.weChatLogin.performClick()
        assertEquals("请先勾选同意相关协议", latestToast())
        activity.mDataBinding.tvAgreement.performClick()
        activity.mDataBinding.weChatLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("微信登录暂不可用", latestToast())
        assertFalse(UserInfoManager.isLoggedIn())

        // Posted as WeChat's reply would be; the open login screen receives it through EventBus.
        EventBus.getDefault().post(WeChatAuthEvent(1, "auth-code"))
        waitFor { activity.isFinishing }
        // A WeChat login leaves an openid rather than a mobile.
        assertTrue(UserInfoManager.hasOpenid())
    }
}
