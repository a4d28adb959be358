/*
 * Drives the whole app under Robolectric through an AppDriver: each test starts it, taps screens
 * by visible text or view id, then checks the driver's in-memory store or Robolectric shadows. An
 * import builds an .xlsx with Apache POI and registers it as the stream of a content URI on the
 * shadow content resolver. It then launches whichever activity the manifest resolves for a VIEW
 * intent of that type. Saves to the phone are seen in the resolver's recorded insert statements,
 * and the web page in the WebView shadow's last loaded URL.
 */
package com.tortetro.wishesjob.files

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.webkit.WebView
import backend.long
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocFileActivity
import com.tortetro.wishesjob.activity.FilePreviewActivity
import com.tortetro.wishesjob.activity.FileProviderActivity
import com.tortetro.wishesjob.activity.ImageViewActivity
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.WebActivity
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.widget.ImagePreview
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/** AE: Excel imports handed over by other apps, exported documents, full-screen pictures and web pages. */
@RunWith(RobolectricTestRunner::class)
class FilesTest {
    private val d = AppDriver()

    @After
    fun end() = d.close()

    /**
     * Written as row 0 of every workbook, so the data rows of xlsx start at row 1.
     */
    private val head = listOf("材料名称", "规格型号", "单位", "数量", "备注")

    /** An .xlsx file with a title row and [rows], as another app keeps it. */
    private fun xlsx(vararg rows: List<String>): ByteArray = XSSFWorkbook().use { book ->
        val sheet = book.createSheet("Sheet1")
        (listOf(head) + rows).forEachIndexed { i, cells -> sheet.createRow(i).apply { cells.forEachIndexed { j, v -> createCell(j).setCellValue(v) } } }
        // The bytes are taken inside use, so the workbook is written out before it is closed; two
        // rows give a three-row sheet.
        ByteArrayOutputStream().also { book.write(it) }.toByteArray()
    }

    /** Another app hands [bytes] over as [name]; the intent goes to the activity that the manifest's filters choose. */
    private fun handOver(name: String, bytes: ByteArray?, start: Boolean = true) {
        // start = false reuses an app that is already on MainActivity, as the second hand-over of
        // the refusal test does.
        if (start) {
            d.start()
            d.waitFor<MainActivity>()
        }
        val uri = Uri.parse("content://other.app.files/shared/$name")
        // With null bytes no stream is registered for the URI, and the test then expects the
        // "选取失败或数据为空" toast instead of a preview.
        if (bytes != null) shadowOf(d.app.contentResolver).registerInputStream(uri, bytes.inputStream())
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        // !! fails the test when no activity declares a filter for this intent; the resolved class
        // is then set explicitly so launch goes straight to it.
        val target = d.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        d.launch(intent.setClassName(d.app, target))
        d.waitFor<FileProviderActivity>()
        // Waiting for the "取消" button means the import chooser is drawn before callers click one
        // of its choices.
        d.waitForText("取消")
    }

    /**
     * Sums amount over every materialStorage row of [material] whose fkProject is 0, so rows tied
     * to a project are left out.
     */
    private fun stock(material: Long) = d.store.where("materialStorage") { it.long("fkMaterial") == material && it.long("fkProject") == 0L }.sumOf { (it["amount"] as Number).toDouble() }

    @Test
    fun ae1_stockImportedFromAnotherAppsExcelFileThenBackToTheApp() {
        handOver("入库单.xlsx", xlsx(listOf("水泥", "P.O42.5", "袋", "30", "三月"), listOf("钢筋", "HRB400 Φ12", "吨", "2.5", "")))
        d.click("导入库存")
        d.waitFor<FilePreviewActivity>()
        d.waitForText("HRB400 Φ12")
        assertTrue(d.texts().containsAll(listOf("上传到库存", "材料名称", "水泥", "30", "2.5")))
        d.click("导入")
        // The import goes over the backend before returning to MainActivity, hence the 20-second
        // wait.
        d.waitFor<MainActivity>(20_000)
        // stock sums every matching row, old and new, so 80 is material 1's total after the
        // import, not the file's 30 alone.
        assertEquals(80.0, stock(1), 0.0)
        assertEquals(2.5, stock(2), 0.0)
    }

