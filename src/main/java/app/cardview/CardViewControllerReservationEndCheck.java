/*
 * Asks the user to confirm ending the current reservation, offering a secondary button that
 * navigates back and a primary button that sends a cancellation request. The cancel request is
 * skipped when another reservation state-changing request is already running. Both buttons are
 * enabled or disabled together when interface access changes, and the activity indicator follows
 * requests matching the reservation-end URL.
 */
package app.cardview;

import android.view.View;

import app.R;
import app.communication.requests.CarReservationHandlingRequest;

/**
 * Shows question if we want to end reservation.
 */
public class CardViewControllerReservationEndCheck extends CardViewControllerBase {

	private CardWidgetButton buttonRemain;
	private CardWidgetButton buttonEnd;

	/**
	 * Constructor.
	 */
	public CardViewControllerReservationEndCheck(CardFragment fragment, CardViewModel cardViewModel) {
		super(fragment, cardViewModel);
	}

	@Override
	protected void onCreateDisplayItems(CardContentComposer composer) {
		composer.addWidget(CardWidgetSpace.createView(context));

		composer.addWidget(CardWidgetInfoText.createView(context,
						textProvider.getStr(R.string.card_cancel_reservation_alert_info)));

		//buttons
		buttonRemain = CardWidgetButton.createView(context);
		buttonRemain.setContentDescription(context.getString(R.string.vehicleReservationCardCancelButton));
		buttonRemain.setDisplayMode(CardWidgetButton.DisplayMode.ADVERSARY);
		buttonRemain.setCaption(R.string.card_cancel_reservation_alert_button_cancel);
		// Only leaves the card; the reservation is left untouched.
		buttonRemain.setOnClickListener(view -> requestNavigationBack());

		buttonEnd = CardWidgetButton.createView(context);
		buttonEnd.setContentDescription(context.getString(R.string.vehicleReservationCardConfirmButton));
		buttonEnd.setDisplayMode(CardWidgetButton.DisplayMode.PRIMARY);
		buttonEnd.setCaption(R.string.card_cancel_reservation_alert_button_confirm);
		buttonEnd.setOnClickListener(view -> onLeaveButtonClicked());

		composer.addWidget(composer.createSplitView(compos -> {
			compos.addWidget(buttonRemain);
			compos.addWidget(buttonEnd);
		}));

		// Links the activity indicator to the cancellation request sent by onLeaveButtonClicked.
		getActivityIndicatorController().setUrlSignatureToMonitor(R.string.url_sub_reservation_end);
	}

	@Override
	protected void onInterfaceAccessChanged(boolean enabled) {
		// The buttons can be null here when this is called before creation or after onDestroy.
		if (buttonRemain != null) {
			buttonRemain.setEnabled(enabled);
		}
		if (buttonEnd != null) {
			buttonEnd.setEnabled(enabled);
		}
	}

	@Override
	public void onDestroy() {
		buttonRemain = null;
		buttonEnd = null;
		super.onDestroy();
	}

	/**
	 * Cancels the reservation unless a reservation state changing request is already running.
	 */
	public void onLeaveButtonClicked() {
		// This guard stops repeated taps from starting a second state-changing request while one
		// is still running.
		if (CarReservationHandlingRequest.isReservationStateAlteringRequestRunning(context)) {
			return;
		}

		CarReservationHandlingRequest requestCancel = new CarReservationHandlingRequest();
		requestCancel.cancelReservation();
	}

}
