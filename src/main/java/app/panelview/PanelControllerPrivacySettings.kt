/*
 * Builds a full-view privacy settings panel with two switches, one for push notifications and one
 * for analytics tracking, each stored as a boolean in the injected SharedPreferences. onCreate
 * sets up the top bar and always adds the push switch, but adds the analytics switch only when a
 * tracking id resource is non-empty. Each switch starts from its stored value, which defaults to
 * true, and on toggle saves the new value before applying it to the push or tracking services. The
 * two keys are public constants, so they can be read outside this class.
 */
package app.panelview

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ActivityAccessor
import app.R
import app.injection.ApplicationModule
import app.pushnotification.PushNotificationWrapper
import app.topbar.TopBarView
import butterknife.BindView
import com.sysarel.customcomponents.panel.SettingsItemView
import javax.inject.Inject

class PanelControllerPrivacySettings : PanelController() {

    companion object {
        const val SHARED_PREFS_PRIVACY_ANALYTICS_KEY: String = "analytics_opt_in"
        const val SHARED_PREFS_PRIVACY_PUSH_NOTIFICATION_KEY: String = "push_opt_in"
    }

    @BindView(R.id.privacy_settings_line)
    lateinit var line: View

    @BindView(R.id.privacy_settings_tracking)
    lateinit var captionTracking: TextView

    @BindView(R.id.privacy_settings_analytics)
    lateinit var containerAnalytics: FrameLayout

    @BindView(R.id.privacy_settings_push)
    lateinit var containerPush: FrameLayout

    @Inject
    lateinit var pushNotification: PushNotificationWrapper

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var activityAccessor: ActivityAccessor

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Injection runs at construction, so context, sharedPreferences and the other injected fields
     * are set before onCreate uses them.
     */
    init {
        ApplicationModule.getComponent().inject(this)
    }

    override fun getDisplayMode(): DisplayMode {
        return DisplayMode.FULL_VIEW
    }

    override fun getLayoutRes(): Int {
        return R.layout.panel_content_privacy_settings
    }

    override fun onCreate() {
        // These two resource strings decide below whether the analytics switch is shown; one
        // non-empty value is enough.
        val adjustID: String = context.resources.getString(R.string.adjust_app_id)
        val flurryID: String = context.resources.getString(R.string.flurry_api_key)

        setupTopbar()
        setupLabelPush()

        // The analytics toggle is only offered when a tracking service is configured
        if (adjustID.isNotEmpty() || flurryID.isNotEmpty()) {
            captionTracking.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
            setupLabelAnalytics()
        }

        analytics.trackScreen("Privacy Settings")
    }

    private fun setupTopbar() {
        getPanelTopbar().setBarStyle(TopBarView.BarStyle.PLAIN)
        getPanelTopbar().setButtonLeft(TopBarView.ButtonType.BACK)
        getPanelTopbar().setButtonRight(TopBarView.ButtonType.NONE)
        getPanelTopbar().setLogoEnabled(false)
    }

    /**
     * The push switch is shown unconditionally, unlike the analytics one.
     */
    private fun setupLabelPush() {
        containerPush.visibility = View.VISIBLE
        val labelPush = SettingsItemView(context)
        labelPush.initView(R.string.privacy_settings_push_notifications_subtitle, R.string.privacy_settings_push_notifications_info)
        // The choice is saved with apply(), which writes asynchronously, and is then passed to
        // enablePushNotification.
        labelPush.toggleListener = {
            sharedPreferences.edit().putBoolean(SHARED_PREFS_PRIVACY_PUSH_NOTIFICATION_KEY, it).apply()
            enablePushNotification(it)
        }
        // A missing key reads as true, so a user who has never toggled the switch counts as opted
        // in.
        labelPush.isChecked = sharedPreferences.getBoolean(SHARED_PREFS_PRIVACY_PUSH_NOTIFICATION_KEY, true)

        // The item view is created in code and added to the bound container each time this runs.
        containerPush.addView(labelPush)
    }

    private fun setupLabelAnalytics() {
        containerAnalytics.visibility = View.VISIBLE
        val labelAnalytics = SettingsItemView(context)
        labelAnalytics.initView(R.string.privacy_settings_tracking_analytics_title, R.string.privacy_settings_tracking_analytics_info)
        // Adjust, Flurry and Braze are switched together by one toggle, and disposeFleetTracking
        // is called whether the switch is turned on or off.
        labelAnalytics.toggleListener = {
            sharedPreferences.edit().putBoolean(SHARED_PREFS_PRIVACY_ANALYTICS_KEY, it).apply()
            trackingManager.enableAdjust(it)
            trackingManager.enableFlurry(it)
            trackingManager.enableBraze(it)
            trackingManager.disposeFleetTracking()
        }
        labelAnalytics.isChecked = sharedPreferences.getBoolean(SHARED_PREFS_PRIVACY_ANALYTICS_KEY, true)

        containerAnalytics.addView(labelAnalytics)
    }

    private fun enablePushNotification(enabled: Boolean) {
        if (enabled) {
            // The current activity is cast to Activity, and OneSignal then Braze are registered;
            // switching off removes both in the same order.
            pushNotification.addPushNotification(activityAccessor.getCurrentActivity() as Activity, PushNotificationWrapper.PushConfig.ONE_SIGNAL)
            pushNotification.addPushNotification(activityAccessor.getCurrentActivity() as Activity, PushNotificationWrapper.PushConfig.BRAZE)
        } else {
            pushNotification.removePushNotification(PushNotificationWrapper.PushConfig.ONE_SIGNAL)
            pushNotification.removePushNotification(PushNotificationWrapper.PushConfig.BRAZE)
        }
    }
}
