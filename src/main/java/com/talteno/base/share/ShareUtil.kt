/*
 * Hands files and content Uris to other apps through Android share intents, either through a
 * system chooser or aimed at one fixed package or activity. Most entry points follow the same
 * order. They check the target package with isAppInstalled, obtain or check the Uri, and report an
 * early failure through a ShareCallback. Then they build and fire the intent with
 * ShareIntentBuilder, after which nothing more is reported to the callback. shareFileWithSystem
 * builds its own ACTION_SEND intent from a FileProvider Uri and grants read access to matching
 * apps, and ToastShareCallback turns callback events into short toasts.
 */
package com.talteno.base.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.dialog.CommonDialog
import com.talteno.base.utils.LawkLogger
import res.R as AppResources
import java.io.File
import java.io.FileNotFoundException

/**
 * Stateless singleton: every method works only on its arguments, so calls do not affect one
 * another.
 */
object ShareUtil {
    /**
     * getPackageInfo throws when the package is unknown to the package manager, and any exception
     * here is turned into false. An empty or blank-free empty name returns false without a lookup.
     */
    fun isAppInstalled(context: Context, pkgName: String): Boolean {
        if (TextUtils.isEmpty(pkgName)) {
            return false
        }
        try {
            context.packageManager.getPackageInfo(pkgName, 0)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Receives the outcome of a share request. The methods in this object raise only
     * onFileNotFound, onAppNotInstalled, onError and onStart, and each of these is raised at most
     * once per call.
     */
    interface ShareCallback {
        fun onStart()
        fun onSuccess()
        fun onCancel()
        fun onError(throwable: Throwable?)
        fun onAppNotInstalled()

        fun onFileNotFound()
    }

    /**
     * Each constant's value is the same text as its name, so the stored string and the enum name
     * can be matched either way.
     */
    enum class ShareFileType(val value: String) {
        VIDEO("VIDEO"),
        PIC("PIC"),
        FILE("FILE");

        companion object {
            /**
             * Linear, case-sensitive scan over the constants: "PIC" gives PIC, while "pic", an
             * unknown string or null all give null.
             */
            fun fromValue(value: String?): ShareFileType? {
                for (enumValue in ShareFileType.values()) {
                    if (value == enumValue.value) {
                        return enumValue
                    }
                }
                return null
            }
        }
    }

    /**
     * Lets the builder show a chooser with a wildcard type. The callback is used only when the Uri
     * is null.
     */
    fun shareUriWithSystem(uri: Uri?, activity: Activity, callback: ShareCallback) {
        LawkLogger.logWarn("ShareUtil,shareVideoWithSystem:$uri")
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("*/*")
                .setShareFileUri(uri)
                .setTitle("分享文件")
                .build().share()
    }

    /**
     * The callback type is ToastShareCallback, not the general ShareCallback. Every failure,
     * including a missing file, reaches onError and never onFileNotFound.
     */
    fun shareFileWithSystem(
        filePath: String,
        activity: Activity,
        callback: ToastShareCallback
    ) {
        try {
            val file = File(filePath)
            if (!file.exists()) {
                // Thrown on purpose so that a missing file takes the same catch path as every
                // other failure.
                throw FileNotFoundException("FileNotFoundException: $filePath")
            }
            // The authority is the app's package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException when no provider with that authority covers the file's
            // directory, and that exception ends in onError.
            val fileUri: Uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".fileprovider",
                file
            )

            // 获取MIME类型
            val mimeType = getMimeTypeByExtension(filePath)

            // 创建分享Intent
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, fileUri)
                // Lets the app that receives the intent read the content Uri without needing its
                // own storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // 安卓10及以上需要额外处理URI权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Runs inside apply, so the intent already has its type, stream extra and
                    // flags when it is used to look up matching activities.
                    grantUriPermissions(activity, fileUri, this)
                }
            }

