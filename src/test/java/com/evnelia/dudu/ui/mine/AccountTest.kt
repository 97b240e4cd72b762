/*
 * Drives the account screens (profile, binding a mobile, checking the current mobile, setting a
 * password, logging out and cancelling the account) through their data-bound views in a
 * Robolectric activity built straight from an Intent. Each test first sets the session with signIn
 * or tourist, then clicks views and polls with MineTestKit.waitFor until the screen finishes,
 * starts another activity or shows a toast. Verification codes are read back from
 * BackendServer.lastCode for the number used. Results are checked in UserInfoManager, on the
 * screen or by asking the backend again.
 */
package com.evnelia.dudu.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.evnelia.dudu.App
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.MineTestKit.latestDialog
import com.evnelia.dudu.ui.mine.MineTestKit.newMobile
import com.evnelia.dudu.ui.mine.MineTestKit.nextStarted
import com.evnelia.dudu.ui.mine.MineTestKit.ok
import com.evnelia.dudu.ui.mine.MineTestKit.repo
import com.evnelia.dudu.ui.mine.MineTestKit.signIn
import com.evnelia.dudu.ui.mine.MineTestKit.tourist
import com.evnelia.dudu.ui.mine.MineTestKit.waitFor
import com.evnelia.dudu.ui.mine.activity.BindMobileActivity
import com.evnelia.dudu.ui.mine.activity.CheckMobileActivity
import com.evnelia.dudu.ui.mine.activity.PersonActivity
import com.evnelia.dudu.ui.mine.activity.SetActivity
import com.evnelia.dudu.ui.mine.activity.SetPasswordActivity
import java.time.Duration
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.UserInfoManager

/** M9 profile, M10 bind a mobile, M11 verify it (unwired: from its Intent), M12 password (unwired), M13 log out / cancel. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        /**
         * Only the getter of TestBackend.url matters here, because the value is discarded; it runs
         * once before any test of the class.
         */
        @JvmStatic @BeforeClass fun backend() { TestBackend.url }
    }

    /**
     * generateSequence stops at the first null from nextStarted, so this gives null when no
     * started Intent names cls.
     */
    private fun startedOf(activity: Activity, cls: Class<*>) =
        generateSequence { nextStarted(activity) }.firstOrNull { it.component?.className == cls.name }

    /**
     * Pre-order walk: the view itself, then each child subtree in index order, so a dialog's decor
     * view yields every view inside it; a view that is not a ViewGroup yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun profileShowsAndSavesGender() {
        val mobile = signIn().mobile
        val activity = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        // A non-null centerInfoData means the profile has loaded, so the mobile row can be read.
        assertTrue(waitFor { activity.mViewModel.centerInfoData.value != null })
        assertEquals(mobile, activity.mDataBinding.tvMobile.text.toString())
        activity.mDataBinding.sexRow.performClick()
        // The dialog opened by the gender row is searched by type and text rather than by id.
        val picker = views(latestDialog().window!!.decorView)
        // single() fails the test if the dialog holds no NumberPicker or more than one.
        picker.filterIsInstance<NumberPicker>().single().value = 1
        picker.filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        // Advances the looper clock 400 ms so delayed work posted by the confirm button runs
        // before the label is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("女", activity.mDataBinding.sexText.text.toString())
        activity.mDataBinding.saveButton.performClick()
        assertTrue(waitFor { activity.isFinishing })
        // Picker value 1 shows "女" on screen and must reach the backend as gender "2", so the
        // backend is asked again instead of trusting the screen.
        assertEquals("2", runBlocking { ok(repo.getUserCenterInfo(HashMap())) }.userInfo?.gender)
    }

    @Test
    fun bindMobileWithCodeAndCountdown() {
        tourist()
        val activity = Robolectric.buildActivity(BindMobileActivity::class.java, Intent().putExtra("Type", 1)).setup().get()
        val phone = newMobile()
        activity.mDataBinding.etPhone.setText(phone)
        activity.mDataBinding.btnSendCode.performClick()
        // The send button's text ends in "s" only once the countdown has started, which here marks
        // a successful send.
        assertTrue(waitFor { activity.mDataBinding.btnSendCode.text.endsWith("s") })
        activity.mDataBinding.etCode.setText(BackendServer.lastCode(phone))
        activity.mDataBinding.btnConfirm.performClick()
        assertTrue(waitFor { activity.isFinishing })
        assertEquals(phone, UserInfoManager.getMobile())
    }

    @Test
    fun bindingARegisteredNumberIsRefused() {
        // The signed-in account's number becomes taken; switching to a tourist then makes binding
        // that number a conflict.
        val taken = signIn().mobile!!
        tourist()
        val activity = Robolectric.buildActivity(BindMobileActivity::class.java).setup().get()
        activity.mDataBinding.etPhone.setText(taken)
        activity.mDataBinding.btnSendCode.performClick()
        // The refusal comes at the send-code step, before any code is typed.
        assertTrue(waitFor { ShadowToast.showedToast("该手机号已注册") })
    }

    @Test
    fun verifyCurrentMobileThenGoToBind() {
        val mobile = signIn().mobile!!
        // The number to check arrives only through the "Mobile" extra, since the test opens this
        // screen directly.
        val activity = Robolectric.buildActivity(CheckMobileActivity::class.java, Intent().putExtra("Mobile", mobile)).setup().get()
        activity.mDataBinding.tvGetCode.performClick()
        assertTrue(waitFor { activity.mDataBinding.tvGetCode.text.endsWith("s") })
        activity.mDataBinding.etCode.setText(BackendServer.lastCode(mobile))
        activity.mDataBinding.tvConfirm.performClick()
        assertTrue(waitFor { startedOf(activity, BindMobileActivity::class.java) != null })
    }

    @Test
    fun setPasswordTwice() {
        signIn()
        val activity = Robolectric.buildActivity(SetPasswordActivity::class.java).setup().get()
        activity.mDataBinding.etPassword1.setText("abc123")
        activity.mDataBinding.etPassword2.setText("abc124")
        activity.mDataBinding.btConfirm.performClick()
        // Checked with no waiting, so the mismatch toast must appear during the click itself.
        assertTrue(ShadowToast.showedToast("两次密码输入不一致"))
        activity.mDataBinding.etPassword2.setText("abc123")
        activity.mDataBinding.btConfirm.performClick()
        assertTrue(waitFor { activity.isFinishing })
        assertTrue(ShadowToast.showedToast("密码设置成功"))
    }

    @Test
    fun logoutFromSettingsLeavesATourist() {
        val before = signIn()
        val activity = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.mDataBinding.tvLogout.visibility)
        activity.mDataBinding.tvLogout.performClick()
        assertTrue(waitFor { activity.isFinishing })
        // Logging out does not leave the app signed out: the session stays logged in but without
        // an account and with a new token.
        assertTrue(UserInfoManager.isLoggedIn())
        assertFalse(UserInfoManager.hasAccount())
        assertTrue(UserInfoManager.getToken() != before.token)
    }

    @Test
    fun cancelAccountFromProfileReturnsToMain() {
        signIn()
        val activity = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        activity.mDataBinding.logoutButton.performClick()
        // Cancelling the account is shown by the profile starting MainActivity, after which no
        // account remains.
        assertTrue(waitFor { startedOf(activity, MainActivity::class.java) != null })
        assertFalse(UserInfoManager.hasAccount())
    }
}
