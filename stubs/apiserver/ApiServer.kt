// Stand-in for the app's own API server (the endpoints of app.api's Retrofit services): a small HTTP server on this machine's loopback, in-process, answering from its own in-memory store.
package apiserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.talteno.phone.data.model.response.BaseBean
import com.talteno.phone.data.model.response.BaseBeanNew
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The API server the app's Retrofit services talk to. Every endpoint is a POST; business outcomes
 * come back with HTTP 200 in the BaseBean envelope (code 0 on success, see [Codes]); a path it does
 * not serve is a 404, another method a 405 and a body that is not the JSON the endpoint takes a 400.
 * Endpoints that act for a user read the access token from the Authorization header, as
 * HeaderInterceptor sends it.
 *
 * [start] binds a free port on the loopback address, points the app at it (the "api.base.url"
 * property that LawkApplicationBase.baseUrl falls back to) and returns the server; [close] stops it.
 */
class ApiServer private constructor(private val http: HttpServer, private val executor: ExecutorService) : Closeable {

    internal val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    internal val store = Store()
    private val routes = HashMap<String, Route>()
    private val beanAdapter: JsonAdapter<BaseBean<Any?>> =
        moshi.adapter(Types.newParameterizedType(BaseBean::class.java, Any::class.java))

    /** The base URL to build Retrofit with: "http://<loopback>:<port>/". */
    val baseUrl: String = "http://${InetAddress.getLoopbackAddress().hostAddress}:${http.address.port}/"

    /** How long an access token stays valid after login. */
    var tokenLifetimeMillis: Long = 7L * 24 * 60 * 60 * 1000

    init {
        accountRoutes(routes)
        sportsRoutes(routes)
        otaRoutes(routes)
        placeRoutes(routes)
        http.createContext("/") { exchange ->
            try {
                serve(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    /**
     * Issues a 6-digit SMS code for [mobile] (an 11-digit mainland number), valid for five minutes
     * and for one login, and logs it, as the SMS service would text it. Returns the code.
     */
    fun issueSmsCode(mobile: String): String = synchronized(store) {
        require(mobile.matches(Regex("1\\d{10}"))) { "not a mobile number: $mobile" }
        val code = store.issueSmsCode(mobile, now())
        LOG.info("SMS code for $mobile: $code")
        code
    }

    /** The SMS service's check of the code a person typed: true if it is the live code issued to [mobile]. */
    fun checkSmsCode(mobile: String, code: String): Boolean = synchronized(store) { store.checkSmsCode(mobile, code, now()) }

    /**
     * Stores a sports record for the user with this mobile number (registering the user if new, as
     * of the record's start when that is earlier). Returns its id.
     */
    fun addRecord(mobile: String, record: SportRecord): String = synchronized(store) {
        store.addRecord(store.accountFor(mobile) ?: store.register(mobile, minOf(now(), record.startTime)), record)
    }

    /** Adds a city-walk fence: a circle of [radius] metres. Returns its id. */
    fun addFence(name: String, latitude: Double, longitude: Double, radius: Double): String =
        synchronized(store) { store.addFence(name, latitude, longitude, radius) }

    /** Adds a road book through [points] in order. Returns its id. */
    fun addRoadBook(name: String, points: List<RoadBookPoint>): String =
        synchronized(store) { store.addRoadBook(name, points) }

    /** Adds a firmware release to the firmware table. */
    fun addFirmware(firmware: Firmware) = synchronized(store) { store.firmware.add(firmware); Unit }

    /** Adds an app release to the app version table. */
    fun addAppVersion(version: AppVersion) = synchronized(store) { store.appVersions.add(version); Unit }

    /**
     * Loads a JSON file into the store: "records" (mobile number to a list of [SportRecord]),
     * "fences", "roadBooks" ({name, points}), "firmware", "appVersions", "speechConfig",
     * "feedbackIssueTypes", "ratingTags" and "homeLinks"; see [SeedFile].
     */
    fun load(file: File) {
        val seed = moshi.adapter(SeedFile::class.java).fromJson(file.readText())
            ?: throw IOException("empty seed file: $file")
        synchronized(store) {
            seed.records.forEach { (mobile, records) -> records.sortedBy { it.startTime }.forEach { addRecord(mobile, it) } }
            seed.fences.forEach { store.addFence(it.name, it.latitude, it.longitude, it.radius) }
            seed.roadBooks.forEach { store.addRoadBook(it.name, it.points) }
            store.firmware.addAll(seed.firmware)
            store.appVersions.addAll(seed.appVersions)
            store.speechConfig.putAll(seed.speechConfig)
            store.feedbackIssueTypes.addAll(seed.feedbackIssueTypes)
            store.ratingTags.addAll(seed.ratingTags)
            store.homeLinks.addAll(seed.homeLinks)
        }
    }

    /** The bytes of an uploaded file, by the key its upload returned; null if none. */
    fun file(key: String): ByteArray? = synchronized(store) { store.files[key]?.bytes }

    override fun close() {
        if (System.getProperty(BASE_URL_PROPERTY) == baseUrl) System.clearProperty(BASE_URL_PROPERTY)
        if (running === this) running = null
        http.stop(0)
        executor.shutdownNow()
    }

    internal fun now(): Long = System.currentTimeMillis()

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val route = routes[path] ?: routes[path.substringBeforeLast('/') + "/{}"]
        if (route == null) return reply(exchange, HttpURLConnection.HTTP_NOT_FOUND, fault(404, "no such endpoint: $path"))
        if (exchange.requestMethod != "POST") {
            return reply(exchange, HttpURLConnection.HTTP_BAD_METHOD, fault(405, "POST only"))
        }
        val call = Call(this, path.substringAfterLast('/'), query(exchange.requestURI.rawQuery),
            exchange.requestHeaders, exchange.requestBody.readBytes())
        val answer = try {
            synchronized(store) {
                if (route.needsToken) call.account = store.session(call.header("Authorization"), now())
                    ?: throw ApiException(Codes.TOKEN_INVALID, "token 已失效")
                route.handler(call)
            }
        } catch (e: ApiException) {
            fault(e.code, e.message)
        } catch (e: JsonDataException) {
            return reply(exchange, HttpURLConnection.HTTP_BAD_REQUEST, fault(400, e.message ?: "bad body"))
        } catch (e: JsonEncodingException) {
            return reply(exchange, HttpURLConnection.HTTP_BAD_REQUEST, fault(400, e.message ?: "bad body"))
        } catch (e: RuntimeException) {
            LOG.log(Level.WARNING, "$path failed", e)
            return reply(exchange, HttpURLConnection.HTTP_INTERNAL_ERROR, fault(500, e.toString()))
        }
        reply(exchange, HttpURLConnection.HTTP_OK, answer)
    }

    private fun fault(code: Int, message: String): BaseBean<Any?> = BaseBean(null, code, message)

    private fun reply(exchange: HttpExchange, status: Int, answer: Any) {
        @Suppress("UNCHECKED_CAST")
        val json = when (answer) {
            is BaseBeanNew -> moshi.adapter(BaseBeanNew::class.java).toJson(answer)
            else -> beanAdapter.toJson(answer as BaseBean<Any?>)
        }
        sendJson(exchange, status, json)
    }

    companion object {
        /** The system property LawkApplicationBase.baseUrl reads when the host sets no base URL. */
        const val BASE_URL_PROPERTY = "api.base.url"

        internal val LOG: Logger = Logger.getLogger("apiserver")

        /** The server last started in this process and not closed, which the SMS service stand-in sends its codes through. */
        @JvmStatic
        @Volatile
        var running: ApiServer? = null
            private set

        /** Starts a server on a free loopback port, points the app's base URL at it and returns it. */
        @JvmStatic
        fun start(): ApiServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "apiserver").apply { isDaemon = true } }
            http.executor = executor
            val server = ApiServer(http, executor)
            http.start()
            System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
            running = server
            LOG.info("API stand-in serving at ${server.baseUrl}")
            return server
        }
    }
}

