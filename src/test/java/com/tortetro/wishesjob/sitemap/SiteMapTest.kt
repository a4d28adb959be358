/*
 * Robolectric tests of the site map. The count label opens a list popup of sites, and tapping a
 * site opens its info window. From there the tests navigate out, or reset and restore the site's
 * fence. Outgoing intents are read from d.external, newest last, and the site row is polled in the
 * store.
 */
package com.tortetro.wishesjob.sitemap

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SiteDistributionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** K: the organisation's sites on the map (menu 工地分布). */
@RunWith(RobolectricTestRunner::class)
class SiteMapTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /** From the start to the map, then the list popup of its sites. */
    private fun openSiteList() {
        d.openTile("工地分布")
        d.waitFor<SiteDistributionActivity>()
        // The default filter counts two sites and leaves out the finished one.
        d.waitForText("共2个工地")
        d.click(R.id.tvTotalCount)
        d.waitForText("天府广场项目部")
    }

    private fun tapSite(name: String) {
        d.click(name)
        // The info window is recognised by its 导航 entry shown together with the site's name.
        d.waitUntil("the site's info window") { d.find("导航") != null && d.find(name) != null }
    }

    @Test
    fun k1_sitesOnTheMap_searchFilterAndList() {
        openSiteList()
        assertTrue(d.texts().containsAll(listOf("高新区软件园工地", "四川省成都市青羊区人民南路一段86号")))
        assertNull("a finished site is left out of 未结束", d.find("双流机场配套工地"))
        tapSite("高新区软件园工地")
        assertTrue(d.texts().contains("四川省成都市高新区天府大道中段1366号"))
        d.click(R.id.tvTotalCount)

        // Selection 0 shows all three sites, and selection 1 shows only the finished one.
        d.byId<Spinner>(R.id.spinner).setSelection(0)
        d.waitForText("共3个工地")
        d.byId<Spinner>(R.id.spinner).setSelection(1)
        d.waitUntil("the finished site alone") { d.find("共1个工地") != null && d.find("天府广场项目部") == null }

        d.byId<Spinner>(R.id.spinner).setSelection(0)
        d.type(R.id.etFilter, "高新")
        // The search runs when the editor's search action is sent.
        d.byId<EditText>(R.id.etFilter).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.waitUntil("the search's one site") { d.find("共1个工地") != null && d.find("高新区软件园工地") != null }
        assertEquals(1, d.byId<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        tapSite("高新区软件园工地")
        assertTrue(d.texts().contains("四川省成都市高新区天府大道中段1366号"))
    }

    @Test
    fun k2_navigateToASite_byTheWebPageOrTheMapApp() {
        openSiteList()
        tapSite("天府广场项目部")
        d.click(R.id.llNav)
        // With no map app installed, navigation opens a web page whose address carries the site's
        // latitude, longitude and name.
        val web = d.external.last()
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://uri.amap.com/navigation?from=&to=30.6574,104.0659,天府广场项目部", web.dataString)

        // Once the shadow package manager reports the map app's package as installed, the same tap
        // sends an intent to that package, with the name URI-encoded.
        shadowOf(d.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        d.click(R.id.llNav)
        val app = d.external.last()
        assertEquals("com.autonavi.minimap", app.`package`)
        assertTrue(app.dataString!!, app.dataString!!.contains("dlat=30.6574&dlon=104.0659&dname=" + Uri.encode("天府广场项目部")))
    }

    @Test
    fun k3_resetAndRestoreASitesFence() {
        openSiteList()
        tapSite("天府广场项目部")
        val site = d.store.find("site", 1)!!
        // The original value is kept so the test can check that the restore brings back exactly
        // the stored fence.
        val fence = site["information"]

        d.click(R.id.btnDelete)
        // Resetting clears the site's information, and the map falls back to locating the site
        // again.
        d.waitUntil("the fence reset") { site["information"] == null }
        d.waitForText("定位中..")
        assertEquals("工地点已重置", d.toast())

        // While the site is being located again, the list can't take the map to it.
        d.click(R.id.tvTotalCount)
        d.click("天府广场项目部")
        assertEquals("工地定位中..", d.toast())
        d.click(R.id.ivClose)
        // Restoring brings the fence back once; a second restore finds nothing left and shows
        // 回退失败.
        d.click(R.id.btnReback)
        d.waitUntil("the fence restored") { site["information"] == fence }
        d.waitForText("四川省成都市青羊区人民南路一段86号")
        d.click(R.id.btnReback)
        d.waitUntil("the toast that nothing is left to restore") { d.toast() == "回退失败" }
    }
}
