/*
 * Builds the upgrade offer's view and turns its two button taps into Listener calls; the fragment
 * itself decides nothing. The listener must be set through setListener before a tap, because each
 * tap goes through a null-safe call and does nothing while no listener is held. Cancel makes two
 * calls in order: onCancelClick, then dismissDialog.
 */
package com.talteno.phone.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talteno.phone.R
import com.talteno.phone.data.model.response.AppUpgradeData
import dagger.hilt.android.AndroidEntryPoint

/**
 * The upgrade dialog's first step: offers the upgrade; "upgrade" and "cancel" go to the listener
 * (AppUpgradeDialogController), which moves the dialog on or closes it.
 */
@AndroidEntryPoint
class LaunchParamProvider : BaseHiltUpgradeFragment() {

    interface Listener {
        fun onUpgradeClick()
        fun onCancelClick()
        fun dismissDialog()
    }

    companion object {
        fun newInstance(data: AppUpgradeData): LaunchParamProvider = LaunchParamProvider()
    }

    /**
     * Held only in this field and not in the arguments, so a fragment the system recreates has no
     * listener until setListener is called again.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.upgrade_prompt, container, false)
        view.findViewById<View>(R.id.upgrade_button).setOnClickListener { listener?.onUpgradeClick() }
        view.findViewById<View>(R.id.upgrade_cancel_button).setOnClickListener {
            listener?.onCancelClick()
            listener?.dismissDialog()
        }
        return view
    }
}
