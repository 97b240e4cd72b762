/*
 * Drives the settings screens under Robolectric: SetActivity's charge-sound and continuous-play
 * rows, the teen-mode password dialog and night lock, and AboutActivity's links and contact
 * dialog. Each test builds its activity fresh, acts through the data-bound views, then checks both
 * the view state and what was stored through MMKVUtil or UserInfoManager. Teen-mode state lives in
 * MMKV keys that are shared across tests, so each test that depends on them sets them first, and
 * the night-lock test puts its flag back when it ends. Steps that wait on the player or the
 * network poll with waitFor, which idles the main looper between checks.
 */
package com.evnelia.dudu.ui.mine

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.evnelia.dudu.service.MyPlayerService
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evnelia.dudu.ui.main.MainActivity
import java.util.Calendar
import unnamed.ServiceTimeManager
import androidx.lifecycle.ViewModelProvider
import com.cstsringtone.flow.R
import com.evnelia.dudu.App
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.ui.mine.MineTestKit.latestDialog
import com.evnelia.dudu.ui.mine.MineTestKit.nextStarted
import com.evnelia.dudu.ui.mine.MineTestKit.tourist
import com.evnelia.dudu.ui.mine.MineTestKit.waitFor
import com.evnelia.dudu.ui.mine.activity.AboutActivity
import com.evnelia.dudu.ui.mine.activity.SetActivity
import com.evnelia.dudu.ui.mine.activity.YoungSetActivity
import com.evnelia.dudu.ui.web.WebViewActivity
import com.jallenia.ad.util.ProjectJsonConfig
import com.jallenia.base.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.UserInfoManager

