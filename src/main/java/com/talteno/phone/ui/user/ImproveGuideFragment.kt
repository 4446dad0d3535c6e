/*
 * Inflates the guide, and its button moves along the navigation graph from the register-success
 * destination to the user-info form. findNavController needs this fragment to be inside a
 * NavHostFragment whose graph holds that action.
 */
package com.talteno.phone.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.talteno.phone.R
import dagger.hilt.android.AndroidEntryPoint

/** The guide shown after registering (registerSuccessPage): its button leads to the user-info form. */
@AndroidEntryPoint
class ImproveGuideFragment : BaseHiltImproveGuideFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_improve_guide, container, false)
        view.findViewById<View>(R.id.improve_guide_next).setOnClickListener {
            findNavController().navigate(R.id.action_registerSuccessPage_to_improveUserInfoPage)
        }
        return view
    }
}
