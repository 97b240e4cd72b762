package com.evnelia.dudu.ui.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.repository.bean.LoginInfoModel
import com.jallenia.base.net.Result
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.NetRepository
import unnamed.UserInfoManager

/** Shared steps of the mine/settings tests: the stand-in backend, signing in as the app does, polling. */
object MineTestKit {
    /**
     * Touches TestBackend.url first so the backend is initialised before NetRepository is built.
     * Being lazy, only tests that use repo create it.
     */
    val repo by lazy { TestBackend.url; NetRepository() }

    /** Runs the main looper until [done] holds, at most ~5 s (requests run on real threads). */
    fun waitFor(done: () -> Boolean): Boolean {
        // At most 100 rounds with a 50 ms sleep each, about 5 s. The looper is idled before every
        // check so main-thread callbacks posted by finished requests have run.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        // One last check after the final sleep.
        return done()
    }

    /** Lets a request that should change nothing come back (~1 s). */
    fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Any result other than Success fails with a ClassCastException right at the call site.
     */
    fun <T> ok(result: Result<T>): T = (result as Result.Success).data

    /** SMS sign-in of a fresh number (L2's calls), saved as the app saves a login. */
    fun signIn(mobile: String = newMobile()): LoginInfoModel = runBlocking {
        // The code the backend just issued is read back through BackendServer.lastCode. The `!!`
        // fails if no code was recorded for this number.
        ok(repo.sendVerifyCode(hashMapOf("mobile" to mobile)))
        ok(repo.loginByPassword(hashMapOf("mobile" to mobile, "verifyCode" to BackendServer.lastCode(mobile)!!)))
    }.also { UserInfoManager.saveLoginInfo(it) }

    /** A tourist account (no mobile), as the splash screen registers one. */
    fun tourist(): LoginInfoModel =
        runBlocking { ok(repo.doRegisterTourist()) }.also { UserInfoManager.saveLoginInfo(it) }

    /**
     * Eight random digits after "139" give an 11-digit number such as 13912345678, so each sign-in
     * is most likely a new account.
     */
    fun newMobile() = "139" + (10000000..99999999).random()

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** A row tap as BRVAH reports it to the screen's item-click listener. */
    fun tapRow(list: RecyclerView, position: Int) {
        // Calls the item-click listener directly, so the list needs no layout. The `!!` fails if
        // the screen registered no listener.
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, position)
    }
}
