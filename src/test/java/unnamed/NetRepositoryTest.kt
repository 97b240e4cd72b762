/*
 * Calls NetRepository with TestApp as the Robolectric application. TestApp's Config hooks add an
 * empty token to every request and decrypt every reply with CryptoUtil, using the same key string
 * that BackendServer uses by default. BackendServer's AES-encrypted envelopes can therefore be
 * decoded and mapped into Result. The tests cover three paths: a chart page decodes into ring
 * titles, an unknown ring id becomes Result.Failure carrying the server's code and message, and a
 * cancelled caller runs no failure handler.
 */
package unnamed

import android.app.Application
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.net.Result
import java.util.HashMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * NetRepository against the stand-in backend, through the app's RetrofitFactory (common
 * parameters in, AES replies decrypted by CryptoUtil, envelope mapped by request{}).
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = NetRepositoryTest.TestApp::class)
class NetRepositoryTest {

    /** The request hooks of App, without the rest of its start-up. */
    class TestApp : Application(), Config {
        override fun onCreate() {
            super.onCreate()
            ProjectConfig.init(this)
        }
        /**
         * With an empty token, BackendServer.user finds no user, so optional-login replies such as
         * getRingInfo mark nothing as collected.
         */
        override fun requestCommonParams(params: HashMap<String, Any>) = params.apply { put("token", "") }
        override fun beforeRequest(params: HashMap<String, Any>, url: String) = HashMap(params)
        /**
         * This must be the key BackendServer encrypts with (the dudu.backendKey property, which
         * defaults to the same string); with any other key the replies cannot be decrypted.
         */
        override fun beforeResponse(result: String) = CryptoUtil.decrypt(result, "YOUR_16_CHAR_KEY")
        override fun adIsInitialized() = false
        override fun setIsInitialized() {}
        override fun isMember() = false
        override fun isMemberADFree() = false
        override fun hideCrbRing() = false
        override fun isADRewordFree(musicId: String, isFree: Boolean) = false
        override fun showWechat() = true
        override fun isShowMemberChecker() = false
        override fun isBlackAd() = false
        override fun isShowAdIcon() = false
    }

    private val url: String get() = TestBackend.url

    @Test
    fun chartListComesBackDecoded() = runBlocking {
        url
        // BackendServer serves this from charts[id], taking page 1 with a page size of 20. That
        // covers indices 0 up to the chart's length, so all five rings come back in the chart's
        // order.
        val result = NetRepository().getShowRingsListById(hashMapOf("id" to RankingTypeEnum.RE_GE.id, "page" to 1, "pageSize" to 20))
        // The outer data is the envelope's payload; the inner data is the list that BackendServer
        // wraps under "data".
        val rings = (result as Result.Success).data.data!!
        assertEquals(listOf("夏日微风", "晨光闹钟", "雨后彩虹", "DJ 午夜节拍", "钢琴小夜曲"), rings.map { it.title })
        // BackendServer.absolute prefixes catalogue /media/ paths with the server's base URL, so
        // the audio URL starts with that base.
        assertTrue(rings[0].audiourl!!.startsWith("$url/media/"))
    }

    @Test
    fun unknownRingIsAFailure() = runBlocking {
        url
        var failed = false
        // BackendServer.ring throws Fail(404, "铃声不存在"), and api() sends that code and message
        // inside an HTTP 200 reply.
        val result = NetRepository().getRingInfo(hashMapOf("id" to "no-such-ring"))
            .onFailureOrError(isShowError = false) { failed = true }
        assertEquals(Result.Failure(404, "铃声不存在"), result)
        assertTrue(failed)
    }

    /** A caller whose scope is cancelled while the request runs ends there, with no error handled. */
    @Test
    fun cancelledRequestIsNoError() = runBlocking {
        url
        var handled = false
        // UNDISPATCHED runs the coroutine into the request before cancel is called. Otherwise
        // runBlocking would cancel a job that had not yet started, the request would never be
        // made, and the test would pass without checking anything.
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            NetRepository().getRingInfo(hashMapOf("id" to "no-such-ring"))
                .onFailureOrError(isShowError = false) { handled = true }
        }
        job.cancel()
        job.join()
        assertFalse(handled)
    }
}
