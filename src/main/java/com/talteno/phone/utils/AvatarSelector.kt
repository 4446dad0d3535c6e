/*
 * Lets a fragment choose an avatar image from the photo album or the camera, and passes the
 * resulting Uri, or null on cancel, to one callback. startSelection stores the callback and shows
 * a bottom popup whose buttons lead to openAlbum, openCamera or deliverEmptyResult. Each open path
 * checks its permission first; if the permission is missing, it shows a dialog whose confirm
 * button requests it before launching. Both result launchers are registered in the constructor,
 * and AndroidX requires that registration to happen before the fragment reaches STARTED, so create
 * the selector early.
 */
package com.talteno.phone.utils

import android.animation.ValueAnimator
import android.app.Activity
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.executeWithCameraPermission
import com.talteno.base.utils.executeWithStoragePermission
import com.talteno.base.utils.isStoragePermissionGranted
import com.talteno.phone.R
import app.dialog.CommonDialog
import com.permissionx.guolindev.PermissionX
import res.AppResources.StringRes

class AvatarSelector private constructor(val fragment: Fragment) {

    /**
     * Holds the callback from the latest startSelection. Both launchers and the cancel path report
     * through it, so a new selection replaces the earlier receiver.
     */
    private var callback: SelectionCallback? = null

    interface SelectionCallback {
        fun onSelected(uri: Uri?)
    }

    /**
     * Both contracts are launched with null input, and whatever Uri they return is forwarded to
     * the callback unchanged.
     */
    private val albumLauncher = fragment.registerForActivityResult(PickPhotoContract()) { uri ->
        callback?.onSelected(uri)
    }
    private val cameraLauncher = fragment.registerForActivityResult(TakePhotoContract()) { uri ->
        log("选择图片：$uri")
        callback?.onSelected(uri)
    }

    private fun log(message: String) {
        LawkLogger.logWarn("AvatarSelector,$message")
    }

    /**
     * Does nothing when the fragment has no activity. The dialog's positive button is labelled
     * cancel and only dismisses the dialog, without calling the callback. The negative button is
     * labelled confirm and goes through executeWithStoragePermission, whose first block launches
     * the album.
     */
    private fun openAlbum() {
        fragment.activity?.run {
            if (!isStoragePermissionGranted()) {
                var dialog = CommonDialog(this)
                dialog.setContentText(getString(StringRes.permission_request_content))
                dialog.setTitleText(getString(StringRes.storage_permission_title))
                dialog.setPositiveText(fragment.activity?.getString(R.string.permission_dialog_cancel))
                dialog.setNegativeText(fragment.activity?.getString(R.string.permission_dialog_confirm))
                dialog.setPositiveListener {
                    dialog.dismiss()
                }
                dialog.setNegativeListener {
                    executeWithStoragePermission({
                        albumLauncher.launch(null)
                    }, {
                    })
                }
                dialog.show()
            } else {
                albumLauncher.launch(null)
            }
        }


    }

    /**
     * Follows the same flow as openAlbum, but checks the CAMERA permission through PermissionX and
     * launches the camera contract.
     */
    private fun openCamera() {
        fragment.activity?.run {
            if (!PermissionX.isGranted(this, "android.permission.CAMERA")) {
                var dialog = CommonDialog(this)
                dialog.setContentText(getString(StringRes.permission_request_content))
                dialog.setTitleText(getString(StringRes.camera_permission_title))
                dialog.setPositiveText(fragment.activity?.getString(R.string.permission_dialog_cancel))
                dialog.setNegativeText(fragment.activity?.getString(R.string.permission_dialog_confirm))
                dialog.setPositiveListener {
                    dialog.dismiss()
                }
                dialog.setNegativeListener {
                    executeWithCameraPermission({
                        cameraLauncher.launch(null)
                    }, {
                    })
                }
                dialog.show()
            } else {
                cameraLauncher.launch(null)
            }
        }

    }

    /**
     * Reports a cancelled popup as a null Uri, so callers see cancel the same way as an empty
     * pick.
     */
    private fun deliverEmptyResult() {
        callback?.onSelected(null)
    }

