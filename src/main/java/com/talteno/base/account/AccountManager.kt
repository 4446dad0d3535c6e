package com.talteno.base.account

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talteno.base.db.DataStoreUtils
import com.talteno.base.db.getUserBlock
import com.talteno.base.db.getUserTokenBlock
import com.talteno.base.db.saveSyncStringBlock
import com.talteno.base.db.saveUserBlock
import com.talteno.base.model.ForwardAppInfo
import com.talteno.base.model.GlassesInfo
import com.talteno.base.model.UserInfo
import com.talteno.base.model.UserToken
import com.talteno.base.proto.TokenDataStore
import com.talteno.base.proto.UserDataStore
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking

/**
 * The signed-in account: user, token, bound glasses and the app's per-account settings, kept in
 * DataStoreUtils' stores (the user and token in their proto stores, the rest in the preferences).
 * DataStoreUtils.init must have run. Listeners hear of login, logout, user and binding changes.
 */
object AccountManager {

    private const val KEY_LOGGED_IN = "account_logged_in"
    private const val KEY_DEVICE_ID = "account_device_id"
    private const val KEY_BIND_DEVICE = "account_bind_device"
    private const val KEY_BIND_DEVICE_LIST = "account_bind_device_list"
    private const val KEY_FORWARD_APPS = "account_forward_apps"
    private const val KEY_BIND_PLATFORMS = "account_bind_platforms"

    /** The registration time assumed when the user has none (the user store's own default). */
    private const val DEFAULT_REGISTER_TIME = 1661961600000L

    private val gson = Gson()
    private val listeners = CopyOnWriteArrayList<Listener>()

    /** The token as last saved; read from its store on first use. */
    @Volatile
    private var cachedToken: UserToken? = null
    @Volatile
    private var tokenLoaded = false

    interface Listener {
        fun onLogin() {}
        fun onLogout() {}
        fun onUserUpdate() {}
        fun onAccountChanged() {}
        fun onBind() {}
        fun onUnbind() {}
        fun onBindStateChanged(bound: Boolean) {}
    }

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    // ---- login state ----

    fun isLoggedIn(): Boolean = DataStoreUtils.getBoolean(KEY_LOGGED_IN, false)

    fun isLogged(): Boolean = isLoggedIn()

    fun setLoggedIn(loggedIn: Boolean) {
        DataStoreUtils.saveBoolean(KEY_LOGGED_IN, loggedIn)
    }

    /** Saves a fresh login: the user, the token and the logged-in state, then tells the listeners. */
    fun saveLogin(userInfo: UserInfo?, userToken: UserToken?) {
        val previous = getUserInfo()?.accountId
        writeUser(userInfo)
        writeToken(userToken)
        setLoggedIn(true)
        listeners.forEach { it.onLogin() }
        if (previous != null && previous != userInfo?.accountId) {
            listeners.forEach { it.onAccountChanged() }
        }
    }

    fun saveUserData(userInfo: UserInfo?, userToken: UserToken?) {
        saveLogin(userInfo, userToken)
    }

    /** Forgets the user, the token, the bound glasses and the logged-in state. */
    fun clear() {
        runBlocking {
            DataStoreUtils.userDataStore.updateData { UserDataStore.User.getDefaultInstance() }
        }
        writeToken(null)
        DataStoreUtils.saveString(KEY_BIND_DEVICE, "")
        DataStoreUtils.saveString(KEY_BIND_DEVICE_LIST, "")
        DataStoreUtils.saveString(KEY_BIND_PLATFORMS, "")
        setLoggedIn(false)
    }

    fun logout() {
        clear()
        listeners.forEach { it.onLogout() }
    }

    // ---- user ----

    /** The stored user, or null when none is stored. */
    fun getUserInfo(): UserInfo? {
        val user = runBlocking { getUserBlock() }
        if (user == UserDataStore.User.getDefaultInstance()) {
            return null
        }
        return UserInfo(
            accountId = user.accountId,
            idCardNo = user.authenticationIdentity,
            mobile = user.mobile,
            avatar = user.avatar,
            userName = user.userName,
            loginType = user.loginType,
            gender = user.gender,
            email = user.email,
            height = user.height,
            weight = user.weight,
            age = user.age,
            province = user.province,
            city = user.city,
            country = user.country,
            gmtCreateTime = user.gmtCreate,
            gmtModified = user.gmtModified,
            openId = user.openId,
        )
    }

    fun saveUserInfo(userInfo: UserInfo?) {
        writeUser(userInfo)
        listeners.forEach { it.onUserUpdate() }
    }

    fun updateUserInfo(userInfo: UserInfo?) {
        saveUserInfo(userInfo)
    }

    private fun writeUser(userInfo: UserInfo?) {
        runBlocking { saveUserBlock(userInfo) }
    }

    fun getRegisterTime(): Long = getUserInfo()?.gmtCreateTime ?: DEFAULT_REGISTER_TIME

    fun getBaseTime(): Long = getRegisterTime()

    fun getStartTimestamp(): Long = getRegisterTime()

    fun getChartStartTime(): Long = getRegisterTime()

    // ---- token ----

    /** The stored token, or null when none is stored. */
    fun getUserToken(): UserToken? {
        if (!tokenLoaded) {
            val token = runBlocking { getUserTokenBlock() }
            cachedToken = if (token == TokenDataStore.Token.getDefaultInstance()) {
                null
            } else {
                UserToken(
                    expiresIn = token.expiresIn,
                    accessToken = token.accessToken,
                    refreshToken = token.refreshToken,
                    tokenType = token.tokenType,
                )
            }
            tokenLoaded = true
        }
        return cachedToken
    }

