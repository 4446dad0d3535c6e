/*
 * Keeps app settings and the signed-in user's id and token on disk through Jetpack DataStore: one
 * Preferences store for typed key-value pairs and two proto stores, one for the user and one for
 * the token. init must run first, because every other method reads the lateinit properties it
 * assigns. Reads come in two shapes: blocking getters that return the current snapshot through
 * runBlocking and first(), and Flow getters that keep emitting as the file changes. Writes are
 * suspend edit functions, blocking save wrappers around them, or fire-and-forget coroutines for
 * the two proto stores. The generic getValue, getData, editValue and saveValue pick the typed
 * method from the runtime type of the value passed in.
 */
package com.talteno.base.db

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.talteno.base.model.UserInfo
import com.talteno.base.model.UserToken
import com.talteno.base.proto.TokenDataStore
import com.talteno.base.proto.UserDataStore
import com.talteno.base.serializer.TokenSerializer
import com.talteno.base.serializer.UserSerializer
import com.talteno.base.utils.LawkLogger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 高级DataStore工具类
 *
 * 支持将DataStore构造为泛型，供使用者自由操作Preference
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
object DataStoreUtils {

    /**
     * Becomes the on-disk name of the Preferences file, with DataStore adding the .preferences_pb
     * suffix.
     */
    private const val dataStoreName = "ObrariaAppDataStore"

    /**
     * 通过扩展方法 Context.dataStore
     * 以及高阶函数preferencesDataStore
     * 来初始化文件 <android PATH>/data/<package name>/files/datastore/<name>.preferences_pb
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = dataStoreName)
    /**
     * The dataStore delegate ties the file name to a serializer; the proto file is read and
     * written only through UserSerializer.
     */
    private val Context.userDataStorePt: DataStore<UserDataStore.User> by dataStore(
        fileName = "UserDataStore.pb",
        serializer = UserSerializer
    )
    /**
     * Same pattern as the user store, with a separate file so token writes never rewrite the user
     * record.
     */
    private val Context.tokenDataStorePt: DataStore<TokenDataStore.Token> by dataStore(
        fileName = "TokenDataStore.pb",
        serializer = TokenSerializer
    )

