// The backend stand-in: the app's real server can't be had here. One small HTTP server on
// 127.0.0.1 that answers the paths of the app's api/Api.kt from state kept in memory (Store),
// seeded from seed.json beside this file. It prints every request on its console.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** One request as the handlers see it: its form, query or multipart fields, files and JSON body. */
class Call(val path: String, val token: String?, val fields: Map<String, String>, val files: Map<String, Upload>, val json: JsonElement?) {
    fun str(name: String): String? = fields[name] ?: json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()
    fun num(name: String): Double? = str(name)?.toDoubleOrNull()
}

class Upload(val fileName: String, val bytes: ByteArray)

/** Raised by a handler to answer with an HTTP error status. */
class HttpError(val status: Int, message: String) : RuntimeException(message)

class BackendServer(val store: Store, port: Int = 0) {
    private val routes = HashMap<String, (Call) -> Any?>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val gson: Gson = GsonBuilder().serializeNulls().create()
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { handle(it) }
        Routes.all.forEach { it(this) }
    }

    /** Registers the handler of one path of Api.kt, e.g. "/login.action". */
    fun on(path: String, handler: (Call) -> Any?) {
        check(routes.put(path, handler) == null) { "$path has two handlers" }
    }

    /** Registers a handler that answers the exchange itself (files, byte ranges) for the paths under [prefix]. */
    fun serve(prefix: String, handler: (HttpExchange) -> Unit) {
        server.createContext(prefix) { ex -> log("${ex.requestMethod} ${ex.requestURI.path} ${ex.requestHeaders.getFirst("Range").orEmpty()}"); handler(ex) }
    }

    fun start(): BackendServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        var status = 200
        var body: ByteArray
        try {
            val call = parse(ex)
            val handler = routes[path] ?: throw HttpError(404, "no such path")
            log("${ex.requestMethod} $path ${call.fields.filterKeys { it != "password" }}${call.json?.let { " $it" } ?: ""}${if (call.files.isEmpty()) "" else " files=${call.files.keys}"}")
            val answer = synchronized(store) { handler(call) }
            body = when (answer) {
                is ByteArray -> answer
                else -> gson.toJson(answer).toByteArray()
            }
        } catch (e: HttpError) {
            status = e.status
            body = e.message.orEmpty().toByteArray()
            log("${ex.requestMethod} $path -> ${e.status} ${e.message}")
        } catch (e: Exception) {
            status = 500
            body = e.toString().toByteArray()
            log("${ex.requestMethod} $path -> 500 $e")
        }
        ex.responseHeaders.add("Content-Type", if (status == 200) "application/json; charset=utf-8" else "text/plain; charset=utf-8")
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private fun parse(ex: HttpExchange): Call {
        val fields = LinkedHashMap<String, String>()
        val files = LinkedHashMap<String, Upload>()
        var json: JsonElement? = null
        ex.requestURI.rawQuery?.let { fields.putAll(form(it)) }
        val raw = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        when {
            type.startsWith("multipart/") -> multipart(raw, type.substringAfter("boundary=").trim('"'), fields, files)
            type.startsWith("application/x-www-form-urlencoded") -> fields.putAll(form(String(raw)))
            type.contains("json") && raw.isNotEmpty() -> json = JsonParser.parseString(String(raw))
        }
        return Call(ex.requestURI.path, ex.requestHeaders.getFirst("token"), fields, files, json)
    }

    private fun form(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun multipart(raw: ByteArray, boundary: String, fields: MutableMap<String, String>, files: MutableMap<String, Upload>) {
        val text = String(raw, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val bytes = content.toByteArray(Charsets.ISO_8859_1)
            if (fileName != null) files[name] = Upload(fileName, bytes) else fields[name] = String(bytes, Charsets.UTF_8)
        }
    }

    companion object {
        fun log(line: String) = println("[backend] $line")

        /** Starts the stand-in alone: java ... backend.BackendServer [port] */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = BackendServer(Store.seeded(), args.firstOrNull()?.toInt() ?: 8080).start()
            log("listening on ${s.baseUrl}")
        }
    }
}
