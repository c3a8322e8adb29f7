/*
 * Shows a support dialog whose entries come from a comma-separated config string. Entries are
 * filtered by feature flag, non-empty contact resources, and the presence of a user and selected
 * vehicle, then paired with their labels. A click resolves the code back to an enum, reports it to
 * both trackers, and starts a call, a mail chooser, the FAQ web panel or the damage report panel.
 * Dependencies are injected in init, before the lazy user, activity and location values can be
 * read.
 */
package app.handler

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat

import app.ActivityAccessor
import app.R
import app.api.ApiAdapter
import app.dto.LocationDTO
import app.features.CallFeature
import app.global.CurrentUserViewModel
import app.global.LocationDataProvider
import app.global.TextProvider
import app.handler.SupportPromptHandler.SupportAction.*
import app.handler.SupportPromptHandler.SupportAction.Companion.resolve
import app.injection.ApplicationModule
import app.model.UserAccount
import app.panelview.PanelControllerDamageReport
import app.panelview.PanelControllerWeb
import app.panelview.PanelFragment
import app.tracking.AnalyticsWrapper
import app.tracking.TrackingManager

import com.sysarel.customcomponents.dialog.ActionDialog
import com.sysarel.customcomponents.extension.colorRes

import javax.inject.Inject

class SupportPromptHandler {

    companion object {
        private const val TAG = "SUPPORT_DIALOG_TAG"
    }

    private lateinit var dialog: ActionDialog

    /**
     * Each code must match a config entry exactly; split does not trim, so an entry with spaces
     * matches no code.
     */
    enum class SupportAction(val code: String) {
        HOTLINE("Hotline"),
        MAIL("Mail"),
        FAQ("Faq"),
        DAMAGE_REPORT("DamageReport");

        companion object {
            /**
             * Returns null for any code that matches no constant, including the empty code of
             * unrecognised entries.
             */
            fun resolve(code: String): SupportAction? = SupportAction.values().find { code == it.code }
        }
    }

    @Inject lateinit var api: ApiAdapter
    @Inject lateinit var context: Context
    @Inject lateinit var textProvider: TextProvider
    @Inject lateinit var callFeature: CallFeature
    @Inject lateinit var activityAccessor: ActivityAccessor
    @Inject lateinit var currentUserViewModel: CurrentUserViewModel
    @Inject lateinit var locationDataProvider: LocationDataProvider
    @Inject lateinit var analytics: AnalyticsWrapper
    @Inject lateinit var trackingManager: TrackingManager

    /**
     * These three values are read once, on first access, and keep that value for the life of this
     * handler. userLocation also forces user.
     */
    private val user: UserAccount? by lazy { currentUserViewModel.currentUser }
    private val activity: AppCompatActivity? by lazy { activityAccessor.currentActivity }
    private val userLocation: LocationDTO? by lazy { locationDataProvider.getUserLocation(user) }

    /**
     * Must run before any injected field or lazy value is touched, since all of them depend on it.
     */
    init {
        ApplicationModule.getComponent().inject(this)
    }

    fun show() {
        // With no current activity nothing is shown, and dialog stays uninitialised.
        activity?.run {
            val actionList = getActionList()
            val title = context.getString(R.string.support_alert_info)
            val cancel = context.getString(R.string.support_alert_button_dismiss)
            val cancelTextColor = context.colorRes(R.color.foreground_primary)
            val messageImageColor = context.colorRes(R.color.primary)
            // A new dialog replaces the field on every call to show.
            dialog = ActionDialog(title, cancel, cancelTextColor, messageImageColor, actionList)
            // Tracking fires only for codes that resolve. An unresolved code, such as the empty
            // code of an unknown entry, is neither tracked nor acted on.
            dialog.onItemClick = { code ->
                val action = resolve(code)
                action?.code?.let { actionCode ->
                    analytics.trackContactSupport(actionCode)
                    trackingManager.trackUiContactSupport(actionCode)
                }

                when (action) {
                    HOTLINE -> callFeature.callServiceHotline()
                    MAIL -> sendSupportMail()
                    FAQ -> PanelControllerWeb(PanelControllerWeb.Destination.HELP).let { controller -> PanelFragment.EventShow(controller).post() }
                    // Skipped silently if the user has become null since the list was built.
                    // (the handler's user: inside activity.run, a bare user is the activity's Context.getUser())
                    DAMAGE_REPORT -> this@SupportPromptHandler.user?.let {
                        // The vehicle is read at click time, so it can differ from the one checked
                        // when the list was built.
                        val selectedVehicle = api.selectedVehicle
                        val damageReportHandler = DamageReportHandler(selectedVehicle, it)
                        PanelControllerDamageReport(damageReportHandler).let { controller -> PanelFragment.EventShow(controller).post() }
                    }
                    else -> Unit
                }
            }
            dialog.show(supportFragmentManager, TAG)
        }
    }

    private fun getActionList(): List<Pair<String, String>> {
        val actions = context.getString(R.string.config_support_alert_actions)
        val codeList = actions.split(",")
        // Config order is kept. FAQ and unknown codes pass the filter unconditionally.
        return codeList.filter { code ->
            when (code) {
                // Damage report needs all three: the feature flag, a user and a selected vehicle.
                DAMAGE_REPORT.code -> {
                    context.resources.getBoolean(R.bool.feature_damage_report)
                            && user != null
                            && api.selectedVehicle != null
                }
                // An empty hotline or mail resource hides that entry.
                HOTLINE.code -> context.getString(R.string.tel_service_hotline).isNotEmpty()
                MAIL.code -> context.getString(R.string.service_mail).isNotEmpty()
                else -> true
            }
        }.map { code ->
            when(code) {
                DAMAGE_REPORT.code -> DAMAGE_REPORT.code to context.getString(R.string.support_alert_button_damage_report)
                HOTLINE.code -> HOTLINE.code to context.getString(R.string.support_alert_button_call)
                MAIL.code -> MAIL.code to context.getString(R.string.support_alert_button_mail)
                FAQ.code -> FAQ.code to context.getString(R.string.support_alert_button_faq)
                else -> "" to ""
            }
        }
    }

    /**
     * Prefers the location's support address. For example, with a user and a location whose
     * supportMail is non-empty, that address is used. With no user, no location or an empty
     * supportMail, the service_mail resource is used.
     */
    private fun getSupportMail(): String {
        return context.resources.getString(R.string.service_mail).let { serviceMail ->
            user?.let {
                userLocation?.supportMail
            }?.takeIf { serviceMail -> serviceMail.isNotEmpty() }
                    ?: serviceMail
        }
    }

    private fun sendSupportMail() {
        // Reads the current activity again here rather than the lazily captured one.
        activityAccessor.currentActivity?.let { activity ->
            val subject = textProvider.getStr(R.string.support_mail_predefined_subject)

            // A registered or unregistered body template is chosen by whether a user is present,
            // then filled with user and device details.
            val body = textProvider.get(if(user != null) R.string.support_mail_predefined_body_registered else R.string.support_mail_predefined_body_unregistered)
                    .setUser(user)
                    .setDeviceSpecifications()
                    .toString()

            ShareCompat.IntentBuilder.from(activity)
                    .setType("message/rfc822")
                    .addEmailTo(getSupportMail())
                    .setSubject(subject)
                    .setText(body)
                    .startChooser()
        }
    }
}
