/*
 * Builds the in-ride card shown while a reservation's car is open. The card shows the vehicle name
 * and type, the fuel level and driven duration, an optional safety-instructions button, a fuel PIN
 * when one exists, a park/unpark button and a swipe slider that ends the ride. Park and end
 * actions pass through an optional distance check and then checkIfVehicleIsInTerritory. That
 * method shows a territories dialog and runs the actual request from the dialog's callbacks.
 * onCreate runs the after-open navigation sequence once per reservation id, remembered in shared
 * preferences. onFinishAppearing starts the model's recurring updates and onDestroy stops them and
 * drops the button fields.
 */
package app.cardview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.R;
import app.communication.requests.CarReservationHandlingRequest;
import app.model.Reservation;
import app.model.UserAccount;
import app.panelview.PanelControllerWeb;
import app.panelview.PanelFragment;
import app.vehicle.VehicleBase;

import com.google.android.gms.maps.model.LatLng;
import com.sysarel.businesscomponents.bottomsheet.HardwareActionsBottomSheet;
import com.sysarel.businesscomponents.bottomsheet.HardwareActionsConfig;
import com.sysarel.businesscomponents.territories.component.TerritoriesValueDialog;
import com.sysarel.businesscomponents.territories.data.TriggerType;
import com.sysarel.businesscomponents.territories.dto.TerritoriesDto;

import kotlin.Unit;

/***
 * In-Ride Card View
 */

public class CardViewControllerCarOpen extends CardViewControllerBase {

    /**
     * Preference key holding the id of the last reservation whose after-open sequence completed;
     * triggerAfterOpenCarSequenceIfNeeded compares it with the current reservation id.
     */
    private static final String SHARED_PREF_RESERVATION_ID =
            "car.reservation.after.open.checked.reservation.id";

    /**
     * The buttons are fields so onInterfaceAccessChanged can toggle them and the territory
     * callbacks can reset the slider; they are null before onCreateDisplayItems runs and after
     * onDestroy.
     */
    private CardWidgetSwipeButton buttonEnd;
    private CardWidgetButton buttonPark;
    private CardWidgetSafetyInstructions buttonSafetyInstructions;
    /**
     * Fragment tag for the hardware-actions bottom sheet opened from the right floating button.
     */
    private String hardwareActionTag = "hardware_actions_car_open";

    /**
     * The card container; it is the parent for the position-missing banner and is handed to
     * TerritoriesDto.
     */
    private View view;

    public CardViewControllerCarOpen(CardFragment cardFragment, CardViewModel model)
    {
        super(cardFragment, model);

        cardFragment.setHeaderEnabled(true);

        setupFloatingButtons(cardFragment);

        view = cardFragment.cardContainer;
    }

