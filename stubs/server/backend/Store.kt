// Part of the backend stand-in (see BackendServer.kt): its state, kept in memory.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

typealias Row = MutableMap<String, Any?>

/**
 * Tables of rows (field name to value, the names the app's model classes read), seeded from
 * seed.json; every row has a pkid. Sessions map login tokens to users; SMS codes are kept per phone.
 */
class Store(val tables: MutableMap<String, MutableList<Row>>) {
    val sessions = HashMap<String, Long>()
    val smsCodes = HashMap<String, String>()

    fun table(name: String): MutableList<Row> = tables.getOrPut(name) { ArrayList() }

    fun insert(name: String, row: Row): Row {
        row["pkid"] = (table(name).maxOfOrNull { (it["pkid"] as Number).toLong() } ?: 0L) + 1
        table(name).add(row)
        return row
    }

    fun find(name: String, pkid: Any?): Row? = pkid?.toString()?.toDoubleOrNull()?.toLong()?.let { id ->
        table(name).firstOrNull { (it["pkid"] as Number).toLong() == id }
    }

    fun where(name: String, test: (Row) -> Boolean): List<Row> = table(name).filter(test)

    /** The user whose token came with the call, or null when it is missing or unknown. */
    fun user(call: Call): Row? = call.token?.let { sessions[it] }?.let { find("user", it) }

    companion object {
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

        fun seeded(): Store {
            val text = Store::class.java.getResourceAsStream("/seed.json")!!.reader(Charsets.UTF_8).readText()
            val type = object : TypeToken<MutableMap<String, MutableList<MutableMap<String, Any?>>>>() {}.type
            val store = Store(gson.fromJson(text, type))
            // The year records marked "current" stand for this year, whenever the stand-in runs.
            val year = java.time.LocalDate.now().year
            store.where("annual") { it["year"] == "current" }.forEach {
                it["year"] = "$year"; it["startdate"] = "$year-01-01"; it["enddate"] = "$year-12-31"
            }
            return store
        }
    }
}