/** The business codes of the envelope: the ones the app's code acts on, and the stand-in's own. */
object Codes {
    const val OK = 0
    /** A parameter is missing or out of range (stand-in's own). */
    const val BAD_PARAM = 100001
    /** The thing is already another account's (stand-in's own). */
    const val CONFLICT = 100002
    /** The access token is missing, unknown or expired: the app clears its login. */
    const val TOKEN_INVALID = 100026
    /** The SMS code is not the one issued to this number, was used, or expired (stand-in's own). */
    const val SMS_CODE_WRONG = 100101
    /** No record, fence, road book, glasses or file with that id (for the user). */
    const val NOT_FOUND = 100604
}

internal class ApiException(val code: Int, override val message: String) : Exception(message)

/** A URL query's parameters, decoded. */
internal fun query(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

/** Answers the exchange with a JSON text. */
internal fun sendJson(exchange: HttpExchange, status: Int, json: String) {
    val bytes = json.toByteArray(Charsets.UTF_8)
    exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
    exchange.sendResponseHeaders(status, bytes.size.toLong())
    exchange.responseBody.write(bytes)
}

internal fun fail(code: Int, message: String): Nothing = throw ApiException(code, message)

internal class Route(val needsToken: Boolean, val handler: Call.() -> Any)

internal fun ok(data: Any?): BaseBean<Any?> = BaseBean(data, Codes.OK, "success")

internal fun done(): BaseBeanNew = BaseBeanNew(Codes.OK, "success")

/** One request as an endpoint sees it. */
internal class Call(
    val server: ApiServer,
    /** The last path segment: the id of "/.../{id}" endpoints. */
    val pathId: String,
    val query: Map<String, String>,
    private val headers: Headers,
    val body: ByteArray,
) {
    lateinit var account: Account

    val store: Store get() = server.store

    /** A header's value; HeaderInterceptor's "null" (a value it did not have) counts as absent. */
    fun header(name: String): String? = headers.getFirst(name)?.takeIf { it.isNotEmpty() && it != "null" }

    fun contentType(): String? = headers.getFirst("Content-Type")

    /** The body as the project's request class. */
    fun <T> json(type: Class<T>): T =
        server.moshi.adapter(type).fromJson(String(body, Charsets.UTF_8)) ?: throw JsonDataException("no body")

    /** The body's fields, for request classes that declare none; empty for an empty body. */
    fun fields(): Map<String, Any?> {
        if (body.isEmpty()) return emptyMap()
        val adapter = server.moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        return adapter.fromJson(String(body, Charsets.UTF_8)) ?: emptyMap()
    }
}
