// Stand-in for AdInitListener of the maker's ad library (com.jallenia.ad, unpublished), because ads can't be
// had here: the callbacks the splash screen implements for AdInit.
package com.jallenia.ad.startover

interface AdInitListener {
    fun uMengInitCallBack()
    fun adInitCallBack()
    fun updateChannel(channel: String)
    fun showYinSi()
    fun coldLaunchSplashAfterToMain()
}
