/*
 * Keeps the form's values in fragment fields rather than in view-model state. When state arrives,
 * the signed-in user fills the gaps, and showValues writes the fields to the page. Each picker
 * opens on the current value or a default and writes its pick back. Save sends whatever is set,
 * with unset fields as null, and the side effects decide whether the page closes or shows an
 * error.
 */
package com.talteno.phone.ui.user

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.talteno.base.utils.PickerUtil
import com.talteno.phone.R
import com.talteno.phone.data.model.request.ImproveUserInfoRequest
import com.talteno.phone.ui.UiEvent
import com.talteno.phone.ui.user.viewmodle.UserState
import com.talteno.phone.ui.user.viewmodle.UserViewModel
import com.talteno.phone.utils.AvatarSelector2
import dagger.hilt.android.AndroidEntryPoint
import model.Gender
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The user-info form: the avatar (chosen and cropped by AvatarSelector2, sent by uploadAvatar), the
 * name typed and gender, age, height and weight picked through PickerUtil, sent as an
 * ImproveUserInfoRequest by improveUserInfo; the page closes once the user info that 保存 sent is
 * updated (the avatar's upload updates the user too, and leaves the form open).
 */
@AndroidEntryPoint
class ImproveUserInfoFragment : BaseHiltImproveUserInfoFragment() {

    private val viewModel: UserViewModel by viewModels()

    /**
     * Created in onCreate, before any tap can call showPicker.
     */
    private lateinit var avatarSelector: AvatarSelector2

    /** The gender code (Gender.code) and the numbers picked; null until picked or known. */
    private var gender: String? = null
    private var age: Int? = null
    private var height: Int? = null
    /**
     * Kept as a Number, as the picker returns it, so a fractional weight is sent with its
     * fraction.
     */
    private var weight: Number? = null

    /** True from 保存 until its answer: only that update closes the page. */
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        showTitle(true, R.string.improve_user_info_title)
        super.onCreate(savedInstanceState)
        avatarSelector = AvatarSelector2.AvatarSelectorFactory().create(this)
        viewModel.observe(this, state = ::render, sideEffect = ::handleSideEffect)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_improve_user_info, container, false)
        view.findViewById<View>(R.id.improve_avatar).setOnClickListener {
            avatarSelector.showPicker(object : AvatarSelector2.AvatarCallback {
                override fun onResult(uri: Uri?) {
                    // the cropped image shows in the avatar's place
                    uri?.path?.let {
                        view.findViewById<ImageView>(R.id.improve_avatar).setImageBitmap(BitmapFactory.decodeFile(it))
                        viewModel.uploadAvatar(it)
                    }
                }
            })
        }
        view.findViewById<View>(R.id.improve_gender).setOnClickListener {
            // Opens on the current code or, with none yet, on Gender.MALE.code; the picked item is
            // cast to PickerUtil.GenderItem.
            PickerUtil.showGenderPicker(requireActivity(), gender ?: Gender.MALE.code, OnOptionPickedListener { _, item ->
                gender = (item as PickerUtil.GenderItem).id
                showValues()
            })
        }
        view.findViewById<View>(R.id.improve_age).setOnClickListener {
            // Defaults when unset are age 25, height 180 cm and weight 60. A pick always replaces
            // the field, so a later render no longer overwrites it.
            PickerUtil.showAgePicker(requireActivity(), age ?: 25, OnNumberPickedListener { _, item ->
                age = item.toInt()
                showValues()
            })
        }
        view.findViewById<View>(R.id.improve_height).setOnClickListener {
            PickerUtil.showHeightCmPicker(requireActivity(), height ?: 180, OnNumberPickedListener { _, item ->
                height = item.toInt()
                showValues()
            })
        }
        view.findViewById<View>(R.id.improve_weight).setOnClickListener {
            // toInt truncates: for example, a stored 62.5 opens the picker at 62.
            PickerUtil.showWeightPicker(requireActivity(), weight?.toInt() ?: 60, OnNumberPickedListener { _, item ->
                weight = item
                showValues()
            })
        }
        view.findViewById<View>(R.id.improve_save).setOnClickListener {
            // Set before the request so that the CODE_4 the request produces finds saving true.
            saving = true
            // A blank name becomes null, and each number goes as text or null; for example, height
            // 180 is sent as "180".
            viewModel.improveUserInfo(
                ImproveUserInfoRequest(
                    userName = view.findViewById<EditText>(R.id.improve_user_name).text.toString().ifBlank { null },
                    gender = gender,
                    age = age?.toString(),
                    height = height?.toString(),
                    weight = weight?.toString(),
                )
            )
        }
        return view
    }

    /** uCrop answers the crop through the fragment's activity result, which AvatarSelector2 reads. */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        avatarSelector.onActivityResult(requestCode, resultCode, data)
    }

    /** The signed-in user's known values fill the fields. */
    private fun render(state: UserState) {
        val info = state.userInfo ?: return
        // Written only into an empty field, so text the user has typed survives later state
        // updates.
        view?.findViewById<EditText>(R.id.improve_user_name)?.let { if (it.text.isEmpty()) it.setText(info.userName) }
        // a new user's numbers come as 0: not known yet
        gender = gender ?: info.gender
        // Only null fields are filled. For example, with age null, an info.age of 0 leaves it
        // null, while an info.age of 30 fills 30.
        age = age ?: info.age?.takeIf { it > 0 }
        height = height ?: info.height?.takeIf { it > 0 }
        weight = weight ?: info.weight?.takeIf { it > 0 }
        showValues()
    }

    private fun showValues() {
        // Without a view, the fields keep their values until the next call.
        val page = view ?: return
        // Any code other than the two Gender codes shows blank.
        page.findViewById<TextView>(R.id.improve_gender).text = when (gender) {
            Gender.MALE.code -> getString(R.string.male)
            Gender.FEMALE.code -> getString(R.string.female)
            else -> null
        }
        page.findViewById<TextView>(R.id.improve_age).text = age?.toString()
        // Height gets a cm suffix; for example, 180 shows as "180 cm".
        page.findViewById<TextView>(R.id.improve_height).text = height?.let { "$it cm" }
        page.findViewById<TextView>(R.id.improve_weight).text = weight?.let { PickerUtil.formatWeight(it) }
    }

    private fun handleSideEffect(event: UiEvent) {
        if (event !is UiEvent.UserState) return
        when (event.code) {
            // CODE_4 also follows the avatar upload's user update. Only while saving does it
            // finish the host activity.
            UiEvent.UserState.CODE_4 -> if (saving) activity?.finish()
            UiEvent.UserState.CODE_NEG_4 -> {
                // Reset so that a later avatar update does not close the page. The error code is
                // appended after the message.
                saving = false
                showToast(getString(R.string.user_info_save_failed) + " " + event.errorCode)
            }
        }
    }
}
