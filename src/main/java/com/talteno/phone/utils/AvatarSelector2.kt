/*
 * Runs an avatar flow hosted by a fragment. A bottom popup offers album, camera or cancel. The
 * chosen source starts through an activity-result launcher, and the image Uri it returns goes to
 * UCrop for a square crop. The cropped Uri, or null, is then handed to the AvatarCallback stored
 * by showPicker. The launchers are registered in the constructor, so the factory must create the
 * instance while the fragment can still register them. The crop result comes back through the
 * fragment rather than a launcher, so the host has to forward its onActivityResult here. A
 * cancelled popup, an empty pick or shot, a crop error and a cancelled crop all report null.
 */
package com.talteno.phone.utils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.executeWithCameraPermission
import com.talteno.base.utils.executeWithStoragePermission
import com.talteno.base.utils.isStoragePermissionGranted
import com.talteno.base.utils.logDebug
import com.talteno.phone.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import common.R as CommonR
import app.dialog.CommonDialog
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 头像选择器
 *
 * 处理“从相册选择、拍照、裁剪”的完整流程，并通过回调返回最终结果。
 */
class AvatarSelector2 private constructor(val fragment: Fragment) {
    /**
     * Registered during construction, because AndroidX only allows registerForActivityResult
     * before the fragment is started; a null Uri from the contract is reported to the callback as
     * null.
     */
    private val albumLauncher: ActivityResultLauncher<Unit?> =
        fragment.registerForActivityResult(PickPhotoContract()) { uri ->
            onAlbumResult(uri)
        }

    /**
     * Same registration rule as albumLauncher; the camera result, if any, goes to the same crop
     * step as an album pick.
     */
    private val cameraLauncher: ActivityResultLauncher<Unit?> =
        fragment.registerForActivityResult(TakePhotoContract()) { uri ->
            onCameraResult(uri)
        }
    /**
     * Holds only the most recent showPicker callback, so a second showPicker call redirects any
     * pending crop result to the new callback.
     */
    private var callback: AvatarCallback? = null

    /**
     * 弹出头像选择菜单
     * @param callback 选中头像后的回调，Uri为裁剪后的文件地址，如果取消操作则Uri为null
     */
    fun showPicker(callback: AvatarCallback) {
        // The callback is stored before the activity check, so if the fragment is detached nothing
        // is shown and no result is ever delivered.
        this.callback = callback
        val activity = fragment.activity ?: return
        // A new popup is built per call; it reports exactly one of album, camera or cancel through
        // this listener.
        AvatarPopup(
            activity,
            object : AvatarPopup.PopupClickListener {
                override fun onAlbum() {
                    selectFromAlbum()
                }

                override fun onCamera() {
                    selectFromCamera()
                }

                override fun onCancel() {
                    notifyCancelled()
                }
            }).show()
    }

    /**
     * 从相册选择
     */
    private fun selectFromAlbum() {
        fragment.activity?.let { activity ->
            val permissionGranted = activity.isStoragePermissionGranted()
            // Without storage permission, an explanation dialog is shown first, and the album
            // opens only after executeWithStoragePermission succeeds from the positive button.
            if (!permissionGranted) {
                CommonDialog(activity).apply {
                    setContentText(activity.getString(CommonR.string.no_permission))
                    setTitleText(activity.getString(CommonR.string.photo_permission_title))
                    setPositiveText(fragment.activity?.getString(R.string.action_settings))
                    setNegativeText(fragment.activity?.getString(R.string.cancel))
                    setNegativeListener { dismiss() }
                    setPositiveListener {
                        activity.executeWithStoragePermission({
                            albumLauncher.launch(null)
                        }, {
                        })
                    }
                    show()
                }
            } else {
                albumLauncher.launch(null)
            }
        }
    }

    /**
     * 从相机选择
     */
    private fun selectFromCamera() {
        fragment.activity?.let { activity ->
            val permissionGranted = PermissionX.isGranted(activity, "android.permission.CAMERA")
            // The camera permission is checked directly with PermissionX, unlike the album path,
            // but the dialog-then-request flow is the same.
            if (!permissionGranted) {
                CommonDialog(activity).apply {
                    setContentText(activity.getString(CommonR.string.no_permission))
                    setTitleText(activity.getString(CommonR.string.camera_permission_title))
                    setPositiveText(fragment.activity?.getString(R.string.action_settings))
                    setNegativeText(fragment.activity?.getString(R.string.cancel))
                    setNegativeListener { dismiss() }
                    setPositiveListener {
                        activity.executeWithCameraPermission({
                            cameraLauncher.launch(null)
                        }, {
                        })
                    }
                    show()
                }
            } else {
                cameraLauncher.launch(null)
            }
        }

    }