    /**
     * 持有DataStore实例的变量，在init函数中初始化
     */
    internal lateinit var dataStore: DataStore<Preferences>
    /**
     * Both are assigned only in init; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var userDataStore: DataStore<UserDataStore.User>
    internal lateinit var tokenDataStore: DataStore<TokenDataStore.Token>

    /**
     * 异步事务Value的Key来获取Long数据，默认值为0
     *
     * @param key 保存的key
     * @param defaultValue 默认值
     * @return Long
     */
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        // Blocks the calling thread until the first snapshot is read, so on the main thread it
        // stalls the UI for the disk read.
        return runBlocking {
            return@runBlocking dataStore.data.map { pref ->
                pref[longPreferencesKey(key)] ?: defaultValue
            }.first()
        }
    }

    /**
     * 异步事务Value的Key来获取Long数据的Flow，默认值为0
     *
     * @param key 保存的key
     * @param defaultValue 默认值
     * @return Long
     */
    fun getLongFlow(key: String, defaultValue: Long = 0L): Flow<Long> {
        // catch sits upstream of map, so after a read IOException the mapped value is the default,
        // e.g. 0L. Any other exception is rethrown to the collector.
        return dataStore.data.catch { e ->
            // 读取失败时以空的Preferences继续
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                throw e
            }
        }.map { pref ->
            pref[longPreferencesKey(key)] ?: defaultValue
        }
    }

    /**
     * 异步事务Value的Key来获取String数据，默认值为空
     *
     * @param key 保存的key
     * @param default 默认值
     * @return String
     */
    fun getString(key: String, default: String = ""): String {
        // The placeholder is always replaced, because first() either returns a value or throws.
        var value = ""
        runBlocking {
            value = dataStore.data.map { pref ->
                pref[stringPreferencesKey(key)] ?: default
            }.first()
        }
        return value
    }

    /**
     * 异步事务Value的Key来获取String数据的Flow，默认值为空
     *
     * @param key 保存的key
     * @param default 默认值
     * @return String
     */
    fun getStringFlow(key: String, default: String = ""): Flow<String> {
        // The Flow is re-emitted on a write to any key in the store, not only this one, so
        // collectors may see the same string repeatedly.
        return dataStore.data.catch { e ->
            // 读取失败时以空的Preferences继续
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                throw e
            }
        }.map { pref ->
            pref[stringPreferencesKey(key)] ?: default
        }
    }

    /**
     * edit runs as one atomic read-modify-write and returns only after the change is persisted.
     */
    suspend fun editBoolean(key: String, value: Boolean) {
        dataStore.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    suspend fun editFloat(key: String, value: Float) {
        dataStore.edit {
            it[floatPreferencesKey(key)] = value
        }
    }

    suspend fun editInt(key: String, value: Int) {
        dataStore.edit {
            it[intPreferencesKey(key)] = value
        }
    }

    suspend fun editLong(key: String, value: Long) {
        dataStore.edit {
            it[longPreferencesKey(key)] = value
        }
    }

    suspend fun editString(key: String, value: String) {
        dataStore.edit {
            it[stringPreferencesKey(key)] = value
        }
    }

    /**
     * The save functions block the caller until the edit is written, which gives callers without a
     * coroutine synchronous writes.
     */
    fun saveBoolean(key: String, value: Boolean) {
        runBlocking {
            editBoolean(key, value)
        }
    }

    fun saveFloat(key: String, value: Float) {
        runBlocking {
            editFloat(key, value)
        }
    }

    fun saveSyncIntData(key: String, value: Int) {
        runBlocking {
            editInt(key, value)
        }
    }

    fun saveLong(key: String, value: Long) {
        runBlocking {
            editLong(key, value)
        }
    }

    fun saveString(key: String, value: String) {
        runBlocking {
            editString(key, value)
        }
    }

    fun saveUserInfo(info: UserInfo?) {
        // Runs on GlobalScope and returns at once, so a getUser call right after this may still
        // see the previous account id.
        GlobalScope.launch(Dispatchers.IO) {
            userDataStore.updateData {
                // A null info, or a null accountId, stores an empty string as the id.
                it.toBuilder().setAccountId(info?.accountId ?: "").build()
            }
        }
    }

    fun saveUserToken(token: UserToken?) {
        GlobalScope.launch(Dispatchers.IO) {
            tokenDataStore.updateData {
                // toBuilder keeps any other fields in the stored proto. A null token writes empty
                // strings and an expiresIn of 0.
                it.toBuilder().setAccessToken(token?.accessToken ?: "")
                    .setRefreshToken(token?.refreshToken ?: "")
                    .setExpiresIn(token?.expiresIn ?: 0L)
                    .setTokenType(token?.tokenType ?: "").build()
            }
        }
    }

    /**
     * 异步事务清空DataStore
     */
    suspend fun clear() {
        // Removes every key in the Preferences store only; the user and token proto stores are
        // left as they are.
        dataStore.edit {
            it.clear()
        }
    }

    /**
     * 同步事务清空DataStore
     */
    fun clearSync() {
        // Blocking variant of clear, for callers outside a coroutine.
        runBlocking {
            dataStore.edit {
                it.clear()
            }
        }
    }

    fun <U> getData(key: String, value: U): Flow<U> {
        // Dispatch uses the default's runtime type, e.g. getData("n", 5) routes to getIntFlow,
        // while getData("n", 5L) routes to getLongFlow. The final cast to Flow<U> is unchecked.
        return when (value) {
            is String -> {
                getStringFlow(key, value)
            }
            is Int -> {
                getIntFlow(key, value)
            }
            is Long -> {
                getLongFlow(key, value)
            }
            is Float -> {
                getFloatFlow(key, value)
            }
            is Boolean -> {
                getBooleanFlow(key, value)
            }
            else -> {
                // Reached for any other type, and also when the default is null, since null
                // matches none of the is checks.
                throw IllegalArgumentException("This type can be saved into DataStore")
            }
        } as Flow<U>
    }

    /**
     * 灵活获取不同类型的Value，只需要传入一个对应类型的默认值确定类型即可
     * 由于该函数内部使用runBlocking线程阻塞式获取值，可能会卡死UI。
     * 推荐：只初始化获取一次，后续只需监听对应的Flow更改即可。
     * 或者使用suspend方法
     *
     * @param key 保存的key
     * @param value 默认值
     * @return 结果
     */
    fun <U> getValue(key: String, value: U): U {
        // Same routing as getData, but through the blocking getters, so each call performs one
        // runBlocking read.
        return when (value) {
            is String -> {
                getString(key, value)
            }
            is Int -> {
                getInt(key, value)
            }
            is Long -> {
                getLong(key, value)
            }
            is Float -> {
                getFloat(key, value)
            }
            is Boolean -> {
                getBoolean(key, value)
            }
            else -> {
                throw IllegalArgumentException("This type can be saved into DataStore")
            }
        } as U
    }

    fun getUser(): UserDataStore.User {
        val value = runBlocking {
            // map { it } leaves each value unchanged, so this is simply the first stored User; if
            // the file is absent, the serializer decides what is returned.
            return@runBlocking userDataStore.data.map { it }.first()
        }
        // Gson turns the whole proto object into JSON for the warning-level log on every call.
        LawkLogger.logWarn("DataStoreUtils,getUser=" + Gson().toJson(value))
        return value
    }

    /**
     * Blocking read of the token snapshot with no logging, unlike getUser.
     */
    fun getToken(): TokenDataStore.Token {
        val value = runBlocking {
            return@runBlocking tokenDataStore.data.map { it }.first()
        }
        return value
    }

    /**
     * 初始化DataStore，获取对应实例
     * key-value对分别对应：
     *  1. 通过扩展方法 Context.dataStore
     *  2. 以及高阶函数preferencesDataStore
     *  来初始化文件 <android PATH>/data/<package name>/files/datastore/<name>.preferences_pb
     * 与此同时，使用协程地函数来保存key-value
     *
     * @param context Context
     */
    fun init(context: Context) {
        // Each extension property resolves through its delegate, so repeated init calls with the
        // same process reuse the same DataStore instances rather than opening the files again.
        dataStore = context.dataStore
        userDataStore = context.userDataStorePt
        tokenDataStore = context.tokenDataStorePt
    }

    suspend fun <U> editValue(key: String, value: U) {
        // Suspending counterpart of saveValue; the caller's coroutine waits for the write instead
        // of a thread being blocked.
        when (value) {
            is String -> {
                editString(key, value)
            }
            is Int -> {
                editInt(key, value)
            }
            is Long -> {
                editLong(key, value)
            }
            is Float -> {
                editFloat(key, value)
            }
            is Boolean -> {
                editBoolean(key, value)
            }
            else -> {
                // A null value also lands here and throws, so no key is ever removed through this
                // path.
                throw IllegalArgumentException("This type can be saved into DataStore")
            }
        }
    }

    /**
     * 灵活保存不同类型的Value。U需要与key对应
     *
     * @param key 保存的key
     * @param value 保存的值
     */
    fun <U> saveValue(key: String, value: U) {
        // Each branch blocks through runBlocking, e.g. saveValue("n", 3) goes to saveSyncIntData
        // and returns once the Int is persisted.
        when (value) {
            is String -> {
                saveString(key, value)
            }
            is Int -> {
                saveSyncIntData(key, value)
            }
            is Long -> {
                saveLong(key, value)
            }
            is Float -> {
                saveFloat(key, value)
            }
            is Boolean -> {
                saveBoolean(key, value)
            }
            else -> {
                throw IllegalArgumentException("This type can be saved into DataStore")
            }
        }
    }

    /**
     * 异步事务Value的Key来获取Boolean数据，默认值为false
     *
     * @param key 保存的key
     * @param defaultValue 默认值
     * @return Boolean
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // Same blocking snapshot read as getLong; the false start value never reaches the caller.
        var result = false
        runBlocking {
            result = dataStore.data.map { pref ->
                pref[booleanPreferencesKey(key)] ?: defaultValue
            }.first()
        }
        return result
    }

    /**
     * 异步事务Value的Key来获取Boolean数据的Flow，默认值为false
     *
     * @param key 保存的key
     * @param defaultValue 默认值
     * @return Boolean
     */
    fun getBooleanFlow(key: String, defaultValue: Boolean = false): Flow<Boolean> {
        // Mirrors getLongFlow: a read IOException yields defaultValue, and other errors reach the
        // collector.
        return dataStore.data.catch { e ->
            // 读取失败时以空的Preferences继续
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                throw e
            }
        }.map { pref ->
            pref[booleanPreferencesKey(key)] ?: defaultValue
        }
    }

    /**
     * 异步事务Value的Key来获取Float数据，默认值为0
     *
     * @param key 保存的key
     * @param defaultValue 默认值
     * @return Float
     */
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        // Float keys are distinct from Int and Long keys in type, so a value stored with saveLong
        // is not read here as a Float.
        var result = 0f
        runBlocking {
            result = dataStore.data.map { pref ->
                pref[floatPreferencesKey(key)] ?: defaultValue
            }.first()
        }
        return result
    }

    /**
     * 异步事务Value的Key来获取Float数据的Flow，默认值为0
     *
     * @param key 保存的key
     * @param defaultValue 默认值
     * @return Float
     */
    fun getFloatFlow(key: String, defaultValue: Float = 0f): Flow<Float> {
        return dataStore.data.catch { e ->
            // 读取失败时以空的Preferences继续
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                throw e
            }
        }.map { pref ->
            pref[floatPreferencesKey(key)] ?: defaultValue
        }
    }

    /**
     * 异步事务Value的Key来获取Int数据，默认值为0
     *
     * @param key 保存的key
     * @param defaultValue 默认值
     * @return Int
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        // Blocking Int read, used by getValue when the default is an Int.
        var result = 0
        runBlocking {
            result = dataStore.data.map { pref ->
                pref[intPreferencesKey(key)] ?: defaultValue
            }.first()
        }
        return result
    }

    /**
     * 异步事务Value的Key来获取Int数据的Flow，默认值为0
     *
     * @param key 保存的key
     * @param defaultValue 默认值
     * @return Int
     */
    fun getIntFlow(key: String, defaultValue: Int = 0): Flow<Int> {
        // Flow form of getInt, used by getData for Int defaults, with the same IOException
        // fallback to defaultValue.
        return dataStore.data.catch { e ->
            // 读取失败时以空的Preferences继续
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                throw e
            }
        }.map { pref ->
            pref[intPreferencesKey(key)] ?: defaultValue
        }
    }
}
