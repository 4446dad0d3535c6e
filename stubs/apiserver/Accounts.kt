// Stand-in for the app's own API server: the account endpoints of app.api.AccountApi.Service (login, user, uploads, glasses, third platforms, environment, feedback).
package apiserver

import app.login.LoginPlatform
import com.squareup.moshi.Types
import com.talteno.base.account.AuthError
import com.talteno.base.model.GetBindGlassesData
import com.talteno.base.model.GlassesInfo
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.data.model.request.EnvironmentChangeRequest
import com.talteno.phone.data.model.request.ImproveUserInfoRequest
import com.talteno.phone.data.model.request.SubmitFeedbackRequest
import com.talteno.phone.data.model.request.ThirdPlatformParams
import com.talteno.phone.data.model.response.LoginData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okio.Buffer

/** The server environments glasses can be moved between (EnvironmentChangeRequest's names). */
private val ENVIRONMENTS = setOf("product", "pre", "dev")

internal fun accountRoutes(routes: MutableMap<String, Route>) {
    routes["/api/oauth/token"] = Route(false) { login() }
    routes["/api/account/user/get"] = Route(true) { ok(loginData(account, null)) }
    routes["/api/account/user/update"] = Route(true) { updateUser() }
    routes["/api/account/user/avatar/upload"] = Route(true) { ok(upload("avatar", "avatar")) }
    routes["/api/file/upload"] = Route(true) {
        val business = query["business"]?.takeIf { it.isNotBlank() } ?: fail(Codes.BAD_PARAM, "business 为空")
        ok(upload(null, business))
    }
    routes["/api/account/device/bind"] = Route(true) { bindGlasses() }
    routes["/api/account/device/list"] = Route(true) {
        ok(GetBindGlassesData(account.glasses.values.map { it.info }))
    }
    routes["/api/oauth/unbind"] = Route(true) {
        val sn = header("Sn") ?: fail(Codes.BAD_PARAM, "没有眼镜 SN")
        account.glasses.remove(sn) ?: fail(Codes.NOT_FOUND, "眼镜未绑定")
        done()
    }
    routes["/api/account/user/grant/bind"] = Route(true) { bindPlatform() }
    routes["/api/account/user/grant/unbind"] = Route(true) {
        val platform = fields()["platform"] as? String ?: fail(Codes.BAD_PARAM, "platform 为空")
        account.platforms.remove(platform) ?: fail(Codes.NOT_FOUND, "未绑定 $platform")
        ok(mapOf("bindPlatforms" to account.platforms.keys.toList()))
    }
    routes["/api/oauth/logout"] = Route(true) {
        store.endSession(header("Authorization"))
        ok(null)
    }
    routes["/api/oauth/unsubscribe"] = Route(true) {
        store.remove(account)
        done()
    }
    routes["/api/account/env/change"] = Route(true) { changeEnvironment() }
    routes["/api/feedback/app/getConstConfigs"] = Route(false) {
        ok(mapOf("issueTypes" to store.feedbackIssueTypes.toList()))
    }
    routes["/api/feedback/app/submit"] = Route(true) { submitFeedback() }
}

/**
 * umeng_code: the mobile number with the SMS code the server issued to it, or without a code once
 * the SMS service has checked the code the person typed. Other platforms: the code is the
 * platform's open id; an account bound to it logs in, else the mobile number (when given) gets the
 * platform bound, else the app is asked to bind a mobile number.
 */
private fun Call.login(): Any {
    val params = json(AuthParams::class.java)
    val given = params.code?.takeIf { it.isNotBlank() }
    val now = server.now()
    val account = when (val platform = params.platform) {
        LoginPlatform.UMENG_CODE.value -> {
            val mobile = params.mobile?.takeIf { it.isNotBlank() } ?: fail(Codes.BAD_PARAM, "手机号为空")
            if (!store.useSmsCode(mobile, given, now)) fail(Codes.SMS_CODE_WRONG, "验证码错误")
            store.accountFor(mobile)?.also { it.loginType = "login" } ?: store.register(mobile, now)
        }
        null, "", LoginPlatform.UMENG_MOBILE.value -> fail(Codes.BAD_PARAM, "不支持此登录方式")
        else -> {
            val code = given ?: fail(Codes.BAD_PARAM, "code 为空")
            store.accountByPlatform(platform, code)?.also { it.loginType = "login" } ?: run {
                val mobile = params.mobile?.takeIf { it.isNotBlank() }
                    ?: fail(AuthError.THIRD_AUTH_BIND_MOBILE_NULL.code, AuthError.THIRD_AUTH_BIND_MOBILE_NULL.message)
                val owner = store.accountFor(mobile)?.also { it.loginType = "login" } ?: store.register(mobile, now)
                if (owner.platforms.containsKey(platform)) {
                    fail(AuthError.THIRD_AUTH_BIND_MOBILE_ERROR.code, AuthError.THIRD_AUTH_BIND_MOBILE_ERROR.message)
                }
                owner.platforms[platform] = code
                owner
            }
        }
    }
    return ok(loginData(account, store.newToken(account, server.tokenLifetimeMillis, now)))
}

