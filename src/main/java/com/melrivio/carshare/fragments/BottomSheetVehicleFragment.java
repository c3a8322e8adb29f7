/*
 * Shows one available vehicle as a bottom-sheet card and lets the user pick a profile and book it.
 * readArguments resolves the vehicle from its id and requests its pricing, which fills the price
 * row and can trigger an automatic booking. onViewCreated binds the views, fills the text and
 * icons, and subscribes to credential, location and route streams; onDetach disposes those
 * subscriptions. refreshUser, loadUserProfiles and onActivityResult keep the profile selector in
 * step with ProfileRepository and the shared "CurrentProfileId" preference. onBookClick sends the
 * booking request; the static helpers map a failed service status to a failure action, a message
 * and a dialog.
 */
package com.melrivio.carshare.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.bumptech.glide.RequestBuilder;
import com.mapbox.mapboxsdk.geometry.LatLng;
import app.core.BaseActivity;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.PreAuthActivity;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.dialog.CallSupportDialog;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.melrivio.carshare.sdk.model.vlg.VlgPricingInfo;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPriceEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgUserService;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.text.NumberFormat;
import java.util.AbstractMap;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.core.AddressListener;
import app.core.AnalyticsTracker;
import app.core.SdkPreferences;
import app.core.BookingSession;
import app.core.BottomSheetClickListener;
import app.core.CityManager;
import app.core.ClickActionListener;
import app.core.ConfirmDialogFragment;
import app.core.Consumer2;
import app.core.DefaultPricingCallback;
import app.core.Diagnostics;
import app.core.DialogHelper;
import app.core.DispatchTask;
import io.reactivex.disposables.Disposable;
import app.core.DistanceFormatter;
import app.core.IdentifierClickListener;
import com.bumptech.glide.Glide;
import app.core.MapRouteLoader;
import app.core.MultiTypeDispatcher;
import app.core.PhoneUtils;
import app.core.PricingClickListener;
import app.core.ProfileRepository;
import app.core.AppUtils;
import app.core.GeocodingHelper;
import app.core.ProgressBarAnimation;
import app.core.TextViewHelper;
import com.bumptech.glide.request.RequestOptions;
import app.core.UserDataClickListener;
import app.core.UserLoadedCallback;
import app.core.ViewFinder;

/**
 * Most members assume vehicle is set, and onViewCreated and onResume do nothing when it is null.
 */
public final class BottomSheetVehicleFragment extends BottomSheetFragment {
    /**
     * These views are bound by ButterKnife.bind in onViewCreated, which runs only when vehicle is
     * non-null; otherwise they stay null.
     */
    @BindView(R.id.defaultPriceText)
    public TextView defaultPriceText;
    @BindView(R.id.mPriceLayout)
    public LinearLayout priceLayout;
    @BindView(R.id.vehiclePricingText)
    public TextView vehiclePricingText;
    @BindView(R.id.mDrivingPriceIcon)
    public View priceInfoIcon;
    /**
     * Made visible by the pricing callback in readArguments when the discount feature is on and
     * the vehicle's pricing info names a default pricing.
     */
    @BindView(R.id.discountBadge)
    public View discountBadge;
    @BindView(R.id.vehicleiconsLayout)
    public LinearLayout iconsLayout;
    @BindView(R.id.vehicle_energy)
    public AppCompatImageView vehicleEnergyTypeIcon;
    @BindView(R.id.bottom_sheet_model_icon)
    public AppCompatImageView vehicleIcon;
    /**
     * Shown or hidden only together with mDivider through setProfileSelectorVisible, which also
     * changes the sheet's peek height.
     */
    @BindView(R.id.profileLayout)
    public LinearLayout mProfileSelectorLayout;
    @BindView(R.id.profileArrow)
    public ImageView mProfileArrow;
    @BindView(R.id.divider)
    public View mDivider;
    /**
     * getPeekHeight measures this view, so the peek height can grow to fit the content once it is
     * laid out.
     */
    @BindView(R.id.contentLayout)
    public LinearLayout mContainer;
    @BindView(R.id.profileName)
    public TextView mProfileName;
    @BindView(R.id.profileDesc)
    public TextView mProfileDesc;
    @BindView(R.id.profileIcon)
    public ImageView mProfileIcon;
    @BindView(R.id.bookVehicleBtn)
    public TextView mBookVehicleBtn;
    /**
     * onResume makes this button visible and hides pendingButtonView, so returning to the screen
     * shows the normal book button again.
     */
    @BindView(R.id.bookButton)
    public View bookingButtonView;
    @BindView(R.id.pendingButton)
    public View pendingButtonView;
    /**
     * Its visibility also serves as a busy flag: onBookClick ignores taps while it is visible,
     * which prevents a second booking request while one is pending.
     */
    @BindView(R.id.progressBar)
    public ProgressBar mProgress;
    /**
     * The three subscriptions are created in onViewCreated and disposed together in onDetach.
     */
    public Disposable parkingSubscription;
    public Disposable locationSubscription;
    public Disposable credentialSubscription;
    /**
     * Kept so that either booking callback can cancel the running animation and clear the
     * reference.
     */
    public Animation progressAnimation;
    /**
     * Resolved in readArguments from the "id" argument among available vehicles; null if that
     * vehicle is not available.
     */
    public VlgVehicle vehicle;
    /**
     * Built in loadUserProfiles from the loaded user; null until then, which onBookClick and
     * onActivityResult both check.
     */
    public ProfileRepository profileRepository;
    /**
     * Both ids are captured at book time so the failure path and the account-update URL use the
     * values the request was sent with.
     */
    public String selectedProfileId = null;
    public String selectedServiceId = null;
    /**
     * Assigned once in the static initializer at the end of the class.
     */
    public static final int zero;

