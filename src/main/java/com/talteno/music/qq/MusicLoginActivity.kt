/*
 * Handles deep-link returns from an external music app. In onCreate it starts and binds that app's
 * process, builds an API wrapper, and routes the incoming URI first to the login-return handler
 * and then to the verify-return handler. A login return sends an auth request. Its encrypted
 * answer is decrypted, signature-checked and parsed, and then playback starts, retried every five
 * seconds while the API reports a nonzero code. Search results first pass through
 * handleCommonOpen, which reacts to the not-initialized, needs-verification and needs-login codes.
 * qqMusicApi is set only by a successful bind in onCreate; until then, the safe calls made on it
 * do nothing.
 */
package com.talteno.music.qq

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.obraria.ainex.R

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.qqmusic.api.demo.ApiSample
import com.tencent.qqmusic.api.demo.openid.OpenIDHelper
import com.tencent.qqmusic.api.demo.util.QPlayBindHelper
import com.tencent.qqmusic.api.demo.util.QQMusicApiWrapper
import com.tencent.qqmusic.third.api.contract.CommonCmd
import com.tencent.qqmusic.third.api.contract.Data
import com.tencent.qqmusic.third.api.contract.IQQMusicApi
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

import org.json.JSONObject
import org.json.JSONTokener

class MusicLoginActivity : AppCompatActivity() {

    /**
     * Built with this activity at construction, and it supplies the bound API in onCreate.
     */
    private val qPlayBindHelper: QPlayBindHelper = QPlayBindHelper(this)

    /**
     * Null until the bind in onCreate succeeds; it is set together with qqMusicApiWrapper.
     */
    private var qqMusicApi: IQQMusicApi? = null
    private var qqMusicApiWrapper: QQMusicApiWrapper? = null

    /**
     * Cleared and refilled on each song search rather than replaced, so the same list instance is
     * passed to playSongs.
     */
    private var songs: ArrayList<Data.Song> = ArrayList()
    private var backSong: Data.Song? = null

    private val gson: Gson = Gson()

    /**
     * Bound to the main looper so that retried playMusic2 calls run on the UI thread; its pending
     * callbacks are dropped in onDestroy.
     */
    private val retryHandler: Handler = Handler(Looper.getMainLooper())

    private fun requestQqMusicAuth() {
        Log.d(TAG, "qqMusicRequestAuth")
        tryRequestAuth { code: Int, msg: String? ->
            showToast("code[$code];msg[$msg]")
        }
    }

    private fun searchSongs(keyword: String, type: Int) {
        val params = Bundle().apply {
            putInt("searchType", type)
            putString("keyword", keyword)
        }
        // The reply arrives through the callback stub and may come off the UI thread, so messages
        // and playback are posted with runOnUiThread.
        qqMusicApi?.executeAsync("search", params, object : IQQMusicApiCallback.Stub() {
            override fun onReturn(result: Bundle) {
                // Called for its side effects, which are the verify or login prompts; its boolean
                // is ignored, and the code check below runs anyway.
                handleCommonOpen(result)
                val code = result.getInt("code")
                if (code == 0) {
                    val data = result.getString("data")
                    val array = JsonParser().parse(data).asJsonArray
                    // songs
                    when (type) {
                        // Only search types 0 and 9 fill the song list; results for any other type
                        // are parsed and then dropped.
                        0, 9 -> {
                            songs.clear()
                            backSong?.let { backSong -> songs.add(backSong) }
                            array.forEach { json ->
                                val song = gson.fromJson(json, Data.Song::class.java)
                                songs.add(song)
                            }
                            showOnUiThread("获取歌曲列表成功（" + songs.size + ")")
                            runOnUiThread {
                                playSongs(songs)
                            }
                        }
                    }
                } else {
                    showOnUiThread("搜索失败（$code)")
                }
            }
        })
    }

    private fun searchDefaultSong(openId: String, openToken: String, expireTime: String) {
        searchSongs("明天会更好", 0)
    }

