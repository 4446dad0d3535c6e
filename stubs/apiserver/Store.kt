// Stand-in for the app's own API server (app.api's services): the in-memory store it answers from, and the shapes of what can be put into it.
package apiserver

import com.talteno.base.model.GlassesInfo
import com.talteno.phone.data.model.response.FeedbackConfig
import com.talteno.phone.data.model.response.ResultChartData
import com.talteno.phone.data.model.response.SportsPoint
import java.security.SecureRandom

/** A finished activity as it is put into the store. Times are epoch milliseconds. */
data class SportRecord @JvmOverloads constructor(
    /** "WALK", "RUN" or "RIDE". */
    val sportMode: String,
    val startTime: Long,
    val endTime: Long,
    /** Metres. */
    val distance: Double = 0.0,
    val stepNumber: Int = 0,
    /** Kilocalories. */
    val calorie: Double = 0.0,
    /** Metres climbed. */
    val altitudeRising: Double = 0.0,
    /** km/h. */
    val maxSpeed: Double = 0.0,
    val track: List<SportsPoint> = emptyList(),
    /** The chart samples, by seconds since the start (ResultChartData.duration). */
    val samples: List<ResultChartData> = emptyList(),
)

/** A point of a road book as it is put into the store. */
data class RoadBookPoint @JvmOverloads constructor(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val description: String? = null,
    val image: String? = null,
)

/** A firmware release of a glasses model. */
data class Firmware(
    val model: String,
    val version: String,
    val fileKey: String,
    val md5: String? = null,
    val size: Long = 0,
    val description: String? = null,
)

/** An app release: offered to apps whose MobileVersionCode is lower. */
data class AppVersion(
    val versionCode: Int,
    val versionName: String,
    val fileId: String,
    val popupCount: Int = 1,
    /** Hours. */
    val popupInterval: Long = 24,
)

/** The JSON file [ApiServer.load] reads. */
data class SeedFile(
    val records: Map<String, List<SportRecord>> = emptyMap(),
    val fences: List<FenceSeed> = emptyList(),
    val roadBooks: List<RoadBookSeed> = emptyList(),
    val firmware: List<Firmware> = emptyList(),
    val appVersions: List<AppVersion> = emptyList(),
    val speechConfig: Map<String, Any> = emptyMap(),
    val feedbackIssueTypes: List<FeedbackConfig.IssueType> = emptyList(),
    val ratingTags: List<String> = emptyList(),
    /** The text links of the sports home: a message and the app page (uri) it opens. */
    val homeLinks: List<HomeLink> = emptyList(),
) {
    data class HomeLink(val message: String, val uri: String)
    data class FenceSeed(val name: String, val latitude: Double, val longitude: Double, val radius: Double)
    data class RoadBookSeed(val name: String, val points: List<RoadBookPoint>)
}

internal class Account(val accountId: String, val mobile: String, val created: Long) {
    var modified = created
    var loginType = "register"
    var userName: String? = "用户" + mobile.takeLast(4)
    var avatar: String? = null
    var gender: String? = null
    var age: Int? = null
    var height: Int? = null
    var weight: Double? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    /** Bound glasses by SN. */
    val glasses = LinkedHashMap<String, Glasses>()
    /** Third platforms bound: platform to open id. */
    val platforms = LinkedHashMap<String, String>()
    val records = ArrayList<StoredRecord>()
    val messages = ArrayList<Map<String, Any?>>()
    val feedback = ArrayList<Any>()
    /** The fence of the last fence alarm: what a comment without a fence id is about. */
    var lastFenceId: String? = null
}

internal class Glasses(val info: GlassesInfo, var environment: String)

internal class StoredRecord(val sportId: String, val record: SportRecord) {
    val duration: Long get() = (record.endTime - record.startTime) / 1000
}

internal class StoredFile(val owner: String, val bytes: ByteArray, val contentType: String?)

internal class Fence(val id: String, val name: String, val latitude: Double, val longitude: Double, val radius: Double) {
    val ratings = ArrayList<Float>()
    val tagUses = ArrayList<String>()
    val comments = ArrayList<String>()
}

internal class RoadBookEntry(val id: String, val name: String, val points: List<RoadBookPoint>)

private class Session(val accountId: String, val expiresAt: Long)

