/*
 * Builds the countdown card for a reserved car that has not been opened yet. It shows the vehicle
 * name and type, a reservation countdown, the vehicle location, and Cancel and Next buttons. Next
 * resets the before-open questionnaire, runs the open-car navigation sequence, and only then asks
 * ReservationHandler to open the car. A failure navigates back, and any response is posted on the
 * event bus. Cancel pushes the end-check card. Time events close the card once the reservation is
 * gone; recurring updates start on appearing and stop on destroy.
 */
package app.cardview;

import app.R;
import app.handler.ReservationHandler;
import app.model.UserAccount;

import com.sysarel.businesscomponents.bottomsheet.HardwareActionsBottomSheet;
import com.sysarel.businesscomponents.bottomsheet.HardwareActionsConfig;

import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * Countdown Card View
 */

public class CardViewControllerCarReserved extends CardViewControllerBase
{
    /**
     * Fragment tag for the hardware-actions bottom sheet.
     */
    private String hardwareActionTag = "hardware_actions_car_reserved";

    public CardViewControllerCarReserved(CardFragment cardFragment, CardViewModel model)
    {
        super(cardFragment, model);

        cardFragment.setHeaderEnabled(true);

        setupFloatingButtons(cardFragment);
    }

    @Override
    protected void onCreateDisplayItems(CardContentComposer cardContent)
    {
        analytics.trackScreen("Reservation - Countdown");

        cardContent.addScrollView(scrollContent -> {
            scrollContent.addWidget(cardContent.createSplitView(splitView -> {
                CardWidgetTally readoutVehicleName = CardWidgetTally.createView(
                        context, model, CardWidgetTally.Mode.VEHICLE_NAME);
                readoutVehicleName.setContentDescription(context
                        .getString(R.string.vehicleReservedCardVehicleName));
                CardWidgetTally readoutVehicleModel = CardWidgetTally.createView(
                        context, model, CardWidgetTally.Mode.VEHICLE_TYPE);
                readoutVehicleModel.setContentDescription(context
                        .getString(R.string.vehicleReservedCardVehicleType));
                // Explicit indexes place the name in the first slot and the type in the second.
                splitView.setItem(readoutVehicleName, 0);
                splitView.setItem(readoutVehicleModel, 1);
            }));

            CardWidgetReservationCountDown countdownWidget = CardWidgetReservationCountDown
                    .createView(context, model);
            scrollContent.addWidget(countdownWidget);

            CardWidgetLocation locationWidget = CardWidgetLocation.createView(
                    context, model.getVehicleBase(), true);
            scrollContent.addWidget(locationWidget);

            CardWidgetButton buttonNext = CardWidgetButton.createView(context);
            buttonNext.setContentDescription(context.getString(R.string.vehicleReservedCardButtonNext));
            buttonNext.setDisplayMode(CardWidgetButton.DisplayMode.PRIMARY);
            buttonNext.setCaption(R.string.card_reservation_countdown_button_next);
            buttonNext.setOnClickListener(view -> onOpenButtonClicked());

            CardWidgetButton buttonCancel = CardWidgetButton.createView(context);
            buttonCancel.setContentDescription(context.getString(R.string.vehicleReservedCardButtonCancel));
            buttonCancel.setCaption(textProvider.getStr(R.string.card_reservation_countdown_button_cancel));
            buttonCancel.setDisplayMode(CardWidgetButton.DisplayMode.ADVERSARY);
            // Cancel does not end the reservation here; it navigates to the end-check card, which
            // handles confirmation.
            buttonCancel.setOnClickListener(view -> requestNavigationPush(CardViewControllerReservationEndCheck.class));

            // Show buttons side by side
            scrollContent.addWidget(cardContent.createSplitView(splitView -> {
                splitView.addWidget(buttonCancel);
                splitView.addWidget(buttonNext);
            }));
        });
    }

    private void setupFloatingButtons(CardFragment cardFragment) {
        cardFragment.setFloatingButtonDisabled(CardFragment.FloatingButtonPosition.RIGHT);
        // The reservation state is set to PRE_RESERVATION before the check. The floating button is
        // enabled only when the vehicle exists, supports greet and multiple hardware buttons are
        // configured.
        hardwareActionsConfig.setReservationState(HardwareActionsConfig.ReservationState.PRE_RESERVATION);
        if (model.getVehicleBase() != null && model.getVehicleBase().isGreetSupported()
                && hardwareActionsConfig.isMultipleHardwareButtonEnabled()) {
                cardFragment.setFloatingButtonEnabled(CardFragment.FloatingButtonPosition.RIGHT)
                        .setOnClickListener(view -> {
                            UserAccount userAccount = currentUserViewModel.getCurrentUser();
                            // A null or zero reservation id leaves the click without effect.
                            if (userAccount != null && userAccount.getReservationId() != null && userAccount.getReservationId() != 0) {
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


    // UI CALLBACKS

    private void onOpenButtonClicked()
    {
        // Clicks while the controller is disabled are ignored before any form reset or navigation.
        if (!isEnabled()) {
            // Prevent standard behaviour
            return;
        }

        // Reset form before starting the sequence
        model.getBeforeOpenCarQuestions().resetForm();

        // requestOpen is the sequence's completion callback, so the car is opened only after the
        // user finishes every step.
        requestNavigationSequence(
                model.getControllerSequenceInitiateOpenCar(),
                this::requestOpen);
    }


    // CAR OPEN

    private void requestOpen()
    {
        // Reports activity to the base class before the asynchronous open call starts.
        onActivityStateChanged(true);
        // requireNonNull throws if no activity is current when the sequence completes.
        ReservationHandler.INSTANCE.openCar(
                Objects.requireNonNull(activityAccessor.getCurrentActivity()),
                model.getBeforeOpenCarModel(),
                false,
                (success, carReservationHandlingResponse) -> {
                    // On failure the card navigates back. A non-null response is posted whether or
                    // not the call succeeded, so subscribers see both outcomes.
                    if (!success) {
                        requestNavigationBack();
                    }

                    if (carReservationHandlingResponse != null) {
                        bus.post(carReservationHandlingResponse);
                    }

                    return Unit.INSTANCE;
                });
    }

    // The countdown and onTimeChanged go by the model's time events, which run while the card is
    // shown, as on the opened vehicle's card.
    @Override
    protected void onFinishAppearing() {
        model.startRecurrentUpdates();
    }

    @Override
    protected void onDestroy() {
        // Pairs with onFinishAppearing so time events stop once the card is destroyed.
        model.stopRecurrentUpdates();
    }

    // EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChanged(CardViewModel.EventReservationTimeChanged event)
    {
        // A time event whose model has no current reservation closes this card.
        if (event.model.getCurrentReservation() == null) {
            // No reservation left
            requestNavigationClose();
        }
    }
}
