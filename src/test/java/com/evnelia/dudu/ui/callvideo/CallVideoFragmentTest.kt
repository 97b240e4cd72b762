/*
 * Checks under Robolectric that the call-video tab, opened by its label through mainTab, shows the
 * backend's two categories as tabs and binds a two-item grid in the first category's child page,
 * each awaited through awaitMain.
 */
package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.awaitMain
import com.evnelia.dudu.ui.home.mainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallVideoFragmentTest {

    /** V1: the 来电秀 tab shows the backend's video categories and the first category's grid. */
    @Test
    fun videoTabShowsCategoriesAndTheirGrid() {
        // TestBackend is touched before the tab opens; the value itself is not used.
        TestBackend.url
        val fragment = mainTab<CallVideoFragment>("来电秀")
        assertTrue(awaitMain { fragment.mDataBinding.tabLayout.tabCount == 2 })
        assertEquals("热门", fragment.mDataBinding.tabLayout.getTabAt(0)!!.text)
        lateinit var page: CallVideoVpFragment
        assertTrue(awaitMain {
            // The condition stays false until the child page exists and its adapter holds exactly
            // 2 items.
            fragment.childFragmentManager.fragments.filterIsInstance<CallVideoVpFragment>().firstOrNull()
                ?.also { page = it }?.mDataBinding?.recyclerView?.adapter?.itemCount == 2
        })
    }
}