    @Test
    fun ae1_importRefusesRowsItCannotTakeAndUnreadableFiles() {
        handOver("材料.xlsx", xlsx(listOf("水泥", "P.O42.5", "袋", "1", ""), listOf("砂石", "中砂", "方", "3", "")))
        d.click("导入材料")
        d.waitForText("中砂")
        d.click("导入")
        // "失败1个" sums up the refused rows, with the reason "材料已存在" for the row whose material is
        // already in the store.
        d.waitForText("失败1个", 20_000)
        assertTrue(d.texts().containsAll(listOf("原因", "材料已存在", "P.O42.5")))
        // Exactly one row for the new name and unit: the refused row did not stop the other one,
        // and the new one was not added twice.
        assertEquals(1, d.store.where("material") { it["name"] == "砂石" && it["units"] == "方" }.size)
        d.click("确定")
        // A file the other app can't hand over: nothing to import.
        d.waitFor<MainActivity>()
        handOver("丢失.xlsx", null, start = false)
        d.click("导入库存")
        assertEquals("选取失败或数据为空", d.toast())
    }

    @Test
    fun ae1_budgetImportTriedAgainAfterAFailureSendsEveryRow() {
        handOver("预算.xlsx", xlsx(listOf("水泥", "P.O42.5", "袋", "40", ""), listOf("钢筋", "HRB400 Φ12", "吨", "3", "")))
        d.click("导入材料预算")
        d.waitForText("HRB400 Φ12")
        // Only the next call to this endpoint fails, so the first 导入 and site choice fail and the
        // second pair goes through.
        d.failOnce("/site/addMaterialBudgets.action")
        d.click("导入")
        d.click("综合楼主体")
        d.click("导入")
        d.click("综合楼主体")
        d.waitFor<MainActivity>(20_000)
        val budget = d.store.table("budget").last()
        // Both names, in file order, on the newest budget: the retry sends every row of the file.
        assertEquals(listOf("水泥", "钢筋"), d.store.where("budgetDetail") { it["fkmaterialbudget"] == budget["pkid"] }.map { it["name"] })
    }

    @Test
    fun ae2_exportedDocumentSavedToThePhone() {
        // The document list only needs the file in the app's external doc folder; the assertions
        // never look at its 32 bytes.
        File(d.app.getExternalFilesDir("doc"), "领料单-综合楼主体.docx").writeBytes(ByteArray(32))
        d.start()
        d.waitFor<MainActivity>()
        d.click("我的")
        d.waitForText("文档")
        d.click("文档")
        d.waitFor<DocFileActivity>()
        d.waitForText("领料单-综合楼主体.docx")
        d.click(R.id.btnSave)
        d.waitUntil("the saved document") { d.toast() == "文档已保存到手机" }
        // The save shows up as the last insert recorded by the shadow resolver, into the external
        // Files collection under the document's own name.
        val saved = shadowOf(d.app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Files.getContentUri("external"), saved.uri)
        assertEquals("领料单-综合楼主体.docx", saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun ae4_pictureFullScreenSavedToTheAlbum() {
        val png = ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(86, 54, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        d.store.insert("idcard", mutableMapOf("fkuseroperator" to 1L, "type" to "1", "bytes" to png))
        d.start()
        d.waitFor<MainActivity>()
        d.click("我的")
        d.waitForText("个人信息")
        d.click("个人信息")
        // Waits until the card holds a picture before it is touched.
        d.waitUntil("the ID card") { d.byId<ImagePreview>(R.id.ivCard1).picPath != null }
        val card = d.byId<ImagePreview>(R.id.ivCard1)
        val time = SystemClock.uptimeMillis()
        // A single ACTION_DOWN at the card's horizontal middle, one pixel above its bottom edge;
        // settle then lets the app open ImageViewActivity.
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, card.width / 2f, card.height - 1f, 0))
        d.settle()
        d.waitFor<ImageViewActivity>()
        d.click("存入相册")
        d.waitUntil("the saved picture") { d.toast() == "已存入相册" }
        val saved = shadowOf(d.app.contentResolver).insertStatements.last()
        // Although the seeded picture is a PNG, the album entry is expected in the Images
        // collection as image/jpeg.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/jpeg", saved.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    }

    @Test
    fun ae5_privacyPolicyPageOpensInTheWebView() {
        d.start()
        d.waitFor<MainActivity>()
        d.click("我的")
        d.waitForText("设置")
        d.click("设置")
        d.click(R.id.llPrivacy)
        val web = d.waitFor<WebActivity>()
        // single() fails unless the activity's view tree holds exactly one WebView; its shadow
        // records the last URL it was asked to load.
        assertEquals(Const.privacyUrl, shadowOf(d.views(web.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl)
        d.back()
        d.waitUntil("the settings page") { d.current !is WebActivity }
    }
}
