// Stand-in for AdInit of the maker's ad library (com.jallenia.ad, unpublished), because ads can't be had
// here. Start-up reports at once: the agreement dialog if not yet accepted, otherwise analytics and ads
// "initialised" and on to the main screen (no splash ad comes).
package com.jallenia.ad.startover

import android.app.Application
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.util.ProjectJsonConfig

object AdInit {

    fun initAdForApplication(app: Application) {
        ProjectJsonConfig.init(app)
    }

    fun initAdForSplash(app: Application, agreed: Boolean, config: AdConfig, listener: AdInitListener) {
        ProjectJsonConfig.init(app)
        if (agreed) start(listener) else listener.showYinSi()
    }

    fun acceptedAgreementForSplash(app: Application, listener: AdInitListener) = start(listener)

    fun onDestroyForSplash() {}

    /** Traffic is never flagged as "black" here: the app shows its normal (non-black) screens. */
    fun isBlackAd(): Boolean = false

    /** The ad business id shown in the agreement dialog; none here. */
    fun getBusinessId(): String = ""

    private fun start(listener: AdInitListener) {
        listener.uMengInitCallBack()
        listener.adInitCallBack()
        listener.coldLaunchSplashAfterToMain()
    }
}
