package com.jallenia.base.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.jallenia.ad.SQAdManager

/**
 * A [BaseActivity] that shows ads through the ad library: an interstitial on entering (unless
 * [enterLoadInterstitialAd] says no), feeds, interstitials and reward videos on request.
 */
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseActivity<VM, DB>() {

    open fun enterLoadInterstitialAd(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (enterLoadInterstitialAd()) adStartInterstitial()
    }

    /** [finishRunnable] runs once the interstitial is over (at once when none comes). */
    fun adStartInterstitial(startRunnable: () -> Unit = {}, finishRunnable: () -> Unit = {}) {
        SQAdManager.showInterstitial(this, finishRunnable)
    }

    fun adStartFeed(container: ViewGroup) {
        SQAdManager.showFeed(container)
    }

    /**
     * Reward video. Callers pass one action under the name their flow uses; it runs when the
     * video grants the reward. [isFree], [noAd] and [isSkip] mean the user needs no video: the
     * action then runs at once. When no video comes, only [callNotCondition] or [onError] runs.
     */
    fun startRewardVideoAD(
        isFree: Boolean = false,
        noAd: Boolean = false,
        isSkip: Boolean = false,
        onReward: (() -> Unit)? = null,
        rewardVerifyCallback: (() -> Unit)? = null,
        adSuccess: (() -> Unit)? = null,
        loadCallBack: (() -> Unit)? = null,
        onContinueClick: (() -> Unit)? = null,
        onADClose: (() -> Unit)? = null,
        mOnAdClose: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        closeCallBack: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        callNotCondition: (() -> Unit)? = null
    ) {
        val rewards = listOfNotNull(
            onReward, rewardVerifyCallback, adSuccess, loadCallBack, onContinueClick,
            onADClose, mOnAdClose, onClose, closeCallBack
        )
        val noAds = listOfNotNull(callNotCondition, onError)
        SQAdManager.showRewardVideo(
            this,
            skip = isFree || noAd || isSkip,
            // A skip with only a no-ad action given (onError with noAd) runs that action.
            onReward = { rewards.ifEmpty { noAds }.forEach { it() } },
            onNoAd = { noAds.forEach { it() } }
        )
    }
}
