/*
 * Runs the feedback form for a single issue type, which is read from the hosting activity's intent
 * under "EXTRA_ISSUE". The submit button validates the trimmed content and contact fields, shows
 * the loading dialog and hands everything to FeedbackSubmitViewModel along with a log directory
 * and a zip path. The six UploadImageView slots send their add, change and delete callbacks back
 * here, and each slot's view id travels with the upload request. Results come back as UiEvent side
 * effects, which update a slot's status, show toasts, dismiss the dialog or close the activity.
 */
package com.talteno.phone.ui.user

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.talteno.base.utils.FileUtil
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.MobileValidator
import com.talteno.base.utils.getProductName
import com.talteno.base.views.LwkLoadingDialog
import com.talteno.phone.R
import com.talteno.phone.data.model.response.FeedbackConfig
import com.talteno.phone.databinding.UploadFormBinding
import com.talteno.phone.ui.user.state.FeedbackSubmitState
import com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModel
import com.talteno.phone.utils.AvatarSelector
import com.talteno.phone.view.UploadImageView
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe
import java.io.File

@AndroidEntryPoint
class FeedBackIssueSubmitFragment: FeedbackIssueSubmitFragmentBase(),
    UploadImageView.Listener  {

    private lateinit var binding: UploadFormBinding

    private val viewModel: FeedbackSubmitViewModel by viewModels()

    private var avatarUri: Uri? = null

    private var photoSelector: AvatarSelector? = null

    /**
     * Set once when the fragment instance is created, and used only as the prefix of the log zip
     * name, so 1700000000000 gives "1700000000000log.zip". Every submit from the same instance
     * reuses that name.
     */
    private var notificationId: Long = System.currentTimeMillis()

    private var loadingDialog: LwkLoadingDialog? = null

    /**
     * Can be null if the intent has no extra, but the submit click dereferences its value with !!,
     * so the form expects the extra to be present.
     */
    private var issueType: FeedbackConfig.IssueType? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        showTitle(true, R.string.feedback_title)
        super.onCreate(savedInstanceState)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        photoSelector = AvatarSelector.AvatarSelectorFactory().create(this@FeedBackIssueSubmitFragment)
        // render is empty, so only side effects have any effect.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)
        issueType = requireActivity().intent.getParcelableExtra<FeedbackConfig.IssueType>("EXTRA_ISSUE")
        binding = UploadFormBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        // Built with an auto-dismiss of 0 ms and shown only on submit. Only the ToastStr, Toast
        // and FinishAndToast events dismiss it; UploadImageResult does not.
        loadingDialog = context?.let {
            LwkLoadingDialog.Builder(it)
                .setCancelable(true)
                .setMessageVisible(false)
                .setAutoDismissMillis(0L)
                .build()
        }
        // The keyboard type matches the validator chosen at submit time: digits for the phone
        // check on "LITE", email text for everything else.
        if (getProductName() == "LITE") {
            binding.nameInput.setInputType(InputType.TYPE_CLASS_NUMBER)
        } else {
            binding.nameInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        }

        // 设置 subtitle 显示 issueType 的 title
        binding.subtitleText.text = issueType?.title ?: ""

        // 如果 issueType.value 以 "app_" 开头，则隐藏 rowThree
        if (issueType?.value?.startsWith("app_") == true) {
            // Issue values with the "app_" prefix hide rowThree; every other value, including a
            // missing issue type, shows it.
            binding.rowThree.visibility = View.GONE
        } else {
            binding.rowThree.visibility = View.VISIBLE
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        binding.apply {
            phoneInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Counts characters in the content field (phoneInput) and shows them in
                    // titleText, so 12 typed characters display "12/400".
                    binding.titleText.text = "${s?.length}/400"
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            submitButton.setOnClickListener {
                // The content comes from phoneInput and the contact from nameInput, both trimmed
                // before any check runs.
                val content = phoneInput.text.toString().trim()
                val contact = nameInput.text.toString().trim()
                if (content.isBlank()) {
                    val message = getString(R.string.feedback_content_empty)
                    showToast(message)
                    return@setOnClickListener
                }

                // 手机号或邮箱验证
                if (getProductName() == "LITE") {
                    if (! validatePhone(contact)) {
                        return@setOnClickListener
                    }
                } else {
                    if (! validateEmail(contact)) {
                        return@setOnClickListener
                    }
                }

                loadingDialog?.show()
                // The zip is placed in the external cache directory, for example
                // "<cache>/1700000000000log.zip".
                val logFilePath = requireContext().applicationContext.externalCacheDir?.absolutePath +
                        File.separator + "$notificationId" + "log.zip"
                // The fixed "issue" category is sent along with the issue value, the content and
                // the contact. The dialog shown above stays up until a toast or finish side effect
                // arrives.
                viewModel.submitFeedback(LawkLogger.getLogDirectory(requireContext()),
                    logFilePath,
                    "issue",
                    issueType?.value!!,
                    content,
                    contact
                )
            }
            // All six slots share this fragment as their UploadImageView.Listener, and the
            // callbacks tell them apart by the view passed in.
            imageOne.setOnClickListener(this@FeedBackIssueSubmitFragment)
            imageTwo.setOnClickListener(this@FeedBackIssueSubmitFragment)
            imageThree.setOnClickListener(this@FeedBackIssueSubmitFragment)
            imageFour.setOnClickListener(this@FeedBackIssueSubmitFragment)
            imageFive.setOnClickListener(this@FeedBackIssueSubmitFragment)
            imageSix.setOnClickListener(this@FeedBackIssueSubmitFragment)
        }
    }

    /**
     * 验证邮箱
     */
    private fun validateEmail(email: String): Boolean {
        val regex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}$".toRegex()
        if (!regex.matches(email)) {
            val message = getString(R.string.invalid_email)
            showToast(message)
            return false
        }
        return true
    }

    /**
     * 验证电话号码
     */
    private fun validatePhone(phoneNum: String): Boolean {
        // An empty contact is accepted, so the phone number is optional; only a non-blank value
        // goes to MobileValidator.
        if (phoneNum.isBlank()) return true
        if (MobileValidator.isValidMobile(phoneNum)) {
            return true
        } else {
            val message = getString(R.string.invalid_phone)
            showToast(message)
            return false
        }
    }

    /**
     * 上传图片
     */
    private fun selectPhoto(view: UploadImageView) {
        // A null uri from the picker is ignored. Otherwise the slot gets status 1 with the uri and
        // the upload starts right away.
        photoSelector?.startSelection(object : AvatarSelector.SelectionCallback {
            override fun onSelected(uri: Uri?) {
                uri?.let {
                    view.setStatus(1, it)
                    uploadAvatar(view)
                }
            }
        })
    }

    /**
     * 渲染状态
     */
    private fun render(state: FeedbackSubmitState) {
    }

    /**
     * 展示事件
     */
    private fun handleSideEffect(event: UiEvent) {
        when (event) {
            is UiEvent.ToastStr -> {
                loadingDialog?.dismiss()
                Toast.makeText(
                    context,
                    event.msg,
                    Toast.LENGTH_SHORT
                ).show()
            }

            is UiEvent.Toast -> {
                loadingDialog?.dismiss()
                Toast.makeText(
                    context,
                    activity?.getString(event.resId),
                    Toast.LENGTH_SHORT
                ).show()
            }

            is UiEvent.FinishAndToast -> {
                loadingDialog?.dismiss()
                Toast.makeText(
                    context,
                    activity?.getString(event.resId),
                    Toast.LENGTH_SHORT
                ).show()
                requireActivity().finish()
            }

            is UiEvent.UploadImageResult -> {
                // Finds the slot by the view id that uploadAvatar passed to uploadPhoto, so each
                // result lands on the slot that started it.
                val view = binding.root.findViewById<UploadImageView>(event.viewId)
                if (event.isSuccess) {
                    // 上传成功
                    view.setStatus(3, null)
                } else {
                    // 上传失败
                    view.setStatus(2, null)
                }
            }

        }
    }

    private fun uploadAvatar(view: UploadImageView) {
        // Resolves the slot's uri to a file path; if it can't be resolved, an empty string is sent
        // instead.
        val imageFile = FileUtil.getRealPathFromUri(requireContext().applicationContext, view.uri)
        viewModel.uploadPhoto(imageFile ?: "", view.id)
    }

    override fun onAddImageClicked(view: UploadImageView) {
        selectPhoto(view)
    }

    override fun onDeleteImageClicked(view: UploadImageView) {
        // Drops the stored key for this slot's id in the view model, without making a network call
        // here.
        viewModel.removePhotoOssKey(view.id)
    }

    /**
     * Uploads the slot's current uri again and skips the picker.
     */
    override fun onImageChanged(view: UploadImageView) {
        uploadAvatar(view)
    }
}
