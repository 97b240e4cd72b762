package com.evnelia.dudu

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cstsringtone.flow.R
import com.evnelia.dudu.event.AdolescentModeExpireEvent
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.splash.FrontActivity
import com.evnelia.dudu.ui.splash.SplashActivity
import com.google.android.material.tabs.TabLayout
import com.jallenia.base.util.MMKVUtil
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.UserInfoManager

/**
 * The app as Android starts it: App, the launcher SplashActivity, then MainActivity (jobs S1–S3).
 * `mvn -B test -Dtest=StartAppTest` is also the README's start command: the first test prints what
 * the main screen shows and saves a picture of it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Before
    fun backend() {
        // TestBackend is touched in @Before, before any activity in these tests is built.
        TestBackend.url
    }

    /** Runs the main looper (and its delayed posts) until [value] answers, at most ~10 s. */
    private fun <T> waitFor(value: () -> T?): T {
        // 200 rounds of a 50 ms sleep give about 10 s of real time at most.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Null means not yet; the first non-null value ends the wait.
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Only shown, non-blank texts are collected, so hidden views add nothing to the printout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** S1 + S3: first run asks for consent; agreeing registers the device and opens the filled main screen. */
    @Test
    fun firstRunGoesThroughConsentToTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertFalse(UserInfoManager.isUserRegistered())
        // Agreeing starts registration, which answers on a network thread. That is why waitFor
        // follows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allowLayout).performClick()

        // nextStartedActivity removes the Intent it returns. Polling keeps reading until splash
        // has started something.
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(MMKVUtil.get("has_show_agreement", false))
        assertTrue(UserInfoManager.isUserRegistered())

        // MainActivity is built from the Intent splash sent. visible() attaches the window, so
        // views lay out and isShown can be true.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        // the main screen's own tabs come last: the pages before them may hold tab strips too
        val tabs = main.window.decorView.viewsOf(TabLayout::class.java).last()
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("首页", "彩铃", "来电秀", "排行", "分类", "壁纸", "工具", "我的"), titles)
        // the home tab's first list comes from the backend
        val list = waitFor {
            // Adapters that are still empty before the backend replies are skipped.
            main.window.decorView.viewsOf(RecyclerView::class.java).firstOrNull { (it.adapter?.itemCount ?: 0) > 0 && it.isShown }
        }
        println("Main screen tabs: $titles")
        println("Main screen shows: ${texts(list).take(20)}")

        val root = main.window.decorView
        // root has a size only because visible() laid it out. A width of 0 would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // NATIVE graphics mode makes draw produce real pixels in the saved picture.
        root.draw(Canvas(bitmap))
        // The relative path is written under the working directory of the test run.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** S2: the hot-launch splash has no ad to show, so it closes itself. */
    @Test
    fun hotLaunchSplashFinishesItself() {
        val front = Robolectric.buildActivity(FrontActivity::class.java).setup().get()
        // setup() runs the whole start-up, so the activity is already finishing by the time it
        // returns.
        assertTrue(front.isFinishing)
    }

    /** S3: when teen mode's time is up, the main screen says so and the app closes. */
    @Test
    fun teenModeExpiryClosesTheApp() {
        // Unlike the first test, this one builds MainActivity without an Intent from splash.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EventBus.getDefault().post(AdolescentModeExpireEvent(false))
        // idle() runs what the event handler posted to the main looper, before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(main.isFinishing)
    }
}

/**
 * The search is depth-first in child order, with the parent before its children. A matching view's
 * own children are not searched.
 */
private fun <T : View> View.viewsOf(type: Class<T>): List<T> = when {
    type.isInstance(this) -> listOf(type.cast(this)!!)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).viewsOf(type) }
    else -> emptyList()
}