    /**
     * Skipped when no vehicle was resolved; otherwise it reloads the profile selector and resets
     * the book and pending buttons.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.vehicle == null) {
            return;
        }
        refreshUser();
        pendingButtonView.setVisibility(View.INVISIBLE);
        bookingButtonView.setVisibility(View.VISIBLE);
    }

    /**
     * Reacts only to request code 1 returning RESULT_OK (-1) with a non-empty "profile_id"; any
     * other result leaves the selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == -1) {
            String string = intent.getStringExtra("profile_id");
            if (!TextUtils.isEmpty(string)) {
                VlgUserProfile vlgUserProfile = null;
                // Linear search of the current user's profiles; the first profile whose id equals
                // the returned id is chosen.
                for (VlgUserProfile next : MelrivioSdkManager.Api_Mgr.getCurrentUser().getProfiles()) {
                    if (next.getId().equals(string)) {
                        vlgUserProfile = next;
                        break;
                    }
                }
                // Applied only after loadUserProfiles has built a repository; the id is stored as
                // "CurrentProfileId" and shown in the selector.
                if (vlgUserProfile != null && this.profileRepository != null) {
                    // commit() writes the preference synchronously before returning, unlike
                    // apply().
                    SdkPreferences.preferences.edit().putString("CurrentProfileId", vlgUserProfile.getId()).commit();
                    showProfile(vlgUserProfile);
                }
            }
        }
    }

    /**
     * Three cases: an authenticated user already in memory fills the selector at once, an
     * authenticated user not yet loaded is fetched and passed on through UserLoadedCallback, and
     * an anonymous session hides the selector.
     */
    public final void refreshUser() {
        if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
            VlgUser vlgUser = MelrivioSdkManager.Api_Mgr.getCurrentUser();
            if (vlgUser != null) {
                loadUserProfiles(vlgUser);
            } else {
                MelrivioSdkManager.Api_Mgr.getUser(new UserLoadedCallback(this));
            }
        } else {
            setProfileSelectorVisible(false);
        }
    }

    /**
     * The isAdded check matters because this can be reached from an asynchronous user fetch after
     * the fragment has left its activity.
     */
    public final void loadUserProfiles(VlgUser vlgUser) {
        if (isAdded()) {
            this.profileRepository = new ProfileRepository(vlgUser);
            // Only profiles that ProfileRepository returns for the vehicle's service are offered;
            // a null or empty list hides the selector at the end.
            List<VlgUserProfile> profiles = this.profileRepository.getProfilesForService(this.vehicle.getServiceId());
            if (profiles != null && !profiles.isEmpty()) {
                // With the free-floating-for-business feature off, the selector stays hidden, but
                // its listeners and the chosen profile are still set up below.
                if (!BuildConfigurationUtils.getConfiguration().getFeatures().getFreeFloatingForBusiness()) {
                    setProfileSelectorVisible(false);
                } else {
                    setProfileSelectorVisible(true);
                }
                // The arrow appears only when there is a choice to make: two eligible profiles
                // show it, one hides it.
                this.mProfileArrow.setVisibility(profiles.size() > 1 ? View.VISIBLE : View.GONE);
                this.mProfileName.setOnClickListener(new ClickActionListener(this, profiles));
                this.mProfileIcon.setOnClickListener(new IdentifierClickListener(this));

                this.mProfileArrow.setOnClickListener(new UserDataClickListener(this));
                // Asks the repository for the selection stored for this service; on null the first
                // eligible profile id is stored and the lookup is run again.
                VlgUserProfile profile = this.profileRepository.getSelectedProfile(this.vehicle.getServiceId());
                if (profile == null) {
                    // No stored selection for this service: fall back to the first eligible profile
                    SdkPreferences.preferences.edit().putString("CurrentProfileId", profiles.get(0).getId()).commit();
                    profile = this.profileRepository.getSelectedProfile(this.vehicle.getServiceId());
                }
                // The profile passed here is the one from the repository lookup, or the result of
                // the second lookup after the fallback write.
                showProfile(profile);
                this.mProfileSelectorLayout.setOnClickListener(BottomSheetClickListener.ACTION_ZERO);
                return;
            }
            setProfileSelectorVisible(false);
        }
    }

    /**
     * Business profiles, matched without regard to case, show their title followed by " : " and a
     * description; any other type shows the title alone and clears the description.
     */
    public final void showProfile(VlgUserProfile vlgUserProfile) {
        if (vlgUserProfile.getType().equalsIgnoreCase("Business")) {
            this.mProfileName.setText(getString(AppUtils.getProfileTitleRes(vlgUserProfile)).concat(" : "));
            this.mProfileDesc.setText(AppUtils.getProfileDescription(getContext(), vlgUserProfile));
        } else {
            this.mProfileName.setText(AppUtils.getProfileTitleRes(vlgUserProfile));
            this.mProfileDesc.setText("");
        }
        // One of two icons is picked by type; this comparison uses exact case, unlike the text
        // branch above.
        this.mProfileIcon.setImageResource(vlgUserProfile.getType().equals("Business") ? 2131230987 : 2131230993);
    }

    /**
     * The peek height uses a taller dimension while the selector is shown; when hidden it falls
     * back to getPeekHeight, so the sheet resizes with the selector.
     */
    public final void setProfileSelectorVisible(boolean visible) {
        if (visible) {
            this.mProfileSelectorLayout.setVisibility(View.VISIBLE);
            this.mDivider.setVisibility(View.VISIBLE);
            this.bottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.vehicle_bottom_sheet_height_with_profile));
            return;
        }
        this.mProfileSelectorLayout.setVisibility(View.GONE);
        this.mDivider.setVisibility(View.GONE);
        this.bottomSheetBehavior.setPeekHeight(getPeekHeight());
    }

    /**
     * Logs an analytics event each time the card is attached to its host.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        AnalyticsTracker.logEvent("ui_action", "vehicle_card_opened", null);
    }

    /**
     * Bound to both the text button and the button view, so either one starts the same flow.
     */
    @OnClick({R.id.bookVehicleBtn, R.id.bookButton})
    public void onBookClick() {
        String str = null;
        // Without a repository, selectedProfileId keeps its earlier value, which is null unless a
        // previous tap set it.
        if (this.profileRepository != null) {
            VlgUserProfile profile = this.profileRepository.getSelectedProfile(this.vehicle.getServiceId());
            this.selectedProfileId = profile != null ? profile.getId() : null;
        }
        this.selectedServiceId = this.vehicle.getServiceId();
        // A visible progress bar means a request is in flight, and the tap is ignored.
        if (this.mProgress.getVisibility() != View.VISIBLE) {
            // The finally block logs the chosen action, "book" or "book_anonym", whichever branch
            // ran.
            try {
                if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                    str = "book";
                    // The sheet cannot be swiped away while the request is pending; both callbacks
                    // make it hideable again.
                    this.bottomSheetBehavior.setHideable(false);
                    this.mBookVehicleBtn.setText(R.string.TXT_BOOKINGSCREEN_INPROGRESS);
                    this.mProgress.setVisibility(View.VISIBLE);
                    // Animates the progress bar from 0 to 100 while the server answers; the
                    // reference is kept so the callbacks can cancel it.
                    this.progressAnimation = new ProgressBarAnimation(this.mProgress, 0.0f, 100.0f);
                    this.mProgress.startAnimation(this.progressAnimation);
                    // The profile id may be null when no repository or selection exists; the
                    // service id always comes from the vehicle.
                    MelrivioSdkManager.Api_Mgr.requestBooking(this.vehicle.getId(), this.selectedProfileId, this.vehicle.getServiceId(), new ApiCallback<VlgJourney>() {
                        @Override
                        public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                            // Ignored if the fragment is no longer attached, since the resources
                            // and views used below need a host.
                            if (BottomSheetVehicleFragment.this.isAdded()) {
                                String message = BottomSheetVehicleFragment.this.getResources().getString(vlgErrorsEnum.getMessageResource());
                                Diagnostics.LocalAppender[] appenders = Diagnostics.appenders;
                                // The sheet, progress bar and button text are restored before the
                                // error is shown, so the user can retry or dismiss.
                                BottomSheetVehicleFragment.this.bottomSheetBehavior.setHideable(true);
                                BottomSheetVehicleFragment.this.mProgress.setVisibility(View.INVISIBLE);
                                BottomSheetVehicleFragment.this.mBookVehicleBtn.setText(R.string.TXT_BOOKINGSCREEN_BUTTON);
                                // Each error code leads to a different outcome: a fixed message, a
                                // user reload, the pre-authorization screen, a station-closed
                                // dialog, or the error's own message.
                                switch (vlgErrorsEnum) {
                                    case CODE_1211:
                                        BottomSheetVehicleFragment.showApiErrorDialog(BottomSheetVehicleFragment.this, R.string.TXT_GENERAL_POPUPERRORTITLE, R.string.TXT_ERROR_BOOK_TO_MANY_CONSECUTIVE_BOOKING);
                                        break;
                                    // The user is reloaded and VehicleBookingApiCallback receives
                                    // the captured ids; the early return skips
                                    // BookingSession.reset and the animation cancel below on this
                                    // path.
                                    case CODE_1212: {
                                        BottomSheetVehicleFragment bottomSheetVehicleFragment = BottomSheetVehicleFragment.this;
                                        String selectedProfileId = bottomSheetVehicleFragment.selectedProfileId;
                                        String selectedServiceId = bottomSheetVehicleFragment.selectedServiceId;
                                        MelrivioSdkManager.Api_Mgr.getUser(new VehicleBookingApiCallback(bottomSheetVehicleFragment, selectedProfileId, selectedServiceId));
                                        return;
                                    }
                                    // Both codes open PreAuthActivity instead of showing a dialog.
                                    case CODE_1213:
                                    case CODE_1214:
                                        BottomSheetVehicleFragment.this.startActivity(new Intent(BottomSheetVehicleFragment.this.getActivity(), PreAuthActivity.class));
                                        break;
                                    // Builds the same cancelable confirm dialog as
                                    // showApiErrorDialog, with station-closed title and message
                                    // and the same tag.
                                    case CODE_1215: {
                                        Fragment fragment = BottomSheetVehicleFragment.this;
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("cancelable", true);
                                        bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
                                        bundle.putInt("message_id", R.string.Booking_book_failPopUp_statusError_stationClosed_message);
                                        bundle.putInt("title_id", R.string.Booking_book_failPopUp_statusError_stationClosed_title);
                                        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                                        confirmDialogFragment.setArguments(bundle);
                                        DialogHelper.show(fragment.getActivity(), confirmDialogFragment, "api_error_dlg");
                                        break;
                                    }
                                    default:
                                        BottomSheetVehicleFragment.showApiErrorDialog(BottomSheetVehicleFragment.this, R.string.TXT_GENERAL_POPUPERRORTITLE, vlgErrorsEnum.getMessageResource());
                                        break;
                                }
                                // Runs for every error except CODE_1212, which returns earlier.
                                BookingSession.reset();
                                if (BottomSheetVehicleFragment.this.progressAnimation != null) {
                                    BottomSheetVehicleFragment.this.progressAnimation.cancel();
                                    BottomSheetVehicleFragment.this.progressAnimation = null;
                                }
                            }
                        }

                        // Hiding needs the sheet to be hideable, so setHideable(true) comes before
                        // setState(5), which is BottomSheetBehavior.STATE_HIDDEN.
                        @Override
                        public void onSuccess(VlgJourney vlgJourney) {
                            if (BottomSheetVehicleFragment.this.isAdded()) {
                                BottomSheetVehicleFragment.this.bottomSheetBehavior.setHideable(true);
                                BottomSheetVehicleFragment.this.bottomSheetBehavior.setState(5);
                                if (BottomSheetVehicleFragment.this.progressAnimation != null) {
                                    BottomSheetVehicleFragment.this.progressAnimation.cancel();
                                    BottomSheetVehicleFragment.this.progressAnimation = null;
                                }
                            }
                        }
                    });
                    // Records where the user was when booking, as latitude and longitude strings;
                    // skipped when no location is available.
                    if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                        Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("lat", Double.toString(lastLocation.getLatitude()));
                        hashMap.put("lon", Double.toString(lastLocation.getLongitude()));
                        AnalyticsTracker.logEvent("ui_action", "book_position", hashMap);
                    }
                    // Runs right after the request is sent, before either callback has answered.
                    BookingSession.setActive(false);
                } else {
                    // Anonymous users are sent to sign in and no booking request is made.
                    str = "book_anonym";
                    startActivity(new Intent(getContext(), SignInActivity.class));
                }
            } finally {
                AnalyticsTracker.logEvent("ui_action", str, null);
            }
        }
    }

    /**
     * Answer to the vehicle's pricing request; the price row's click listener
     * (PricingClickListener) reaches this sheet through it.
     */
    public abstract class PricingCallback implements ApiCallback<VlgPricing> {
        /**
         * Holds the enclosing sheet, so the anonymous subclass in readArguments can hand itself to
         * PricingClickListener and still reach this fragment.
         */
        public final BottomSheetVehicleFragment fragment = BottomSheetVehicleFragment.this;
    }

    /**
     * Produced by resolveServiceFailure; handleBookingFailure and showUpdateAccountDialog branch
     * on it. None means no service matched the selected id, and Unknown means the matched service
     * has a status the switch does not list.
     */
    public enum BookingFailureAction {
        DisplayMessage,
        CallHelpDesk,
        UpdateAccountRegistration,
        UpdateAccountAccount,
        ServiceUnregistered,
        Unknown,
        None;
    }

    /**
     * A cancelable error dialog with the given title and message and an OK button.
     */
    public static void showApiErrorDialog(BottomSheetVehicleFragment fragment, int titleId, int messageId) {

        // Uses the same "api_error_dlg" tag as the station-closed dialog built in onBookClick.
        Bundle bundle = new Bundle();
        bundle.putBoolean("cancelable", true);
        bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
        bundle.putInt("message_id", messageId);
        bundle.putInt("title_id", titleId);
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(bundle);
        DialogHelper.show(fragment.getActivity(), confirmDialogFragment, "api_error_dlg");
    }

    /**
     * Actions other than UpdateAccountRegistration, UpdateAccountAccount and DisplayMessage show
     * message with the given action, so CallHelpDesk ends in the call dialog. Those three instead
     * show the multiple-failures title, details and the entry's text on separate lines, always
     * with UpdateAccountAccount. For example, a DOC_PENDING_REVIEW entry gives a combined text and
     * an update-account button.
     */
    public static void handleBookingFailure(BottomSheetVehicleFragment fragment, Map.Entry<BookingFailureAction, String> failure, String message, String details, BookingFailureAction action) {
        if (!failure.getKey().equals(BookingFailureAction.UpdateAccountRegistration) && !failure.getKey().equals(BookingFailureAction.UpdateAccountAccount) && !failure.getKey().equals(BookingFailureAction.DisplayMessage)) {
            fragment.showUpdateAccountDialog(message, action);
        } else {
            fragment.showUpdateAccountDialog(fragment.getString(R.string.Booking_book_multipleFailsPopUp_title) + "\n" + details + "\n" + failure.getValue(), BookingFailureAction.UpdateAccountAccount);
        }
    }

    /**
     * Scans the profile's services for the selected service id; the first match decides the
     * result, and the None entry with a null message is returned if none matches. multipleFailures
     * is unboxed in the ternaries, so it must not be null when a document status is hit.
     */
    public static Map.Entry<BookingFailureAction, String> resolveServiceFailure(BottomSheetVehicleFragment fragment, VlgUserProfile profile, String selectedServiceId, Boolean multipleFailures) {
        AbstractMap.SimpleEntry<BookingFailureAction, String> simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.None, null);
        Iterator<VlgUserService> it = profile.getServices().iterator();
        while (true) {
            if (it.hasNext()) {
                VlgUserService next = it.next();
                if (next.getId().equals(selectedServiceId)) {
                    // Only the four document statuses choose between single and multiple-failure
                    // wording; registration statuses always use the single-failure text. For
                    // example, DOC_EXPIRED with multipleFailures true gives UpdateAccountAccount
                    // with the multiple-failures expired message.
                    switch (next.getStatus()) {
                        case DOC_MISSING:
                            simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.UpdateAccountRegistration, multipleFailures ? fragment.getString(R.string.Booking_book_multipleFailsPopUp_docError_missing) : fragment.getString(R.string.Booking_book_failPopUp_docError_missing));
                            return simpleEntry;
                        case DOC_PENDING_REVIEW:
                            simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.DisplayMessage, multipleFailures ? fragment.getString(R.string.Booking_book_multipleFailsPopUp_docError_pending) : fragment.getString(R.string.Booking_book_failPopUp_docError_pending));
                            return simpleEntry;
                        case DOC_EXPIRED:
                            simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.UpdateAccountAccount, multipleFailures ? fragment.getString(R.string.Booking_book_multipleFailsPopUp_docError_expired) : fragment.getString(R.string.Booking_book_failPopUp_docError_expired));
                            return simpleEntry;
                        case DOC_INVALID:
                            simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.UpdateAccountAccount, multipleFailures ? fragment.getString(R.string.Booking_book_multipleFailsPopUp_docError_invalid) : fragment.getString(R.string.Booking_book_failPopUp_docError_invalid));
                            return simpleEntry;
                        case SERVICE_REG_PENDING:
                            simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.DisplayMessage, fragment.getString(R.string.Booking_book_failPopUp_statusError_pending));
                            return simpleEntry;
                        case SERVICE_REG_SUSPENDED:
                            simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.CallHelpDesk, fragment.getString(R.string.Booking_book_failPopUp_statusError_suspended));
                            return simpleEntry;
                        case SERVICE_REG_REJECTED:
                            simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.CallHelpDesk, fragment.getString(R.string.Booking_book_failPopUp_statusError_rejected));
                            return simpleEntry;
                        case SERVICE_REG_UNREGISTERED:
                            simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.ServiceUnregistered, fragment.getString(R.string.Booking_book_failPopUp_statusError_unregistered));
                            return simpleEntry;
                        // Statuses not listed map to Unknown with no message, which
                        // handleBookingFailure passes on to showUpdateAccountDialog with its own
                        // message.
                        default:
                            simpleEntry = new AbstractMap.SimpleEntry<>(BookingFailureAction.Unknown, null);
                            return simpleEntry;
                    }
                }
            } else {
                break;
            }
        }
        return simpleEntry;
    }

    /**
     * The host activity must be a MainActivity because of the cast. The dialog cannot be cancelled
     * and offers only an OK button.
     */
    public static void showUnknownErrorDialog(BottomSheetVehicleFragment fragment, String message) {
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        Bundle bundle = new Bundle();
        bundle.putInt("positive_id", R.string.Booking_book_failPopUp_action_OK);
        bundle.putString("message", message);
        bundle.putBoolean("cancelable", false);
        bundle.putInt("icon_id", 2131230952);
        CustomDialog customDialog = new CustomDialog();
        customDialog.setArguments(bundle);
        DialogHelper.show(mainActivity, customDialog, "unknown_error_dlg");
    }

    /**
     * The phone number comes from the current city's contact number; when the city is unknown or
     * the number is empty, the TXT_CALL_CENTER_NUMBER string is used. The host must be a
     * MainActivity.
     */
    public final void showCallHelpDialog(String message) {
        String string;
        MainActivity mainActivity = (MainActivity) getActivity();
        if (MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId()) != null) {
            string = MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId()).getContactPhoneNumber();
        } else {
            string = "";
        }
        if (TextUtils.isEmpty(string)) {
            string = mainActivity.getString(R.string.TXT_CALL_CENTER_NUMBER);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("positive_id", R.string.Booking_book_failPopUp_action_callHelpdesk);
        bundle.putInt("negative_id", R.string.Booking_book_failPopUp_action_cancel);
        bundle.putString("message", message);
        bundle.putString("phoneNumber", string);
        CallSupportDialog callSupportDialog = new CallSupportDialog();
        callSupportDialog.setArguments(bundle);
        DialogHelper.show(mainActivity, callSupportDialog, "call_dlg");
    }

    /**
     * CallHelpDesk goes to the call dialog instead. Every other action gets a non-cancelable
     * update-account dialog whose positive button decides what to open by the action.
     */
    public final void showUpdateAccountDialog(String message, final BookingFailureAction bookingFailureAction) {
        if (bookingFailureAction.equals(BookingFailureAction.CallHelpDesk)) {
            showCallHelpDialog(message);
            return;
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        Bundle bundle = new Bundle();
        bundle.putInt("positive_id", R.string.Booking_book_failPopUp_action_updateAccount);
        bundle.putInt("negative_id", R.string.Booking_book_failPopUp_action_cancel);
        bundle.putString("message", message);
        bundle.putBoolean("cancelable", false);
        bundle.putInt("icon_id", 2131230952);
        CustomDialog customDialog = new CustomDialog();
        customDialog.setArguments(bundle);
        customDialog.listener = new ConfirmDialogFragment.ButtonListener() {
            @Override
            public void onPositive(Bundle bundle, String str) {
                // Nothing opens unless the host is still a MainActivity and there are current
                // credentials, whose access token is handed to openUrl.
                if (BottomSheetVehicleFragment.this.getActivity() instanceof MainActivity) {
                    BaseActivity activity = (MainActivity) BottomSheetVehicleFragment.this.getActivity();
                    VlgCredentials currentCredentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
                    if (currentCredentials != null) {
                        switch (bookingFailureAction) {
                            case UpdateAccountRegistration:
                            case ServiceUnregistered:
                                // The account-update URL carries the profile and service ids
                                // captured at book time, as "?profileId=" plus the profile id,
                                // then "&serviceId=" plus the service id.
                                activity.openUrl(BuildConfigurationUtils.getConfiguration().getUrls().getAccountUpdate() + "?profileId=" + BottomSheetVehicleFragment.this.selectedProfileId + "&serviceId=" + BottomSheetVehicleFragment.this.selectedServiceId, currentCredentials.getAccesstoken(), null, null, 0, true);
                                break;
                            case UpdateAccountAccount:
                                activity.openUrl(BuildConfigurationUtils.getConfiguration().getUrls().getAccount(), currentCredentials.getAccesstoken(), null, null, R.drawable.ic_web_close, false);
                                break;
                            // DisplayMessage, Unknown and None open nothing when the positive
                            // button is pressed.
                            default:
                                break;
                        }
                    }
                }
            }

            // The neutral and negative buttons have no handling here.
            @Override
            public void onNeutral(Bundle bundle, String str) {
            }

            @Override
            public void onNegative(Bundle bundle, String str) {
            }
        };
        DialogHelper.show(mainActivity, customDialog, "dlg_displayUpdateAccountPage");
    }

    /**
     * Disposes the three stream subscriptions from onViewCreated before the fragment detaches.
     */
    @Override
    public final void onDetach() {
        CommonUtil.dispose(this.parkingSubscription, this.credentialSubscription, this.locationSubscription);
        super.onDetach();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_vehicle;
    }

    /**
     * The whole setup is skipped when no vehicle was resolved, which also leaves the ButterKnife
     * fields unbound.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.vehicle != null) {
            ButterKnife.bind(this, view);
            // The title shows the plate and the model view shows the model name; both lookups
            // search the inflated view.
            TextView textView = (TextView) ViewFinder.find(view, android.R.id.title);
            TextViewHelper.setText(textView, this.vehicle.getPlate());
            TextView textView2 = (TextView) ViewFinder.find(view, R.id.bottom_sheet_model_name);
            TextViewHelper.setText(textView2, this.vehicle.getModel().getName());
            // Each of the three text slots is filled by its own case: text1 the distance, text2
            // the energy, and summary the street address.
            for (final int i : new int[]{android.R.id.text1, android.R.id.text2, android.R.id.summary}) {
                switch (i) {
                    case android.R.id.summary:
                        // Reverse geocoding answers asynchronously; the listener writes the
                        // address into the view it captured once the result arrives.
                        GeocodingHelper.reverseGeocode(new LatLng(this.vehicle.getLat(), this.vehicle.getLon()), getString(R.string.language), new AddressListener() {
                            @Override
                            public void showAddress(String str) {
                                TextViewHelper.setText((TextView) ViewFinder.find(view, i), str);
                            }
                        });
                        break;
                    case android.R.id.text1:
                        // Without a location the slot shows the location-required text.
                        String string = getString(R.string.TXT_GENERAL_LOCATION_REQUIRED);
                        if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                            Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                            // LatLng.distanceTo returns metres. Up to the min_distance_meters
                            // threshold the processing text is shown; beyond it the distance is
                            // formatted. For a threshold of 100, a vehicle 40 m away shows the
                            // processing text and one 320 m away shows a formatted distance.
                            double distance = new LatLng(this.vehicle.getLat(), this.vehicle.getLon()).distanceTo(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                            double integer = (double) getResources().getInteger(R.integer.min_distance_meters);
                            if (distance > integer) {
                                string = DistanceFormatter.format(distance, integer);
                            } else {
                                string = getString(R.string.TXT_GENERAL_PROCESSING);
                            }
                        }
                        TextViewHelper.setText((TextView) ViewFinder.find(view, i), string);
                        break;
                    case android.R.id.text2:
                        // With the autonomy feature on, the energy level is multiplied by 1000 and
                        // formatted as a distance, so 42 becomes 42000.0, passed as both
                        // arguments. Otherwise it is shown as a percentage, so 42 becomes "42%".
                        if (BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()) {
                            double doubleValue = Double.valueOf((double) this.vehicle.getEnergyLevel().intValue()).doubleValue() * 1000.0d;
                            TextViewHelper.setText((TextView) ViewFinder.find(view, i), DistanceFormatter.format(doubleValue, doubleValue));
                            break;
                        } else {
                            TextViewHelper.setText((TextView) ViewFinder.find(view, i), TextUtils.concat(new CharSequence[]{String.valueOf(this.vehicle.getEnergyLevel()), "%"}));
                            break;
                        }
                    default:
                        break;
                }
            }
            // The profile selector and sheet behaviour are set up once the views are bound, since
            // both use bound fields.
            refreshUser();
            setUpBottomSheet(getContext());
            this.credentialSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new DispatchTask(this));
            // While location is available, the route loader targets the vehicle's parking if it
            // has one, otherwise the vehicle itself; losing location clears the route.
            this.locationSubscription = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(new Consumer2<Boolean>() {
                    @Override
                    public void accept(Boolean bool) throws Exception {
                        if (bool.booleanValue()) {
                            VlgParking parking = MelrivioSdkManager.Parkings_Mgr.getParkingFromVehicleId(BottomSheetVehicleFragment.this.vehicle.getId());
                            if (parking == null) {
                                MapRouteLoader.instance.load(BottomSheetVehicleFragment.this.vehicle.getId());
                            } else {
                                MapRouteLoader.instance.load(parking.getId());
                            }
                        } else {
                            MapRouteLoader.instance.clear();
                        }
                    }
                });
            // Route updates from MapRouteLoader reach the sheet through MultiTypeDispatcher until
            // onDetach disposes the subscription.
            this.parkingSubscription = MapRouteLoader.instance.subscribe(new MultiTypeDispatcher(this));
            // The vehicle icon URL is a String.format template filled with the size path from
            // RemoteIconsPathUtils.
            String format = String.format(this.vehicle.getIconUrl(), new Object[]{RemoteIconsPathUtils.getBottomSheetCar(getContext())});
            // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the bitmap is
            // not resized to the view.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap().apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE)).apply(RequestOptions.placeholderOf(2131230945));
            requestBuilder.load(format);
            requestBuilder.into(this.vehicleIcon);
            // ELECTRIC, FUEL and HYBRID each have an icon; any other energy type reuses the FUEL
            // icon.
            switch (this.vehicle.getModel().getEnergyType()) {
                case ELECTRIC:
                    this.vehicleEnergyTypeIcon.setImageResource(2131230948);
                    break;
                case FUEL:
                    this.vehicleEnergyTypeIcon.setImageResource(2131230951);
                    break;
                case HYBRID:
                    this.vehicleEnergyTypeIcon.setImageResource(2131230949);
                    break;
                default:
                    this.vehicleEnergyTypeIcon.setImageResource(2131230951);
                    break;
            }
            // Each option gets a new image view appended to iconsLayout, with its icon loaded from
            // its own URL template.
            for (VlgVehicleOption vlgVehicleOption : this.vehicle.getOptions()) {
                String format2 = String.format(vlgVehicleOption.getIconUrl(), new Object[]{RemoteIconsPathUtils.getFilterOptionSmall(getContext())});
                AppCompatImageView appCompatImageView = new AppCompatImageView(getContext());
                RequestBuilder<Bitmap> optionRequestBuilder = Glide.with(getContext()).asBitmap().apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE)).apply(RequestOptions.placeholderOf(R.drawable.default_placeholder));
                optionRequestBuilder.load(format2);
                optionRequestBuilder.into(appCompatImageView);
                this.iconsLayout.addView(appCompatImageView);
            }
        }
    }

    /**
     * The sheet peeks at least the base dimension, or the content height if larger: a 300 px
     * dimension with 420 px of content peeks 420 px. Before binding only the dimension is used.
     */
    @Override
    public final int getPeekHeight() {
        if (this.mContainer != null) {
            return Math.max(getResources().getDimensionPixelSize(R.dimen.vehicle_bottom_sheet_height), this.mContainer.getHeight());
        }
        return getResources().getDimensionPixelSize(R.dimen.vehicle_bottom_sheet_height);
    }

    /**
     * A null bundle leaves vehicle null. The "id" argument must be present, or requireNonNull
     * throws.
     */
    @Override
    public final void readArguments(Bundle bundle) {
        if (bundle != null) {
            Objects.requireNonNull(bundle.getString("id", null));
            Objects.requireNonNull(Boolean.valueOf(bundle.getBoolean("shouldBeBooked", false)));
            // Only vehicles the vehicle manager lists as available are found; otherwise vehicle
            // stays null and no pricing is requested.
            this.vehicle = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(bundle.getString("id", null));
            final boolean shouldBeBooked = bundle.getBoolean("shouldBeBooked");
            if (this.vehicle != null) {
                // The vehicle's position becomes the sheet's destination.
                this.destinationLatLng = new LatLng(this.vehicle.getLat(), this.vehicle.getLon());
                final VlgPricingInfo pricingInfo = this.vehicle.getPricingInfo();
                // Pricing is requested only when the vehicle names a pricing id; without one the
                // price row is left as laid out and no automatic booking happens.
                if (pricingInfo != null && pricingInfo.getPricingId() != null) {
                    final String pricingId = pricingInfo.getPricingId();
                    MelrivioSdkManager.Api_Mgr.getPricingById(pricingId, new PricingCallback() {
                        @Override
                        public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                        }

                        @Override
                        public void onSuccess(VlgPricing vlgPricing) {
                            // The price row is hidden when pricing UI is disabled or the fragment
                            // has no context or host.
                            if (!BuildConfigurationUtils.getConfiguration().getUi().getPricing().getEnabled() || BottomSheetVehicleFragment.this.getContext() == null || !BottomSheetVehicleFragment.this.isAdded()) {
                                BottomSheetVehicleFragment.this.priceLayout.setVisibility(View.GONE);
                            } else {
                                BottomSheetVehicleFragment.this.priceLayout.setVisibility(View.VISIBLE);
                                // Formatting needs both a pricing and a known current city. A
                                // missing currency code returns at once, which also skips the
                                // automatic booking at the end.
                                if (!(vlgPricing == null || MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId()) == null)) {
                                    NumberFormat numberFormat = PhoneUtils.getCurrencyFormat(BottomSheetVehicleFragment.this.getContext());
                                    String currencyCode = MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId()).getCurrencyCode();
                                    if (currencyCode == null) {
                                        return;
                                    }
                                    // The currency's default fraction digits fix the decimals both
                                    // ways: EUR has 2, so a price of 0.3 prints with two decimals,
                                    // as 0.30.
                                    numberFormat.setCurrency(Currency.getInstance(currencyCode));
                                    numberFormat.setMinimumFractionDigits(Currency.getInstance(currencyCode).getDefaultFractionDigits());
                                    numberFormat.setMaximumFractionDigits(Currency.getInstance(currencyCode).getDefaultFractionDigits());
                                    if (BuildConfigurationUtils.getConfiguration().getUi().getPricing().getDetails()) {
                                        BottomSheetVehicleFragment.this.priceInfoIcon.setVisibility(View.VISIBLE);
                                        // With pricing details enabled, tapping the price row is
                                        // handled by PricingClickListener, which receives the
                                        // pricing and currency data.
                                        BottomSheetVehicleFragment.this.priceLayout.setOnClickListener(new PricingClickListener(this, pricingId, pricingInfo, currencyCode, vlgPricing));
                                    }
                                    // Only the first MINUTE unit price is shown, as the formatted
                                    // price followed by "/" and the short minute unit; the loop
                                    // stops there.
                                    if (vlgPricing.getDrivingPrice() != null) {
                                        Iterator<VlgUnitPrice> it = vlgPricing.getDrivingPrice().iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                break;
                                            }
                                            VlgUnitPrice next = it.next();
                                            if (next.getUnit() == VlgUnitPriceEnum.MINUTE) {
                                                BottomSheetVehicleFragment.this.vehiclePricingText.setText(numberFormat.format(next.getPrice()) + "/" + BottomSheetVehicleFragment.this.getString(R.string.Unit_minute_short));
                                                BottomSheetVehicleFragment fragment = BottomSheetVehicleFragment.this;
                                                Double price = next.getPrice();
                                                // Fetch the default pricing to compare against the discounted per-minute price
                                                if (BuildConfigurationUtils.getConfiguration().getUi().getPricing().getDiscount() && pricingInfo != null && pricingInfo.getDefaultPricing() != null) {
                                                    String defaultPricing = pricingInfo.getDefaultPricing();
                                                    MelrivioSdkManager.Api_Mgr.getPricingById(defaultPricing, new DefaultPricingCallback(fragment, price));
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // The badge uses the same condition as the default pricing
                                    // fetch but does not need a MINUTE price to have been found.
                                    if (BuildConfigurationUtils.getConfiguration().getUi().getPricing().getDiscount() && pricingInfo != null && pricingInfo.getDefaultPricing() != null) {
                                        BottomSheetVehicleFragment.this.discountBadge.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // A "shouldBeBooked" argument books the vehicle only after a
                            // successful pricing answer while the fragment is still added;
                            // failures or a missing pricing id never book automatically.
                            if (shouldBeBooked && BottomSheetVehicleFragment.this.isAdded()) {
                                BottomSheetVehicleFragment.this.onBookClick();
                            }
                        }
                    });
                }
            }
        }
    }

    static {
        // The only assignment of the constant zero.
        zero = 0;
    }

}
