/*
 * Sends user feedback to the account service, with an optional compressed log archive and photos.
 * Photos are uploaded one at a time through uploadPhoto, and each returned key is held per view
 * until removePhotoOssKey drops it. submitFeedback zips the log on the IO dispatcher,
 * uploadLogFile uploads the archive and stores its key, and only then does the private submit send
 * the request with the log key and photo keys. Each outcome reaches the UI only as a UiEvent side
 * effect posted through the Orbit container.
 */
package com.talteno.phone.ui.user.viewmodle

import androidx.lifecycle.viewModelScope
import app.api.AccountApi
import app.api.ApiError
import com.talteno.phone.ui.user.state.FeedbackSubmitState
import com.google.gson.Gson
import com.talteno.base.utils.FileCallback
import com.talteno.base.utils.FileZipUtils
import com.talteno.phone.AppResources.AppStrings
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.request.SubmitFeedbackRequest
import com.talteno.phone.ui.user.UiEvent
import com.talteno.phone.ui.user.UiEvent.FinishAndToast
import com.talteno.phone.ui.user.UiEvent.Toast
import com.talteno.phone.ui.user.UiEvent.ToastStr
import com.talteno.phone.ui.user.UiEvent.UploadImageResult
import com.slack.eithernet.ApiResult
import com.slack.eithernet.ApiResult.Failure.ApiFailure
import com.slack.eithernet.ApiResult.Failure.HttpFailure
import com.slack.eithernet.ApiResult.Failure.NetworkFailure
import com.slack.eithernet.ApiResult.Failure.UnknownFailure
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.ContainerHost
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container

/**
 * Hilt injects the account service used for every upload and submission; the screen's results
 * arrive only through the container's side effects.
 */
