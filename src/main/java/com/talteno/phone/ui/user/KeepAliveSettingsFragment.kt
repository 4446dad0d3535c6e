/*
 * Builds a keep-alive guide screen that shows step images chosen for the device and lets the user
 * exempt the app from battery optimization or open power or system settings. onCreate creates the
 * battery helper, onCreateView inflates the binding, and onViewCreated fills the rows with images
 * and text picked first by a config flag and then by RomCompatibility checks. onResume and
 * updateBatteryState keep the positive button matched to the exemption state: dimmed and disabled
 * once it is granted, fully shown and enabled otherwise. The helper's launcher is released in
 * onDestroy.
 */
package com.talteno.phone.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.talteno.base.utils.AppGlobals
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.AppResources.AppColors
import com.talteno.phone.AppResources.AppStrings
import com.talteno.phone.alive.BatteryOptimizationHelper
import com.talteno.phone.alive.PowerSettingsLauncher
import com.talteno.phone.alive.RomCompatibility
import com.talteno.phone.databinding.ProfileMenuBinding
import app.flags.BatteryState
import dagger.hilt.android.AndroidEntryPoint

/**
 * binding and batteryOptimizationHelper are lateinit, so onCreate and onCreateView must run before
 * any lifecycle method or click handler below reads them.
 */
@AndroidEntryPoint
class KeepAliveSettingsFragment : BaseHiltKeepAliveSettingsFragment() {

