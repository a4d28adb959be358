// Part of the backend stand-in (see BackendServer.kt): files — the reading of an Excel file the app
// uploads (with POI, from the file's own rows, columns found by their titles), the imports that
// follow it (stock, materials, a budget), and the download of a file kept in table "file" (the app
// update), with byte ranges. A file row's "dropAfter" makes the first ranged transfer of it break
// after that many bytes, as a broken connection does.
package backend

import com.google.gson.JsonParser
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.WorkbookFactory
import java.io.IOException
import java.time.LocalDate

private val columns = mapOf("材料名称" to "name", "规格型号" to "specification", "单位" to "units", "数量" to "amount", "分区" to "partitionstr", "备注" to "description")

/** The rows of the first sheet under its title row, as field name to text. */
private fun readSheet(bytes: ByteArray): List<Map<String, String>> {
    val sheet = WorkbookFactory.create(bytes.inputStream()).getSheetAt(0)
    val format = DataFormatter()
    val rows = sheet.filter { row -> row.any { format.formatCellValue(it).isNotBlank() } }
    val head = rows.firstOrNull() ?: return emptyList()
    val fields = head.associate { it.columnIndex to columns[format.formatCellValue(it).trim()] }
    return rows.drop(1).map { row ->
        columns.values.associateWith { "" } + row.mapNotNull { c -> fields[c.columnIndex]?.let { it to format.formatCellValue(c).trim() } }
    }.filter { it["name"].orEmpty().isNotEmpty() }
}

/** The rows that [save] refused (it returns the reason), in the answer of an import. */
private fun importRows(json: String?, save: (Row) -> String?): Map<String, Any?> {
    val errors = JsonParser.parseString(json ?: "[]").asJsonArray.map { e -> e.asJsonObject.entrySet().associateTo(HashMap<String, Any?>()) { it.key to it.value.asString } }
        .mapNotNull { row -> save(row)?.let { row + ("errorMsg" to it) } }
    return mapOf("result" to "true", "errorCount" to errors.size, "errorList" to errors)
}

fun fileRoutes(s: BackendServer) {
    val store = s.store

    fun material(org: Any?, row: Row) = store.table("material").firstOrNull {
        it.long("fkorganization") == (org as Number?)?.toLong() && it["name"] == row["name"] && it["specification"] == row["specification"]
    }

    s.on("/site/uploadMaterials.action") { call ->
        val file = call.files["file"] ?: throw HttpError(400, "file missing")
        mapOf("result" to "true", "dataList" to readSheet(file.bytes))
    }
    s.on("/resource/addStorages.action") { call ->
        val me = store.user(call) ?: return@on bean("false", "未登录")
        val org = me["fkorganization"]
        importRows(call.str("storages")) { row ->
            val m = material(org, row) ?: return@importRows "材料不存在"
            val amount = row["amount"].toString().toDoubleOrNull() ?: return@importRows "数量错误"
            val stock = store.table("materialStorage").firstOrNull { it.long("fkMaterial") == m.long("pkid") && it.long("fkProject") == 0L }
                ?: store.insert("materialStorage", mutableMapOf("fkorganization" to org, "fkMaterial" to m["pkid"], "fkProject" to 0L, "amount" to 0.0, "type" to 0L,
                    "createtime" to mapOf("time" to System.currentTimeMillis())))
            stock["amount"] = (stock["amount"] as Number).toDouble() + amount
            store.insert("storageOperateLog", mutableMapOf("fkOrg" to org, "fkMaterial" to m["pkid"], "fkProject" to 0L, "fkUser" to me["pkid"], "name" to m["name"],
                "specification" to m["specification"], "amount" to amount, "operation" to "1", "operationDes" to "入库",
                "description" to "入库 ${row["amount"]} ${m["units"]}", "createTime" to LocalDate.now().toString()))
            null
        }
    }
    s.on("/site/addMaterials.action") { call ->
        val me = store.user(call) ?: return@on bean("false", "未登录")
        importRows(call.str("materials")) { row ->
            if (material(me["fkorganization"], row) != null) return@importRows "材料已存在"
            store.insert("material", mutableMapOf("name" to row["name"], "specification" to row["specification"], "units" to row["units"],
                "description" to row["description"], "fkorganization" to me["fkorganization"], "fksystemtype" to 1L, "isconfirmed" to 1L)).also {
                it["code"] = "M%04d".format(it.long("pkid"))
            }
            null
        }
    }
    s.on("/site/addMaterialBudgets.action") { call ->
        val me = store.user(call) ?: return@on bean("false", "未登录")
        val project = store.find("project", call.str("fkproject")) ?: return@on bean("false", "工程不存在")
        val budget = store.insert("budget", mutableMapOf("fkproject" to project["pkid"], "fksite" to project["fksite"], "fkorganization" to me["fkorganization"],
            "applicantid" to me["pkid"], "status" to 1L, "createdate" to LocalDate.now().toString()))
        importRows(call.str("details")) { row ->
            val amount = row["amount"].toString().toDoubleOrNull() ?: return@importRows "数量错误"
            store.insert("budgetDetail", mutableMapOf("fkmaterialbudget" to budget["pkid"], "name" to row["name"], "specification" to row["specification"],
                "units" to row["units"], "partition" to row["partitionstr"], "description" to row["description"], "price" to 0.0, "quantity" to amount))
            null
        }
    }
    s.serve("/download/") { ex ->
        val name = ex.requestURI.path.removePrefix("/download/")
        val file = synchronized(store) { store.table("file").firstOrNull { it["name"] == name } }
        val bytes = file?.get("bytes") as? ByteArray
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1)
            ex.close()
            return@serve
        }
        val range = ex.requestHeaders.getFirst("Range")?.let { Regex("bytes=(\\d+)-(\\d*)").find(it) }
        val start = range?.groupValues?.get(1)?.toInt() ?: 0
        val end = range?.groupValues?.get(2)?.toIntOrNull()?.coerceAtMost(bytes.size - 1) ?: (bytes.size - 1)
        val drop = if (range == null) null else synchronized(store) { (file!!.remove("dropAfter") as Number?)?.toInt() }
        ex.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
        if (range != null) ex.responseHeaders.add("Content-Range", "bytes $start-$end/${bytes.size}")
        try {
            ex.sendResponseHeaders(if (range != null) 206 else 200, (end - start + 1).toLong())
            ex.responseBody.write(bytes, start, minOf(end - start + 1, drop ?: Int.MAX_VALUE))
            // Closing short of the length drops the connection.
            ex.responseBody.close()
        } catch (e: IOException) {
            ex.close()
        }
    }
}
