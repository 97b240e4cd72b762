package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.TestBackend
import com.evnelia.dudu.awaitMain
import com.evnelia.dudu.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallVideoFragmentTest {

    /** V1: the 来电秀 tab shows the backend's video categories and the first category's grid. */
    @Test
    fun videoTabShowsCategoriesAndTheirGrid() {
        TestBackend.url
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.mDataBinding.tabLayout
        (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "来电秀" }.let { tabs.getTabAt(it)!!.select() }
        lateinit var fragment: CallVideoFragment
        assertTrue(awaitMain {
            main.supportFragmentManager.fragments.filterIsInstance<CallVideoFragment>().firstOrNull()
                ?.also { fragment = it }?.mDataBinding?.tabLayout?.tabCount == 2
        })
        assertEquals("热门", fragment.mDataBinding.tabLayout.getTabAt(0)!!.text)
        lateinit var page: CallVideoVpFragment
        assertTrue(awaitMain {
            fragment.childFragmentManager.fragments.filterIsInstance<CallVideoVpFragment>().firstOrNull()
                ?.also { page = it }?.mDataBinding?.recyclerView?.adapter?.itemCount == 2
        })
    }
}
