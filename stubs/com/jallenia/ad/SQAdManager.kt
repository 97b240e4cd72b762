// Stand-in for SQAdManager of the maker's ad library (com.jallenia.ad, unpublished, with the GDT SDK
// com.qq.e behind it), because no ad network can be had here. No ad ever loads: every hook answers at once
// as an ad that did not come, so the caller's own no-ad path runs, and no reward is ever granted.
package com.jallenia.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object SQAdManager {

    /** Only the splash slot is configured, so screens hide their ad badges. */
    fun isOnlySplashAd(): Boolean = true

    /** Cold or hot launch splash: no splash ad comes, so the launch goes straight on. */
    fun showSplash(activity: Activity, container: ViewGroup, next: () -> Unit) {
        container.removeAllViews()
        next()
    }

    /** Interstitial: none comes; [finish] runs as it would after the ad. */
    fun showInterstitial(activity: Activity, finish: () -> Unit) = finish()

    /** Feed: none comes; the container stays empty and hidden. Returns whether an ad was shown. */
    fun showFeed(container: ViewGroup): Boolean {
        container.removeAllViews()
        container.visibility = View.GONE
        return false
    }

    /**
     * Reward video: it fails to load, so [onNoAd] (the caller's path for that case: callNotCondition,
     * onError, ...) runs and [onReward] never runs from a video. [skip] is the caller's own "no video needed"
     * answer (isSkip, isFree, noAd): then the video is not asked for and [onReward] runs as the caller expects.
     */
    fun showRewardVideo(
        activity: Activity,
        skip: Boolean = false,
        onReward: (() -> Unit)? = null,
        onNoAd: (() -> Unit)? = null
    ) {
        if (skip) onReward?.invoke() else onNoAd?.invoke()
    }
}
