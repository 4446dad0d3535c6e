/*
 * Fills the name field from AccountManager's current user and, on save, sends the typed text
 * unchanged to SettingsViewModel.updateName. The result comes back only as side effects, and of
 * these only Toast events are shown.
 */
package com.talteno.phone.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import app.ui.state2.UiEvent
import com.talteno.base.account.AccountManager
import com.talteno.phone.R
import com.talteno.phone.ui.main.viewmodel.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/** The user-name page: the signed-in user's name, changed through SettingsViewModel.updateName; its toasts show. */
@AndroidEntryPoint
class ChangeUserNameFragment : ChangeUserNameFragmentBase() {

    private val viewModel: SettingsViewModel by viewModels()

    /**
     * showTitle runs before super.onCreate. observe then subscribes to side effects for this
     * fragment's lifecycle, ahead of any save tap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        showTitle(true, R.string.change_user_name_title)
        super.onCreate(savedInstanceState)
        viewModel.observe(this, sideEffect = ::handleSideEffect)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_change_user_name, container, false)
        val name = view.findViewById<EditText>(R.id.change_user_name)
        // With no signed-in user the field starts empty.
        name.setText(AccountManager.getUserInfo()?.userName)
        view.findViewById<View>(R.id.change_user_name_save).setOnClickListener {
            viewModel.updateName(name.text.toString())
        }
        return view
    }

    private fun handleSideEffect(event: UiEvent) {
        if (event is UiEvent.Toast) showToast(event.text)
    }
}
