/*
 * Drives an iProov face capture for a screen. onCreate shows the consent text, reads the attempt
 * limit, logs a page view and registers the SDK listener. startIproov checks orientation and
 * state, then launchIproov starts the SDK with createOptions, whose colours come from
 * getCustomizations. Listener callbacks move state through INITIALIZING, RUNNING and PROGRESS,
 * record analytics, and forward to the onIproov* hooks and the view. state is saved to and
 * restored from the Bundle, and onDestroy unregisters the listener. Subclasses supply start,
 * retry, cancel, consent handling and the error case.
 */
package com.ixrerex.iproov.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue

import com.iproov.sdk.IProov
import com.iproov.sdk.cameray.Orientation
import com.iproov.sdk.core.exception.IProovException
import com.ixrerex.analytics.IxrerexAnalytics
import com.ixrerex.analytics.MetaInfo
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.analytics.Screen
import com.ixrerex.commons.log.Log
import com.ixrerex.core.data.document.ScanSide
import com.ixrerex.core.mvp.presenter.Presenter
import com.ixrerex.core.plugins.PluginRegistry
import com.ixrerex.core.util.DeviceUtil
import com.ixrerex.iproov.R
import com.ixrerex.iproov.view.interactors.IproovView
import com.ixrerex.sdk.consent.UserConsent
import com.ixrerex.sdk.exception.IxrerexError
import com.ixrerex.sdk.exception.IxrerexErrorCase
import com.ixrerex.sdk.provider.IproovProvider

import java.util.Arrays
import java.util.HashMap

import ixrerex.iproov.IproovErrorMapping
import ixrerex.iproov.IproovFailureMapping

abstract class IproovPresenter : Presenter<IproovView?>() {
    /**
     * Shared between startIproov, the listener and the save/restore methods. A new presenter
     * begins at UPFRONT_HELP.
     */
    var state: IproovState = IproovState.UPFRONT_HELP
    /**
     * Set in onCreate from the provider, or 3 when there is none.
     */
    var maxAttempts = 0
    var iproovRetryCount = 0
    /**
     * isGpa is only read in onCreate, where it chooses "GPA" or "LA" for the page-view event.
     */
    var isGpa = false

    fun startIproov() {
        // a phone held in landscape has to be rotated before iProov can start
        if (getView()?.rotationManager?.isScreenLandscape == true
            && getView()?.rotationManager?.isTablet == false
        ) {
            getView()?.displayRotated()
            return
        }

        // Any state other than RETRY_HELP or UPFRONT_HELP only logs. A call made while a session
        // is starting or running therefore launches nothing.
        when (state) {
            IproovState.RETRY_HELP -> retry()
            IproovState.UPFRONT_HELP -> if (token.length > 0) {
                // state is set before launching, so a repeated startIproov during startup falls
                // into the logging branch.
                state = IproovState.INITIALIZING
                launchIproov()
            } else {
                // An empty token stops the launch and reports ocrLoadingFailed to the view with
                // the values 0 and 2301.
                getView()?.onError(IxrerexError(ocrLoadingFailed, 0, 2301))
            }
            else -> Log.i(TAG, "Cannot launch Iproov from invalid state " + state.name)
        }
    }

    abstract fun start()

    abstract fun retry()

    abstract fun cancel(cause: IxrerexError?)
    abstract val ocrLoadingFailed: IxrerexErrorCase?

    abstract fun consentClicked()

    /**
     * iproovProvider must be assigned before onCreate to affect the consent text and maxAttempts.
     * token and url are passed unchanged to IProov.launch.
     */
    var iproovProvider: IproovProvider? = null
    var iproovFrame: Bitmap? = null
    var token = ""
    var url = ""

    abstract fun allPartsFinished(): Boolean
    public override fun onStart() {}

    public override fun onStop() {}
    /**
     * Consent is shown only when a view exists and UserConsent returns text.
     */
    public override fun onCreate() {
        if (getView() != null) {
            val fullText = UserConsent.getSpannedText(
                getView()?.context, iproovProvider
            )
            if (fullText != null) {
                getView()?.showUserConsent(fullText)
            }
        }
        maxAttempts = iproovProvider?.iproovMaxAttempts ?: 3

        val iproovData = MetaInfo()
        iproovData.put("side", ScanSide.FACE.toString())
        iproovData.put("type", PluginRegistry.PluginMode.FACE_IPROOV.toString())
        iproovData.put("additionalData", if (isGpa) "GPA" else "LA")
        IxrerexAnalytics.add(
            MobileEvents.pageView(
                IxrerexAnalytics.getSessionId(),
                Screen.SCAN,
                iproovData
            )
        )
        // The listener stays registered until onDestroy, so callbacks arriving between the two
        // calls reach it.
        IProov.registerListener(listener, false)
    }

    public override fun onDestroy() {
        IProov.unregisterListener(listener)
        super.onDestroy()
    }