/** T1 playback and charge-sound settings, T2 teen mode, T3 about. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Runs once before any test in the class. The value of TestBackend.url is thrown away, so only
     * the act of reading it matters here.
     */
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.url }
    }

    /**
     * Drains the activity's queue of started intents and returns the first one whose component is
     * cls, or null when the queue runs dry. Every intent before the match is consumed, so a second
     * call only sees intents started after the first match.
     */
    private fun startedOf(activity: Activity, cls: Class<*>) =
        generateSequence { nextStarted(activity) }.firstOrNull { it.component?.className == cls.name }

    @Test
    fun chargeSoundAndContinuousPlaySwitches() {
        // Saves a tourist login through UserInfoManager before SetActivity is built.
        tourist()
        val app = RuntimeEnvironment.getApplication()
        // The service is created by hand and its binder is registered with the shadow application,
        // so any bind to MyPlayerService during the test is answered by this instance.
        val service = Robolectric.buildService(MyPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyPlayerService::class.java), service.onBind(Intent()))
        val activity = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        val b = activity.mDataBinding
        // Flips from whatever state is already stored, so the test holds whether the switch starts
        // on or off.
        val before = UserInfoManager.isChargeSourceSwitchOn()
        b.cdSoundRow.performClick()
        assertEquals(!before, UserInfoManager.isChargeSourceSwitchOn())
        assertEquals(!before, b.cdSoundSwitch.isChecked)
        val player = ViewModelProvider(activity).get(PlayerViewModel::class.java)
        // The play mode is only known once the player has connected, which happens after setup;
        // waitFor keeps idling the main looper until a value arrives.
        assertTrue(waitFor { player.playMode.value != null })
        val mode = player.playMode.value
        b.playContinuouslyRow.performClick()
        // PLAYLIST_LOOP and SHUFFLE count as continuous play and turn into LOOP; any other mode
        // turns into PLAYLIST_LOOP. For example, starting in LOOP, one tap should give
        // PLAYLIST_LOOP and a checked switch.
        val expected = if (mode == PlayMode.PLAYLIST_LOOP || mode == PlayMode.SHUFFLE) PlayMode.LOOP else PlayMode.PLAYLIST_LOOP
        assertTrue(waitFor { player.playMode.value == expected })
        // The switch is checked exactly when the new mode is PLAYLIST_LOOP.
        assertEquals(expected == PlayMode.PLAYLIST_LOOP, b.playContinuouslySwitch.isChecked)
    }

    @Test
    fun teenModeNightLockClosesTheApp() {
        // Teen mode is switched on in MMKV before MainActivity starts, so the main screen runs
        // with the night lock active.
        MMKVUtil.save("switchAdolescentMode", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Sets the service clock to 23:00 today, inside the 22:00–06:00 window named in the dialog
        // text, and then ticks the time manager so the check runs now.
        ServiceTimeManager.setCurrentTime(Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23) }.timeInMillis)
        ServiceTimeManager.tick()
        // Idling lets the dialog that was posted to the main thread show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = latestDialog()
        assertEquals("晚上22点到次日6点无法使用，请合理安排使用时间。", dialog.findViewById<TextView>(R.id.tv2).text)
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(main.isFinishing)
        // Puts the shared flag back so later tests do not start in teen mode.
        MMKVUtil.save("switchAdolescentMode", false)
    }

    /**
     * Only sets the text of the newest dialog's field and presses no button, so the steps below
     * rely on the dialog acting on the text change by itself.
     */
    private fun typeInDialog(text: String) = latestDialog().findViewById<EditText>(R.id.et).setText(text)

    @Test
    fun teenModePasswordTwiceThenOpenAndClose() {
        // With no stored password, the open button starts by asking for a new password instead of
        // checking one.
        MMKVUtil.save("switchAdolescentModePassWord", "")
        MMKVUtil.save("switchAdolescentMode", false)
        val young = Robolectric.buildActivity(YoungSetActivity::class.java).setup().get()
        young.mDataBinding.openButton.performClick()
        // The first entry sets the password and the second confirms it; the stored password is
        // checked only after both entries.
        typeInDialog("1234")
        typeInDialog("1234")
        assertEquals("1234", MMKVUtil.get("switchAdolescentModePassWord", ""))
        // Now that a password is stored, the same button asks for it once; a match turns teen mode
        // on and finishes the screen with RESULT_OK.
        young.mDataBinding.openButton.performClick()
        typeInDialog("1234")
        assertEquals(true, MMKVUtil.get("switchAdolescentMode", false))
        assertTrue(young.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(young).resultCode)

        // A fresh SetActivity reads the stored flag, so its switch must start checked.
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        assertTrue(set.mDataBinding.adolescentModeSwitch.isChecked)
        set.mDataBinding.adolescentModeRow.performClick()
        // A wrong password shows a toast and leaves teen mode on.
        typeInDialog("9999")
        assertTrue(ShadowToast.showedToast("密码输入错误"))
        assertEquals(true, MMKVUtil.get("switchAdolescentMode", false))
        // Empties the field first; the correct password is then typed into the same dialog, which
        // is still open.
        typeInDialog("")
        typeInDialog("1234")
        assertEquals(false, MMKVUtil.get("switchAdolescentMode", true))
        assertFalse(set.mDataBinding.adolescentModeSwitch.isChecked)
    }

    @Test
    fun aboutShowsVersionAgreementsAndContact() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Only the prefix of the version label is checked; anything after it may vary.
        assertTrue(activity.mDataBinding.tvVersion.text.startsWith("当前版本： v1.0.0"))
        activity.mDataBinding.serviceLayout.performClick()
        // Each agreement row opens WebViewActivity with the configured link in its url extra.
        // Because startedOf drains the queue, the second check only sees the intent started by the
        // second tap.
        assertEquals(ProjectJsonConfig.serviceLink, startedOf(activity, WebViewActivity::class.java)?.getStringExtra("url"))
        activity.mDataBinding.policyLayout.performClick()
        assertEquals(ProjectJsonConfig.policyLink, startedOf(activity, WebViewActivity::class.java)?.getStringExtra("url"))
        activity.mDataBinding.menuLayout.performClick()
        assertTrue(latestDialog().findViewById<android.widget.TextView>(R.id.tv_qq).text.startsWith("官方客服QQ"))
    }
}
