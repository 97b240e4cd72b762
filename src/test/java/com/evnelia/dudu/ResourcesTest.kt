/*
 * A Robolectric test that the app name resolves from the app's own strings and that
 * R.attr.colorPrimary has the same id as AppCompat's attribute.
 */
package com.evnelia.dudu

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.cstsringtone.flow.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appResourcesLinkWithTheLibraries() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("畅听铃声库", context.getString(R.string.app_name))
        assertEquals(androidx.appcompat.R.attr.colorPrimary, R.attr.colorPrimary)
    }
}
