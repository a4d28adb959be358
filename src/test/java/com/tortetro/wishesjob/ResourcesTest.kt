/*
 * Loads one resource of each kind through a Robolectric application: a formatted string, a shape
 * drawable, the launcher bitmap and a packaged asset. Each is checked for content, not just
 * presence.
 */
package com.tortetro.wishesjob

import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun stringDrawableLauncherAndTemplateLoad() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("1.5 工", context.getString(R.string.man_hour_workload, 1.5f))

        val dot = ContextCompat.getDrawable(context, R.drawable.ic_point_on)
        assertTrue(dot is GradientDrawable)
        // The dot's size is in dp, so the expected pixels scale with density: 8 at density 1.0, 16
        // at 2.0.
        assertEquals((8 * context.resources.displayMetrics.density).toInt(), dot!!.intrinsicWidth)

        val icon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        assertNotNull(icon)
        assertTrue(icon.width > 0)

        // Asset names that aapt refuses are added to the package after linking.
        context.assets.open("领料单样式.docx").use { assertEquals('P'.code, it.read()) }
    }
}
