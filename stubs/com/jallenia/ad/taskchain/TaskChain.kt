// Stand-in for TaskChain and TaskType of the maker's ad library (com.jallenia.ad, unpublished), because ads
// can't be had here: the ad task chain has no ad task to run next.
package com.jallenia.ad.taskchain

import android.app.Activity

enum class TaskType { CUSTOM_1 }

object TaskChain {
    fun nextTask(activity: Activity, type: TaskType) {}
}
