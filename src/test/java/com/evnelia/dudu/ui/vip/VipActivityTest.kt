package com.evnelia.dudu.ui.vip

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import backend.BackendServer
import com.cstsringtone.flow.R
import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.awaitMain
import com.evnelia.dudu.repository.bean.LoginInfoModel
import com.evnelia.dudu.ui.mine.activity.RemoveBindActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.net.Result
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.NetRepository
import unnamed.UserInfoManager

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {

    /**
     * A condition that never turns true within awaitMain's wait fails the test instead of letting
     * it go on.
     */
    private fun waitFor(check: () -> Boolean) = assertTrue(awaitMain(check))

    /** Opens the VIP screen as the mine tab does and waits for the plans from the backend. */
    private fun openWithPlans(): VipActivity {
        // The value is read and dropped; only the access matters, and it comes before the screen's
        // first request.
        TestBackend.url
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(VipActivity::class.java, Intent(app, VipActivity::class.java)).setup().get()
        // This waits on the adapter count rather than idling once, so a reply that lands later is
        // still seen. The backend serves three plans.
        waitFor { activity.mDataBinding.r.adapter!!.itemCount == 3 }
        return activity
    }

    /** Signs in through the backend's SMS login, as SmsLoginActivity does. */
    private fun signIn(mobile: String) = runBlocking {
        TestBackend.url
        NetRepository().sendVerifyCode(hashMapOf("mobile" to mobile))
        // The code is read back from BackendServer.lastCode, so sendVerifyCode must run first for
        // the same mobile.
        val login = NetRepository().loginByPassword(hashMapOf("mobile" to mobile, "verifyCode" to BackendServer.lastCode(mobile)))
        // A failed login is not a Result.Success, so the cast throws and the test stops at
        // sign-in.
        UserInfoManager.saveLoginInfo((login as Result.Success).data)
    }

    /** U1: plans from the backend; a signed-in user pays by Alipay, the stand-in answers unpaid and the user stays non-VIP. */
    @Test
    fun signedInPurchaseStaysUnpaid() {
        signIn("13700000001")
        val activity = openWithPlans()
        // The trailing spaces are part of the expected label.
        assertEquals("立即开通   ", activity.mDataBinding.a.text.toString())
        activity.mDataBinding.a.performClick()
        waitFor { ShadowToast.showedToast("支付宝支付暂不可用") }
        assertFalse(activity.isFinishing)
        assertFalse(UserInfoManager.isVip())
        assertEquals("未开通", activity.mDataBinding.A.text.toString())
    }

    /** U1 rules: a signed-out user is sent to WeChat login (unavailable here); a permanent VIP is refused. */
    @Test
    fun signedOutAndPermanentVipAreNotCharged() {
        val activity = openWithPlans()
        assertEquals("微信登录并开通   ", activity.mDataBinding.a.text.toString())
        activity.mDataBinding.a.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.showedToast("微信登录暂不可用"))

        // only the test's own call makes this user a permanent VIP
        UserInfoManager.saveLoginInfo(LoginInfoModel(id = "1", token = "t", mobile = "13700000002", isVip = "1"))
        Thread.sleep(2100) // past the button's click delay (wall clock)
        activity.mDataBinding.a.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // a late answer to another request may toast after it, so look among all toasts shown
        assertTrue(ShadowToast.showedToast("您已经是永久会员"))
    }

    /** U2: back from the screen offers the limited-time price for five minutes, then says the offer has ended. */
    @Test
    fun retentionOfferCountsDownAndExpires() {
        val activity = openWithPlans()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        assertEquals("¥128", offer.findViewById<TextView>(R.id.limitTimePriceText).text.toString())
        assertEquals("畅听铃声库永久会员 05:00", offer.findViewById<TextView>(R.id.titleText).text.toString())

        // Six minutes of looper time runs past the five-minute offer, so its countdown has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        assertFalse(offer.isShowing)
        val ended = ShadowDialog.getLatestDialog()
        assertEquals("优惠时间已截止", ended.findViewById<TextView>(R.id.tvContent).text.toString())
        assertFalse(activity.isFinishing)
    }

    /** U2 without plans: when the plan list comes back empty, back leaves the screen. */
    @Test
    fun backLeavesWhenNoPlansLoaded() {
        val activity = openWithPlans()
        // The plans are emptied after they loaded, so back finds no plan to offer.
        activity.mViewModel.comboList.value = emptyList()
        activity.onBackPressed()
        // The looper is not idled, so finish must be called within onBackPressed itself.
        assertTrue(activity.isFinishing)
    }

    /** U3: the reward-video stand-in gives no reward, so the free-trial banner starts no trial. */
    @Test
    fun freeTrialNeedsAReward() {
        val activity = openWithPlans()
        activity.mDataBinding.z.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0L, UserInfoManager.getTemporaryMemberTime())
        assertFalse(ProjectConfig.config.isMemberADFree)
        assertEquals("观看视频畅享免费试用10分钟", activity.mDataBinding.z.text.toString())
    }

    /** U3 rules: a trial gives ad-free use (not VIP) for ten minutes of service time; the banner counts down; then it expires. */
    @Test
    fun trialLastsTenMinutesOfServiceTime() {
        TestBackend.url
        var serviceTimeArrived = false
        UserInfoManager.getServiceTime { serviceTimeArrived = true }
        // This waits for both the callback and a positive time, so the trial is measured from the
        // backend's clock rather than from zero.
        waitFor { serviceTimeArrived && UserInfoManager.getServiceTime() > 0 }
        // the reward the ad stand-in never gives: the test starts the trial itself
        UserInfoManager.addTemporaryMemberTime()
        UserInfoManager.markTodayShown()
        UserInfoManager.onTemporaryMemberStart()
        assertTrue(ProjectConfig.config.isMemberADFree)
        assertFalse(ProjectConfig.config.isMember)

        val activity = openWithPlans()
        assertTrue(activity.mDataBinding.z.text.toString().startsWith("临时会员还剩"))
        // Eleven minutes passes the ten-minute trial; the expiry toast and the banner reset both
        // come from that timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        assertTrue(ShadowToast.showedToast("您的会员体验已经到期"))
        assertFalse(ProjectConfig.config.isMemberADFree)
        assertEquals("观看视频畅享免费试用10分钟", activity.mDataBinding.z.text.toString())
    }

    /** U4: "how to cancel renewal" opens the explanation page. */
    @Test
    fun cancelRenewalPageOpens() {
        val activity = openWithPlans()
        activity.mDataBinding.x.performClick()
        // nextStartedActivity removes the intent it returns, so it is read once and kept.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RemoveBindActivity::class.java.name, next.component!!.className)
        // Building the page from that intent checks that it opens without throwing.
        Robolectric.buildActivity(RemoveBindActivity::class.java, next).setup()
    }
}