@HiltViewModel
class FeedbackSubmitViewModel @Inject constructor(
    private val repo: AccountApi.Service
) : BaseViewModel2() , ContainerHost<FeedbackSubmitState, UiEvent> {

    /**
     * Starts from a default FeedbackSubmitState, but no method here reduces state, so the
     * container is used only to post side effects.
     */
    override val container = container<FeedbackSubmitState, UiEvent>(FeedbackSubmitState())
    /**
     * Key returned by the last successful log upload; it stays null until then and is reused by
     * later submissions in the same view model.
     */
    private var logOssKey: String? = null
    /**
     * Maps a view id to the key returned for that view's photo; uploading again for the same view
     * overwrites the entry.
     */
    private val photoMap = HashMap<Int, String>()

    /**
     * Reached only after a successful log upload, so the request always carries the current
     * logOssKey.
     */
    private fun submit(feedType: String, issueType: String, desc: String, mobile: String) {
        intent {
            // With keys {1:"a", 2:"b"} this gives the JSON array string ["a","b"], ordered by
            // HashMap iteration rather than upload order; with no photos the field is null.
            val photoList = if (photoMap.isNotEmpty()) Gson().toJson(photoMap.values.toTypedArray()) else null

            // The mobile argument is sent in the deliverDate field of the request.
            val request = SubmitFeedbackRequest(
                feedType = feedType,
                issueType = issueType,
                deliverDate = mobile,
                logOssKey = logOssKey,
                photoList = photoList,
                feedContent = desc
            )

            viewModelScope.launch {
                // The API result is inspected inside a coroutine on viewModelScope, and every
                // branch ends in a side effect except a null result.
                when (val result = repo.submitFeedback(request)) {
                    is ApiResult.Success -> {
                        // A successful HTTP exchange can still carry a non-zero code, which counts
                        // as a failed submission.
                        if (result.value.code == 0) {
                            postSideEffect(FinishAndToast(AppStrings.feedbackSubmitSuccess))
                        } else {
                            postSideEffect(Toast(AppStrings.feedbackSubmitFail))
                        }
                    }

                    is ApiResult.Failure -> {
                        // Maps the failure kind to an ApiError whose message is shown as raw text
                        // instead of a string resource.
                        val resultCode = when (result) {
                            is ApiResult.Failure.ApiFailure -> ApiError.API_ERROR
                            is ApiResult.Failure.HttpFailure -> ApiError.HTTP_ERROR
                            is ApiResult.Failure.NetworkFailure -> ApiError.NETWORK_ERROR
                            is ApiResult.Failure.UnknownFailure -> ApiError.UNKNOWN_ERROR
                        }
                        postSideEffect(ToastStr(resultCode.message))
                    }
                    // A null result posts nothing, so the screen receives no event for it.
                    null -> {}
                }
            }
        }
    }

    /**
     * Removing the key keeps the photo out of the next submission's photoList; an unknown view id
     * changes nothing.
     */
    fun removePhotoOssKey(viewId: Int){
        intent{
            photoMap.remove(viewId)
        }
    }

    // Compresses the log file, then uploads the archive and submits the feedback.
    fun submitFeedback(path: String, zipPath: String, feedType: String, issueType: String, desc: String, mobile: String)  {
        intent {
            // Compression runs on the IO dispatcher so zipping the log file stays off the main
            // thread.
            viewModelScope.launch(Dispatchers.IO) {
                FileZipUtils.compress(path, zipPath, object : FileCallback {
                    override fun onFail(error: String?) {
                        logDebug("compressLogFile compressLogFile onFail: $error")
                        // The callback is not a suspend function, so a new coroutine is launched
                        // to post the failure toast.
                        viewModelScope.launch {
                            postSideEffect(Toast(AppStrings.feedbackSubmitFail))
                        }
                    }

                    override fun onSuccess(file: File) {
                        logDebug("compressLogFile compressLogFile onSuccess")
                        // Chains into the upload with the archive's path, which in turn triggers
                        // submit only if the upload succeeds.
                        uploadLogFile(file.path, feedType, issueType, desc, mobile)
                    }
                })
            }
        }
    }

    /**
     * Uploads any file path as a multipart part, records its key as logOssKey on success, and then
     * submits the feedback.
     */
    fun uploadLogFile(path: String, feedType: String, issueType: String, desc: String, mobile: String) {
        intent {
            logInfo("uploadFile file path = $path")
            viewModelScope.launch {
                // An empty path stops here with a toast, before any file or request is built.
                if (path.isEmpty()) {
                    postSideEffect(Toast(AppStrings.uploadPathEmpty))
                    logDebug("uploadFile >>>> 上传文件路径不能为空")
                    return@launch
                }

                val file = File(path)

                // The file is passed to OkHttp as-is; nothing here checks that it exists before
                // the request is built.
                val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)


                // Both log and photo uploads use the same endpoint with the "appFeedback"
                // argument.
                when (val result = repo.uploadFile(filePart, "appFeedback")) {
                    is ApiResult.Success -> {
                        logDebug("uploadFile result: ${result}")
                        if (result.value.code == 0) {
                            // A null data field is stored as an empty string, so submit still runs
                            // and sends an empty log key.
                            logOssKey = result.value.data ?: ""
                            submit(feedType, issueType, desc, mobile)
                        } else {
                            postSideEffect(Toast(AppStrings.feedbackSubmitFail))
                            logDebug("uploadFile >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                        }

                    }

                    is ApiResult.Failure -> {
                        // Each failure kind gets its own toast, and no submission follows.
                        when (result) {
                            is NetworkFailure -> {
                                postSideEffect(Toast(AppStrings.uploadNetworkError))
                                logDebug("uploadFile >>>>NetworkFailure result.error=${result.error}")
                            }

                            is UnknownFailure -> {
                                postSideEffect(Toast(AppStrings.uploadUnknownError))
                                logDebug("uploadFile >>>>UnknownFailure result.error=${result.error}")
                            }

                            is HttpFailure -> {
                                postSideEffect(Toast(AppStrings.uploadHttpError))
                                logDebug("uploadFile >>>>HttpFailure result.code?.msg=${result.error}")
                            }

                            is ApiFailure -> {
                                postSideEffect(Toast(AppStrings.uploadApiError))
                                logDebug("uploadFile >>>>ApiFailure result.code?.msg=${result.error}")
                            }
                        }
                    }
                    null -> {}
                }
            }
        }
    }

    /**
     * Uploads one photo for the given view and reports the outcome to that view through
     * UploadImageResult.
     */
    fun uploadPhoto(path: String, viewId: Int) {
        intent {
            logInfo("uploadFile file path = $path")
            viewModelScope.launch {
                if (path.isEmpty()) {
                    postSideEffect(Toast(AppStrings.uploadPathEmpty))
                    logDebug("uploadFile >>>> 上传文件路径不能为空")
                    return@launch
                }

                val file = File(path)

                val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)


                when (val result = repo.uploadFile(filePart, "appFeedback")) {
                    is ApiResult.Success -> {
                        logDebug("uploadFile result: ${result}")
                        if (result.value.code == 0) {
                            logDebug("uploadFile url: ${result.value.data}")
                            // The success event is posted before the key is stored in photoMap.
                            postSideEffect(UploadImageResult(viewId, true))
                            // A null data field is kept as an empty string, which still counts as
                            // a photo in photoList.
                            photoMap[viewId] = result.value.data ?: ""
                        } else {
                            // A non-zero code reports failure to the view but shows no toast,
                            // unlike the transport failures below.
                            postSideEffect(UploadImageResult(viewId, false))
                            logDebug("uploadFile >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                        }

                    }

                    is ApiResult.Failure -> {
                        // The view is told the upload failed before the toast for the specific
                        // failure kind, and photoMap is left unchanged.
                        postSideEffect(UploadImageResult(viewId, false))
                        when (result) {
                            is NetworkFailure -> {
                                postSideEffect(Toast(AppStrings.uploadNetworkError))
                                logDebug("uploadFile >>>>NetworkFailure result.error=${result.error}")
                            }

                            is UnknownFailure -> {
                                postSideEffect(Toast(AppStrings.uploadUnknownError))
                                logDebug("uploadFile >>>>UnknownFailure result.error=${result.error}")
                            }

                            is HttpFailure -> {
                                postSideEffect(Toast(AppStrings.uploadHttpError))
                                logDebug("uploadFile >>>>HttpFailure result.code?.msg=${result.error}")
                            }

                            is ApiFailure -> {
                                postSideEffect(Toast(AppStrings.uploadApiError))
                                logDebug("uploadFile >>>>ApiFailure result.code?.msg=${result.error}")
                            }
                        }
                    }
                    null -> {}
                }
            }
        }
    }
}
