/*
 * Builds the detail card for a free vehicle and drives its two actions, opening the car right away
 * and reserving it. onCreateDisplayItems lays out the header, vehicle tallies, an optional address
 * widget and a button row; setupButtons then sets up the book button from the user's login state
 * and current vehicle, which may arrive later through a callback. Both actions share one path: an
 * enabled check, a blocked-user popup, an optional terms-of-service sheet whose listener calls
 * back into the same action, then a navigation sequence that sends the request.
 */
package app.cardview;

import app.R;
import app.bottomsheet.BottomSheetTermsOfService;
import app.communication.requests.CarReservationHandlingRequest;
import app.handler.ReservationHandler;
import app.panelview.PanelControllerLogin;
import app.panelview.PanelFragment;
import app.util.StringUtils;
import app.view.InfoPrompt;

import java.util.Objects;

import kotlin.Unit;

public class CardViewControllerCarFree extends CardViewControllerBase
{
	/**
	 * Rebuilt on every rent or reserve tap and read by openTermsOfService, so it must be assigned
	 * before that method runs.
	 */
	private BottomSheetTermsOfService termsOfService;

	/**
	 * Turns the card header on and the right floating button off; the compact variant does this in
	 * onCreate instead, with the header off.
	 */
	public CardViewControllerCarFree(CardFragment fragment, CardViewModel model)
	{
		super(fragment, model);
		fragment.setHeaderEnabled(true);
		fragment.setFloatingButtonDisabled(CardFragment.FloatingButtonPosition.RIGHT);
	}

