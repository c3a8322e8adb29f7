/*
 * Wraps the Ixrerex Netverify SDK for one host activity and connects it to the backend
 * verification call. initiate stores its arguments, then either requests missing permissions or
 * creates, configures and launches the SDK screen, reporting setup problems through
 * initializedCallback. The activity result comes back through onActivityResult into
 * executeVerification. That method either fails at once or passes the scan reference to the shared
 * VideoVerificationViewModel, whose LiveData, observed from init, calls the most recently stored
 * callbacks.
 */
package com.sysarel.verification.ixrerex

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.ixrerex.MobileSDK
import com.ixrerex.core.enums.IxrerexDataCenter
import com.ixrerex.nv.NetverifyDeallocationCallback
import com.ixrerex.nv.NetverifyInitiateCallback
import com.ixrerex.nv.NetverifySDK
import com.ixrerex.nv.data.document.NVDocumentType
import com.sysarel.fleetapi.extension.handleStatus
import com.sysarel.verification.R
import com.sysarel.verification.VideoVerificationViewModel
import com.sysarel.verification.base.Verification
import com.sysarel.verification.base.Verification.VerificationType
import com.sysarel.verification.base.VerificationErrorData
import com.sysarel.verification.di.VerificationInjector

/**
 * Drives the Ixrerex Netverify flow: permission check, SDK setup and launch, then turning the
 * activity result into a backend verification. The host activity must forward
 * onRequestPermissionsResult, onActivityResult and onDestroy.
 */
