/*
 * Base launch screen that gates app startup on a user-agreement bottom sheet. On create it
 * subscribes render and handleSideEffect to the view model. It then reads the "is_agree_protocol"
 * preference and either shows the dialog or proceeds at once. Link taps in the dialog call the
 * view model's openWebView, and handleSideEffect opens WebActivity for OpenWebView commands and
 * shows a toast for Toast commands. Declining ends the process; agreeing runs
 * proceedAfterAgreement, which starts analytics and calls the onAgreed hook that subclasses
 * override. Pause and resume are also reported to AnalyticsManager.
 */
package com.talteno.phone.ui

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talteno.base.analytics.AnalyticsManager
import com.talteno.base.AppEnv
import com.talteno.base.web.WebActivity
import com.talteno.phone.AppResources
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.LoadingBinding
import com.talteno.phone.databinding.DialogButtonsTextBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
open class LauncherActivityBase : BaseHiltActivity() {

    /**
     * Created lazily by viewModels() on first access and scoped to this activity, so onCreate and
     * the span click handlers share one instance.
     */
    private val viewModel: LaunchViewModel by viewModels()

    @Inject
    lateinit var preferences: SharedPreferences

    private var binding: LoadingBinding? = null
    /**
     * Guard for proceedAfterAgreement, so startup runs at most once per activity instance. It is
     * not saved in the bundle, so a recreated activity starts again from false.
     */
    private var started = false

    override fun getLayoutId(): Int = AppResources.LayoutIds.activity_launch

    override fun getBaseFragment(): BaseFragment2? = null

    override fun getPageNameResId(): Int = AppResources.AppStrings.page_name_launch

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        // A non-null cast, so a null binding or a binding of another type throws here instead of
        // leaving binding null.
        binding = viewDataBinding as LoadingBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the dialog can be shown, so side effects from link taps have a
        // handler.
        viewModel.observe(this, state = ::render, sideEffect = ::handleSideEffect)

        setup(this)

        // Show the user agreement dialog unless this is an oversea build or the user already agreed
        val isAgree = preferences.getBoolean("is_agree_protocol", false)
        // Example: on an oversea build the dialog is skipped whatever the flag says; on any other
        // build with the flag still false, the dialog is shown and startup waits for the user.
        if (!AppEnv.instance.isOverseaBuild() && !isAgree) {
            showAgreementDialog()
        } else {
            proceedAfterAgreement()
        }

    }

    /**
     * Empty by default and reached only through proceedAfterAgreement, after analytics have
     * started.
     */
    open fun onAgreed() {}

    override fun onPause() {
        logDebug("onPause >>> 页面：${getString(getPageNameResId())}")
        AnalyticsManager.api.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        logDebug("onResume >>> 页面：${getString(getPageNameResId())}")
        // The page name string is resolved from getPageNameResId and passed as the tracked page.
        AnalyticsManager.api.trackPage(this, getString(getPageNameResId()))
        super.onResume()
    }

    private fun proceedAfterAgreement() {
        // Keeps analytics start and onAgreed from running twice, for example if the confirm button
        // fires again before the dialog is gone.
        if (started) return
        started = true

        // Analytics start once the user has agreed, never before.
        (application as? LawkApplicationBase)?.startAnalytics()
        onAgreed()
    }

    // region State dispatcher
    private fun render(state: LaunchActivityState) {

    }

    private fun handleSideEffect(uiCommand: UiCommand) {
        when (uiCommand) {
            is UiCommand.OpenWebView -> {
                WebActivity.launcher.navToWebActivity(this, uiCommand.url, uiCommand.title)
            }
            is UiCommand.Toast -> Toast.makeText(this, uiCommand.text, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
    // endregion

    // region User agreement dialog
    private fun showAgreementDialog() {
        val dialogBinding = DialogButtonsTextBinding.inflate(layoutInflater, null, false)
        setupAgreementText(dialogBinding)
        val bottomSheetDialog = BottomSheetDialog(this, AppResources.Styles.bottom_sheet_dialog_theme)
        val root = dialogBinding.root
        // Declining leaves no way on: the process is ended without finishing the activity.
        dialogBinding.button1.setOnClickListener { exitApp(it) }
        dialogBinding.button2.setOnClickListener { onAgreementConfirmed(bottomSheetDialog, this@LauncherActivityBase, it) }
        bottomSheetDialog.setContentView(root)
        // With both outside-touch and back cancellation disabled, the dialog closes only through
        // one of its two buttons.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.show()
    }

    private fun setupAgreementText(dialogBinding: DialogButtonsTextBinding) {
        dialogBinding.textView1.text = getString(AppResources.AppStrings.agreement_dialog_title)

        val firstLinkText = SpannableString(getString(AppResources.AppStrings.agreement_first_link))
        val secondLinkText = SpannableString(getString(AppResources.AppStrings.agreement_second_link))

        val firstLinkSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openWebView(getString(AppResources.AppStrings.agreement_first_url), getString(AppResources.AppStrings.agreement_first_link))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Both spans use the same colour and drop the default underline, so the links
                // differ from the body text by colour alone.
                ds.color = resources.getColor(AppResources.ColorRes.agreement_link_color, null)
                ds.isUnderlineText = false
            }
        }

        val secondLinkSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openWebView(getString(AppResources.AppStrings.agreement_second_url), getString(AppResources.AppStrings.agreement_second_link))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(AppResources.ColorRes.agreement_link_color, null)
                ds.isUnderlineText = false
            }
        }

        // Each span covers its whole link string from 0 to length. EXCLUSIVE_EXCLUSIVE keeps text
        // appended right after it from joining the link.
        firstLinkText.setSpan(firstLinkSpan, 0, firstLinkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        secondLinkText.setSpan(secondLinkSpan, 0, secondLinkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The text reads in this order: title, first link, separator, second link, closing text.
        dialogBinding.textView1.append(firstLinkText)
        dialogBinding.textView1.append(getString(AppResources.AppStrings.agreement_link_separator))
        dialogBinding.textView1.append(secondLinkText)
        dialogBinding.textView1.append(getString(AppResources.AppStrings.agreement_text_end))
        // A transparent highlight colour means no tap highlight is drawn over a pressed link.
        dialogBinding.textView1.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick, so
        // the links would do nothing.
        dialogBinding.textView1.movementMethod = LinkMovementMethod.getInstance()
        dialogBinding.textView1.setHorizontallyScrolling(false)
    }

    private fun exitApp(view: View) {
        exitProcess(status = 0)
    }

    private fun onAgreementConfirmed(dialog: BottomSheetDialog, activity: LauncherActivityBase, view: View) {
        // The dialog is dismissed first, then markProtocolAgreed is called, and only then does
        // startup proceed.
        dialog.dismiss()
        activity.viewModel.markProtocolAgreed()
        activity.proceedAfterAgreement()
    }
    // endregion

}