    /**
     * Shared log tag for every LawkLogger call in this class.
     */
    private val tag = "KeepAliveSettingsFragment"
    private var sessionId = System.currentTimeMillis()
    private lateinit var binding: ProfileMenuBinding
    private lateinit var batteryOptimizationHelper: BatteryOptimizationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        showTitle(true, AppStrings.keep_alive_settings_title)
        super.onCreate(savedInstanceState)
        // Created in onCreate so that it exists before onResume and the click handlers use it. It
        // stays alive until onDestroy unregisters its launcher.
        batteryOptimizationHelper = BatteryOptimizationHelper(requireActivity())
    }

    private fun onBatteryStateChanged(state: BatteryState) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = ProfileMenuBinding.inflate(inflater, container, false)
        // The toolbar's back action finishes the whole host activity rather than popping only this
        // fragment.
        binding.toolbar.setNavigationOnClickListener { closeActivity(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is checked again on every resume, so returning from the system dialog or a settings
        // page shows the current state. A true result means the app is already exempt.
        val isClosed = batteryOptimizationHelper.isAppIgnoringBatteryOptimizations()

        // For example, once the exemption is granted the button drops to half opacity and ignores
        // taps, since there is nothing left to request.
        if (isClosed) {
            LawkLogger.logWarn(tag, "电池优化已关闭 >>>")
            binding.positiveButton.alpha = 0.5f
            binding.positiveButton.isEnabled = false
        } else {
            LawkLogger.logDebug(tag, "电池优化未关闭 >>>")
            binding.positiveButton.alpha = 1.0f
            binding.positiveButton.isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the helper's construction in onCreate.
        batteryOptimizationHelper.unregisterLauncher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置点击监听器
        binding.positiveButton.setOnClickListener { onBatteryOptimizationClick(it) }
        // The negative button opens power settings in every branch except type D, which rebinds
        // its text and listener below.
        binding.negativeButton.setText(AppStrings.open_power_settings)
        binding.negativeButton.setOnClickListener { onPermissionClick(it) }

        // The branches are checked in order and only the first match runs, so when the config flag
        // is on no ROM type checks are made.
        if (AppGlobals.isConfigEnabled()) {
            addImage(AppColors.keep_alive_step1_default, binding.firstRow, false)
            binding.subtitleView.setText(AppStrings.keep_alive_subtitle_default)
            addImage(AppColors.keep_alive_step2_default_first, binding.secondRow, false)
            // Index 1 places this image below the one addImage put at index 0, and a non-zero
            // index also gives it a top margin.
            addImageAt(AppColors.keep_alive_step2_default_second, binding.secondRow, 1, isGif = false)
            binding.thirdRow.visibility = View.GONE
            binding.neutralButton.setText(AppStrings.open_system_settings)
            binding.neutralButton.setOnClickListener { onBatteryInfoClick(it) }
            binding.statusView.setText(AppStrings.keep_alive_status_default)
            // The extra step is numbered 4 here because this layout shows four steps, including
            // fourthRow.
            binding.detailView.text = "4." + getString(AppStrings.keep_alive_extra_step)
            binding.valueView.setText(AppStrings.keep_alive_step_hint)
            binding.detailView.visibility = View.VISIBLE
            binding.valueView.visibility = View.VISIBLE
            binding.fourthRow.visibility = View.VISIBLE
            addImage(AppColors.keep_alive_step4_default_anim, binding.fourthRow, true)
        } else if (RomCompatibility.run { isTypeA() }) {
            addImage(AppColors.keep_alive_step1_type_a, binding.firstRow, isGif = false)
            binding.footerView.setText(AppStrings.keep_alive_status_type_a)
            binding.subtitleView.setText(AppStrings.keep_alive_subtitle_type_a)
            binding.statusView.setText(AppStrings.keep_alive_status_type_a)
            binding.labelView.setText(AppStrings.keep_alive_step_hint)
            // In type A the third row holds the animation and the neutral button is hidden.
            addImage(AppColors.keep_alive_step3_type_a_anim, binding.thirdRow, true)
            binding.neutralButton.visibility = View.GONE
            addImage(AppColors.keep_alive_step2_type_a_first, binding.secondRow, isGif = false)
            addImageAt(AppColors.keep_alive_step2_type_a_second, binding.secondRow, index = 1, isGif = false)
        } else if (RomCompatibility.run { isTypeB() }) {
            addImage(AppColors.keep_alive_step1_type_b, binding.firstRow, isGif = false)
            binding.subtitleView.setText(AppStrings.keep_alive_subtitle_type_b)
            addImage(AppColors.keep_alive_step2_type_b_first, binding.secondRow, isGif = false)
            addImageAt(AppColors.keep_alive_step2_type_b_second, binding.secondRow, index = 1, isGif = false)
            // Indexes 0, 1 and 2 stack top to bottom, and the images at 1 and 2 each get the 18dp
            // top gap.
            addImageAt(AppColors.keep_alive_step2_type_b_third, binding.secondRow, index = 2, isGif = false)
            addImage(AppColors.keep_alive_step3_type_b_first, binding.thirdRow, false)
            addImageAt(AppColors.keep_alive_step3_type_b_second, binding.thirdRow, index = 1, isGif = false)
            addImageAt(AppColors.keep_alive_step3_type_b_third, binding.thirdRow, index = 2, isGif = false)
            binding.neutralButton.setText(AppStrings.open_system_settings)
            binding.neutralButton.setOnClickListener { onAutoStartClick(it) }
            binding.statusView.setText(AppStrings.keep_alive_status_type_b)
            binding.detailView.text = "4." + getString(AppStrings.keep_alive_extra_step)
            binding.valueView.setText(AppStrings.keep_alive_step_hint)
            binding.detailView.visibility = View.VISIBLE
            binding.valueView.visibility = View.VISIBLE
            binding.fourthRow.visibility = View.VISIBLE
            addImage(AppColors.keep_alive_step4_type_b_anim, binding.fourthRow, true)
        } else if (RomCompatibility.run { isTypeC() }) {
            addImage(AppColors.keep_alive_step1_type_c, binding.firstRow, false)
            binding.subtitleView.setText(AppStrings.keep_alive_subtitle_type_c)
            addImage(AppColors.keep_alive_step2_type_c, binding.secondRow, false)
            binding.thirdRow.visibility = View.GONE
            binding.neutralButton.setText(AppStrings.open_system_settings)
            binding.neutralButton.setOnClickListener { onVersionClick(it) }
            binding.statusView.setText(AppStrings.keep_alive_status_type_c)
            binding.detailView.text = "4." + getString(AppStrings.keep_alive_extra_step)
            binding.valueView.setText(AppStrings.keep_alive_step_hint)
            binding.detailView.visibility = View.VISIBLE
            binding.valueView.visibility = View.VISIBLE
            binding.fourthRow.visibility = View.VISIBLE
            addImage(AppColors.keep_alive_step4_type_c_anim, binding.fourthRow, true)
        } else if (RomCompatibility.run { isTypeD() }) {
            addImage(AppColors.keep_alive_step1_type_d, binding.firstRow, false)
            // Type D replaces the negative button's text and listener that were set above the
            // branches.
            binding.footerView.setText(AppStrings.keep_alive_footer_type_d)
            binding.subtitleView.setText(AppStrings.keep_alive_subtitle_type_d)
            binding.negativeButton.setText(AppStrings.open_system_settings)
            binding.negativeButton.setOnClickListener { onHelpClick(it) }
            binding.neutralButton.visibility = View.GONE
            // Type D shows only three steps, so the extra step is numbered 3 and its animation
            // goes into thirdRow.
            binding.statusView.text = "3."+getString(AppStrings.keep_alive_extra_step)
            addImage(AppColors.keep_alive_step3_type_d_anim, binding.thirdRow, true)
        } else {
            // This fallback matches the config branch except that its neutral listener is
            // onAutoStartClick, and both listeners open the same settings page.
            addImage(AppColors.keep_alive_step1_default, binding.firstRow, false)
            binding.subtitleView.setText(AppStrings.keep_alive_subtitle_default)
            addImage(AppColors.keep_alive_step2_default_first, binding.secondRow, false)
            addImageAt(AppColors.keep_alive_step2_default_second, binding.secondRow, 1, isGif = false)
            binding.thirdRow.visibility = View.GONE
            binding.neutralButton.setText(AppStrings.open_system_settings)
            binding.neutralButton.setOnClickListener { onAutoStartClick(it) }
            binding.statusView.setText(AppStrings.keep_alive_status_default)
            binding.detailView.text = "4." + getString(AppStrings.keep_alive_extra_step)
            binding.valueView.setText(AppStrings.keep_alive_step_hint)
            binding.detailView.visibility = View.VISIBLE
            binding.valueView.visibility = View.VISIBLE
            binding.fourthRow.visibility = View.VISIBLE
            addImage(AppColors.keep_alive_step4_default_anim, binding.fourthRow, true)
        }
    }

    private fun addImage(@DrawableRes imageRes: Int, parent: LinearLayoutCompat, isGif: Boolean) {
        // Index 0 inserts at the top of the row with no top margin.
        addImageAt(imageRes, parent, 0, isGif)
    }

    private fun addImageAt(
        @DrawableRes imageRes: Int,
        parent: LinearLayoutCompat,
        index: Int,
        isGif: Boolean
    ) {
        val imageView = AppCompatImageView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only images after the first get spacing. For example, 18dp on a density of 2.0
                // gives 36px, and toInt truncates any fraction.
                if (index > 0) {
                    setMargins(
                        0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            18f,
                            resources.displayMetrics
                        ).toInt(), 0, 0
                    )
                }
            }
            // Animated resources are loaded through Glide, while static ones are set directly.
            if (isGif) {
                Glide.with(requireContext())
                    .load(imageRes)
                    .into(this)
            } else {
                setImageResource(imageRes)
            }
            // With a MATCH_PARENT width and WRAP_CONTENT height, adjustViewBounds and FIT_CENTER
            // keep the image's aspect ratio while it fills the row's width.
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // The index must lie between 0 and the row's current child count, or addView throws. This
        // is why each row starts with addImage at index 0 before any addImageAt calls at higher
        // indexes.
        parent.addView(imageView, index)
    }

    private fun closeActivity(view: View) {
        activity?.finish()
    }

    private fun onBatteryOptimizationClick(view: View) {
        // The click asks the system to exempt the app. The button changes when the helper reports
        // the outcome through updateBatteryState.
        batteryOptimizationHelper.requestIgnoreBatteryOptimizations {
            updateBatteryState(it)
        }
    }

    /**
     * Applies the same rules as onResume. isReady true means the exemption is in place.
     */
    private fun updateBatteryState(isReady: Boolean) {
        if (isReady) {
            LawkLogger.logWarn(tag, "电池优化已关闭 >>>")
            binding.positiveButton.alpha = 0.5f
        } else {
            LawkLogger.logDebug(tag, "电池优化未关闭 >>>")
            binding.positiveButton.alpha = 1.0f
        }
        // The enabled state is always the inverse of isReady, so the button can be tapped only
        // while the exemption is still missing.
        binding.positiveButton.isEnabled = !isReady
    }

    private fun onPermissionClick(view: View) {
        // This is the only handler that goes to power settings instead of openSystemSettings.
        PowerSettingsLauncher.openPowerSettings(requireContext())
    }

    private fun onBatteryInfoClick(view: View) {
        openSystemSettings(requireContext())
    }

    /**
     * onBatteryInfoClick, onVersionClick, onHelpClick and onAutoStartClick all do the same thing.
     * Each branch attaches one of them to a button.
     */
    private fun onVersionClick(view: View) {
        openSystemSettings(requireContext())
    }

    private fun onHelpClick(view: View) {
        openSystemSettings(requireContext())
    }

    private fun onAutoStartClick(view: View) {
        openSystemSettings(requireContext())
    }

    private fun openSystemSettings(context: Context): Boolean {
        try {
            // ACTION_SETTINGS opens the main system settings page. FLAG_ACTIVITY_NEW_TASK allows
            // the start from any Context, not only an Activity.
            val intent = Intent(Settings.ACTION_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
