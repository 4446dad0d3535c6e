/*
 * Drives a bottom dialog that takes the user through an app upgrade. showUpgradeDialog sets the
 * starting state and shows the dialog, whose callbacks then place the matching child fragment in
 * its container. The prompt fragment leads to the download fragment when the user chooses to
 * upgrade. Either a finished download or an install request then writes the file path onto the
 * upgrade data, starts the system package installer and closes the dialog. When no upgrade data
 * was given, no child fragment is created.
 */
package com.talteno.phone.ui.upgrade

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.AppResources
import com.talteno.phone.data.model.response.AppUpgradeData
import com.talteno.phone.view.BottomCommonDialog
import java.io.File

class AppUpgradeDialogController(
    val fragment: Fragment,
    private val data: AppUpgradeData? = null,
    private val forced: Boolean = false
) : BottomCommonDialog.LifecycleCallback, LaunchParamProvider.Listener, UpgradeSecondaryFragment.Listener {

    /**
     * Picks the first child fragment in onViewCreated, so it has to be set before the dialog is
     * shown, as showUpgradeDialog does.
     */
    var state: Int = STATE_PROMPT

    var dialog: BottomCommonDialog = BottomCommonDialog()
    private var dialogView: FrameLayout? = null

    private fun showFragment(fragment: Fragment?) {
        // A null fragment, as when data is null, leaves the container as it is. Otherwise the
        // fragment replaces the container's content in the dialog's own child manager and is
        // pushed on the back stack.
        fragment ?: return
        dialog.childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(AppResources.ViewIds.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun installApk(activity: Activity, path: String) {
        val file = File(path)
        // The APK is passed as a content URI from the app's FileProvider, whose authority is the
        // package name plus ".fileprovider". The installer is granted read access to it and starts
        // in a new task.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(
            FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileprovider",
                file
            ),
            "application/vnd.android.package-archive"
        )
        activity.startActivity(intent)
    }

    private fun logEvent(message: String) {
        LawkLogger.logWarn("${javaClass.simpleName},$message")
    }

    fun showUpgradeDialog(state: Int) {
        this.state = state
        dialog.setDialogLayoutId(AppResources.LayoutIds.appUpgradeDialog)
        dialog.setOutCancel(false)
        // Registers this controller so that the dialog's onCreate and onViewCreated callbacks run
        // here.
        dialog.setLifecycleCallback(this)
        dialog.setShowBottom(true)
        dialog.setAnimStyle(AppResources.AnimStyles.bottomDialogAnim)
        dialog.showDialog(fragment.parentFragmentManager)
    }

    private fun createUpgradeDialog() = data?.let {
        LaunchParamProvider.newInstance(it).apply { setListener(this@AppUpgradeDialogController) }
    }

    private fun createDownloadDialog() = data?.let {
        // The popup count and next popup time are updated each time the download step is built,
        // unless the upgrade is forced.
        AppUpgradeDataStore.recordPopup(it, forced)
        UpgradeSecondaryFragment.newInstance(it, forced)
            .apply { setListener(this@AppUpgradeDialogController) }
    }

    override fun dismissDialog() {
        dialog.dismiss()
    }

    override fun onCancelClick() {}

    override fun onUpgradeClick() {
        showFragment(createDownloadDialog())
    }

    override fun onCreate(holder: BottomCommonDialog.DialogViewHolder, dialog: BottomCommonDialog) {
        dialogView = holder.findView(AppResources.ViewIds.fragmentContainer)
    }

    override fun onDismiss() {}

    override fun onDownloaded(path: String?) {
        // Without a path there is nothing to install, so the dialog stays open.
        path ?: return
        // The path is written onto the upgrade data before the installer starts.
        data?.filePath = path
        installApk(fragment.requireActivity(), path)
        dialog.dismiss()
    }

    override fun onViewCreated() {
        logEvent("onShow")
        showFragment(
            when (state) {
                STATE_PROMPT -> createUpgradeDialog()
                STATE_DOWNLOAD -> createDownloadDialog()
                else -> null
            }
        )
    }

    override fun onInstallFile(filePath: String) {
        data?.filePath = filePath
        installApk(fragment.requireActivity(), filePath)
        dialog.dismiss()
    }

    override fun onClose() {
        dialog.dismiss()
    }

    companion object {
        const val STATE_NEW = 0
        const val STATE_PROMPT = 1
        const val STATE_DOWNLOAD = 2
    }
}
