/*
 * Robolectric tests of the expense screens, run through AppDriver. Each test seeds `expense` rows
 * straight into `d.store` or fills the form in the UI. It then checks both the visible views and
 * the stored rows. Every test builds its own driver, and `close()` shuts it after the test.
 */
package com.tortetro.wishesjob.dayused

import android.Manifest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.selfsettlement.YEAR
import com.tortetro.wishesjob.selfsettlement.day
import com.tortetro.wishesjob.widget.ImagePreview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class DayUsedTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    /**
     * Writes one `expense` row for user 1 of organisation 1. `date` is parsed as an ISO date and
     * stored as a string of epoch milliseconds at midnight in UTC+8, which is 8 hours before UTC
     * midnight of that day. `createtime` is the current time in milliseconds, also as a string.
     */
    private fun expense(type: Long, cost: Double, apply: Long, date: String, desc: String) = d.store.insert("expense", mutableMapOf(
        "fkuser" to 1L, "username" to "张建国", "fkorg" to 1L, "expensetype" to type, "applytype" to apply, "expensecost" to cost,
        "expensedesc" to desc, "expensedate" to "${LocalDate.parse(date).atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli()}",
        "fksite" to 0L, "fkproject" to 0L, "sitename" to "", "projectname" to "", "createtime" to "${System.currentTimeMillis()}"))

    /**
     * Counts the items of the list's adapter. The `!!` throws if the RecyclerView has no adapter
     * yet, so call it only after the list has loaded.
     */
    private fun rows() = d.byId<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    private fun text(id: Int) = d.byId<TextView>(id).text.toString()

    @Test
    fun z1_browseExpensesByYearWithTotalsAndFilter() {
        // There are three expenses this year with applytype 0, 1 and 3. The fourth is dated last
        // year and must not appear in this year's list or totals.
        expense(1, 100.0, 0, day(1, 5), "办公用品")
        expense(3, 250.0, 1, day(1, 6), "材料运费")
        expense(3, 80.0, 3, day(1, 7), "工地餐费")
        expense(1, 999.0, 0, "${YEAR - 1}-06-01", "去年的开支")
        d.openTile("日常开支")
        d.waitForText("工地餐费")
        assertEquals(3, rows())
        assertEquals("${YEAR}年度收支", text(R.id.tvYear))
        // The total 430.00 is 100 + 250 + 80, the three rows of this year. The second value,
        // 250.00, is only the applytype 1 row, and the third, 80.00, only the applytype 3 row. All
        // three show two decimals.
        assertEquals(listOf("430.00", "250.00", "80.00"), listOf(text(R.id.tvAllOutValue), text(R.id.tvExpenseWaitValue), text(R.id.tvExpenseValue)))
        assertNull(d.find("去年的开支"))

        // The filter popup: project expenses only.
        d.click("筛查")
        // Leaves the two rows of expensetype 3, so the filtered total is 250 + 80 = 330.00.
        d.click(R.id.rgExpenseType2)
        d.click("确定")
        d.waitUntil("the filtered list") { rows() == 2 }
        assertEquals("330.00", text(R.id.tvAllOutValueFilter))

        // The year card's "待报销" shows the pending ones.
        d.click(R.id.tvExpenseWaitFilter)
        // Narrows the filtered list to the single applytype 1 row, 材料运费, costing 250.
        d.waitUntil("the pending list") { rows() == 1 }
        assertNotNull(d.find("材料运费"))
        assertEquals("250.00", text(R.id.tvExpenseWaitValueFilter))
    }

    @Test
    fun z2_addEditDeleteAnExpense() {
        // The camera permission is granted before the form opens, because the form's image preview
        // offers both a camera and an album choice.
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA)
        d.openTile("工地开支")
        d.waitForText("筛查")
        d.click(R.id.fab)
        d.waitForText("保存")
        d.click("保存")
        // Saving an empty form only shows this toast and writes no row.
        assertEquals("请填写完整信息", d.toast())

        d.click(R.id.rgExpenseType2)
        d.click(R.id.etSite)
        d.waitForText("天府广场项目部")
        d.click("天府广场项目部")
        d.waitForText("综合楼主体")
        d.click("综合楼主体")
        d.click(R.id.rgApplyType2)
        d.type(R.id.etPrice, "320.5")
        d.type(R.id.etDesc, "脚手架租金")
        d.click(R.id.imagePreview1)
        d.click("从相册选择")
        // The picked photo loads asynchronously, so the test waits for `picPath` before saving.
        // Otherwise the `file1` check below could fail.
        d.waitUntil("the picked photo") { d.byId<ImagePreview>(R.id.imagePreview1).picPath != null }
        d.click("保存")
        d.waitForText("脚手架租金")
        val row = d.store.table("expense").single()
        // The stored fields are joined into one string. Here 3 comes from rgExpenseType2, 1 from
        // rgApplyType2 and 320.5 is the typed price, followed by the chosen site and project
        // names.
        assertEquals("3 1 320.5 天府广场项目部 综合楼主体", "${row["expensetype"]} ${row["applytype"]} ${row["expensecost"]} ${row["sitename"]} ${row["projectname"]}")
        assertNotNull(row["file1"])
        assertEquals("320.50", text(R.id.tvAllOutValue))

        d.click("脚手架租金")
        // Opening the record reloads its photo into the preview. The test waits for it before
        // editing the price.
        d.waitUntil("the photo of the record") { d.byId<ImagePreview>(R.id.imagePreview1).picPath != null }
        d.type(R.id.etPrice, "300")
        d.click("修改")
        d.waitForText("300.00")
        // The cost is stored as a Double, so 300.0 is compared, not the shown "300.00".
        assertEquals(300.0, d.store.table("expense").single()["expensecost"])

        d.click("脚手架租金")
        d.waitForText("删除")
        d.click("删除")
        d.click("确定")
        // The store is polled first, then the empty-list text, since the delete completes
        // asynchronously.
        d.waitUntil("the record deleted") { d.store.table("expense").isEmpty() }
        d.waitForText("暂无数据")
    }

    @Test
    fun z3_anIncomeIsSavedAsIncome() {
        d.openTile("日常开支")
        d.waitForText("筛查")
        d.click(R.id.fab)
        d.waitForText("保存")
        d.type(R.id.etPrice, "500")
        d.type(R.id.etDesc, "押金退回")
        d.click(R.id.rgTypeIn)
        d.click("保存")
        d.waitForText("押金退回")
        // Choosing rgTypeIn stores expensetype 2. The value is compared through `toString()` so
        // the check holds whatever numeric type the row holds.
        assertEquals("2", d.store.table("expense").single()["expensetype"].toString())
    }
}
