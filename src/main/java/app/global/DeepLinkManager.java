/*
 * Takes a deep link from a launching intent, remembers it, and routes it to a screen by posting
 * close and show events to the card and panel fragments. processDeepLink prefers a link that the
 * app put in an intent extra and falls back to the intent's data URI, and it tracks analytics only
 * in that fallback case. attachDeepLink copies the remembered link into a later intent, where
 * processDeepLink reads it back as an app-attached link without tracking it again. A car link
 * starts an asynchronous vehicle fetch whose subscription is kept in a field until its result or
 * error arrives.
 */
package app.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ActivityAccessor;
import app.R;
import app.cardview.CardFragment;
import app.controller.vehicle.VehicleController;
import app.features.VideoVerificationFeature;
import app.injection.ApplicationModule;
import app.panelview.PanelControllerLogin;
import app.panelview.PanelControllerRegistrationPersonalData;
import app.panelview.PanelControllerWeb;
import app.panelview.PanelFragment;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;
import app.util.StringUtils;
import app.vehicle.VehicleBase;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;
import com.sysarel.customcomponents.extension.ContextKt;
import com.sysarel.customcomponents.extension.WindowKt;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class DeepLinkManager {
    /**
     * Shared key: attachDeepLink writes the extra under it and getDeepLinkAttachedByApp reads it
     * back.
     */
    private static final String DEEP_LINK_EXTRA_KEY = "deeplink";
    /**
     * Last link that processDeepLink accepted; it stays null until one arrives and is reused by
     * attachDeepLink.
     */
    private String deepLink;
    /**
     * Pending car lookup; both the success handler and the error handler dispose it and set it
     * back to null.
     */
    private Disposable fetchCarSubscription = null;

    @Inject
    protected Context context;
    @Inject
    protected ActivityAccessor activityAccessor;
    @Inject
    protected TextProvider textProvider;
    @Inject
    protected VideoVerificationFeature videoVerificationFeature;
    @Inject
    protected TrackingManager trackingManager;
    @Inject
    protected AnalyticsWrapper analytics;
    @Inject
    protected FleetRemoteConfig config;
    @Inject
    protected VehicleController vehicleController;

    public DeepLinkManager() {
        // The application component fills every field here, so the injected fields are null until
        // this constructor returns.
        ApplicationModule.getComponent().inject(this);
    }

    public void processDeepLink(Intent intent) {

        String deepLink = getDeepLinkAttachedByApp(intent);
        // Records which source supplied the link, so analytics fire only for OS-delivered links
        // and not for links the app re-attached.
        boolean isDeepLinkAttachedByOS = false;

        if (!isValidDeepLink(deepLink)) {
            deepLink = getDeepLinkAttachedByOS(intent);
            isDeepLinkAttachedByOS = true;
        }
        // Neither source gave a non-empty string, so the stored link stays as it was and no screen
        // changes.
        if (!isValidDeepLink(deepLink)) {
            return;
        }
        if (isDeepLinkAttachedByOS) {
            analytics.setUserId();
            analytics.trackDeepLinkOpened(deepLink);
            trackingManager.trackDeepLinkOpened(deepLink);
        }
        // Stored before routing, so attachDeepLink can forward the link even if no route below
        // matches it.
        this.deepLink = deepLink;
        openDeepLink(deepLink);
    }

    private String getDeepLinkAttachedByApp(Intent intent) {
        return intent.getStringExtra(DEEP_LINK_EXTRA_KEY);
    }

    private String getDeepLinkAttachedByOS(Intent intent) {
        Uri data = intent.getData();
        return data != null ? data.toString() : null;
    }

    private boolean isValidDeepLink(String deepLink) {
        // Only absence is checked here; the link's format is tested later by substring and prefix
        // matches.
        return !StringUtils.isNullOrEmpty(deepLink);
    }

    public void attachDeepLink(Intent intent) {
        // Leaves the intent unchanged until processDeepLink has stored a link.
        if (!StringUtils.isNullOrEmpty(deepLink)) {
            intent.putExtra(DEEP_LINK_EXTRA_KEY, deepLink);
        }
    }

    private void openDeepLink(String deepLink) {

        // Any open card or panel is closed first, so every link starts from the map, even one that
        // matches no branch.
        openMap();

        // Matching uses contains on string resources, so the car host is tested before the view
        // host. Within view links, the first path prefix that matches in this order wins, and an
        // unmatched view link just leaves the map showing.
        if (deepLink.contains(textProvider.getStr(R.string.url_home_page_host_car))) {
            openRequestedCarCard(deepLink);
        } else if (deepLink.contains(textProvider.getStr(R.string.url_home_page_host_view))) {
            if (deepLink.contains(textProvider.getStr(R.string.url_home_page_path_prefix_video_verification))) {
                openVideoVerification();
            } else if (deepLink.contains(textProvider.getStr(R.string.url_home_page_path_prefix_profile))) {
                openProfile();
            } else if (deepLink.contains(textProvider.getStr(R.string.url_home_page_path_prefix_login))) {
                openLogin();
            } else if (deepLink.contains(textProvider.getStr(R.string.url_home_page_path_prefix_registration))) {
                openRegistration(deepLink);
            }
        }
    }

    private void openMap() {
        Activity activity = activityAccessor.getCurrentActivity();
        // With no current activity or window, the status bar colour is skipped, but the close
        // events below are still posted.
        if (activity != null && activity.getWindow() != null) {
            WindowKt.setCustomStatusBarColor(activity.getWindow(), ContextKt.colorRes(context, R.color.background_primary));
        }

        new CardFragment.EventClose().post();
        new PanelFragment.EventClose().post();
    }

    private void openRequestedCarCard(String deepLink) {
        Integer carId = getDeepLinkedCarId(deepLink);
        // The parsed id is stored on the accessor even when it is null, overwriting any earlier
        // id.
        activityAccessor.vehicleId = carId;

        // A null id starts no fetch, so a car link with a bad id ends on the map.
        if (carId != null) {
            fetchCarSubscription = vehicleController.getVehicleById(carId)
                .subscribe(
                    car -> handleVehicleFetch(car),
                    error -> {
                        Timber.e(error);
                        handleVehicleFetchError();
                    }
                );
        }
    }

    private void handleVehicleFetch(VehicleBase car) {
        // An unavailable vehicle shows nothing, and the map opened earlier stays visible.
        if (car.isAvailable()) {
            new PanelFragment.EventClose().post();
            new CardFragment.EventShowVehicle(car).post();
        }
        // Clearing the field means it only ever refers to a lookup that is still pending.
        if (fetchCarSubscription != null) {
            fetchCarSubscription.dispose();
            fetchCarSubscription = null;
        }
    }

    private void handleVehicleFetchError() {
        if (fetchCarSubscription != null) {
            fetchCarSubscription.dispose();
            fetchCarSubscription = null;
        }
    }

    private void openVideoVerification() {
        // Video verification needs a foreground activity; without one, only an error is logged.
        if (activityAccessor.getCurrentActivity() == null) {
            Timber.e("Unable to open video verification; activity is null!");
            return;
        }
        videoVerificationFeature.openVideoVerification();
    }

    private void openProfile() {
        new PanelFragment.EventShow(new PanelControllerWeb(PanelControllerWeb.Destination.QUICK_ACCESS)).post();
    }

    private void openLogin() {
        new PanelFragment.EventShow(new PanelControllerLogin()).post();
    }

    private void openRegistration(final String deepLink) {
        final String promoCode = getDeepLinkedPromoCode(deepLink);
        // Only a null result, meaning the link does not start with the registration prefix, counts
        // as having no promo code.
        final boolean isRegistrationCodeValid = promoCode != null;

        // The remote config flag chooses the native personal-data panel over the web panel in both
        // the promo and the no-promo case.
        final boolean isPersonalDetailsEnabled = config.isShortNativeRegistrationEnabled();

        if (isRegistrationCodeValid) {
            if(isPersonalDetailsEnabled){
                new PanelFragment.EventShow(new PanelControllerRegistrationPersonalData(promoCode)).post();
            } else {
                new PanelFragment.EventShow(new PanelControllerWeb(PanelControllerWeb.Destination.REGISTRATION_PROMOTION, promoCode)).post();
            }
        } else {
            if(isPersonalDetailsEnabled){
                new PanelFragment.EventShow(new PanelControllerRegistrationPersonalData()).post();
            } else {
                new PanelFragment.EventShow(new PanelControllerWeb(PanelControllerWeb.Destination.REGISTRATION)).post();
            }
        }
    }

    private Integer getDeepLinkedCarId(String deepLink) {
        String carPrefix = textProvider.get(R.string.url_home_page_scheme) + "://select/car/";

        if (!deepLink.startsWith(carPrefix)) {
            return null;
        }

        try {
            // Integer.valueOf accepts an optional sign, so a signed id such as -3 also parses and
            // is passed on to the fetch.
            int carId = Integer.valueOf(deepLink.substring(carPrefix.length()));

            return carId;
        } catch (NumberFormatException e) {
            Timber.e(e);
            return null;
        }
    }

    private String getDeepLinkedPromoCode(String deepLink) {
        String carPrefix = textProvider.get(R.string.url_home_page_scheme) + "://view/registration/";

        if (!deepLink.startsWith(carPrefix)) {
            return null;
        }

        try {
            String param = deepLink.substring(carPrefix.length());
            return param;
        } catch (NumberFormatException e) {
            Timber.e(e);
            return null;
        }
    }
}
