package com.evnelia.dudu.ui.home

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cstsringtone.flow.R
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.service.MyPlayerService
import com.evnelia.dudu.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Opens the main screen on the tab titled [title], as the user does, and returns that tab's fragment. */
inline fun <reified F : Fragment> mainTab(title: String): F {
    // visible() attaches the window, so tab selection and layout run as on a device.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    val tabs: TabLayout = main.mDataBinding.tabLayout
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
    // F is reified so the search can filter fragments by the requested type.
    return waitFor { main.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isResumed } }
}

/** Starts the stand-in backend and lets PlayerClient bind MyPlayerService, as the app does. */
fun startBackendAndPlayer() {
    // the catalogue's three sounds, as the JVM's MediaPlayer would find them
    (1..3).forEach {
        // Declares each sound with a 2000 ms duration and no preparation delay; the shadow player
        // only knows sources declared this way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${TestBackend.url}/media/ring$it.wav"), ShadowMediaPlayer.MediaInfo(2000, 0))
    }
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(MyPlayerService::class.java).create().get()
    // Any bindService for MyPlayerService gets this instance's binder, so the app binds to it
    // without a real start.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyPlayerService::class.java), service.onBind(Intent()))
}

/**
 * Advances the main looper's clock 50 ms, running everything due in that span.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Runs the main looper while the backend answers on its own threads, at most ~5 s. */
fun <T> waitFor(value: () -> T?): T {
    // 100 rounds of 50 ms looper time plus 50 ms sleep, about 5 s in all.
    repeat(100) {
        idle()
        // A RuntimeException counts as "not ready yet"; one that persists ends as a timeout, not
        // as itself.
        try { value()?.let { return it } } catch (_: RuntimeException) {}
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** Waits until the list holds at least [min] rows. */
fun RecyclerView.waitRows(min: Int = 1): RecyclerView = waitFor { this.takeIf { (adapter?.itemCount ?: 0) >= min } }

/** The row at [position] once laid out. */
fun RecyclerView.row(position: Int): View = waitFor {
    if (findViewHolderForAdapterPosition(position) == null) {
        // 1080 px wide and up to 8000 px tall, so rows below the visible screen get bound too;
        // rows beyond 8000 px still won't.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        layout(left, top, left + 1080, top + measuredHeight)
    }
    findViewHolderForAdapterPosition(position)
}.itemView

/** Taps the row at [position] as a user would. */
fun RecyclerView.tap(position: Int) {
    // idle() lets the click's posted work run before the caller checks what started.
    row(position).performClick()
    idle()
}