    private fun showToast(message: String) {
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * If the fragment has no activity, the callback is still stored, but no popup appears and
     * nothing is reported.
     */
    fun startSelection(callback: SelectionCallback) {
        this.callback = callback
        fragment.activity?.let {
            PickerPopup(it, object : PickerPopup.PickerListener {
                override fun onAlbumSelected() {
                    openAlbum()
                }

                override fun onCameraSelected() {
                    openCamera()
                }

                override fun onCancel() {
                    deliverEmptyResult()
                }
            }).show3()
        }
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    class AvatarSelectorFactory {
        fun create(fragment: Fragment): AvatarSelector {
            return AvatarSelector(fragment)
        }
    }

    /**
     * A bottom-anchored popup that dims the activity window while it is shown and reports the
     * user's choice through PickerListener.
     */
    private class PickerPopup(
        private val activity: Activity,
        private val listener: PickerListener
    ) {

        private var popupWindow: PopupWindow? = null

        /**
         * Set just before a button-driven dismiss, so the dismiss listener does not report an
         * extra cancel. Outside taps and back leave it false, so those paths end in onCancel.
         */
        private var closedByButton = false

        interface PickerListener {
            fun onAlbumSelected()
            fun onCameraSelected()
            fun onCancel()
        }

        /**
         * Builds a full-width, wrap-height window from the layout and binds the buttons before
         * showing it. It is then shown at the bottom of the decor view with the background dimmed.
         */
        fun show3() {
            val contentView =
                LayoutInflater.from(activity).inflate(R.layout.popup_photo_picker, null)
            contentView.findViewById<TextView>(R.id.tv_picker_title)
                .setText(R.string.photo_picker_title)

            popupWindow = PopupWindow(
                contentView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            bindButtons(contentView)
            popupWindow?.apply {
                animationStyle = R.style.popup_animation
                // Focusable plus outside-touchable lets a tap outside or back dismiss the popup;
                // that path restores the background and calls onCancel.
                isFocusable = true
                isOutsideTouchable = true
                setOnDismissListener {
                    animateBackground(false)
                    if (!closedByButton) listener.onCancel()
                }
                showPopup(contentView)
            }
        }


        /**
         * Each button notifies the listener first and then dismisses, so the choice is reported
         * before the dismiss listener restores the background. Because the cancel button calls
         * onCancel itself and then sets closedByButton through dismiss, cancel is reported once.
         */
        private fun bindButtons(contentView: View) {
            contentView.findViewById<AppCompatButton>(R.id.btn_cancel).apply {
                setOnClickListener {
                    listener.onCancel()
                    dismiss()
                }
            }
            contentView.findViewById<AppCompatButton>(R.id.btn_camera).apply {
                setOnClickListener {
                    listener.onCameraSelected()
                    dismiss()
                }
            }
            contentView.findViewById<AppCompatButton>(R.id.btn_album).apply {
                setOnClickListener {
                    listener.onAlbumSelected()
                    dismiss()
                }
            }
        }

        /**
         * Turns on FLAG_DIM_BEHIND and animates the window alpha over 400 ms: from 1 to 0.5 when
         * showing, and from 0.5 back to 1 when hiding. Each frame writes the same params object
         * back to the window so the change takes effect.
         */
        private fun animateBackground(show: Boolean) {
            val window = activity.window
            val params = window.attributes
            val flag = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.setFlags(flag, flag)
            val valueAnimator = if (show) {
                ValueAnimator.ofFloat(1f, 0.5f)
            } else {
                ValueAnimator.ofFloat(0.5f, 1f)
            }.apply {
                duration = 400
                addUpdateListener { animation ->
                    params.alpha = animation.animatedValue as Float
                    window.attributes = params
                }
            }
            valueAnimator.start()
        }

        /**
         * The isShowing check avoids a second showAtLocation on a window that is already visible;
         * the dim animation starts either way.
         */
        private fun showPopup(contentView: View?) {
            popupWindow?.run {
                if (!isShowing) {
                    showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
                }
            }
            animateBackground(true)
        }

        /**
         * Inside run, dismiss resolves to PopupWindow.dismiss, which fires the dismiss listener.
         * closedByButton is set only when the window is actually showing.
         */
        fun dismiss() {
            popupWindow?.run {
                if (isShowing) {
                    closedByButton = true
                    dismiss()
                }
            }
        }
    }
}