private class SmsCode(val code: String, val expiresAt: Long) {
    /** Whether the SMS service has checked the code the person typed against it. */
    var checked = false
}

/** Everything the server holds. Callers hold its monitor. */
internal class Store {
    private val random = SecureRandom()
    private var sequence = 0

    val accounts = LinkedHashMap<String, Account>()
    private val sessions = HashMap<String, Session>()
    private val smsCodes = HashMap<String, SmsCode>()
    val files = LinkedHashMap<String, StoredFile>()
    val fences = LinkedHashMap<String, Fence>()
    val roadBooks = LinkedHashMap<String, RoadBookEntry>()
    val firmware = ArrayList<Firmware>()
    val appVersions = ArrayList<AppVersion>()
    val speechConfig = LinkedHashMap<String, Any>()
    val feedbackIssueTypes = ArrayList<FeedbackConfig.IssueType>()
    val ratingTags = ArrayList<String>()
    val homeLinks = ArrayList<SeedFile.HomeLink>()
    /** Apps that called app init, by AppDeviceId: their platform and version. */
    val appDevices = LinkedHashMap<String, Map<String, String?>>()

    fun nextId(prefix: String): String = prefix + (++sequence)

    fun issueSmsCode(mobile: String, now: Long): String {
        val code = String.format("%06d", random.nextInt(1_000_000))
        smsCodes[mobile] = SmsCode(code, now + SMS_CODE_LIFETIME)
        return code
    }

    /** The SMS service's check: true if [code] is the live code issued to [mobile], which then counts as checked. */
    fun checkSmsCode(mobile: String, code: String, now: Long): Boolean {
        val issued = smsCodes[mobile] ?: return false
        if (issued.code != code || issued.expiresAt < now) return false
        issued.checked = true
        return true
    }

    /**
     * True if [code] is the live code issued to [mobile] or, when no code is given, if that code
     * has been checked by the SMS service; a code is good for one login.
     */
    fun useSmsCode(mobile: String, code: String?, now: Long): Boolean {
        val issued = smsCodes[mobile] ?: return false
        if (issued.expiresAt < now) return false
        if (if (code.isNullOrEmpty()) !issued.checked else issued.code != code) return false
        smsCodes.remove(mobile)
        return true
    }

    fun accountFor(mobile: String): Account? = accounts.values.firstOrNull { it.mobile == mobile }

    fun accountByPlatform(platform: String, openId: String): Account? =
        accounts.values.firstOrNull { it.platforms[platform] == openId }

    fun register(mobile: String, now: Long): Account =
        Account(nextId("U"), mobile, now).also { accounts[it.accountId] = it }

    fun newToken(account: Account, lifetime: Long, now: Long): String {
        val token = token()
        sessions[token] = Session(account.accountId, now + lifetime)
        return token
    }

    fun token(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** The account of a live token, or null for none, an unknown or an expired one. */
    fun session(token: String?, now: Long): Account? {
        val session = sessions[token ?: return null] ?: return null
        if (session.expiresAt < now) {
            sessions.remove(token)
            return null
        }
        return accounts[session.accountId]
    }

    fun endSession(token: String?) {
        sessions.remove(token)
    }

    /** Removes the account with its tokens, glasses, records and files. */
    fun remove(account: Account) {
        accounts.remove(account.accountId)
        sessions.values.removeAll { it.accountId == account.accountId }
        files.values.removeAll { it.owner == account.accountId }
    }

    fun addRecord(account: Account, record: SportRecord): String {
        require(record.endTime >= record.startTime) { "record ends before it starts" }
        val id = nextId("S")
        account.records.add(StoredRecord(id, record))
        return id
    }

    fun addFence(name: String, latitude: Double, longitude: Double, radius: Double): String {
        val id = nextId("F")
        fences[id] = Fence(id, name, latitude, longitude, radius)
        return id
    }

    fun addRoadBook(name: String, points: List<RoadBookPoint>): String {
        require(points.size >= 2) { "a road book needs a start and an end" }
        val id = nextId("B")
        roadBooks[id] = RoadBookEntry(id, name, points)
        return id
    }

    private companion object {
        const val SMS_CODE_LIFETIME = 5L * 60 * 1000
    }
}