    /**
     * Binds first, and sends the auth request only when the bind succeeds. failed receives code 1
     * when binding fails, or the service's code and message when auth fails. A null decrypt or a
     * failed signature check calls neither the success path nor failed.
     */
    private fun tryRequestAuth(failed: ((code: Int, msg: String?) -> Unit)? = null) {
        Log.d(TAG, "tryQqMusicRequestAuth")
        qPlayBindHelper.ensureQQMusicBind {
            if (it) {
                qqMusicApiWrapper?.requestAuthNew({ encryptString ->
                    // 请求授权成功，解析获取到的授权信息
                    Log.d(TAG, "request auth succeed $encryptString")
                    // The decrypted text must be a JSON object; its sign and nonce are checked
                    // before openId, openToken and expireTime are read.
                    val decryptString = OpenIDHelper.decryptQQMEncryptString(encryptString)
                    decryptString?.let {
                        val json = JSONTokener(it).nextValue() as JSONObject
                        if (OpenIDHelper.checkQMSign(
                                json.getString("sign"),
                                json.getString("nonce")
                            )
                        ) {
                            val openId = json.getString("openId")
                            val openToken = json.getString("openToken")
                            val expireTime = json.getString("expireTime")
                            Log.d(TAG, "openid:$openId")
                            // The toast and playback run on the UI thread; this first playMusic2
                            // call starts the retry loop if playback does not succeed at once.
                            runOnUiThread {
                                Toast.makeText(
                                    this,
                                    "登录成功 openid:$openId, openToken:$openToken",
                                    Toast.LENGTH_SHORT
                                ).show()
                                playMusic2()
                            }
                        } else {
                            Log.w(TAG, "检查签名失败！")
                        }
                    }
                }, { code, msg ->
                    Log.d(TAG, "request auth failed: code=$code, msg=$msg")
                    failed?.invoke(code, msg)
                })
            } else {
                Log.i(TAG, "[ensureQQMusicBind] bind failed")
                failed?.invoke(1, "try request auth bind failed")
            }
        }
    }

    private fun verifyCaller() {
        Log.d(TAG, "[verifyCallerRequest]")
        // The current time in milliseconds, encrypted, is sent as the timestamp for the identity
        // check.
        val encryptTimeStampString = OpenIDHelper.getEncryptString(System.currentTimeMillis().toString())
        CommonCmd.verifyCallerIdentity(this, "YOUR_QQMUSIC_APP_ID", packageName, encryptTimeStampString, "qqmusicapi_lawk://xxx")
    }