class IxrerexVerification(
    private val activity: AppCompatActivity,
    private val apiKey: String,
    private val apiSecret: String
) : Verification<IxrerexVerificationData> {

    /**
     * Stays null until an ID_VERIFICATION initiate passes the root and platform checks.
     */
    private var netverifySDK: NetverifySDK? = null
    /**
     * These callbacks start as no-ops and are replaced by each executeVerification or initiate
     * call. The observer in init and the permission path read them later, so only the most recent
     * callbacks hear about a result.
     */
    private var failureCallback: (VerificationErrorData) -> Unit = { }
    private var successCallback: () -> Unit = { }
    private var initializedCallback: (VerificationErrorData?) -> Unit = { }
    /**
     * verificationType and userReference keep the last initiate arguments so that
     * onRequestPermissionsResult can replay the call after the permission dialog.
     */
    private var verificationType: VerificationType = VerificationType.ID_VERIFICATION
    private var userReference: String = ""

    /**
     * Scoped to the activity, so every instance on the same activity shares one ViewModel. The
     * factory comes from VerificationInjector.component, which must already be initialized or the
     * lateinit read throws.
     */
    private val viewModel: VideoVerificationViewModel by activity.viewModels {
        VerificationInjector.component.getViewModelFactory()
    }

    /**
     * A permission result for our request code retries initiate with the stored arguments once
     * all permissions are granted; otherwise initializedCallback gets the default error. Other
     * codes are ignored.
     */
    fun onRequestPermissionsResult(requestCode: Int) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE_NETVERIFY -> {
                // Permission state is read again from the SDK check; grant results are not passed
                // in, so the decision rests only on that check.
                if (MobileSDK.hasAllRequiredPermissions(activity)) {
                    initiate(verificationType, userReference, initializedCallback)
                } else {
                    initializedCallback.invoke(
                        IxrerexVerificationErrorData(
                            responseMessage = activity.getString(
                                R.string.default_error_message
                            )
                        )
                    )
                }
            }
        }
    }

    init {
        // Registered in the constructor with the activity as lifecycle owner, so results reach the
        // callbacks only while the activity is started. Because LiveData replays its last value to
        // a new observer, a second instance on the same activity can receive an earlier result at
        // once, and that result goes to the no-op default callbacks.
        viewModel.verificationLiveData.observe(activity) { verificationResponse ->
            verificationResponse.handleStatus (
                onSuccess = {
                    successCallback()
                }, onError = { error ->
                    failureCallback.invoke(
                        IxrerexVerificationErrorData(
                            responseMessage = error.toString()
                        )
                    )
                })
        }
    }

    override fun executeVerification(
        verificationData: IxrerexVerificationData,
        successCallback: () -> Unit,
        failureCallback: (VerificationErrorData) -> Unit
    ) {
        // Stored before branching, because the RESULT_OK path finishes asynchronously through the
        // observer in init, which reads these fields.
        this.failureCallback = failureCallback
        this.successCallback = successCallback
        when (verificationData.resultCode) {
            Activity.RESULT_OK -> {
                val reference =
                    verificationData.intentData.getStringExtra(
                        NetverifySDK.EXTRA_SCAN_REFERENCE
                    )

                // A missing scan reference fails immediately without a network call. Otherwise
                // success or failure arrives later from the ViewModel.
                reference?.let {
                    viewModel.createVerification(reference)
                } ?: failureCallback.invoke(
                    IxrerexVerificationErrorData(
                        responseMessage = activity.getString(
                            R.string.default_error_message
                        )
                    )
                )
            }
            // Cancellation prefers the SDK's own message. For example, with no EXTRA_ERROR_MESSAGE
            // the default string is used, and errorCode is passed on even when it is null.
            Activity.RESULT_CANCELED -> {
                val defaultError =
                    verificationData.intentData.getStringExtra(NetverifySDK.EXTRA_ERROR_MESSAGE)
                val errorMessage = defaultError ?: activity.getString(R.string.default_error_message)
                val errorCode =
                    verificationData.intentData.getStringExtra(NetverifySDK.EXTRA_ERROR_CODE)
                failureCallback.invoke(
                    IxrerexVerificationErrorData(
                        errorCode = errorCode,
                        responseMessage = errorMessage
                    )
                )
            }
            else -> failureCallback.invoke(
                IxrerexVerificationErrorData(
                    responseMessage = activity.getString(R.string.default_error_message)
                )
            )
        }
    }

    override fun initiate(
        verificationType: VerificationType,
        userReference: String,
        initializedCallback: (VerificationErrorData?) -> Unit
    ) {
        // Saved before the permission check so that onRequestPermissionsResult can call initiate
        // again with the same values.
        this.verificationType = verificationType
        this.userReference = userReference
        this.initializedCallback = initializedCallback
        // When permissions are missing, the call stops after the request, and initializedCallback
        // is invoked later from onRequestPermissionsResult.
        if (!MobileSDK.hasAllRequiredPermissions(activity)) {
            val missingPermissions: Array<String> =
                MobileSDK.getMissingPermissions(activity)
            ActivityCompat.requestPermissions(
                activity, missingPermissions,
                PERMISSION_REQUEST_CODE_NETVERIFY
            )
            return
        }

        when (verificationType) {
            VerificationType.ID_VERIFICATION -> {
                // A rooted or unsupported device gets the default error from the else branch, and
                // no SDK is created.
                if (!NetverifySDK.isRooted(activity) && NetverifySDK.isSupportedPlatform(activity)) {
                    try {
                        // Uses the EU data center. Everything from creation through launch sits
                        // inside try, so any exception is reported through initializedCallback.
                        netverifySDK = NetverifySDK.create(
                            activity, apiKey,
                            apiSecret, IxrerexDataCenter.EU
                        )
                        netverifySDK?.enableVerification = true
                        netverifySDK?.setEnableIdentityVerification(true)
                        // Preselect a scan(document) type
                        netverifySDK?.preselectedDocumentTypes =
                            arrayListOf(NVDocumentType.DRIVER_LICENSE)
                        netverifySDK?.customerInternalReference = userReference
                        // The initiate outcome goes to initializedCallback: null on success, or an
                        // error carrying the SDK's code, retry flag and message.
                        netverifySDK?.initiate(object : NetverifyInitiateCallback {
                            override fun onNetverifyInitiateSuccess() {
                                initializedCallback.invoke(null)
                            }

                            override fun onNetverifyInitiateError(
                                errorCode: String,
                                errorMessage: String,
                                retry: Boolean
                            ) {
                                initializedCallback.invoke(
                                    IxrerexVerificationErrorData(
                                        errorCode, retry, errorMessage
                                    )
                                )
                            }
                        })

                        // The SDK screen is started in the same call, right after initiate is
                        // requested. Its result returns through the host's onActivityResult with
                        // NetverifySDK.REQUEST_CODE, which onActivityResult below matches.
                        activity.also {
                            it.startActivityForResult(
                                netverifySDK?.intent,
                                NetverifySDK.REQUEST_CODE
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        // A null localizedMessage falls back to the default error string, so the
                        // callback always receives an error object.
                        e.localizedMessage?.let {
                            initializedCallback.invoke(IxrerexVerificationErrorData(
                                responseMessage = it
                            ))
                        } ?: initializedCallback.invoke(
                            IxrerexVerificationErrorData(
                                responseMessage = activity.getString(
                                    R.string.default_error_message
                                )
                            )
                        )
                    }
                } else {
                    initializedCallback.invoke(
                        IxrerexVerificationErrorData(
                            responseMessage = activity.getString(
                                R.string.default_error_message
                            )
                        )
                    )
                }
            }
        }
    }

    fun onDestroy() {
        // Both calls are skipped while netverifySDK is null, which is the case when initiate never
        // created an SDK.
        netverifySDK?.destroy()
        netverifySDK?.checkDeallocation(object : NetverifyDeallocationCallback {
            override fun onNetverifyDeallocated() {

            }
        })

    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        successCallback: () -> Unit,
        failureCallback: (VerificationErrorData) -> Unit
    ) {
        // Results with another request code or with null data are dropped without calling either
        // callback; for example, RESULT_CANCELED with null data reports nothing.
        if (requestCode == NetverifySDK.REQUEST_CODE && data != null) {
            executeVerification(
                IxrerexVerificationData(
                    intentData = data, resultCode = resultCode
                ),
                successCallback,
                failureCallback
            )
        }
    }

    companion object {
        /**
         * Request code that ties the permission request in initiate to onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE_NETVERIFY = 303
    }
}
