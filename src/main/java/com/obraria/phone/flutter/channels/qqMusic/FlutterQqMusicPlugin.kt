/*
 * Bridges a Flutter method channel to the QQ Music remote API. Dart calls arrive in onMethodCall,
 * which binds to the music app through QPlayBindHelper and stores the resulting IQQMusicApi. It
 * then either restarts playback or runs a keyword search. Search and play-list results come back
 * asynchronously on API callbacks; they are parsed with Gson into the shared songList under that
 * list's own lock, and a copy goes to playSongList, which starts at index 0. Most returned Bundles
 * pass through handleErrorCode, which turns the numeric code into a playTts event posted to Dart
 * on the main thread and, for some codes, opens login or reloads the play list. setup must run
 * first so the channel, appContext and bindHelper exist, and teardown later clears the channel so
 * posted events are dropped.
 */
package com.obraria.phone.flutter.channels.qqMusic

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obraria.phone.flutter.DebugConfig
import com.talteno.base.utils.AppInfoLoader
import com.talteno.base.utils.LawkLogger
import com.tencent.qqmusic.api.demo.ApiSample
import com.tencent.qqmusic.api.demo.openid.OpenIDHelper
import com.tencent.qqmusic.api.demo.util.QPlayBindHelper
import com.tencent.qqmusic.api.demo.util.QQMusicApiWrapper
import com.tencent.qqmusic.third.api.contract.CommonCmd
import com.tencent.qqmusic.third.api.contract.Data.Song
import com.tencent.qqmusic.third.api.contract.IQQMusicApi
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** FlutterQqMusicPlugin */
class FlutterQqMusicPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private val teardownLock = Any()
    private val setupLock = Any()
    private var flutterBinding: FlutterPlugin.FlutterPluginBinding? = null
    private var appContext: Context? = null
    private var methodChannel: MethodChannel? = null

    private var bindHelper: QPlayBindHelper? = null
    /**
     * Assigned from bindHelper each time initialize or searchAndPlay binds successfully and null
     * until then, so every qqMusicApi?.execute call before the first bind yields null and sends
     * nothing.
     */
    private var qqMusicApi: IQQMusicApi? = null
    private var apiWrapper: QQMusicApiWrapper? = null
    /**
     * When non-null, it is put first in songList ahead of each rebuilt result, so playSongList,
     * which starts at index 0, plays it before the new songs.
     */
    private var currentSong: Song?=null // 当前播放的歌曲
    /**
     * Rebuilt by both the search and play-list callbacks, which run outside the main thread, so
     * each rebuild locks on this list; only copies are handed to playSongList, so a later rebuild
     * cannot change a list already passed on.
     */
    private  var songList:ArrayList<Song> = ArrayList() // 搜索结果歌单

    /**
     * One shared instance turns each element of a returned JSON array into a Song.
     */
    private val gson=Gson()
    companion object {
        const val PLUGIN_NAME = "flutter_qq_music_plugin"
        var logTag="QqMusicPlugin"
        const val SCHEME_PREFIX = "qqmusicapi_sample://"
        const val LOGIN_URI = SCHEME_PREFIX + "login"
    }

    //获取歌单
    @Throws(RemoteException::class)
    private fun searchSongs( nameStr:String, type:Int){
        // The request carries the keyword and searchType and is sent asynchronously, so this
        // returns at once and results arrive later in onReturn; with no API bound, nothing is
        // sent.
        val bundle = Bundle()
        bundle.putInt("searchType", type)
        bundle.putString("keyword", nameStr)

        LawkLogger.logWarn(logTag,"executeAsync search")
        qqMusicApi?.executeAsync("search", bundle, object : IQQMusicApiCallback.Stub() {
            override fun onReturn(bundle: Bundle) {
                try{
                    LawkLogger.logWarn(logTag,"search onReturn")
                    // Runs before the success check, so a failure code is announced to Dart, and
                    // may open login, before the method decides whether to parse; for code 0 it
                    // only logs.
                    handleErrorCode(bundle)
                    val errorCode = bundle.getInt("code")

                    LawkLogger.logWarn(logTag,"code(${errorCode})")
                    if(errorCode==0){
                        val json=bundle.getString("data")
                        // The data string must be a JSON array of song objects; a missing or
                        // malformed value throws into the catch below before songList is cleared,
                        // so the old list stays.
                        val array=JsonParser().parse(json).asJsonArray


                        // Only search types 0 and 9 rebuild and play the list; for any other type
                        // a successful result is parsed and then dropped. searchAndPlay always
                        // passes 0.
                        if (type == 0 ||type == 9)
                        {
                            synchronized(songList) {
                            songList.clear()
                            if(currentSong!=null){
                                songList.add(currentSong!!)
                            }

                                for (item in array) {
                                    val song=gson.fromJson(item, Song::class.java)
                                    LawkLogger.logWarn(logTag,"song（${song.title})")
                                    songList.add(song)
                                }

                            LawkLogger.logWarn(logTag,"获取歌曲列表成功（${songList.size})")

                            // A copy is passed so playback keeps its own list even if another
                            // callback rebuilds songList afterwards.
                            playSongList(ArrayList(songList))
                            }
                        }

                    } else {
                        LawkLogger.logVerbose(logTag,"搜索失败（${errorCode})")
                    }
                }catch (e:Exception){
                    // Any failure inside the callback, including a RemoteException thrown from the
                    // error-code handling, is logged here instead of propagating out of onReturn.
                    LawkLogger.logError("FileUtil",e.message)
                }
            }
        })
    }

    /**
     * Runs on each engine attach. It registers this object on the channel named
     * flutter_qq_music_plugin/methods and creates the bind helper from the application context;
     * every Dart call depends on both.
     */
    private fun setup(
        messenger: BinaryMessenger,
        applicationContext: Application
    ) {
        synchronized(setupLock) {
            LawkLogger.logDebug(logTag, "setup")
            appContext=applicationContext
            methodChannel = MethodChannel(messenger, "${PLUGIN_NAME}/methods")
            methodChannel?.setMethodCallHandler(this)
            bindHelper= QPlayBindHelper(applicationContext)
        }
    }

    /**
     * Only appContext and the channel are released; bindHelper, qqMusicApi and songList keep their
     * values. Once methodChannel is null, later sendTtsEvent posts send nothing.
     */
    private fun teardown() {
        synchronized(teardownLock) {
            LawkLogger.logDebug(logTag, "teardown")
            appContext = null
            methodChannel?.setMethodCallHandler(null)
            methodChannel = null
        }
    }

    private fun  verifyCaller(){
        LawkLogger.logDebug(logTag,"[verifyCallerRequest]")
        // The signature is the current time in milliseconds as text, encrypted by OpenIDHelper, so
        // each verification carries a fresh value.
        val sign = OpenIDHelper.getEncryptString(System.currentTimeMillis().toString())
        val packageName = appContext?.packageName
        val uri = "${SCHEME_PREFIX}xxx"
        CommonCmd.verifyCallerIdentity(appContext, "YOUR_APP_ID", packageName, sign, uri)

    }

    /**
     * Returns true whenever a bundle is given, whatever its code, and false only for null; callers
     * here ignore the result and read the code themselves. Each non-zero code sends one playTts
     * event naming the error, and unknown codes reuse the unsupported-action type. For example,
     * code 106 sends type error_play_no_network and does nothing more.
     */
    @Throws(RemoteException::class)
    private fun handleErrorCode(bundle: Bundle?):Boolean {
        return if (bundle != null) {
            val errorCode = bundle.getInt("code") // 错误码
            LawkLogger.logDebug(logTag,"[commonOpen] errorCode=($errorCode)")
            when (errorCode) {
                0 -> {   // 成功
                    LawkLogger.logDebug(logTag,"ERROR_OK")
                }
                2 -> {   // 未初始化Q音SDK
                    LawkLogger.logDebug(logTag,"ERROR_API_NOT_INITIALIZED")
                    sendTtsEvent("error_api_not_initialized")
                }
                3 -> {   // 不支持的操作
                    LawkLogger.logDebug(logTag,"ERROR_API_UNSUPPORTED_ACTION")
                    sendTtsEvent("error_api_unsupported_action")
                }
                5 -> {   // 没权限访问
                    LawkLogger.logDebug(logTag,"ERROR_API_NO_PERMISSION")
                    sendTtsEvent("error_api_no_permission")
                    // getLoginState makes a synchronous call. A result of 0, which also covers a
                    // missing API or a failed query, opens the login flow; any other value
                    // re-verifies this caller instead.
                    if (getLoginState() == 0) {
                        CommonCmd.loginQQMusic(appContext, LOGIN_URI)
                    } else {
                        verifyCaller()
                    }
                }
                7 -> {   //需要用户登录
                    LawkLogger.logDebug(logTag,"ERROR_NEED_USER_AUTHENTICATION: 请求用户登录")
                    sendTtsEvent("error_need_user_authentication")
                    // Unlike codes 5 and 12, this opens login with the same return URI that
                    // verifyCaller uses, not LOGIN_URI.
                    val uri = "${SCHEME_PREFIX}xxx"
                    CommonCmd.loginQQMusic(appContext, uri)
                }
                12 -> {   //未同意用户协议
                    LawkLogger.logDebug(logTag,"ERROR_PRIVACY_POLICY_NOT_AGREED")
                    sendTtsEvent("error_privacy_policy_not_agreed")
                    CommonCmd.loginQQMusic(appContext, LOGIN_URI)
                }
                101 -> {   //没有可播放的媒体项
                    LawkLogger.logDebug(logTag,"ERROR_PLAY_NO_MEDIA")
                    sendTtsEvent("error_play_no_media")
                    // This reloads the play list. Its callback skips handleErrorCode for 101, so
                    // the load is not requested again.
                    loadPlayList()
                }
                203 -> {  //授权验证失败
                    LawkLogger.logDebug(logTag,"ERROR_AUTH_FAILED")
                    sendTtsEvent("error_auth_failed")
                }
                104 -> {  //该地区或者国家禁止固定账号播放
                    LawkLogger.logDebug(logTag,"ERROR_PLAY_OVER_SEA_FORBIDDEN")
                    sendTtsEvent("error_play_over_sea_forbidden")
                }
                105 -> {  //没有可存储的空间
                    LawkLogger.logDebug(logTag,"ERROR_PLAY_NO_STORAGE")
                    sendTtsEvent("error_play_no_storage")
                }
                106 -> {  //没有可连接的网络
                    LawkLogger.logDebug(logTag,"ERROR_PLAY_NO_NETWORK")
                    sendTtsEvent("error_play_no_network")
                }
                else ->  {  //其他错误类型
                    LawkLogger.logDebug(logTag,"其他错误类型")
                    sendTtsEvent("error_api_unsupported_action")
                }
            }
            true
        } else {
            false
        }
    }

    // 获取登录状态
    @Throws(RemoteException::class)
    private fun getLoginState(): Int {
        // A synchronous remote call. With no API bound the bundle is null, and loginData stays 0
        // unless the call succeeds with code 0, so every failure reads the same as a logged-out
        // state.
        val bundle: Bundle? = qqMusicApi?.execute("getLoginState", null)
        var loginData = 0
        if (bundle != null) {
            LawkLogger.logDebug(logTag,"bundle.size(${bundle.size()})")
            val errorCode = bundle.getInt("code") // 错误码
            LawkLogger.logDebug(logTag,"errorCode($errorCode)")
            if (errorCode == 0) {
                loginData = bundle.getInt("data")
                LawkLogger.logDebug(logTag,"loginData($loginData)")
            }
        }
        return loginData
    }

    private fun invokeMethodAsync(
        methodName: String,
        message: Any?
    ) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            synchronized(teardownLock) {
                Log.d(logTag, "Tried to call $methodName")
                if (methodChannel != null) {
                    methodChannel!!.invokeMethod(methodName, message)
                } else {
                    Log.d(logTag, "Tried to call $methodName on closed channel")
                }
            }
        }
    }

    /**
     * Looks the package up through DebugConfig's application, so it does not depend on appContext;
     * any exception from the lookup is swallowed and reported as not installed.
     */
    private fun isQqMusicInstalled() :Boolean{
        try{
        val appContext: Application = DebugConfig.getApplication()
        val packageList = AppInfoLoader.getInstalledApps(appContext, true)

        for (l in packageList) {
            if ("com.tencent.qqmusic" == l.`package`) {
                LawkLogger.logDebug(logTag,"packageName(${l.`package`}), name(${l.displayName})")
                return true
            }
        }
        } catch (e: Exception) {
        }
        return false
    }
    // 获取播放列表
    @Throws(RemoteException::class)
    private fun loadPlayList() {

        // In the shown code this runs only from handleErrorCode's code 101 branch, and it asks for
        // page 0 only.
        val bundle = Bundle()
        bundle.putInt("page", 0) //页面

        LawkLogger.logWarn(logTag,"executeAsync getPlayList")
        qqMusicApi?.executeAsync("getPlayList", bundle, object : IQQMusicApiCallback.Stub() {
            override fun onReturn(bundle: Bundle) {
                try{
                    LawkLogger.logWarn(logTag,"getPlayList onReturn")
                    val errorCode = bundle.getInt("code")
                    if (errorCode != 101) handleErrorCode(bundle)

                    LawkLogger.logWarn(logTag,"code(${errorCode})")
                    if(errorCode==0){
                        val json=bundle.getString("data")
                        val array=JsonParser().parse(json).asJsonArray
                        // Rebuilds songList the same way the search callback does, current song
                        // first, then plays a copy, so the reloaded list starts from its first
                        // entry.
                        synchronized(songList) {
                        songList.clear()
                        if(currentSong!=null){
                            songList.add(currentSong!!)
                        }
                        for (item in array) {
                            val song=gson.fromJson(item, Song::class.java)
                            LawkLogger.logWarn(logTag,"song（${song.title})")
                            songList.add(song)
                        }

                        LawkLogger.logWarn(logTag,"获取歌曲列表成功（${songList.size})")
                        playSongList(ArrayList(songList))
                        }

                    } else {
                        LawkLogger.logVerbose(logTag,"搜索失败（${errorCode})")
                    }
                }catch (e:Exception){
                    LawkLogger.logError("FileUtil",e.message)
                }
            }
        })
    }

    // 重新启动播放
    @Throws(RemoteException::class)
    private fun playMusic() {
        LawkLogger.logDebug(logTag,"playMusic")
        // Sends playMusic with no arguments; with no API bound the bundle is null, and
        // handleErrorCode returns false without announcing anything.
        val bundle: Bundle? = qqMusicApi?.execute("playMusic", null)
        handleErrorCode(bundle)
    }

    // 播放下一首
    @Throws(RemoteException::class)
    private fun playNext() {
        LawkLogger.logDebug(logTag,"playNext")
        val bundle: Bundle? = qqMusicApi?.execute("skipToNext", null)
        var errorCode = 0
        if (bundle != null) {
            errorCode = bundle.getInt("code")
        }
        LawkLogger.logDebug(logTag,"errorCode=($errorCode)")
        if (errorCode != 0) {
            LawkLogger.logDebug(logTag,"下一首失败($errorCode)")
        }
    }

     // 播放歌单
    private fun playSongList(songChangList:List<Song>) {
        // An empty list is ignored, so a search with no results plays nothing. Otherwise playback
        // starts at index 0, and the lambda only logs the first song's singer.
        if (!songChangList.isEmpty()) {
            ApiSample.playSongMidAtIndex(qqMusicApi, songChangList, 0) {

                LawkLogger.logWarn(logTag,"播放音乐（${songChangList[0].singer})")
            }
        }
    }

    private fun sendTtsEvent(type:String) {
        // Posted to the main looper because Flutter channel calls must be made on the platform
        // main thread, while this is reached from API callbacks. The map holds a single entry, for
        // example type error_play_no_network; if teardown has cleared the channel before the post
        // runs, nothing is sent.
        val handler = Handler(Looper.getMainLooper())
        handler.post{
            val message: HashMap<String, String> = hashMapOf(
                Pair("type", type))
            LawkLogger.logWarn(logTag,"channel(${methodChannel})")
            methodChannel?.invokeMethod("playTts",message)
        }
    }
    // ActivityAware
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(logTag,"onAttachedToActivity")
    }

    override fun onDetachedFromActivity() {
        LawkLogger.logWarn(logTag,"onDetachedFromActivity")
    }

    override fun onDetachedFromActivityForConfigChanges() {
        LawkLogger.logWarn(logTag,"onDetachedFromActivityForConfigChanges")
        // Config-change detach and reattach reuse the plain activity handlers, which only log.
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        LawkLogger.logWarn(logTag,"onReattachedToActivityForConfigChanges")
        onAttachedToActivity(binding)
    }

    // FlutterPlugin
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        LawkLogger.logDebug(logTag,"$logTag: onAttachedToEngine")

        // Store the binding
        flutterBinding = flutterPluginBinding
        // The cast requires the engine's application context to be an Application; if it is not,
        // this throws before the channel is registered.
        setup(
            flutterPluginBinding.binaryMessenger,
            flutterPluginBinding.applicationContext as Application
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        LawkLogger.logWarn(logTag,"onDetachedFromEngine")
        // Clear the binding
        flutterBinding = null
        teardown()
    }

    // MethodChannel.MethodCallHandler
    override fun onMethodCall(
        call: MethodCall,
        result: Result
    ) {

        LawkLogger.logWarn(logTag,"$logTag: onMethodCall ${call.method}")
        when (call.method) {
            //初始化，获取QQ音乐服务
            "initialize" -> {
                LawkLogger.logWarn(logTag,"${call.method}")
                // Binding is asynchronous. The lambda receives whether the music process started,
                // and the API is stored only when that is true and the helper also reports a live
                // bind.
                bindHelper?.ensureQQMusicBindByStartProcess{
                    try {
                        LawkLogger.logDebug(logTag,"ensureQQMusicBindByStartProcess $it")
                        if (it && bindHelper?.isBindQQMusic() == true) {
                            LawkLogger.logDebug(logTag,"BindQQMusic true")

                            qqMusicApi = bindHelper?.getQQMusicApi()
                            // If getQQMusicApi returns null, the !! throws, and the catch below
                            // logs it.
                            apiWrapper = QQMusicApiWrapper(qqMusicApi!!)

                        } else {
                            LawkLogger.logWarn(logTag,"qq process start false or no bind.")
                        }
                    } catch (e: Exception) {
                        LawkLogger.logError("FileUtil",e.message)
                    }
                }
                // Replies true at once, before the bind callback runs, so the reply says nothing
                // about whether binding worked.
                result.success(true)
            }
            //搜索歌曲或专辑直接播放
            "searchAndPlay" -> {
                LawkLogger.logWarn(logTag,"${call.method}")
                // Missing arguments become empty strings, so the emptiness test below treats
                // absent and empty values the same way.
                val artist:String = call.argument("artist") ?: ""
                val song:String = call.argument("song") ?: ""
                val album: String = call.argument("album") ?: ""
                val genre: String = call.argument("genre") ?: ""

                LawkLogger.logWarn(logTag,"searchAndPlay, artist=${artist} song=${song} album=${album} genre=${genre}")

                // Each searchAndPlay rebinds and refreshes qqMusicApi itself, so it does not rely
                // on an earlier initialize call.
                bindHelper?.ensureQQMusicBindByStartProcess{
                    try {
                        LawkLogger.logDebug(logTag, "ensureQQMusicBindByStartProcess $it")
                        if (it && bindHelper?.isBindQQMusic() == true) {
                            LawkLogger.logDebug(logTag, "BindQQMusic true")

                            qqMusicApi = bindHelper?.getQQMusicApi()
                            // A null API makes the !! throw here; the catch below logs it, and
                            // neither playback nor search runs.
                            apiWrapper = QQMusicApiWrapper(qqMusicApi!!)

                            //处理Play命令，收到普通Play命令直接播放音乐
                            if(TextUtils.isEmpty(artist)&&TextUtils.isEmpty(song)&&TextUtils.isEmpty(album)&&TextUtils.isEmpty(genre)){
                               playMusic()//重启播放
                            }else{
                                // The keyword joins all four fields with single spaces, empty ones
                                // included. For example, artist Adele and song Hello with empty
                                // album and genre give "Adele Hello  " with two trailing spaces,
                                // searched as type 0.
                                searchSongs("${artist} ${song} ${album} ${genre}", 0)//搜索播放
                            }
                        } else {
                            LawkLogger.logWarn(logTag,"qq process start false or no bind.")
                            //判断是否安装Qq音乐
                            if(!isQqMusicInstalled()){
                                LawkLogger.logDebug(logTag,"qqmusic not be installed")
                                sendTtsEvent("error_qq_music_not_install")
                            }
                            LawkLogger.logDebug(logTag,"after isQqMusicInstalled")

                        }
                    } catch (e: Exception) {
                        LawkLogger.logError(logTag,e.message)
                    }
                }

                LawkLogger.logDebug(logTag,"searchAndPlay, return true")
                // Like initialize, this replies true before the bind callback chooses between play
                // and search.
                result.success(true)
            }
            //恢复播放
            "resume" -> {
                LawkLogger.logWarn(logTag,"${call.method}")
                result.success(true)
            }
            //暂停播放
            "pause" -> {
                LawkLogger.logWarn(logTag,"${call.method}")
                result.success(true)
            }
            //下一首
            "next" -> {
                LawkLogger.logWarn(logTag,"${call.method}")
                result.success(true)
            }
            //上一首
            "pre" -> {
                LawkLogger.logWarn(logTag,"${call.method}")
                result.success(true)
            }
        }
    }
}
