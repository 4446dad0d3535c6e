// Stand-in for the navigation SDK's servers (the voice square list, the UGC report upload and the service-area free parking poll): a small HTTP server on this machine's loopback, in-process, answering from its own data.
package navserver

import apiserver.query
import apiserver.sendJson
import com.baidu.navisdk.util.http.HttpRequestBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.Closeable
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Logger

/**
 * The navigation SDK's servers, one path per service key of the SDK's URL table
 * (HttpRequestBuilder.getUrl): "settingVoiceSquare" (GET) lists the voices, "UgcReport" (multipart
 * POST) takes a report, "HighwayParkLeft" (GET, uids=a,b) gives the free parking spaces of service
 * areas. Other paths are a 404.
 *
 * [start] binds a free port on the loopback address and points the SDK's HTTP calls at it (the
 * "navisdk.base.url" property); [close] stops it.
 */
class NavServer private constructor(private val http: HttpServer, private val executor: ExecutorService) : Closeable {

    /** The voices of the voice square, in list order. */
    val voices: MutableList<Voice> = mutableListOf(
        Voice("voice_gentle_female", "温柔女声"),
        Voice("voice_steady_male", "沉稳男声"),
        Voice("voice_child", "童声"),
    )

    /** Free parking per parking-lot uid of a service area. */
    val parking: MutableMap<String, Parking> = HashMap()

    /** The UGC reports taken, oldest first. */
    val reports: MutableList<Report> = ArrayList()

    val baseUrl: String = "http://${InetAddress.getLoopbackAddress().hostAddress}:${http.address.port}/"

    init {
        http.createContext("/") { exchange ->
            try {
                serve(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    override fun close() {
        if (System.getProperty(HttpRequestBuilder.BASE_URL_PROPERTY) == baseUrl) {
            System.clearProperty(HttpRequestBuilder.BASE_URL_PROPERTY)
        }
        http.stop(0)
        executor.shutdownNow()
    }

    private fun serve(exchange: HttpExchange) {
        val query = query(exchange.requestURI.rawQuery)
        val answer = synchronized(this) {
            when (exchange.requestURI.rawPath) {
                "/settingVoiceSquare" -> voiceSquare()
                "/UgcReport" -> report(exchange)
                "/HighwayParkLeft" -> parkLeft(query["uids"].orEmpty())
                else -> null
            }
        }
        if (answer == null) return reply(exchange, HttpURLConnection.HTTP_NOT_FOUND, JSONObject().put("errno", 404))
        reply(exchange, HttpURLConnection.HTTP_OK, answer)
    }

    /** {"errno": 0, "data": {"top": "<the voice list as a JSON array text>"}}. */
    private fun voiceSquare(): JSONObject {
        val list = JSONArray()
        voices.forEach { list.put(JSONObject().put("id", it.id).put("name", it.name)) }
        return JSONObject().put("errno", 0).put("data", JSONObject().put("top", list.toString()))
    }

    /** Takes a multipart report: {"errno": 0, "data": {"event_id": n}}; a report of no fields is refused. */
    private fun report(exchange: HttpExchange): JSONObject {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = type.substringAfter("boundary=", "")
        val report = if (exchange.requestMethod == "POST" && boundary.isNotEmpty()) {
            multipart(exchange.requestBody.readBytes(), boundary)
        } else {
            null
        }
        if (report == null || report.fields.isEmpty()) {
            return JSONObject().put("errno", 1).put("errmsg", "no report")
        }
        reports.add(report)
        LOG.info("UGC report ${reports.size}: ${report.fields}, files ${report.files.keys}")
        return JSONObject().put("errno", 0).put("data", JSONObject().put("event_id", reports.size))
    }

    /** {"errono": 0, "data": {uid: {"uid", "total", "left"}}} for the asked uids this server knows. */
    private fun parkLeft(uids: String): JSONObject {
        val data = JSONObject()
        uids.split(',').filter { it.isNotEmpty() }.forEach { uid ->
            parking[uid]?.let { data.put(uid, JSONObject().put("uid", uid).put("total", it.total).put("left", it.left)) }
        }
        return JSONObject().put("errono", 0).put("data", data)
    }

    private fun multipart(body: ByteArray, boundary: String): Report {
        val fields = LinkedHashMap<String, String>()
        val files = LinkedHashMap<String, ByteArray>()
        // ISO-8859-1 keeps one char per byte, so file bytes come back unchanged.
        String(body, Charsets.ISO_8859_1).split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@forEach
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val bytes = content.toByteArray(Charsets.ISO_8859_1)
            if (head.contains("filename=")) files[name] = bytes else fields[name] = String(bytes, Charsets.UTF_8)
        }
        return Report(fields, files)
    }

    private fun reply(exchange: HttpExchange, status: Int, answer: JSONObject) = sendJson(exchange, status, answer.toString())

    /** A voice of the voice square. */
    data class Voice(val id: String, val name: String)

    /** A service area's parking lot: its spaces and how many are free. */
    data class Parking(val total: Int, val left: Int)

    /** A UGC report as it came: its text fields and its files' bytes by field name. */
    class Report(val fields: Map<String, String>, val files: Map<String, ByteArray>)

    companion object {
        private val LOG: Logger = Logger.getLogger("navserver")

        /** Starts a server on a free loopback port, points the SDK's HTTP calls at it and returns it. */
        @JvmStatic
        fun start(): NavServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "navserver").apply { isDaemon = true } }
            http.executor = executor
            val server = NavServer(http, executor)
            http.start()
            System.setProperty(HttpRequestBuilder.BASE_URL_PROPERTY, server.baseUrl)
            LOG.info("navigation server stand-in serving at ${server.baseUrl}")
            return server
        }
    }
}