    /**
     * 通知用户取消
     */
    private fun notifyCancelled() {
        callback?.onResult(null)
    }

    /**
     * 相册结果
     * @param uri 图像Uri地址
     */
    private fun onAlbumResult(uri: Uri?) {
        // An album pick that returns no Uri counts as a cancel and reports null instead of
        // starting a crop.
        uri?.let {
            startCrop(it)
        } ?: apply {
            callback?.onResult(null)
        }
    }

    private fun onCameraResult(uri: Uri?) {
        logMessage("选择图片：$uri")
        uri?.let {
            startCrop(it)
        } ?: apply {
            callback?.onResult(null)
        }
    }


    /**
     * 显示吐司
     * @param text 文案
     */
    private fun showToast(text: String) {
        Toast.makeText(fragment.activity, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * 裁剪头像
     * @param uri 图像Uri地址
     */
    @SuppressLint("SimpleDateFormat")
    private fun startCrop(uri: Uri) {
        // The output name has seconds resolution, for example 14 digits followed by .jpeg, so two
        // crops started within the same second share one destination path.
        val df = SimpleDateFormat("yyyyMMddHHmmss")
        val createTime = df.format(Date())
        val file = File(
            fragment.activity?.externalCacheDir, "$createTime.jpeg"
        )
        val destinationUri = Uri.fromFile(file)
        destinationUri.toString().logDebug()
        // With a 1:1 ratio and the 400 by 400 limit below, the result is a square of at most 400
        // pixels per side.
        val ucrop = UCrop.of(uri, destinationUri)
        // 设置纵横比，可以设置为1：1,3：4等
        ucrop.withAspectRatio(1F, 1F)
        // 设置最大大小
        ucrop.withMaxResultSize(400, 400)
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // 设置手势：缩放页只允许缩放，其余页不允许手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
        // 设置图片压缩质量
        options.setCompressionQuality(100)
        // 设置圆形遮罩
        options.setCircleDimmedLayer(true)
        // 显示裁剪网格
        options.setShowCropGrid(true)
        // 显示底部控制条
        options.setHideBottomControls(false)
        // 显示裁剪边框
        options.setShowCropFrame(true)
        // 设置顶部标题
        options.setToolbarTitle(fragment.getString(CommonR.string.bags_crop))
        // 设置顶部标题颜色
        options.setToolbarWidgetColor(Color.WHITE)
        // 设置顶部背景颜色
        options.setToolbarColor(fragment.resources.getColor(R.color.theme))
        // 设置状态栏颜色
        options.setStatusBarColor(fragment.resources.getColor(R.color.theme))
        ucrop.withOptions(options)
        // Starting with the fragment routes the crop result to the fragment's onActivityResult,
        // which must call this class's onActivityResult.
        ucrop.start(fragment.requireContext(), fragment)
    }

    /**
     * Only the crop request code is handled. A crop closed with RESULT_CANCELED reports null.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A RESULT_OK without data still reaches the callback, as a null Uri.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            val resultUri = data?.let { UCrop.getOutput(it) }
            resultUri.toString().logDebug()
            callback?.onResult(resultUri)
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            // A crop error is only printed and then reported like a cancel.
            data?.let { UCrop.getError(it) }?.printStackTrace()
            callback?.onResult(null)
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_CANCELED) {
            callback?.onResult(null)
        }
    }

    private fun logMessage(message: String) {
        LawkLogger.logWarn("AvatarSelector,$message")
    }

    /**
     * 头像选择弹窗
     * @param activity 当前Activity
     */
    private class AvatarPopup(
        private val activity: Activity,
        private val listener: PopupClickListener
    ) {
        /**
         * Created in show(); dismiss() and showPopup do nothing until show() has run.
         */
        private var popupWindow: PopupWindow? = null

        /**
         * Set by dismiss() before the popup closes, so the dismiss listener can tell a button
         * close from an outside tap or Back and avoid a second onCancel. It is never reset, which
         * suits a popup used once.
         */
        private var closedByButton = false

        interface PopupClickListener {
            /**
             * 相册点击
             */
            fun onAlbum()

            /**
             * 拍照点击
             */
            fun onCamera()

            /**
             * 取消点击
             */
            fun onCancel()
        }

        private fun bindButtons(contentView: View) {
            val cancelButton =
                contentView.findViewById<AppCompatButton>(R.id.btn_cancel) // 取消
            cancelButton.setOnClickListener { onCancelButtonClicked(it) }
            val cameraButton =
                contentView.findViewById<AppCompatButton>(R.id.btn_camera) // 相机
            cameraButton.setOnClickListener { onCameraButtonClicked(it) }

            val albumButton =
                contentView.findViewById<AppCompatButton>(R.id.btn_album)
            albumButton.setOnClickListener { onAlbumButtonClicked(it) }
        }

        /**
         * The listener is told first and the popup closed after, so a button press gives one
         * listener call, and the dismiss listener only restores the background.
         */
        private fun onCancelButtonClicked(v: View) {
            listener.onCancel()
            dismiss()
        }


        private fun onAlbumButtonClicked(v: View) {
            listener.onAlbum()
            dismiss()
        }


        private fun onCameraButtonClicked(v: View) {
            listener.onCamera()
            dismiss()
        }

        /**
         * Dims the whole activity window: on show the alpha goes from 1 to 0.5, and on dismiss
         * from 0.5 back to 1, each over 400 ms.
         */
        private fun animateBackground(backOff: Boolean) {
            val window = activity.window
            val attributes = window.attributes
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val animator = if (backOff) ValueAnimator.ofFloat(1f, 0.5f) else ValueAnimator.ofFloat(0.5f, 1f)
            animator.duration = 400L
            animator.addUpdateListener { animation: ValueAnimator -> applyAlpha(attributes, window, animation) }
            animator.start()
        }

        /**
         * The same LayoutParams object is changed on every frame, and it has to be assigned back
         * to the window for the new alpha to apply.
         */
        private fun applyAlpha(attributes: WindowManager.LayoutParams, window: Window, animation: ValueAnimator) {
            attributes.alpha = animation.animatedValue as Float
            window.attributes = attributes
        }

        /**
         * The popup is attached to the bottom of the activity's decor view, and only if it is not
         * already showing; the dimming starts either way.
         */
        private fun showPopup(contentView: View) {
            val popup = popupWindow
            if (popup != null && !popup.isShowing) {
                popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
            }
            animateBackground(true)
        }


        private fun restoreBackground() {
            animateBackground(false)
        }

        /**
         * Does nothing when the popup is absent or already hidden, so closedByButton is only set
         * when this call actually closes it.
         */
        fun dismiss() {
            val popup = popupWindow
            if (popup != null && popup.isShowing) {
                closedByButton = true
                popup.dismiss()
            }
        }

        /**
         * Inflating with a null root drops the layout's root params, so the size comes from the
         * PopupWindow constructor: full width, with content height.
         */
        fun show() {
            val contentView = LayoutInflater.from(activity).inflate(R.layout.popup_avatar_select, null)
            popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bindButtons(contentView)
            popupWindow?.apply {
                animationStyle = R.style.BottomPopupAnimation
                // With focus and outside touch enabled, a tap outside or Back dismisses the popup.
                // That path restores the background and calls onCancel, so the caller gets a
                // result.
                isFocusable = true
                isOutsideTouchable = true
                setOnDismissListener {
                    restoreBackground()
                    // Runs on every dismissal. The background is always restored, and cancel is
                    // reported only when no button closed the popup.
                    if (!closedByButton) listener.onCancel()
                }
                showPopup(contentView)
            }
        }

    }

    /**
     * Receives the cropped image Uri, or null for any cancel or failure path that reaches it.
     */
    interface AvatarCallback {
        fun onResult(uri: Uri?)
    }

    /**
     * The constructor is private, so this factory is the only way to create an instance, and it
     * must run early enough for the launcher registration in the constructor.
     */
    class AvatarSelectorFactory {

        /**
         * 创建头像选择器
         * @param fragment 当前Fragment
         */
        fun create(fragment: Fragment): AvatarSelector2 {
            return AvatarSelector2(fragment)
        }

    }
}