            // 启动系统分享面板
            activity.startActivity(Intent.createChooser(shareIntent, "分享文件"))
            // Runs only after startActivity has returned without throwing, so with
            // ToastShareCallback the "正在分享" toast follows the chooser launch. If the launch fails,
            // onError is called instead.
            callback.onStart()

        } catch (e: Exception) {
            // Catches every Exception, including ActivityNotFoundException from startActivity and
            // the FileNotFoundException thrown above.
            callback.onError(e)
        }
    }

    private fun getMimeTypeByExtension(filePath: String): String {
        val extension = filePath.substringAfterLast('.', "").lowercase()
        return when (extension) {
            "mp3" -> "audio/mpeg"
            "pdf" -> "application/pdf"
            "mp4" -> "video/mp4"
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "zip" -> "application/zip"
            "txt" -> "text/plain"
            else -> "*/*" // 通用类型
        }
    }

    /**
     * Grants read access on fileUri to the package of each activity that can resolve the given
     * intent. An empty result list means no grants are made.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun grantUriPermissions(context: Context, fileUri: Uri, intent: Intent) {
        // 获取所有可处理此Intent的应用
        val resInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later take a ResolveInfoFlags object. Older releases take the plain int
            // flag overload, which is deprecated from API 33.
            context.packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        }

        // 为每个应用授予权限
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            try {
                // Each grant is tried on its own, so one package that fails is logged and skipped
                // without stopping the grants to the remaining packages.
                context.grantUriPermission(
                    packageName,
                    fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                Log.d("ShareFile", "Granted permission to $packageName")
            } catch (e: Exception) {
                Log.w(
                    "ShareFile",
                    "Failed to grant permission to $packageName: ${e.message}"
                )
            }
        }
    }

    fun shareVideo(uri: Uri?, activity: Activity, callback: ShareCallback) {
        LawkLogger.logWarn("ShareUtil,shareVideoWithSystem:$uri")
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("video/*")
                .setShareFileUri(uri)
                .setTitle("分享视频")
                .build().share()
    }

    /**
     * 分享视频至微信（朋友圈）
     */
    fun shareVideoToWechatMoments(
        uri: Uri?,
        activity: Activity,
        callback: ShareCallback
    ) {
        // The install check runs before the null check, so when the app is missing the callback
        // reports onAppNotInstalled even for a null Uri. Past the null check the Uri is not used
        // again; the dialog only tells the user how to pick the video inside the app.
        if (!isAppInstalled(activity, "com.tencent.mm")) {
            callback.onAppNotInstalled()
            return
        }
        if (uri == null) {
            callback.onFileNotFound()
            return
        }

        // 弹窗提示用户在微信中手动选择视频分享
        val commonDialog = CommonDialog(activity)

        commonDialog.apply {
            setContentText("分享至朋友圈")
            setTitleText("点击打开朋友圈->「发送给好友」或朋友圈「上传动态」->相册里选择")
            setPositiveText(activity.getString(AppResources.string.dialog_positive))
            setNegativeText(activity.getString(AppResources.string.dialog_negative))
            // The positive button only closes the dialog.
            setPositiveListener { v: View? ->
                commonDialog.dismiss()
            }
            // The negative button is the one that launches the target app's launcher activity as a
            // new task.
            setNegativeListener { v: View? ->
                // 打开微信
                try {
                    val intent = Intent(Intent.ACTION_MAIN)
                    val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = cmp
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    // An explicit component that cannot be started is reported as an uninstalled
                    // app.
                    callback.onAppNotInstalled()
                }
            }
        }.show()
    }

    /**
     * 分享视频至微信（朋友）
     */
    fun shareVideoToWechatFriends(uri: Uri?, activity: Activity, callback: ShareCallback) {
        // Targets an explicit activity of the package, so the intent is delivered there directly
        // and no chooser is involved.
        if (!isAppInstalled(activity, "com.tencent.mm")) {
            callback.onAppNotInstalled()
            return
        }
        if (uri == null) {
            callback.onFileNotFound()
            return
        }

        ShareIntentBuilder.Builder(activity)
                .setContentType("video/*")
                .setShareFileUri(uri)
                .setComponent("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
                .setTitle("Share Image To WeChat")
                .build().share()
    }

    /**
     * 分享视频至QQ
     */
    fun shareVideoToQQ(uri: Uri?, activity: Activity, callback: ShareCallback) {
        // Same checks and order as the other explicit-component senders, with the QQ package name
        // and activity.
        if (!isAppInstalled(activity, "com.tencent.mobileqq")) {
            callback.onAppNotInstalled()
            return
        }
        if (uri == null) {
            callback.onFileNotFound()
            return
        }

        ShareIntentBuilder.Builder(activity)
                .setContentType("video/*")
                .setShareFileUri(uri)
                .setComponent("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
                .setTitle("Share Image To QQ")
                .build().share()
    }

    /**
     * 分享视频至QQ空间
     */
    fun shareVideoToQzone(uri: Uri?, activity: Activity, callback: ShareCallback) {
        // The install check uses "com.qzone", and that same package is set as the component's
        // package.
        if (!isAppInstalled(activity, "com.qzone")) {
            callback.onAppNotInstalled()
            return
        }
        if (uri == null) {
            callback.onFileNotFound()
            return
        }

        ShareIntentBuilder.Builder(activity)
                .setContentType("video/*")
                .setShareFileUri(uri)
                .setComponent("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity")
                .setTitle("Share Image To QQ")
                .build().share()
    }

    /**
     * 分享视频至微博
     */
    fun shareVideoToWeibo(uri: Uri?, activity: Activity, callback: ShareCallback) {
        // Does no install check and sets neither a component nor a package. Which app receives the
        // video is left to ShareIntentBuilder's handling of an untargeted intent.
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("video/*")
                .setShareFileUri(uri)
                .setTitle("Share Image To Weibo")
                .build().share()
    }

    /**
     * The activity may be null. In that case every toast is dropped silently while the callback
     * methods still return normally.
     */
    class ToastShareCallback(private val activity: Activity?) : ShareCallback {
        override fun onStart() {
            showToast("正在分享")
        }

        /**
         * Empty body: a success event shows nothing.
         */
        override fun onSuccess() {
        }

        override fun onCancel() {
            showToast("取消分享")
        }

        override fun onError(throwable: Throwable?) {
            showToast("分享失败")
        }

        override fun onAppNotInstalled() {
            showToast("您还未安装应用")
        }

        override fun onFileNotFound() {
            showToast("找不到文件")
        }

        /**
         * Returns the activity passed in at construction, which may be null.
         */
        fun getActivity(): Activity? {
            return activity
        }

        private fun showToast(msg: String) {
            if (activity != null) {
                val activity1 = activity
                // Posts the toast to the UI thread, so the callback can be invoked from any
                // thread.
                activity1.runOnUiThread { Toast.makeText(activity1, msg, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * 分享至新浪微博
     */
    fun shareVideoToSinaWeibo(
        uri: Uri?,
        activity: Activity,
        callback: ShareCallback
    ) {
        // Uses setTargetPackage instead of an explicit component, so the receiving activity inside
        // the package is chosen by intent resolution.
        if (!isAppInstalled(activity, "com.sina.weibo")) {
            callback.onAppNotInstalled()
            return
        }
        if (uri == null) {
            callback.onFileNotFound()
            return
        }

        ShareIntentBuilder.Builder(activity)
                .setContentType("video/*")
                .setShareFileUri(uri)
                .setTargetPackage("com.sina.weibo")
                .setTitle("Share Image To Weibo")
                .build().share()
    }

    /**
     * Takes a file path instead of a Uri. A null from ShareFileUtil.getShareFileUri, for whatever
     * reason it returns null, is reported as onFileNotFound.
     */
    fun shareVideoToWechat(
        filePath: String,
        activity: Activity,
        callback: ShareCallback
    ) {
        if (!isAppInstalled(activity, "com.tencent.mm")) {
            callback.onAppNotInstalled()
            return
        }
        val uri = ShareFileUtil.getShareFileUri(filePath, activity)
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("video/*")
                .setShareFileUri(uri)
                .setTargetPackage("com.tencent.mm")
                .setTitle("Share Video To WeChat")
                .build()
                .share()
    }

    /**
     * 分享图片至微信（朋友圈）
     */
    fun shareImageToWechatMoments(
        filePath: String,
        activity: Activity,
        callback: ShareCallback
    ) {
        // Sends the image type to a fixed timeline activity. The install check comes first, so an
        // unresolvable path is not examined when the app is missing.
        if (!isAppInstalled(activity, "com.tencent.mm")) {
            callback.onAppNotInstalled()
            return
        }
        val uri = ShareFileUtil.getShareFileUri(filePath, activity)
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("image/*")
                .setShareFileUri(uri)
                .setComponent("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
                .setTitle("Share Image To WeChat")
                .build().share()
    }

    /**
     * 分享图片至微信（朋友）
     */
    fun shareImageToWechatFriends(
        filePath: String,
        activity: Activity,
        callback: ShareCallback
    ) {
        if (!isAppInstalled(activity, "com.tencent.mm")) {
            callback.onAppNotInstalled()
            return
        }

        // The path and the resolved Uri are logged before the null check, so a failed resolution
        // still leaves both values in the log.
        LawkLogger.logWarn("Share", "shareImage2WechatFriends:filePath=$filePath")

        val uri = ShareFileUtil.getShareFileUri(filePath, activity)
        LawkLogger.logWarn("Share", "shareImage2WechatFriends:uri=$uri")

        if (uri == null) {
            callback.onFileNotFound()
            return
        }

        ShareIntentBuilder.Builder(activity)
                .setContentType("image/*")
                .setShareFileUri(uri)
                .setComponent("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
                .setTitle("Share Image To WeChat")
                .build().share()
    }

    /**
     * 分享图片至QQ
     */
    fun shareImageToQQ(filePath: String, activity: Activity, callback: ShareCallback) {
        if (!isAppInstalled(activity, "com.tencent.mobileqq")) {
            callback.onAppNotInstalled()
            return
        }
        val uri = ShareFileUtil.getShareFileUri(filePath, activity)
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("image/*")
                .setShareFileUri(uri)
                .setComponent("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
                .setTitle("Share Image To QQ")
                .build().share()
    }

    /**
     * 分享图片至QQ空间
     */
    fun shareImageToQzone(filePath: String, activity: Activity, callback: ShareCallback) {
        // Uses the same flow as shareImageToQQ, pointed at the "com.qzone" publish activity.
        if (!isAppInstalled(activity, "com.qzone")) {
            callback.onAppNotInstalled()
            return
        }
        val uri = ShareFileUtil.getShareFileUri(filePath, activity)
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("image/*")
                .setShareFileUri(uri)
                .setComponent("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity")
                .setTitle("Share Image To QQ")
                .build().share()
    }

    /**
     * 分享图片至新浪微博
     */
    fun shareImageToSinaWeibo(
        filePath: String,
        activity: Activity,
        callback: ShareCallback
    ) {
        if (!isAppInstalled(activity, "com.sina.weibo")) {
            callback.onAppNotInstalled()
            return
        }
        val uri = ShareFileUtil.getShareFileUri(filePath, activity)
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("image/*")
                .setShareFileUri(uri)
                .setTargetPackage("com.sina.weibo")
                .setTitle("Share Image To Weibo")
                .build().share()
    }

    /**
     * 分享至微博
     */
    fun shareImageToWeibo(filePath: String, activity: Activity, callback: ShareCallback) {
        // Has no install check and no target, as shareVideoToWeibo does. The only early failure is
        // an unresolvable path.
        val uri = ShareFileUtil.getShareFileUri(filePath, activity)
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("image/*")
                .setShareFileUri(uri)
                .setTitle("Share Image To Weibo")
                .build().share()
    }

    fun shareImage(filePath: String, activity: Activity, callback: ShareCallback) {
        val uri = ShareFileUtil.getShareFileUri(filePath, activity)
        if (uri == null) {
            callback.onFileNotFound()
            return
        }
        ShareIntentBuilder.Builder(activity)
                .setContentType("image/*")
                .setShareFileUri(uri)
                .setTitle("分享图片")
                .build().share()
    }
}