    /**
     * The processing, success, failure and cancel callbacks act only in RUNNING or PROGRESS. A
     * callback arriving after cancellation, when state is RETRY_HELP, is logged and dropped.
     * onError has no such check.
     */
    private val listener = object : IProov.Listener {
        override fun onConnecting() {
            state = IproovState.INITIALIZING
            onIproovConnecting()
        }

        override fun onConnected() {
            state = IproovState.RUNNING
            onIproovConnected()
        }

        override fun onProcessing(progress: Double, message: String) {
            if (state != IproovState.RUNNING && state != IproovState.PROGRESS) {
                Log.i(
                    TAG,
                    "processing callback was triggered in state $state"
                )
                return
            }

            state = IproovState.PROGRESS
            // Converts the fraction to a whole percentage. For example, 0.427 becomes 42, because
            // toInt truncates.
            onProgress((progress * 100).toInt(), message)
        }

        override fun onSuccess(result: IProov.SuccessResult) {
            if (state != IproovState.RUNNING && state != IproovState.PROGRESS) {
                Log.i(
                    TAG,
                    "success callback was triggered in state $state"
                )
                return
            }

            val iproovData = MetaInfo()
            // Analytics records the token from the SDK result. The hook below receives the
            // presenter's own token field.
            iproovData.put("additionalData", result.token)
            IxrerexAnalytics.add(
                MobileEvents.customAlert(
                    IxrerexAnalytics.getSessionId(), "iproovSuccess", iproovData
                )
            )
            // The captured frame is kept in iproovFrame for later use.
            iproovFrame = result.frame
            onIproovSuccess(token)
        }

        override fun onFailure(result: IProov.FailureResult) {
            if (state != IproovState.RUNNING && state != IproovState.PROGRESS) {
                Log.i(
                    TAG,
                    "failure callback was triggered in state $state"
                )
                return
            }

            val iproovData = MetaInfo()

            // The feedback code is mapped to a failure. Its code, prefixed with "F0", goes to
            // analytics, and its string resource id goes to onIproovFailure.
            val failure = IproovFailureMapping.Factory.map(result.feedbackCode)
            Log.i(
                TAG,
                "onIproovFailure: " + failure.message()
            )
            iproovData.put("additionalData", "F0" + failure.code())
            IxrerexAnalytics.add(
                MobileEvents.customAlert(
                    IxrerexAnalytics.getSessionId(), "iproovFailure", iproovData
                )
            )

            iproovFrame = result.frame
            onIproovFailure(failure.stringId())
        }

        // Runs in any state and leaves state unchanged. Only logging, analytics and the
        // onIproovError hook happen here.
        override fun onError(_error: IProovException) {
            val iproovData = MetaInfo()
            val error = IproovErrorMapping.Factory.map(_error)
            Log.i(
                TAG,
                "onIproovError: " + _error.localizedMessage
            )
            iproovData.put("additionalData", "F0" + error.code())
            IxrerexAnalytics.add(
                MobileEvents.customAlert(
                    IxrerexAnalytics.getSessionId(), "iproovError", iproovData
                )
            )
            onIproovError(error.stringId())
        }

        // onIproovCancelled moves state to RETRY_HELP, so the next startIproov calls retry().
        override fun onCancelled() {
            if (state != IproovState.RUNNING && state != IproovState.PROGRESS) {
                Log.i(
                    TAG,
                    "onCancelled was triggered in state $state"
                )
                return
            }

            val iproovData = MetaInfo()
            iproovData.put("additionalData", token)
            IxrerexAnalytics.add(
                MobileEvents.customAlert(
                    IxrerexAnalytics.getSessionId(), "iproovCancelled", iproovData
                )
            )
            onIproovCancelled()
        }
    }

    fun createOptions(): IProov.Options {
        val options = IProov.Options()
        // Optionally configure the Iproov UI
        options.ui.autoStartDisabled = false

        // Screenshots are allowed only when DeviceUtil reports a debug build.
        val debug: Boolean = DeviceUtil.isDebug(getView()?.getContext())
        options.ui.enableScreenshots = debug

        options.ui.scanLineDisabled = true

        val customizations: HashMap<Int, Int> = getCustomizations(getView()?.getContext())

        // REQUEST_CODE (4000) is handed to the SDK as its activity request code.
        options.ui.activityCompatibilityRequestCode = REQUEST_CODE
        options.ui.title =
            getView()?.getContext()?.getResources()?.getString(R.string.face_helpview_upfront_title)
                ?: ""
        options.ui.filter = IProov.Filter.VIBRANT
        options.ui.orientation = Orientation.PORTRAIT
        // Each `?:` fallback applies only when the map lacks the key. That happens when
        // getCustomizations fails before filling the map, for example with a null context. An
        // attribute that is missing from the style is stored as 0 and used as is.
        options.ui.livenessTintColor = customizations.get(R.attr.iproov_livenessTintColor) ?: Color.parseColor("#92C039")
        options.ui.backgroundColor = customizations.get(R.attr.iproov_backgroundColor) ?: Color.parseColor("#FAFAFA")
        options.ui.lineColor = customizations.get(R.attr.iproov_lineColor) ?: Color.BLACK
        options.ui.notReadyTintColor = customizations.get(R.attr.iproov_notReadyTintColor) ?: Color.BLUE
        options.ui.readyTintColor = customizations.get(R.attr.iproov_readyTintColor) ?: Color.BLACK
        options.capture.faceDetector = IProov.FaceDetector.AUTO

        return options
    }