    /**
     * Returns true only for a non-null bundle whose code is not 2, 5 or 7, so a missing code, read
     * as 0, counts as normal. Code 5 starts caller verification. Code 7 opens the login page with
     * LOGIN_URI as the return address.
     */
    private fun handleCommonOpen(bundle: Bundle?): Boolean {
        var result = false
        if (bundle != null) {
            when (bundle.getInt("code")) {
                2 -> {
                    Log.d(TAG, "commonOpen: ERROR_API_NOT_INITIALIZED")
                }
                5 -> {
                    Log.d(TAG, "commonOpen: CommonCmd.verifyCallerIdentity 进行OpenID权限验证")
                    verifyCaller()
                }
                7 -> {
                    Log.d(TAG, "commonOpen: CommonCmd.loginQQMusic 请求用户登录")
                    CommonCmd.loginQQMusic(this, LOGIN_URI)
                }
                else -> {
                    Log.d(TAG, "commonOpen:正常")
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Returns false when qmlogin is absent or the URI does not start with LOGIN_URI. If qmlogin is
     * 1, the auth request is re-run, and if that fails it falls back to verifyCallerIdentity with
     * SCHEME. Any other value finishes the activity. Both of these branches return true.
     */
    private fun handleJumpLoginReturn(intent: Intent?): Boolean {
        return intent?.data?.let { data ->
            val qmLogin = data.getQueryParameter("qmlogin") ?: return false
            if (data.toString().startsWith(LOGIN_URI)) {
                if (qmLogin == "1") {
                    Log.d(TAG, "[handleJumpQQMusicLoginPageReturnBack] tryQqMusicRequestAuth")
                    tryRequestAuth { _, _ ->
                        qqMusicApiWrapper?.verifyCallerIdentity(this, SCHEME)
                    }
                } else {
                    Log.i(TAG, "登录失败")
                    finish()
                }
                true
            } else {
                false
            }
        } ?: false
    }

    /**
     * The verify handler is tried only when the URI was not treated as a login return.
     */
    private fun handleLoginReturn(intent: Intent?): Boolean {
        return if (handleJumpLoginReturn(intent)) {
            Log.i(TAG, "handleJumpQQMusicLoginPageReturnBack done")
            true
        } else if (handleVerifyReturn(intent)) {
            Log.i(TAG, "handleQQMusicVerifyReturnBack done")
            true
        } else {
            false
        }
    }

    /**
     * Returns true for any URI with cmd=verify, whatever ret is. For example, ret -1 shows the
     * generic failure toast and then the network hint, and a missing ret shows "verify
     * failed[ret:null]".
     */
    private fun handleVerifyReturn(intent: Intent?): Boolean {
        var handled = false
        intent?.data?.let { data ->
            val cmd: String? = data.getQueryParameter("cmd")
            val ret: String? = data.getQueryParameter("ret")
            Log.d(TAG, "[handleQQMusicVerifyReturnBack] ret($ret)")
            if ("verify" == cmd) {
                when (ret) {
                    "0" -> {
                        // verification succeeded, nothing to show
                    }
                    "-2" -> {
                        showToast("取消登录")
                    }
                    else -> {
                        showToast("verify failed[ret:$ret]")
                        if (ret == "-1") {
                            showToast("授权失败，请检查网络")
                        }
                    }
                }
                handled = true
            } else {
                handled = false
            }
        } ?: let {
            handled = false
        }
        return handled
    }

    private fun showToast(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun playMusic2() {
        Log.d(TAG, "playMusic")
        // A synchronous call with no arguments; a null result, as when no API is bound, counts as
        // code 0, so no retry is scheduled.
        val result: Bundle? = qqMusicApi?.execute("playMusic", null)
        // 处理返回值
        val errorCode = result?.getInt("code") ?: 0
        //返回code为0则为成功，非0则失败
        Log.d(TAG, "errorCode=($errorCode)")
        if (errorCode != 0) {
            Log.d(TAG, "playMusic($errorCode)")
            // Nonzero codes retry every 5000 ms on the main looper until a call returns 0 or the
            // page is destroyed.
            retryHandler.postDelayed({
                println("延时执行的代码")
                playMusic2()
            }, 5000)
        }
    }

    /**
     * Starts playback at index 0 of the given list; the completion callback only logs the first
     * song.
     */
    private fun playSongs(songs: List<Data.Song>) {
        ApiSample.playSongMidAtIndex(qqMusicApi, songs, 0) {
            showOnUiThread("播放音乐（" + songs[0] + ")")
        }
    }

    /**
     * Only logs, on the UI thread: a Bundle is logged one key per line, other objects via
     * toString, and null is ignored.
     */
    private fun showOnUiThread(obj: Any?) {
        runOnUiThread {
            obj?.let {
                if (it is Bundle) {
                    Log.d(TAG, it.keySet().joinToString("\n") {i -> "$i: ${it.get(i)}"})
                } else {
                    Log.d(TAG, it.toString())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        // Without URI data, the activity neither binds nor sets a content view.
        intent?.data?.let {
            Log.i(TAG, "uri: $it")
            // Starts the music app's process if needed before binding; the incoming URI is handled
            // only inside this callback.
            qPlayBindHelper.ensureQQMusicBindByStartProcess { connect ->
                Log.d(TAG, "qq process start result $connect")
                if (connect && qPlayBindHelper.isBindQQMusic()) {
                    Log.d(TAG, "BindQQMusic true")
                    // The !! relies on isBindQQMusic having just returned true.
                    qqMusicApi = qPlayBindHelper.getQQMusicApi()!!
                    qqMusicApiWrapper = QQMusicApiWrapper(qqMusicApi!!)
                    handleLoginReturn(intent)
                    Log.i(TAG, "handleLoginAndVerify done")
                } else {
                    Log.d(TAG, "qq process start false or no bind.")
                }
            }
            setContentView(R.layout.activity_main)
        }
    }

    /**
     * Reuses the API bound in onCreate, handles the new URI, then finishes whenever the intent has
     * data, even if handling began an asynchronous auth request.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.i(TAG, "onNewIntent $intent")
        intent.data?.let { uri ->
            Log.i(TAG, "uri: $uri")
            handleLoginReturn(intent)
            Log.i(TAG, "handleLoginAndVerify done")
            finish()
        }
    }

    override fun onDestroy() {
        // Drops pending playMusic2 retries so they do not run after the activity is destroyed.
        retryHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val TAG = "MusicLoginActivity"
        /**
         * SCHEME is also the prefix of LOGIN_URI, which handleJumpLoginReturn checks returned URIs
         * against.
         */
        const val SCHEME = "qqmusicapi_lawk://"
        const val LOGIN_URI = SCHEME + "login"
    }
}
