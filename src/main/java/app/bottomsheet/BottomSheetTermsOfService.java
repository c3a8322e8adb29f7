/*
 * Shows a terms-of-service sheet for a vehicle's location. Once the user ticks the box and the
 * server accepts the terms, it records the consent on the current user and tells a listener to go
 * on to rent or reserve. needsToShow decides whether the sheet is needed at all: the location must
 * require terms, have terms in the device language, and the user must not yet have accepted them.
 * getContentView builds and wires the view, and onDestroy clears the icon's image load and any
 * pending request. setListener must be called before an accept can succeed, because the success
 * handler calls the listener.
 */
package app.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.dto.LocationDTO;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.CustomerConsents;
import app.model.UserAccount;
import app.panelview.PanelControllerWeb;
import app.panelview.PanelFragment;
import app.vehicle.VehicleBase;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sysarel.customcomponents.button.FleetButton;
import com.sysarel.customcomponents.extension.ActivityKt;
import com.sysarel.customcomponents.extension.ViewKt;
import com.sysarel.customcomponents.notificationbanner.FleetBanner;
import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.model.LatestTerms;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BottomSheetTermsOfService extends BottomSheet {

    @Inject
    protected Context context;
    @Inject
    protected UserDataProvider userDataProvider;
    @Inject
    protected LocationDataProvider locationDataProvider;
    @Inject
    protected TextProvider textProvider;
    @Inject
    protected BottomSheetManager bottomSheetManager;
    @Inject
    protected FleetAPI api;

    /**
     * Picks which listener method runs after a successful accept.
     */
    private OnNext onNext;
    private VehicleBase vehicleBase;
    private String identifier;

    /**
     * Kept so the error banner can be placed inside this sheet's own view.
     */
    private View view;
    /**
     * Kept so onDestroy can clear the Glide load started into it.
     */
    private ImageView icon;
    private Listener listener;
    /**
     * Held so onDestroy can dispose the accept call if the sheet goes away before the server
     * answers.
     */
    private Disposable acceptTermsRequest;

    public BottomSheetTermsOfService(OnNext onNext, VehicleBase vehicleBase, String identifier) {
        // Fields are injected first, so they are ready before needsToShow or getContentView runs.
        ApplicationModule.getComponent().inject(this);
        this.onNext = onNext;
        this.vehicleBase = vehicleBase;
        this.identifier = identifier;
    }

    @Override
    View getContentView(Context context, ViewGroup bottomSheetView) {
        // Inflated without attaching, because the caller adds the returned view to the container
        // itself.
        view = LayoutInflater.from(context).inflate(R.layout.sheet_content_terms_of_service, bottomSheetView, false);

        List<LocationDTO> locations = locationDataProvider.getLocationsList();
        LocationDTO location = locationDataProvider.getVehicleLocation(locations, vehicleBase);
        icon = (ImageView) view.findViewById(R.id.location_icon);
        TextView locationCaption = (TextView) view.findViewById(R.id.location_caption);
        LinearLayout button = (LinearLayout) view.findViewById(R.id.button_terms_of_service);
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        TextView checkboxText = view.findViewById(R.id.checkbox_text);
        FleetButton acceptButton = view.findViewById(R.id.button_accept);

        // With no matching location, the icon and caption keep whatever the layout gives them.
        if (location != null) {
            Glide.with(context).load(location.getImageURL()).into(icon);
            locationCaption.setText(location.getCity());
        }

        // The label goes through Html.fromHtml, so markup in the string is shown styled.
        checkboxText.setText(Html.fromHtml(textProvider.getStr(R.string.card_terms_of_service_checkbox_info)));

        // Opens the full terms in a web panel for this vehicle through a posted event.
        button.setOnClickListener(v -> {
            new PanelFragment.EventShow(
                new PanelControllerWeb(
                    PanelControllerWeb.Destination.TERMS_OF_SERVICE, vehicleBase
                )
            ).post();
        });

        // The accept button follows the checkbox; the layout has it start disabled, so the box
        // must be ticked before the terms can be accepted.
        checkBox.setOnCheckedChangeListener((compoundButton, checked) -> acceptButton.setEnabled(checked));

        setupAcceptButton(acceptButton);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any image load still running into the icon.
        Glide.with(context).clear(icon);

        // Stays null until the accept button has been pressed once.
        if (acceptTermsRequest != null) {
            acceptTermsRequest.dispose();
        }
    }

    @Override
    String getIdentifier() {
        return identifier;
    }

    private void setupAcceptButton(FleetButton button) {
        // These values are read once, when the view is built, and the click handler captures them,
        // so a later change of locale or user is not picked up.
        List<LocationDTO> locations = locationDataProvider.getLocationsList();
        String deviceLanguageCode = Locale.getDefault().getLanguage();
        LocationDTO vehicleLocation = locationDataProvider.getVehicleLocation(locations, vehicleBase);
        UserAccount user = userDataProvider.getCurrentUser();
        // Terms are chosen by the device's language code, e.g. "de" for a German locale.
        LatestTerms latestTerms = vehicleLocation.getLatestTermsForLangCode(deviceLanguageCode);

        button.setOnClickListener(v -> {
            // Disabled at once so a second tap cannot send another accept while the first is
            // pending; only the error path turns it back on.
            button.setEnabled(false);
            // Results are handled on the main thread because both handlers change views.
            acceptTermsRequest = api.terms.acceptTerms(latestTerms.getTemplateVersionId().intValue(), user.getLocationId()).toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(acceptedTerms -> {
                        // The accepted version counts at once: the listener's click handler checks
                        // needsToShow again before it goes on.
                        JsonObject consent = new JsonObject();
                        // Gson builds a CustomerConsents from these three properties: location,
                        // terms version and language code.
                        consent.addProperty("customerConsentLocationId", user.getLocationId());
                        consent.addProperty("templateVersionId", latestTerms.getTemplateVersionId());
                        consent.addProperty("templateVersionLanguageCode", deviceLanguageCode);
                        // If the user has no consent list, nothing is recorded locally.
                        if (user.getCustomerConsents() != null) {
                            user.getCustomerConsents().add(new Gson().fromJson(consent, CustomerConsents.class));
                        }
                        // The listener runs before close(); close then destroys this sheet, which
                        // disposes the request that is finishing.
                        if (onNext == OnNext.RENT) {
                            listener.onNextRent();
                        } else if (onNext == OnNext.RESERVE) {
                            listener.onNextReserve();
                        }
                        bottomSheetManager.close();
                    }, error -> {
                        // Turned back on so the user can retry; the checkbox stays ticked.
                        button.setEnabled(true);
                        // The banner is shown over this sheet's view, using the activity that
                        // hosts the button.
                        Activity activity = ViewKt.getActivity(button);
                        ActivityKt.showNotificationBanner(
                                activity,
                                (ViewGroup) view,
                                activity.getString(R.string.default_error_title),
                                activity.getString(R.string.default_error_message),
                                FleetBanner.BannerType.Error.INSTANCE);
                    });
        });
    }

    public void setListener (Listener listener) {
        this.listener = listener;
    }

    /**
     * Runs the same location and language lookup as the view code, but with null checks on the
     * location and the terms.
     */
    public boolean needsToShow() {
        List<LocationDTO> locations = locationDataProvider.getLocationsList();
        LocationDTO vehicleLocation = locationDataProvider.getVehicleLocation(locations, vehicleBase);
        String deviceLanguageCode = Locale.getDefault().getLanguage();
        UserAccount user = userDataProvider.getCurrentUser();

        // Example: a location that requires terms, has English terms and a device set to English,
        // with no consent from the user, gives true. The && chain stops at the first false, so a
        // null location never reaches the later calls.
        return (vehicleLocation != null)
            && vehicleLocation.getAcceptTermsRequired()
            && (vehicleLocation.getLatestTermsForLangCode(deviceLanguageCode) != null)
            && !user.didAcceptTermsOfService(locationDataProvider.getVehicleLocation(locations, vehicleBase));
    }

    /**
     * Called on the main thread after a successful accept; which method runs depends on OnNext.
     */
    public interface Listener {
        void onNextReserve();
        void onNextRent();
    }

    public enum OnNext {
        RESERVE,
        RENT
    }

}
