/*
 * Shows the download step's install and close buttons. Two values that the factory stores in the
 * fragment's arguments drive it: the package path and whether the upgrade is forced. Install is
 * enabled only when the path names an existing regular file at the moment the view is built, and a
 * tap hands that path to Listener.onInstallFile. Close calls onClose and is hidden for a forced
 * upgrade.
 */
package com.talteno.phone.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talteno.phone.R
import com.talteno.phone.data.model.response.AppUpgradeData
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * The upgrade dialog's download step: installs the package once it is on the phone (the offer's
 * filePath); a forced upgrade cannot be closed.
 */
@AndroidEntryPoint
class UpgradeSecondaryFragment : BaseHiltUpgradeSecondaryFragment() {

    interface Listener {
        fun onDownloaded(path: String?)
        fun onInstallFile(filePath: String)
        fun onClose()
    }

    companion object {
        private const val ARG_FILE_PATH = "filePath"
        private const val ARG_FORCED = "forced"

        /**
         * The values go into the arguments Bundle so they come back when the system recreates the
         * fragment; a null filePath is stored as null.
         */
        fun newInstance(data: AppUpgradeData, forced: Boolean): UpgradeSecondaryFragment =
            UpgradeSecondaryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FILE_PATH, data.filePath)
                    putBoolean(ARG_FORCED, forced)
                }
            }
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.upgrade_download, container, false)
        val path = arguments?.getString(ARG_FILE_PATH)
        val install = view.findViewById<View>(R.id.upgrade_install_button)
        // Checked once, when the view is built: a file that arrives later leaves the button
        // disabled until the view is created again.
        install.isEnabled = path != null && File(path).isFile
        install.setOnClickListener { path?.let { listener?.onInstallFile(it) } }
        val close = view.findViewById<View>(R.id.upgrade_close_button)
        close.visibility = if (arguments?.getBoolean(ARG_FORCED) == true) View.GONE else View.VISIBLE
        close.setOnClickListener { listener?.onClose() }
        return view
    }
}