    @Override
    protected void onCreateDisplayItems(CardContentComposer cardContent)
    {
        analytics.trackScreen("Reservation - In Ride");

        cardContent.addScrollView(scrollContent -> {

            scrollContent.addWidget(cardContent.createSplitView(splitView -> {
                CardWidgetTally readoutVehicleName = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.VEHICLE_NAME);
                readoutVehicleName.setContentDescription(context.getString(R.string.vehicleOpenCardVehicleName));
                CardWidgetTally readoutVehicleModel = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.VEHICLE_TYPE);
                readoutVehicleModel.setContentDescription(context.getString(R.string.vehicleOpenCardVehicleType));

                splitView.addWidget(readoutVehicleName);
                splitView.addWidget(readoutVehicleModel);
            }));

            scrollContent.addWidget(cardContent.createSplitView(splitView -> {
                CardWidgetTally tankCoverage = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.FUEL_LEVEL);
                tankCoverage.setContentDescription(context.getString(R.string.vehicleOpenCardFuelLevel));
                CardWidgetTally durationTally = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.DRIVEN_DURATION);
                durationTally.setContentDescription(context.getString(R.string.vehicleOpenCardDrivenDuration));

                splitView.addWidget(tankCoverage);
                splitView.addWidget(durationTally);
            }));

            // The safety-instructions button and the space above it are added only when this
            // resource flag is true.
            if (context.getResources().getBoolean(R.bool.config_card_safety_instructions_enabled)) {
                buttonSafetyInstructions = CardWidgetSafetyInstructions.createView(context);
                buttonSafetyInstructions.setContentDescription(context.getString(R.string.vehicleOpenCardButtonSafetyInstructions));
                setupButtonSafetyInstructions(buttonSafetyInstructions);

                scrollContent.addWidget(CardWidgetSpace.createView(context));
                scrollContent.addWidget(buttonSafetyInstructions);
            }

            // The vehicle's refuel PIN takes precedence over the reservation's fuel card PIN. Both
            // branches create the same FUEL_PIN widget, which reads from the model. If neither PIN
            // is set, the split view is still added but left empty.
            scrollContent.addWidget(cardContent.createSplitView(splitView -> {
                VehicleBase vehicleBase = model.getVehicleBase();
                Reservation reservation = model.getCurrentReservation();
                if (vehicleBase != null && !TextUtils.isEmpty(vehicleBase.getRefuelPin())) {
                    CardWidgetTally readoutFuelCard = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.FUEL_PIN);
                    splitView.addWidget(readoutFuelCard);
                } else if (reservation != null && !TextUtils.isEmpty(reservation.getFuelCardPin())) {
                    CardWidgetTally readoutFuelCard = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.FUEL_PIN);
                    splitView.addWidget(readoutFuelCard);
                }
            }));

            // The park button is always created, but setupButtonCarLockUnlock decides whether it
            // parks or unparks from the reservation's park mode.
            buttonPark = CardWidgetButton.createView(context);
            buttonPark.setContentDescription(context.getString(R.string.vehicleOpenCardButtonPark));
            setupButtonCarLockUnlock(buttonPark);

            buttonEnd = CardWidgetSwipeButton.createView(context);
            buttonEnd.setContentDescription(context.getString(R.string.vehicleOpenCardButtonEnd));
            buttonEnd.thumbIcon.setContentDescription(context.getString(R.string.vehicleOpenCardButtonSlideIcon));
            // A completed swipe starts endReservation; the slider is reset by the territory check
            // when that flow stops early or the dialog is dismissed.
            buttonEnd.setListener(button -> endReservation());
            buttonEnd.setThumbIcon(R.drawable.icon_vehicle_lock_primary);
            buttonEnd.setEnabledCaption(textProvider.getStr(R.string.card_in_ride_slider_end_ride));

            // In the default layout, park and end sit side by side with the park button at the
            // small width. In compact mode only the park button is added, and only while park mode
            // is on, so the end slider is not shown there at all.
            if (!context.getResources().getBoolean(R.bool.config_card_in_ride_compact_buttons)) {
                scrollContent.addWidget(cardContent.createSplitView(splitView -> {
                    splitView.addWidget(buttonPark);
                    splitView.addWidget(buttonEnd);
                    splitView.setItemWidth(R.dimen.card_button_width_small, 0);
                }));
            } else if (model.getCurrentReservation() != null && model.getCurrentReservation().isParkModeEnabled()) {
                scrollContent.addWidget(buttonPark);
            }
        });

        // Registers the URL signatures for ending the reservation and for lock begin and end, so
        // the activity indicator follows those requests.
        getActivityIndicatorController().setUrlSignatureToMonitor(R.string.url_sub_reservation_end);
        getActivityIndicatorController().setUrlSignatureToMonitor(R.string.url_sub_car_lock_begin);
        getActivityIndicatorController().setUrlSignatureToMonitor(R.string.url_sub_car_lock_end);


    }

    @Override
    protected void onInterfaceAccessChanged(boolean enabled)
    {
        // Null checks cover calls that arrive before the widgets are built or after onDestroy
        // cleared them.
        if (buttonPark != null)
            buttonPark.setEnabled(enabled);

        if (buttonEnd != null)
            buttonEnd.setEnabled(enabled);
    }

    @Override
    public void onCreate()
    {
        triggerAfterOpenCarSequenceIfNeeded();
    }

    @Override
    protected void onFinishAppearing() {
        model.startRecurrentUpdates();
    }

    @Override
    public void onDestroy()
    {
        model.stopRecurrentUpdates();

        // Clearing the fields makes later onInterfaceAccessChanged calls no-ops for this destroyed
        // card.
        buttonPark = null;
        buttonEnd = null;
    }

    private void setupButtonSafetyInstructions(final CardWidgetSafetyInstructions button) {
        // Opens the safety instructions in the web panel by posting a show event.
        button.setOnClickListener(view -> new PanelFragment.EventShow(new PanelControllerWeb(PanelControllerWeb.Destination.SAFETY_INSTRUCTIONS)).post());
    }

    private void setupButtonCarLockUnlock(final CardWidgetButton button)
    {
        // PRIMARY is set first so that, when there is no reservation, the button keeps that mode
        // with no icon, caption or listener.
        button.setDisplayMode(CardWidgetButton.DisplayMode.PRIMARY);

        Reservation reservation = model.getCurrentReservation();
        if (reservation == null) return;

        // In park mode the button unlocks and shows a lock icon only, in CAUTION mode. The
        // distance check runs only when the unpark check is configured. Unlocking skips the
        // territory check.
        if(reservation.isParkModeEnabled()) {
            button.setIcon(R.drawable.icon_vehicle_lock_secondary);
            button.setDisplayMode(CardWidgetButton.DisplayMode.CAUTION);
            button.setContentMode(CardWidgetButton.ContentMode.ICON_ONLY);
            button.setOnClickListener(view -> {
                if(config.isVehicleUnparkDistanceCheck() && !locationDataProvider.isWithinReach(model.getVehicleBase(),
                        config.parkAndUnparkVehicleDistanceCheckMeters())) {
                    showNotInReachPopup();
                } else {
                    new CarReservationHandlingRequest().unlockCar();
                }
            });
        }
        else {
            // Outside park mode the button parks and shows a caption plus parking icon. It uses
            // the park distance flag, then the PARK_VEHICLE territory check, and the car is locked
            // only from that check's callback.
            button.setCaption(R.string.card_in_ride_button_park_mode);
            button.setIcon(R.drawable.icon_vehicle_parking_secondary);
            button.setContentMode(CardWidgetButton.ContentMode.CAPTION_AND_ICON);
            button.setDisplayMode(CardWidgetButton.DisplayMode.PRIMARY);
            button.setOnClickListener(view -> {
                if(config.isVehicleParkDistanceCheck() && !locationDataProvider.isWithinReach(model.getVehicleBase(),
                        config.parkAndUnparkVehicleDistanceCheckMeters())) {
                    showNotInReachPopup();
                } else {
                    // The position comes from the create-reservation model's vehicle base, not
                    // from model.getVehicleBase().
                    checkIfVehicleIsInTerritory(
                            TriggerType.PARK_VEHICLE,
                            model.getCreateReservationModel().vehicleBase.getPosition(),
                            () -> new CarReservationHandlingRequest().lockCar());
                }
            });
        }
    }

    private void setupFloatingButtons(CardFragment cardFragment) {
        // The right floating button is disabled first and only re-enabled when multiple hardware
        // buttons are configured; the reservation state is set to CAR_OPEN either way.
        cardFragment.setFloatingButtonDisabled(CardFragment.FloatingButtonPosition.RIGHT);
        hardwareActionsConfig.setReservationState(HardwareActionsConfig.ReservationState.CAR_OPEN);
        if (hardwareActionsConfig.isMultipleHardwareButtonEnabled()) {
            cardFragment.setFloatingButtonEnabled(CardFragment.FloatingButtonPosition.RIGHT)
                    .setOnClickListener(view -> {
                        UserAccount userAccount = currentUserViewModel.getCurrentUser();
                        // The sheet opens only with a non-null, non-zero reservation id and a
                        // current activity to supply the fragment manager.
                        if (userAccount != null && userAccount.getReservationId() != null && userAccount.getReservationId() != 0 &&
                                activityAccessor.getCurrentActivity() != null) {
                            analytics.trackScreen("Hardware Actions");
                            new HardwareActionsBottomSheet(
                                    hardwareActionsConfig ,
                                    userAccount.getUserId() ,
                                    userAccount.getReservationId())
                                    .show(activityAccessor.getCurrentActivity().getSupportFragmentManager(), hardwareActionTag);
                        }
                    });
        }
    }

    private void endReservation()
    {
        // Returning uses the RETURN_VEHICLE trigger. The cancel request is sent only if no other
        // state-altering reservation request is running, so a repeated swipe while one is in
        // flight sends nothing.
        checkIfVehicleIsInTerritory(
                TriggerType.RETURN_VEHICLE,
                model.getCreateReservationModel().vehicleBase.getPosition(),
                () -> {
                    if(!CarReservationHandlingRequest.isReservationStateAlteringRequestRunning(context))
                        new CarReservationHandlingRequest().cancelReservation();
                });
    }

    private void checkIfVehicleIsInTerritory(TriggerType triggerType, LatLng position, ActionInterface actionInterface) {
        AppCompatActivity activity = activityAccessor.getCurrentActivity();

        // Without an activity or a vehicle position no dialog can be shown, so the slider is reset
        // to let the user swipe again; a missing position also shows a banner over the card.
        if (activity == null) {
            buttonEnd.reset();
            return;
        }

        if (position == null) {
            showPositionNotAvailableBanner(activity, (ViewGroup) view);
            buttonEnd.reset();
            return;
        }

        // The dialog is added to the activity's content frame, so it overlays the whole screen.
        TerritoriesValueDialog valueDialog = new TerritoriesValueDialog(activity);
        FrameLayout widgetContainer = activityAccessor.getCurrentActivity().findViewById(android.R.id.content);
        widgetContainer.addView(valueDialog);
        // With no current reservation the currency symbol is an empty string.
        String currencySymbol = model.getCurrentReservation() != null ? model.getCurrentReservation().getCurrencySymbol() : "";
        // Of the three Kotlin callbacks, the first two hide the dialog and run the action, and the
        // second also resets the slider. The third only resets the slider. Each returns
        // Unit.INSTANCE as the Kotlin function types require.
        valueDialog.showValueDialogIfIsInArea(
                new TerritoriesDto(position, triggerType, currencySymbol, view),
                () -> {
                    hideBottomDialog(valueDialog, actionInterface);
                    return Unit.INSTANCE;
                },
                () -> {
                    hideBottomDialog(valueDialog, actionInterface);
                    if (buttonEnd != null) buttonEnd.reset();
                    return Unit.INSTANCE;
                },
                () -> {
                    if (buttonEnd != null) buttonEnd.reset();
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * The dialog is hidden before the action runs, so the request starts with the overlay already
     * gone.
     */
    private void hideBottomDialog(TerritoriesValueDialog valueDialog, ActionInterface actionInterface) {
        valueDialog.hideDialog();
        actionInterface.responseAction();
    }

    /**
     * Deferred action passed through the territory check and run by hideBottomDialog.
     */
    private interface ActionInterface {
        void responseAction();
    }

    private void triggerAfterOpenCarSequenceIfNeeded() {
        final SharedPreferences preferences = context.getSharedPreferences(
                "com.blueduck.app", Context.MODE_PRIVATE);

        // A missing preference reads as 0, and so does a missing reservation below, so no real id
        // can match by default.
        final long checkedReservationID = preferences
                .getLong(SHARED_PREF_RESERVATION_ID, 0L);

        final Reservation currentReservation = model.getCurrentReservation();
        final long reservationID = currentReservation != null ? currentReservation.getId() : 0L;

        // For example, with a stored 0 and a current id of 42 the sequence runs. When it finishes,
        // 42 is stored, and the next onCreate skips it because 42 equals 42. The id is saved only
        // on completion, so an interrupted sequence runs again.
        if (reservationID > 0L && checkedReservationID != reservationID) {
            requestNavigationSequence(model.getControllerSequenceAfterOpenCar(), () -> {
                preferences.edit().putLong(SHARED_PREF_RESERVATION_ID, reservationID).apply();
                requestNavigationCurrent();
            });
        }
    }
}