    /**
     * Without a view or activity nothing is launched, and state stays INITIALIZING as startIproov
     * left it.
     */
    fun launchIproov() {
        try {
            if (getView() != null && getView()?.getActivity() != null) {
                IProov.launch(
                    getView()!!.getActivity()!!,
                    url,
                    token,
                    createOptions()
                )
            }
        } catch (e: Exception) {
            // Every exception ends in onIproovError(0). Only an IProovException also sends a
            // mapped "F0" code to analytics.
            if (e is IProovException) {
                val iproovData = MetaInfo()
                iproovData.put(
                    "additionalData",
                    "F0" + IproovErrorMapping.Factory.map(e).code()
                )
                IxrerexAnalytics.add(
                    MobileEvents.customAlert(
                        IxrerexAnalytics.getSessionId(), "iproovError", iproovData
                    )
                )
            }
            Log.e(TAG, "Error on launching Iproov", e)
            onIproovError(0)
        }
    }

    /**
     * Reads the colors of the iProov attributes from the style "Iproov.Customization",
     * or from the style that the theme sets in its iproov_customization attribute.
     */
    fun getCustomizations(context: Context?): HashMap<Int, Int> {
        val typedValue = TypedValue()
        val theme = context?.getTheme()
        val customizations = HashMap<Int, Int>()
        try {
            // The default style is replaced when the theme's iproov_customization attribute
            // resolves. typedValue.data then holds that style's resource id.
            var style: Int = R.style.Iproov_Customization
            if (theme?.resolveAttribute(
                    R.attr.iproov_customization,
                    typedValue,
                    true
                ) == true
            ) {
                style = typedValue.data
            }
            val attrs = intArrayOf(
                R.attr.iproov_helpBackground,
                R.attr.iproov_helpImage,
                R.attr.iproov_helpText,
                R.attr.iproov_livenessTintColor,
                R.attr.iproov_backgroundColor,
                R.attr.iproov_lineColor,
                R.attr.iproov_notReadyTintColor,
                R.attr.iproov_readyTintColor
            )
            // obtainStyledAttributes expects the attribute ids in ascending order. Sorting keeps
            // result index i matched to attrs[i], so the map is keyed by attribute id.
            Arrays.sort(attrs)
            // A null context fails here. The exception is caught below and an empty map is
            // returned.
            val array = context!!.getTheme().obtainStyledAttributes(style, attrs)
            for (i in attrs.indices) {
                // getColor falls back to 0 for an attribute the style does not define.
                customizations[attrs[i]] = array?.getColor(i, 0) ?: -1
            }
        } catch (e: Exception) {
            Log.e(TAG, e)
        }
        return customizations
    }

    /**
     * Expects a Bundle written by onSaveInstanceState. A missing "presenter_state" entry fails the
     * non-null cast.
     */
    public override fun onRestoreInstanceState(savedInstaceState: Bundle) {
        super.onRestoreInstanceState(savedInstaceState)
        state =
            savedInstaceState.getSerializable("presenter_state") as IproovState
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("presenter_state", state)
    }

    /**
     * No-op hooks for subclasses. The error hook receives 0 after a launch exception, otherwise a
     * mapped string resource id.
     */
    open fun onIproovError(error: Int) {
    }

    open fun onIproovFailure(failure: Int) {
    }

    fun onIproovConnecting() {
        Log.i(
            TAG,
            "onIproovConnecting: $token"
        )
        if (getView() != null) {
            getView()!!.onConnecting()
        }
    }

    fun onIproovConnected() {
        Log.i(
            TAG,
            "onIproovConnected: $token"
        )
        if (getView() != null) {
            getView()!!.onConnected()
        }
    }

    fun onProgress(progress: Int, message: String) {
        Log.i(
            TAG,
            "onProgress: $progress ; $message"
        )
        if (getView() != null) {
            getView()!!.onProgress(progress, message)
        }
    }

    /**
     * Overridable. The default only logs and tells the view.
     */
    open fun onIproovSuccess(token: String) {
        Log.i(
            TAG,
            "onIproovSuccess: $token"
        )
        if (getView() != null) {
            getView()!!.onSuccess()
        }
    }

    /**
     * Moving to RETRY_HELP is what routes the next startIproov to retry().
     */
    fun onIproovCancelled() {
        Log.i(TAG, "onIproovCancelled: ")
        state = IproovState.RETRY_HELP
        if (getView() != null) {
            getView()!!.onUserCancelled()
        }
    }

    companion object {
        private val TAG: String = IproovPresenter::class.java.getSimpleName()
        /**
         * The request code passed through createOptions.
         */
        protected const val REQUEST_CODE: Int = 4000

    }
}
