package com.jallenia.base.config

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Library-wide settings. Callers use both the property and the getter / setter forms, so each
 * property's own accessor takes another JVM name.
 */
object ProjectConfig {

    /** The app's [Config]; the Application implements it. */
    @get:JvmName("config")
    lateinit var config: Config
        /**
         * Set only in init; reading it before init throws UninitializedPropertyAccessException.
         */
        private set

    /** True hides the feed-ad rows. */
    @set:JvmName("removeAdFeed")
    var removeAdFeed = false

    /** The live activities, oldest first. */
    @get:JvmName("activityList")
    val activityList = mutableListOf<Activity>()

    fun getConfig(): Config = config

    fun setRemoveAdFeed(remove: Boolean) {
        removeAdFeed = remove
    }

    /**
     * Returns the live list itself, not a copy.
     */
    fun getActivityList(): MutableList<Activity> = activityList

    fun init(app: Application) {
        // Throws ClassCastException when the Application does not implement Config. This must run
        // before the first request, because the interceptor reads config.
        config = app as Config
        // Activities created before this call are never added to the list.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityList.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityList.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
