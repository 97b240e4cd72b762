package com.evnelia.dudu

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import unnamed.NetRepository
import unnamed.UserInfoManager
import unnamed.success

/** Runs the main looper until [done] holds (network calls answer on real threads), at most ~5 s. */
fun awaitMain(done: () -> Boolean): Boolean {
    // This returns false after about 5 s instead of throwing. The final done() check lets an
    // answer that arrives during the last sleep still count.
    val end = System.currentTimeMillis() + 5_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(50)
    }
    return done()
}

/** Registers a tourist at the stand-in backend as the splash screen does, and keeps its login. */
fun registerTourist() = runBlocking {
    // The read's value is discarded; it is done for its effect on TestBackend.
    TestBackend.url
    NetRepository().doRegisterTourist().success { UserInfoManager.saveLoginInfo(it) }
    // Unit makes runBlocking's result independent of what the success chain returns.
    Unit
}