/** The account as LoginData; with the token fields when [token] is a fresh login's. */
private fun Call.loginData(account: Account, token: String?): LoginData = LoginData(
    accountId = account.accountId,
    mobile = account.mobile,
    avatar = account.avatar,
    userName = account.userName,
    loginType = account.loginType,
    gender = account.gender,
    height = account.height,
    weight = account.weight,
    age = account.age,
    province = account.province,
    city = account.city,
    country = account.country,
    gmtCreateTime = account.created,
    gmtModified = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(account.modified)),
    boundedGlasses = account.glasses.values.map { it.info }.ifEmpty { null },
    bindPlatforms = account.platforms.keys.toList(),
    expiresIn = token?.let { server.tokenLifetimeMillis / 1000 },
    accessToken = token,
    refreshToken = token?.let { store.token() },
    tokenType = token?.let { "bearer" },
)

private fun Call.updateUser(): Any {
    val request = json(ImproveUserInfoRequest::class.java)
    try {
        val age = request.age?.toInt()
        val height = request.height?.toInt()
        val weight = request.weight?.toDouble()
        account.apply {
            request.avatar?.let { avatar = it }
            request.userName?.let { userName = it }
            request.gender?.let { gender = it }
            age?.let { this.age = it }
            height?.let { this.height = it }
            weight?.let { this.weight = it }
            request.country?.let { country = it }
            request.province?.let { province = it }
            request.city?.let { city = it }
            modified = server.now()
        }
    } catch (e: NumberFormatException) {
        fail(Codes.BAD_PARAM, "年龄、身高或体重不是数字")
    }
    return ok(loginData(account, null))
}

/** Stores the multipart body's file part (the one named [partName], or the first) under a new key, and returns the key. */
private fun Call.upload(partName: String?, business: String): String {
    val boundary = contentType()?.toMediaTypeOrNull()?.parameter("boundary")
        ?: fail(Codes.BAD_PARAM, "不是 multipart 请求")
    MultipartReader(Buffer().write(body), boundary).use { reader ->
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            if (fileName == null || (partName != null && name != partName)) continue
            val bytes = part.body.readByteArray()
            if (bytes.isEmpty()) fail(Codes.BAD_PARAM, "文件为空")
            val key = "$business/${account.accountId}/${store.nextId("")}-${fileName.substringAfterLast('/')}"
            store.files[key] = StoredFile(account.accountId, bytes, part.headers["Content-Type"])
            return key
        }
    }
    fail(Codes.BAD_PARAM, "没有文件")
}

/** Binds the glasses HeaderInterceptor describes (Sn, Model and version headers) to the account. */
private fun Call.bindGlasses(): Any {
    val sn = header("Sn") ?: fail(Codes.BAD_PARAM, "没有眼镜 SN")
    if (store.accounts.values.any { it !== account && it.glasses.containsKey(sn) }) {
        fail(Codes.CONFLICT, "眼镜已被其他账号绑定")
    }
    val info = GlassesInfo(
        sn = sn,
        model = header("Model"),
        version = header("SysBuildNo"),
        cam_sys_ver = header("OsVersion"),
        sw_version = header("SysVersion"),
    )
    val environment = account.glasses[sn]?.environment ?: "product"
    account.glasses[sn] = Glasses(info, environment)
    return ok(info)
}

private fun Call.bindPlatform(): Any {
    val params = json(ThirdPlatformParams::class.java)
    val openId = params.openId?.takeIf { it.isNotBlank() } ?: fail(Codes.BAD_PARAM, "openId 为空")
    if (account.platforms.containsKey(params.platform)) {
        fail(AuthError.THIRD_AUTH_BIND_MOBILE_ERROR.code, AuthError.THIRD_AUTH_BIND_MOBILE_ERROR.message)
    }
    if (store.accountByPlatform(params.platform, openId) != null) fail(Codes.CONFLICT, "该三方账号已绑定其他手机号")
    account.platforms[params.platform] = openId
    return ok(mapOf("platform" to params.platform, "bindPlatforms" to account.platforms.keys.toList()))
}

private fun Call.changeEnvironment(): Any {
    val request = json(EnvironmentChangeRequest::class.java)
    val glasses = account.glasses[request.deviceId] ?: fail(Codes.NOT_FOUND, "眼镜未绑定")
    if (request.source !in ENVIRONMENTS || request.dest !in ENVIRONMENTS) fail(Codes.BAD_PARAM, "未知环境")
    if (glasses.environment != request.source) fail(Codes.BAD_PARAM, "眼镜当前在 ${glasses.environment} 环境")
    glasses.environment = request.dest
    return done()
}

/** The log and photo keys must be files this account uploaded. */
private fun Call.submitFeedback(): Any {
    val request = json(SubmitFeedbackRequest::class.java)
    if (request.feedContent.isBlank()) fail(Codes.BAD_PARAM, "反馈内容为空")
    val photos = request.photoList?.let {
        server.moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java)).fromJson(it)
    }.orEmpty()
    (photos + listOfNotNull(request.logOssKey)).forEach { key ->
        if (store.files[key]?.owner != account.accountId) fail(Codes.NOT_FOUND, "没有文件 $key")
    }
    account.feedback.add(request)
    return done()
}
