package com.evnelia.dudu.base

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel

/**
 * The app's own screen base, for the start-up screens and the players: adds the splash-ad
 * launchers. [next] runs once the splash ad is over (at once when none comes).
 */
abstract class BusinessBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AdBaseActivity<VM, DB>() {

    /** Splash ad at a cold start, shown in [container]. */
    fun startColdLaunchSplash(activity: Activity, container: ViewGroup, next: () -> Unit) {
        // [next] is handed to showSplash unchanged; this class adds no timeout of its own.
        SQAdManager.showSplash(activity, container, next)
    }

    /** Splash ad when the app comes back from the background. */
    fun startHotLaunchSplash(activity: Activity, container: ViewGroup, next: () -> Unit) {
        // Same call as the cold start; the two launches differ only in which method the caller
        // picks.
        SQAdManager.showSplash(activity, container, next)
    }
}
