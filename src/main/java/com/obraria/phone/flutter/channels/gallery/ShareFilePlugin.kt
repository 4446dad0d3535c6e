/*
 * Serves the Dart method "shareFile" on the "flutter_share_plugin/methods" channel and passes a
 * local file to a share target through the ShareUtil helpers. Attaching to the engine creates the
 * channel and registers this object as its handler, and detaching from the engine unregisters it.
 * The bound Activity is tracked through a separate set of callbacks, because every share needs
 * one. A call is checked for a FragmentActivity and storage permission, and then shareFile reads
 * the arguments and dispatches by file type to the picture, video or generic helper. Success is
 * sent once the helper call returns, with "-1" for a missing activity, permission or path and "-2"
 * for an unknown type.
 */
package com.obraria.phone.flutter.channels.gallery

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.talteno.base.share.ShareFileUtil
import com.talteno.base.share.SharePlatform
import com.talteno.base.share.ShareUtil
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.executeWithStoragePermission
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class ShareFilePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

  private val setupLock: Any = Any()
  private val teardownLock: Any = Any()
  private var flutterPluginBinding: FlutterPluginBinding? = null
  /**
   * Set in setup and cleared in teardown.
   */
  private var applicationContext: Context? = null
  private var methodChannel: MethodChannel? = null
  /**
   * Null between a detach and the next attach; while it is null, the share helpers do nothing.
   */
  private var activity: Activity? = null

  companion object {
    /**
     * Channel names are built from this prefix, so the Dart side must use
     * "flutter_share_plugin/methods".
     */
    const val PLUGIN_NAME: String = "flutter_share_plugin"
    var tag: String = "ShareFilePlugin"
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    LawkLogger.logWarn(tag, "onAttachedToActivity")
    activity = binding.activity
  }

  /**
   * Casting the binding's context to Application throws ClassCastException if it is not one.
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    LawkLogger.logWarn(tag, "$tag: onAttachedToEngine")
    this.flutterPluginBinding = flutterPluginBinding
    flutterPluginBinding.let {
      setup(
        it.binaryMessenger,
        it.applicationContext as Application
      )
    }
  }

  override fun onDetachedFromActivity() {
    LawkLogger.logWarn(tag, "onDetachedFromActivity")
    activity = null
  }

  /**
   * A configuration change clears the activity just like a full detach, until
   * onReattachedToActivityForConfigChanges stores the new one.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    LawkLogger.logWarn(tag, "onDetachedFromActivityForConfigChanges")
    onDetachedFromActivity()
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    LawkLogger.logWarn(tag, "onDetachedFromEngine")
    flutterPluginBinding = null
    teardown()
  }


  /**
   * Only "shareFile" is handled, and any other method name returns without calling result.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    LawkLogger.logWarn(tag, "$tag: onMethodCall ${call.method}")
    when (call.method) {
      "shareFile" -> {
          // The safe cast gives an Activity that is not a FragmentActivity the same "-1" error as
          // having none.
          val fragmentActivity = activity as? FragmentActivity
          if (fragmentActivity == null) {
            LawkLogger.logWarn(tag, "$tag: shareFile error:未绑定Activity")
            result.error("-1", "未绑定Activity", null)
            return
          }
          // The first block performs the share and the second reports a permission error, and
          // executeWithStoragePermission decides which one runs.
          fragmentActivity.executeWithStoragePermission(
            { shareFile(call, result) },
            {
              LawkLogger.logWarn(tag, "$tag: shareFile error:请先授权文件读写权限")
              result.error("-1", "请先授权文件读写权限", null)
            }
          )
      }
    }
  }

  /**
   * Arguments missing from the call arrive as null and are passed to fromValue as they are.
   */
  private fun shareFile(call: MethodCall, result: Result) {
    val filePath = call.argument<String>("filePath")
    val fileTypeValue = call.argument<String>("fileType")
    val sharePlatformValue = call.argument<String>("sharePlatform")
    val platform = SharePlatform.fromValue(sharePlatformValue)
    val fileType = ShareUtil.ShareFileType.fromValue(fileTypeValue)
    LawkLogger.logWarn(tag,"callShareFile:filePath=$filePath,$fileType,$fileType")
    // A path that is null, "" or only spaces is rejected before any sharing.
    if (filePath.isNullOrBlank()) {
      result.error("-1", "文件路径不能为空", null)
      return
    }
    LawkLogger.logWarn(tag, "ShareFile:$platform,$fileType")
    // Any fileType that fromValue does not turn into PIC, VIDEO or FILE ends in error "-2".
    when {
      ShareUtil.ShareFileType.PIC == fileType -> {
        sharePicToChannel(filePath, platform)
        result.success("")
      }
      ShareUtil.ShareFileType.VIDEO == fileType -> {
        shareVideo(filePath, platform)
        result.success("")
      }
      ShareUtil.ShareFileType.FILE == fileType -> {
        shareFileToChannel(filePath, platform)
        result.success("")
      }
      else -> {
        result.error("-2", "不支持的文件类型", null)
      }
    }
  }

  private fun setup(messenger: BinaryMessenger, application: Application) {
    synchronized(setupLock) {
      LawkLogger.logWarn(tag, "setup")
      applicationContext = application
      // The channel is created anew on each engine attach and replaces any earlier reference.
      methodChannel = MethodChannel(messenger, "${PLUGIN_NAME}/methods")
      methodChannel?.setMethodCallHandler(this)
    }
  }


  /**
   * Platform only appears in the log, because every file goes to the system share.
   */
  private fun shareFileToChannel(filePath: String, platform: SharePlatform) {
    LawkLogger.logWarn(tag, "ShareFile:shareFileToChannel:$platform $filePath")
    activity?.let {
      ShareUtil.shareFileWithSystem(filePath, it, ShareUtil.ToastShareCallback(it))
    }
  }

  /**
   * TIKTOK and SYSTEM both use the generic shareImage.
   */
  private fun sharePicToChannel(filePath: String, platform: SharePlatform) {
    LawkLogger.logWarn(tag, "ShareFile:sharePicToChannel:$SharePlatform $filePath")
    when (platform) {
      SharePlatform.WECHAT_FRIENDS -> activity?.let {
        ShareUtil.shareImageToWechatFriends(
          filePath, it, ShareUtil.ToastShareCallback(it)
        )
      }
      SharePlatform.WECHAT_TIME_LINE -> activity?.let {
        ShareUtil.shareImageToWechatMoments(
          filePath, it, ShareUtil.ToastShareCallback(it)
        )
      }
      SharePlatform.QQ_FRIENDS -> activity?.let {
        ShareUtil.shareImageToQQ(
          filePath, it, ShareUtil.ToastShareCallback(it)
        )
      }
      SharePlatform.QQ_ZONE -> activity?.let {
        ShareUtil.shareImageToQzone(
          filePath, it, ShareUtil.ToastShareCallback(it)
        )
      }
      SharePlatform.WEIBO -> activity?.let {
        ShareUtil.shareImageToSinaWeibo(
          filePath, it, ShareUtil.ToastShareCallback(it)
        )
      }
      SharePlatform.TIKTOK -> activity?.let {
        ShareUtil.shareImage(
          filePath, it, ShareUtil.ToastShareCallback(it)
        )
      }
      SharePlatform.SYSTEM -> activity?.let {
        ShareUtil.shareImage(
          filePath, it, ShareUtil.ToastShareCallback(it)
        )
      }
    }
  }

  private fun shareVideo(filePath: String, platform: SharePlatform) {
    LawkLogger.logWarn(tag, "ShareFile:shareVideo:$SharePlatform $filePath")
    // The share URI is resolved once from the path before dispatch and is null when no activity is
    // bound.
    val uri = activity?.let {
      ShareFileUtil.getShareFileUri(filePath, it)
    }
    when (platform) {
      SharePlatform.WECHAT_FRIENDS -> activity?.let {
        ShareUtil.shareVideoToWechatFriends(uri, it, ShareUtil.ToastShareCallback(it))
      }
      SharePlatform.WECHAT_TIME_LINE -> activity?.let {
        ShareUtil.shareVideoToWechatMoments(
          uri, it, ShareUtil.ToastShareCallback(it))
      }
      SharePlatform.QQ_FRIENDS -> activity?.let {
        ShareUtil.shareVideoToQQ(
          uri, it, ShareUtil.ToastShareCallback(it))
      }
      SharePlatform.QQ_ZONE -> activity?.let {
        ShareUtil.shareVideoToQzone(
          uri, it, ShareUtil.ToastShareCallback(it))
      }
      SharePlatform.WEIBO -> activity?.let {
        ShareUtil.shareVideoToSinaWeibo(
          uri, it, ShareUtil.ToastShareCallback(it))
      }
      // TIKTOK and SYSTEM both use the generic shareVideo.
      SharePlatform.TIKTOK -> activity?.let {
        ShareUtil.shareVideo(
          uri, it, ShareUtil.ToastShareCallback(it))
      }
      SharePlatform.SYSTEM -> activity?.let {
        ShareUtil.shareVideo(
          uri, it, ShareUtil.ToastShareCallback(it))
      }
    }
  }

  private fun teardown() {
    synchronized(teardownLock) {
      LawkLogger.logWarn(tag, "teardown")
      this.applicationContext = null
      // The handler is unregistered before the reference is dropped, so later messages no longer
      // reach this object.
      methodChannel?.setMethodCallHandler(null)
      methodChannel = null
    }
  }

  /**
   * Reuses the attach path to store the recreated activity.
   */
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    LawkLogger.logWarn(tag, "onReattachedToActivityForConfigChanges")
    onAttachedToActivity(binding)
  }
}
