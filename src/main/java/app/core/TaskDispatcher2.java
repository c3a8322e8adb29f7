/*
 * Bundles many small callbacks into one class: each constructor stores a target object and a fixed
 * kind number, and every callback casts the target to the type it needs. accept and test switch on
 * kind, so one class serves as an observer of journey, booking state, credentials or Bluetooth
 * status, and as a vehicle filter by option, seat count or id. The other callbacks ignore kind:
 * filling a trip sheet's address, turning a parking into a map marker, sending a two-factor PIN
 * and closing a camera frame. Each instance must be called only through the callback matching its
 * constructor, since a mismatched cast throws ClassCastException.
 */
package app.core;

import android.view.View;
import android.text.TextUtils;

import androidx.camera.core.ImageProxy;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.gms.tasks.OnCompleteListener;
import com.blueduck.app.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SignInTwoFactorValidationActivity;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.BottomSheetParkingFragment;
import com.melrivio.carshare.fragments.BottomSheetStationFragment;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.fragments.TwoFactorCodeFragment;
import com.melrivio.carshare.fragments.VehiclesFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.map.MarkerType;
import com.melrivio.carshare.offline.OfflineWithBookingFragment;
import com.melrivio.carshare.profile.SelectProfileActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.vehicles.VehiclesAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Implements several unrelated callback interfaces so one object type can be handed to many
 * listeners; which method is meaningful depends on the constructor that built the instance.
 */
public final class TaskDispatcher2 implements Consumer2, io.reactivex.functions.Predicate, ItemFilter, PinEntryEditText.OnPinEnteredListener, VehiclesAdapter.Listener, com.google.common.base.Function, SelectProfileActivity.ProfileSelectListener, OnCompleteListener, AddressListener, MapDelegateHolder.MarkerListener {

    /**
     * Set once by the constructor; accept and test switch on it, and a value without a matching
     * case falls to that switch's default branch.
     */
    public final int kind;

    /**
     * The object the callback acts on, held only as Object; each method or branch casts it to the
     * type it expects.
     */
    public final Object target;

    /**
     * A null or empty address hides the trip sheet's address row; any other text is written into
     * the address field, and the row's visibility is left as it was.
     */
    @Override
    public void showAddress(String str) {
        BottomSheetTripFragment bottomSheetTripFragment = (BottomSheetTripFragment) this.target;
        int defaultValue = BottomSheetTripFragment.defaultValue;
        Objects.requireNonNull(bottomSheetTripFragment);
        if (TextUtils.isEmpty(str)) {
            bottomSheetTripFragment.addressLayout.setVisibility(View.GONE);
        } else {
            bottomSheetTripFragment.vehicleAddressText.setText(str);
        }
    }

