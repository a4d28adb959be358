package com.tortetro.wishesjob.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpUtilTest {
    @Test
    fun firstRunFlagsAndLanguageAreKept() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertFalse(SpUtil.hasPrivacy(context))
        assertFalse(SpUtil.hasGuide(context))
        assertEquals(0, SpUtil.getLanguage(context))
        SpUtil.setPrivacy(context)
        SpUtil.setLanguage(context, 2)
        assertTrue(SpUtil.hasPrivacy(context))
        assertFalse(SpUtil.hasGuide(context))
        assertEquals(2, SpUtil.getLanguage(context))
    }
}