	@Override
	protected void onCreateDisplayItems(CardContentComposer composer)
	{
		analytics.trackScreen("Reservation - Detail");
		// header
		composer.addWidget(composer.createSplitView((row) -> {
			row.setItem(CardWidgetNavigationButton.createView(context, getFragment(), CardWidgetNavigationButton.Mode.CLOSE), 1);
		}));

		composer.addScrollView((scroll) -> {
			// vehicle info
			scroll.addWidget(composer.createSplitView(row -> {
				CardWidgetTally tally1 = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.VEHICLE_NAME);
				tally1.setContentDescription(context.getString(R.string.vehicleRentCardVehicleName));
				CardWidgetTally tally2 = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.VEHICLE_TYPE);
				tally2.setContentDescription(context.getString(R.string.vehicleRentCardVehicleType));
				row.addWidget(tally1);
				row.addWidget(tally2);
			}));
			// Picks the second tally and is passed to the location widget: a non-empty pricing
			// time shows the cost rate, while null or empty shows the distance.
			boolean hasPricingTime = !StringUtils.isNullOrEmpty(model.getVehicleBase().getPricingTime());

			// tally fuel level, cost rate or distance
			scroll.addWidget(composer.createSplitView(row -> {
				CardWidgetTally tally1 = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.FUEL_LEVEL);
				tally1.setContentDescription(context.getString(R.string.vehicleRentCardFuelLevel));
				row.addWidget(tally1);

				if (hasPricingTime)
				{
					CardWidgetTally tally2 = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.COST_RATE);
					tally2.setContentDescription(context.getString(R.string.vehicleRentCardCoastRate));
					row.addWidget(tally2);
				}
				else
				{
					CardWidgetTally tally2 = CardWidgetTally.createView(context, model, CardWidgetTally.Mode.LOCATION_DISTANCE);
					tally2.setContentDescription(context.getString(R.string.vehicleRentCardDistance));
					row.addWidget(tally2);
				}
			}));

			// show vehicle info address info if enabled in config
			if (context.getResources().getBoolean(R.bool.config_card_address_widget_enabled))
			{
				scroll.addWidget(CardWidgetLocation.createView(context, model.getVehicleBase(), hasPricingTime));
			}

			scroll.addWidget(composer.createSplitView((row) -> {
				CardWidgetButton rentButton = CardWidgetButton.createView(context);
				rentButton.setContentDescription(context.getString(R.string.vehicleRentCardButtonRent));
				rentButton.setCaption(R.string.card_vehicle_detail_button_quick_open);

				boolean reservationEnabled = context.getResources().getBoolean(R.bool.config_reservation_enabled);
				boolean quickRentalEnabled = config.isQuickRentalEnabled();

				// Makes the rent button primary only when reservations are off and quick rental is
				// on; with reservations on, the book button is primary and rent is secondary.
				boolean shouldShowQuickRental = !reservationEnabled && quickRentalEnabled;
				rentButton.setDisplayMode((shouldShowQuickRental) ? CardWidgetButton.DisplayMode.PRIMARY : CardWidgetButton.DisplayMode.SECONDARY);
				rentButton.setOnClickListener((v) -> onClickOpenCar());

				CardWidgetButton bookButton = CardWidgetButton.createView(context);
				bookButton.setContentDescription(context.getString(R.string.vehicleRentCardButtonReserve));
				bookButton.setDisplayMode((shouldShowQuickRental) ? CardWidgetButton.DisplayMode.SECONDARY : CardWidgetButton.DisplayMode.PRIMARY);

				row.addWidget(rentButton);
				row.addWidget(bookButton);
				// Runs after both buttons are in the row, because it sets the row's visibility and
				// weights and may finish the book button only once the current vehicle arrives.
				setupButtons(bookButton, row);
			}));
		});
	}

	private void openTermsOfService()
	{
		analytics.trackScreen("Terms of Service Sheet");
		// Both listener callbacks re-enter the normal action methods, so the enabled and blocked
		// checks run again and a new sheet is built.
		termsOfService.setListener(new BottomSheetTermsOfService.Listener()
		{
			@Override
			public void onNextRent()
			{
				onClickOpenCar();
			}

			@Override
			public void onNextReserve()
			{
				onClickBeginReservation();
			}
		});
		bottomSheetManager.create(termsOfService, false);
	}

	private void setupButtons(CardWidgetButton bookButton, CardWidgetSplitView buttonRow)
	{
		// The row starts hidden with all weight on the second widget, the book button; the code
		// below unhides it and may change the weights only when the reserve case applies.
		buttonRow.setHidden(true, 0);
		buttonRow.setWeights(0.0f, 1.0f);
		if (currentUserViewModel.isUserAuthorized())
		{
			// If current user has already reserved another vehicle, the button navigates to the current reservation
			currentUserViewModel.getCurrentVehicle((currentVehicle) -> {
				// Null means the user holds no vehicle, and an equal vehicle means this one; both
				// get the reserve action, while any other vehicle turns the button into a link to
				// that reservation.
				if (currentVehicle == null || currentVehicle.equals(model.getVehicleBase()))
				{
					updateUICarStateFree(bookButton);

					// unhide the row
					buttonRow.setHidden(false, 0);
					boolean reservationEnabled = context.getResources().getBoolean(R.bool.config_reservation_enabled);
					boolean quickRentalEnabled = config.isQuickRentalEnabled();

					// Both features on splits the row evenly; quick rental alone gives the whole
					// width to the first widget, the rent button; otherwise the 0/1 split set
					// above stays.
					if (reservationEnabled && quickRentalEnabled)
					{
						buttonRow.setWeights(0.5f, 0.5f);
					}
					// We show quick rental only.
					else if (quickRentalEnabled)
					{
						buttonRow.setWeights(1.0f, 0.0f);
					}
				}
				else
				{
					bookButton.setCaption(R.string.card_vehicle_detail_button_goto_reservation);
					bookButton.setContentDescription(context.getString(R.string.vehicleRentCardButtonGoToReservation));
					bookButton.setOnClickListener((v) -> {
						analytics.trackReservedButton();
						trackingManager.trackUiReservationButton();
						// Asks the card fragment to show the vehicle the user already holds, not
						// the one on this card.
						bus.post(new CardFragment.EventShowVehicle(currentVehicle));
					});
					bookButton.setEnabled(true);
					bookButton.setClickable(true);
				}
			});
		}
		else
		{
			updateUILoginButton(bookButton);
		}
	}

	/**
	 * Users not authorized get a login button whose style depends on a resource flag; tapping it
	 * opens the login panel through the event bus.
	 */
	private void updateUILoginButton(CardWidgetButton buttonClose)
	{
		boolean isLoginButtonBold = context.getResources().getBoolean(R.bool.card_car_free_login_button_bold);
		buttonClose.setDisplayMode((isLoginButtonBold) ? CardWidgetButton.DisplayMode.PRIMARY_BOLD : CardWidgetButton.DisplayMode.PRIMARY);
		buttonClose.setCaption(R.string.card_vehicle_detail_button_goto_login);
		buttonClose.setOnClickListener(view -> bus.post(new PanelFragment.EventShow(new PanelControllerLogin())));
	}

	private void updateUICarStateFree(CardWidgetButton buttonClose)
	{
		buttonClose.setCaption(R.string.card_vehicle_detail_button_reserve);
		buttonClose.setOnClickListener((v) -> {
			analytics.trackReservedButton();
			trackingManager.trackUiReservationButton();
			onClickBeginReservation();
		});
		buttonClose.setEnabled(true);
		buttonClose.setClickable(true);
	}

	private void onClickBeginReservation()
	{
		// Returns without action when the controller is not enabled, so no sheet, popup or request
		// can start.
		if (!isEnabled())
		{
			return;
		}

		termsOfService = new BottomSheetTermsOfService(BottomSheetTermsOfService.OnNext.RESERVE, model.getVehicleBase(), "ToS");
		// The blocked check comes before the terms sheet, so a blocked user sees only the popup.
		if (currentUserViewModel.isUserBlocked())
		{
			showUserBlockedPopup();
		}
		else if (termsOfService.needsToShow())
		{
			openTermsOfService();
		}
		else
		{
			// Progress is switched on just before the request sequence starts.
			setProgressing(true);
			requestNavigationSequence(model.getControllerSequenceCreateReservation(), () -> new CarReservationHandlingRequest().createReservation(model.getCreateReservationModel()));
		}
	}

	private void onClickOpenCar()
	{
		// Tracking runs before the enabled check, so taps are counted even when nothing follows.
		analytics.trackQuickOpenButton();
		trackingManager.trackUiQuickOpenButton();

		if (!isEnabled())
		{
			return;
		}

		termsOfService = new BottomSheetTermsOfService(BottomSheetTermsOfService.OnNext.RENT, model.getVehicleBase(), "ToS");
		if (currentUserViewModel.isUserBlocked())
		{
			showUserBlockedPopup();
		}
		else if (termsOfService.needsToShow())
		{
			openTermsOfService();
		}
		else
		{
			setProgressing(true);
			requestNavigationSequence(model.getControllerSequenceInitiateOpenCar(), () ->
					ReservationHandler.INSTANCE.openCar(
							Objects.requireNonNull(activityAccessor.getCurrentActivity()), model.getBeforeOpenCarModel(), true, ((cancel, response) -> {
								// Only a non-null response is posted on the bus; the callback
								// returns Unit.INSTANCE because the handler takes a Kotlin
								// function.
								if (response != null)
								{
									bus.post(response);
								}
								return Unit.INSTANCE;
							})));
		}
	}

	private void showUserBlockedPopup()
	{
		// The message text comes from the text provider with the current user's blocking reason
		// filled in; the only action dismisses the prompt.
		new InfoPrompt.Builder(
				activityAccessor.getCurrentActivity(),
				context.getResources().getString(R.string.alert_error_title),
				textProvider
						.get(R.string.error_message_user_blocked)
						.setBlockingReason(currentUserViewModel.getCurrentUser()).toString())
				.setPrimaryAction(R.string.alert_error_button_dismiss, (dialog) -> dialog.dismiss())
				.create()
				.show();
	}
}