    /**
     * The value's type depends on kind: a journey for 13, a state enum for 14 and 15, credentials
     * for 19, a Bluetooth status for 21, and a list for the default branch.
     */
    @Override
    public void accept(Object value) {
        int currentKind = this.kind;
        int visibility = 0;
        switch(currentKind) {
            case 13:
                MainActivity mainActivity = (MainActivity) this.target;
                VlgJourney vlgJourney = (VlgJourney) value;
                androidx.fragment.app.FragmentManager fragmentManager = MainActivity.fragmentManager;
                Objects.requireNonNull(mainActivity);
                // The out-of-home-zone banner can only show while driving or on a stopover; every
                // other status hides it.
                switch(vlgJourney.getStatus()) {
                    case IN_TRIP:
                    case ON_STOP_OVER:
                        // Visible (0, View.VISIBLE) only when the journey has a non-empty id and
                        // is outside the zone; for example, an IN_TRIP journey with no id stays
                        // hidden (8, View.GONE).
                        if (!TextUtils.isEmpty(vlgJourney.getId()) && !vlgJourney.isInZone()) {
                            visibility = 0;
                        } else {
                            visibility = 8;
                        }
                        mainActivity.tvOutOfHomezone.setVisibility(visibility);
                        return;
                    default:
                        mainActivity.tvOutOfHomezone.setVisibility(View.GONE);
                        return;
                }
            case 14:
                BottomSheetParkingFragment bottomSheetParkingFragment = (BottomSheetParkingFragment) this.target;
                StatesMgr.StateEnum stateEnum = (StatesMgr.StateEnum) value;
                int zero = BottomSheetParkingFragment.zero;
                Objects.requireNonNull(bottomSheetParkingFragment);
                // While booked, the peek height is set to the trip bottom sheet offset dimension;
                // any other state sets it to 0.
                if (stateEnum == StatesMgr.StateEnum.ON_BOOK) {
                    bottomSheetParkingFragment.adjustPeekHeight(bottomSheetParkingFragment.getResources().getDimensionPixelOffset(R.dimen.trip_bottom_sheet_offset));
                    return;
                } else {
                    bottomSheetParkingFragment.adjustPeekHeight(0);
                    return;
                }
            case 15:
                BottomSheetStationFragment bottomSheetStationFragment = (BottomSheetStationFragment) this.target;
                StatesMgr.StateEnum stationState = (StatesMgr.StateEnum) value;
                int initialState = BottomSheetStationFragment.INITIAL_STATE;
                Objects.requireNonNull(bottomSheetStationFragment);
                // Same rule as the parking sheet: ON_BOOK uses the trip offset, every other state
                // a peek height of 0.
                if (stationState == StatesMgr.StateEnum.ON_BOOK) {
                    bottomSheetStationFragment.adjustPeekHeight(bottomSheetStationFragment.getResources().getDimensionPixelOffset(R.dimen.trip_bottom_sheet_offset));
                    return;
                } else {
                    bottomSheetStationFragment.adjustPeekHeight(0);
                    return;
                }
            case 19:
                MapFragment mapFragment = (MapFragment) this.target;
                VlgCredentials vlgCredentials = (VlgCredentials) value;
                int initialValue = MapFragment.INITIAL_VALUE;
                Objects.requireNonNull(mapFragment);
                // The credentials value itself is not read; the branch is chosen by the
                // credentials manager's authentication check at the time of the update.
                if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                    // Signed-in users get the schedule button enabled and the map fragment
                    // registered with the marker presenter for vehicle updates.
                    mapFragment.updateScheduleButton(true);
                    mapFragment.markerPresenter.addVehicleListener(mapFragment);
                } else {
                    // Signed-out users: the main bottom sheet is reset, the schedule button
                    // disabled, vehicle updates unregistered, and an onboarding hint is anchored
                    // to the schedule button.
                    MainActivity.resetBottomSheet();
                    mapFragment.updateScheduleButton(false);
                    mapFragment.markerPresenter.removeVehicleListener(mapFragment);
                        OnboardingHint.show(mapFragment.getActivity(), mapFragment.scheduleTripBtn, R.id.schedule_trip_btn, R.string.SAT_buttonHelper_title, R.string.SAT_buttonHelper_caption);

                }
                return;
            case 21:
                OfflineWithBookingFragment offlineWithBookingFragment = (OfflineWithBookingFragment) this.target;
                BluetoothMgr.BluetoothStatus bluetoothStatus = (BluetoothMgr.BluetoothStatus) value;
                int defaultFlags = OfflineWithBookingFragment.DEFAULT_FLAGS;
                // The button is refreshed on every status change, before the reconnect check.
                offlineWithBookingFragment.updateBleButton();
                // A reconnect happens only once after Bluetooth enabling was requested: the flag
                // is cleared right after connectBle, so later DISCONNECTED events only refresh the
                // button.
                if (offlineWithBookingFragment.bluetoothEnableRequested && bluetoothStatus.equals(BluetoothMgr.BluetoothStatus.DISCONNECTED)) {
                    offlineWithBookingFragment.connectBle();
                    offlineWithBookingFragment.bluetoothEnableRequested = false;
                    return;
                }
                return;
            // Any kind without its own case, such as 24 from the ApiCallback constructor, forwards
            // the value as a list to onSuccess.
            default:
                ((ApiCallback) this.target).onSuccess((List) value);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        String str;
        ScreenController.Selection selectionState = (ScreenController.Selection) this.target;
        VlgParking vlgParking = (VlgParking) obj;
        MapMarker marker = null;
        if (vlgParking != null) {
            // With the parking feature switch on, the marker gets all eight icon fields, covering
            // the plain, trip, closed and closed-trip forms each with a selected variant, and
            // hasStateIcons is set to TRUE; otherwise only a plain and a selected icon are set.
            if (ParkingFeatures.isEnabled()) {
                MapMarker parkingMarker = new MapMarker(vlgParking.getId());
                Double lat = vlgParking.getLat();
                Double lon = vlgParking.getLon();
                parkingMarker.latitude = lat;
                parkingMarker.longitude = lon;
                IconSpec icon = new IconSpec(null, 2131231120);
                IconSpec iconSelected = new IconSpec(null, 2131231119);
                IconSpec tripIcon = new IconSpec(null, 2131231124);
                IconSpec tripIconSelected = new IconSpec(null, 2131231123);
                IconSpec closedIcon = new IconSpec(null, 2131231118);
                IconSpec closedIconSelected = new IconSpec(null, 2131231117);
                IconSpec closedTripIcon = new IconSpec(null, 2131231122);
                IconSpec closedTripIconSelected = new IconSpec(null, 2131231121);
                parkingMarker.icon = icon;
                parkingMarker.selectedIcon = iconSelected;
                parkingMarker.tripIcon = tripIcon;
                parkingMarker.tripIconSelected = tripIconSelected;
                parkingMarker.closedIcon = closedIcon;
                parkingMarker.closedIconSelected = closedIconSelected;
                parkingMarker.closedTripIcon = closedTripIcon;
                parkingMarker.closedTripIconSelected = closedTripIconSelected;
                parkingMarker.hasStateIcons = Boolean.TRUE;
                marker = parkingMarker;
            } else {
                MapMarker parkingMarker = new MapMarker(vlgParking.getId());
                Double lat = vlgParking.getLat();
                Double lon = vlgParking.getLon();
                parkingMarker.latitude = lat;
                parkingMarker.longitude = lon;
                IconSpec icon = new IconSpec(null, 2131230973);
                IconSpec iconSelected = new IconSpec(null, 2131230970);
                parkingMarker.icon = icon;
                parkingMarker.selectedIcon = iconSelected;
                marker = parkingMarker;
            }
            // The parking id and the PARKING enum name are stored as marker properties under
            // entity_id and type.
            str = vlgParking.getId();
            marker.properties.put("entity_id", str);
            String name = MarkerType.PARKING.name();
            marker.properties.put("type", name);
        }

        // Selected only while the selection holds an item and its entity id has the same
        // characters as this parking's id.
        marker.selected = selectionState.isItemSelected() && vlgParking.getId().contentEquals(selectionState.entityId);
        // Labels are set when either the configured additional parking features or the parking
        // feature switch is on; otherwise label and subLabel keep the values the MapMarker
        // constructor gave them.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getParkingAdditionalFeaturesEnabled() || ParkingFeatures.isEnabled()) {
            StatesMgr.StateEnum lastStatus = MelrivioSdkManager.States_Mgr.getLastStatus();
            // While booked or driving the label shows free spots, otherwise the number of vehicles
            if (lastStatus.equals(StatesMgr.StateEnum.ON_BOOK) || lastStatus.equals(StatesMgr.StateEnum.IN_TRIP) || lastStatus.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                // Counts up to 9 are shown as digits: 7 free spots gives "7", while 10 or more
                // gives "9+".
                if (vlgParking.getFreeSpots().intValue() < 10) {
                    str = String.valueOf(vlgParking.getFreeSpots());
                } else {
                    str = "9+";
                }
                // With the feature switch on, isInTrip records which label mode was used, and
                // isClosed is the negation of getOpenNow.
                if (ParkingFeatures.isEnabled()) {
                    Boolean inTrip = Boolean.TRUE;
                    marker.properties.put("isInTrip", inTrip);
                    marker.properties.put("isClosed", Boolean.valueOf(!vlgParking.getOpenNow().booleanValue()));
                }
                marker.label = str;
                marker.subLabel = null;
            } else {
                // Outside a booking or trip the label counts the parking's vehicle ids with the
                // same cap: 3 ids gives "3", 12 gives "9+".
                if (vlgParking.getVehicleIds().size() < 10) {
                    str = String.valueOf(vlgParking.getVehicleIds().size());
                } else {
                    str = "9+";
                }
                if (ParkingFeatures.isEnabled()) {
                    Boolean inTrip = Boolean.FALSE;
                    marker.properties.put("isInTrip", inTrip);
                    marker.properties.put("isClosed", Boolean.valueOf(!vlgParking.getOpenNow().booleanValue()));
                }
                marker.label = str;
                marker.subLabel = null;
            }
        }
        return marker;
    }

    /**
     * The fragment's listener is cast to the two-factor activity; the entered PIN and the login
     * string from that activity's intent extras are sent as the challenge response, with the
     * result going to a TwoFactorCallback bound to the activity.
     */
    @Override
    public void onPinEntered(CharSequence charSequence) {
        SignInTwoFactorValidationActivity signInTwoFactorValidationActivity = (SignInTwoFactorValidationActivity) ((TwoFactorCodeFragment) this.target).listener;
        Objects.requireNonNull(signInTwoFactorValidationActivity);
        MelrivioSdkManager.Credentials_Mgr.twoFactorChallengeResponse(charSequence.toString(), signInTwoFactorValidationActivity.getIntent().getExtras().getString("login"), new TwoFactorCallback(signInTwoFactorValidationActivity));
    }

    /**
     * Closes the camera frame once the task finishes, whether it succeeded or failed, since the
     * task's outcome is not inspected.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        ((ImageProxy) this.target).close();
    }

    /**
     * Kind 25 filters vehicles by option id, 26 by minimum seat count, and any other kind by
     * vehicle id.
     */
    @Override
    public boolean test(Object obj) {
        int currentKind = this.kind;
        boolean matches = false;
        switch(currentKind) {
            case 25:
                Integer optionId = (Integer) this.target;
                VlgVehicle vehicleWithOption = (VlgVehicle) obj;
                VehicleFilterManager defaultFilter = VehicleFilterManager.INSTANCE;
                // A vehicle with null options never matches; otherwise the loop stops at the first
                // option whose id equals the wanted Integer by value.
                if (vehicleWithOption.getOptions() != null) {
                    Iterator<VlgVehicleOption> it = vehicleWithOption.getOptions().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next().getId().equals(optionId)) {
                            matches = true;
                            break;
                        }
                    }
                }
                return matches;
            case 26:
                VehicleFilterManager filterState = (VehicleFilterManager) this.target;
                VlgVehicle vehicleWithSeats = (VlgVehicle) obj;
                VehicleFilterManager currentFilter = VehicleFilterManager.INSTANCE;
                Objects.requireNonNull(filterState);
                // A null model or null seat count rejects the vehicle; otherwise it passes when
                // seats reach the selected minimum, e.g. 5 seats against a minimum of 4 passes,
                // while 3 does not.
                if (vehicleWithSeats.getModel() != null && vehicleWithSeats.getModel().getSeats() != null && vehicleWithSeats.getModel().getSeats().intValue() >= filterState.selectedFilters.getMinSeats().intValue()) {
                    matches = true;
                }
                return matches;
            default:
                // Default, reached by kind 27 from the String constructor: the vehicle id must
                // equal the target string exactly.
                String vehicleId = (String) this.target;
                VlgVehicle vehicleWithId = (VlgVehicle) obj;
                return vehicleWithId.getId().equals(vehicleId);
        }
    }

    /**
     * Each constructor pairs one target type with a fixed kind; a new case in accept or test must
     * use the kind assigned here, since an unmatched kind runs the default branch.
     */
    public TaskDispatcher2(MainActivity mainActivity) {
        this.kind = 13;
        this.target = mainActivity;
    }

    public TaskDispatcher2(BottomSheetParkingFragment bottomSheetParkingFragment) {
        this.kind = 14;
        this.target = bottomSheetParkingFragment;
    }

    public TaskDispatcher2(BottomSheetStationFragment bottomSheetStationFragment) {
        this.kind = 15;
        this.target = bottomSheetStationFragment;
    }

    public TaskDispatcher2(BottomSheetTripFragment bottomSheetTripFragment) {
        this.kind = 16;
        this.target = bottomSheetTripFragment;
    }

    public TaskDispatcher2(TwoFactorCodeFragment twoFactorCodeFragment) {
        this.kind = 17;
        this.target = twoFactorCodeFragment;
    }

    public TaskDispatcher2(VehiclesFragment vehiclesFragment) {
        this.kind = 18;
        this.target = vehiclesFragment;
    }

    public TaskDispatcher2(MapFragment mapFragment) {
        this.kind = 19;
        this.target = mapFragment;
    }

    public TaskDispatcher2(OfflineWithBookingFragment offlineWithBookingFragment) {
        this.kind = 21;
        this.target = offlineWithBookingFragment;
    }

    public TaskDispatcher2(SelectProfileActivity selectProfileActivity) {
        this.kind = 22;
        this.target = selectProfileActivity;
    }

    public TaskDispatcher2(ApiCallback apiCallback) {
        this.kind = 24;
        this.target = apiCallback;
    }

    public TaskDispatcher2(Integer num) {
        this.kind = 25;
        this.target = num;
    }

    public TaskDispatcher2(String str) {
        this.kind = 27;
        this.target = str;
    }

    public TaskDispatcher2(VehicleFilterManager filterState) {
        this.kind = 26;
        this.target = filterState;
    }

    public TaskDispatcher2(ScreenController.Selection selectionState) {
        this.kind = 20;
        this.target = selectionState;
    }

    public TaskDispatcher2(ImageProxy resource) {
        this.kind = 23;
        this.target = resource;
    }
}