    /** The access token, or null when no token is stored. */
    fun getToken(): String? = getUserToken()?.accessToken

    fun updateUserToken(userToken: UserToken?) {
        writeToken(userToken)
    }

    /** The token store is written in the background, so the cache answers until it is. */
    private fun writeToken(userToken: UserToken?) {
        cachedToken = userToken
        tokenLoaded = true
        DataStoreUtils.saveUserToken(userToken)
    }

    // ---- bound glasses ----

    /** The glasses the app is bound to, or null. */
    fun getGlassesInfo(): GlassesInfo? = readJson(KEY_BIND_DEVICE, GlassesInfo::class.java)

    fun getBindDevice(): GlassesInfo? = getGlassesInfo()

    fun isBound(): Boolean = getGlassesInfo() != null

    fun getBindDeviceList(): List<GlassesInfo>? =
        readJson(KEY_BIND_DEVICE_LIST, object : TypeToken<List<GlassesInfo>>() {}.type)

    /** Binds these glasses: they become the bound ones and join the list (replacing their entry). */
    fun saveGlassInfo(glassesInfo: GlassesInfo?) {
        if (glassesInfo == null) {
            return
        }
        val list = (getBindDeviceList() ?: emptyList()).filterNot { sameGlasses(it, glassesInfo) } + glassesInfo
        DataStoreUtils.saveString(KEY_BIND_DEVICE_LIST, gson.toJson(list))
        DataStoreUtils.saveString(KEY_BIND_DEVICE, gson.toJson(glassesInfo))
        listeners.forEach { it.onBind() }
    }

    /**
     * Replaces the list of bound glasses. The bound ones stay if they are still in it; otherwise the
     * first of the list takes their place.
     */
    fun saveGlassInfoList(glassesInfoList: List<GlassesInfo>) {
        DataStoreUtils.saveString(KEY_BIND_DEVICE_LIST, gson.toJson(glassesInfoList))
        val current = getGlassesInfo()
        if (current == null || glassesInfoList.none { sameGlasses(it, current) }) {
            writeBindDevice(glassesInfoList.firstOrNull())
        }
        val bound = isBound()
        listeners.forEach { it.onBindStateChanged(bound) }
    }

    /** Removes the glasses of this name or address from the list, and unbinds them if bound. */
    fun removeBindDevice(name: String?, mac: String?) {
        val removed = GlassesInfo(name = name, mac = mac)
        val list = (getBindDeviceList() ?: emptyList()).filterNot { sameGlasses(it, removed) }
        DataStoreUtils.saveString(KEY_BIND_DEVICE_LIST, gson.toJson(list))
        val current = getGlassesInfo()
        if (current != null && sameGlasses(current, removed)) {
            writeBindDevice(list.firstOrNull())
        }
        val bound = isBound()
        listeners.forEach { it.onBindStateChanged(bound) }
    }

    fun clearBindDevice() {
        DataStoreUtils.saveString(KEY_BIND_DEVICE, "")
        DataStoreUtils.saveString(KEY_BIND_DEVICE_LIST, "")
        listeners.forEach { it.onUnbind() }
    }

    private fun writeBindDevice(glassesInfo: GlassesInfo?) {
        DataStoreUtils.saveString(KEY_BIND_DEVICE, glassesInfo?.let { gson.toJson(it) } ?: "")
    }

    /** The same glasses: by address when both have one, else by name. */
    private fun sameGlasses(a: GlassesInfo, b: GlassesInfo): Boolean {
        if (!a.mac.isNullOrEmpty() && !b.mac.isNullOrEmpty()) {
            return a.mac.equals(b.mac, ignoreCase = true)
        }
        return a.name != null && a.name == b.name
    }

    fun saveBindPlatforms(platforms: List<String>) {
        saveSyncString(KEY_BIND_PLATFORMS, gson.toJson(platforms))
    }

    // ---- device id ----

    fun getDeviceId(): String = DataStoreUtils.getString(KEY_DEVICE_ID, "")

    fun getAppDeviceId(): String = getDeviceId()

    fun saveDeviceId(deviceId: String) {
        saveSyncString(KEY_DEVICE_ID, deviceId)
    }

    // ---- notification forwarding ----

    /** The forwarding choice of each app, by package name. */
    fun getForwardApps(): MutableMap<String, ForwardAppInfo> =
        readJson<MutableMap<String, ForwardAppInfo>>(
            KEY_FORWARD_APPS, object : TypeToken<HashMap<String, ForwardAppInfo>>() {}.type
        ) ?: HashMap()

    fun saveForwardApps(apps: Map<String, ForwardAppInfo>) {
        saveSyncString(KEY_FORWARD_APPS, gson.toJson(apps))
    }

    fun getForwardAppMap(): MutableMap<String, ForwardAppInfo> = getForwardApps()

    fun saveForwardAppMap(apps: Map<String, ForwardAppInfo>) {
        saveForwardApps(apps)
    }

    // ---- helpers ----

    private fun saveSyncString(key: String, value: String) {
        runBlocking { saveSyncStringBlock(key, value) }
    }

    private fun <T> readJson(key: String, type: java.lang.reflect.Type): T? {
        val json = DataStoreUtils.getString(key, "")
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson<T>(json, type)
    }
}
