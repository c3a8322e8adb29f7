/*
 * Warns that a reservation is about to be cancelled during an issue check and lets the user either
 * keep going or cancel. Unlike the plain end-check card, continuing is the primary button and
 * cancelling is the secondary one, but continuing still only navigates back. Cancelling sends a
 * reservation cancellation request unless a state-changing request is already running, and the
 * activity indicator follows the reservation-end URL.
 */
package app.cardview;

import android.view.View;

import app.R;
import app.communication.requests.CarReservationHandlingRequest;

/**
 * Shows question if we want to end reservation.
 */
public class CardViewControllerReservationIssueHandling extends CardViewControllerBase {

	private CardWidgetButton buttonRemain;
	private CardWidgetButton buttonEnd;

	/**
	 * Constructor.
	 */
	public CardViewControllerReservationIssueHandling(CardFragment fragment, CardViewModel cardViewModel) {
		super(fragment, cardViewModel);
	}

	@Override
	protected void onCreateDisplayItems(CardContentComposer composer) {
		composer.addWidget(CardWidgetSpace.createView(context));

		composer.addWidget(CardWidgetInfoText.createView(context,
						textProvider.getStr(R.string.card_after_open_check_cancel_alert_info)));

		//buttons
		buttonRemain = CardWidgetButton.createView(context);
		buttonRemain.setContentDescription(context.getString(R.string.vehicleReservationIssueCardContinueButton));
		buttonRemain.setDisplayMode(CardWidgetButton.DisplayMode.PRIMARY);
		buttonRemain.setCaption(R.string.card_after_open_check_cancel_alert_button_continue);
		// Going back returns to the previous card with the reservation untouched.
		buttonRemain.setOnClickListener(view -> requestNavigationBack());

		buttonEnd = CardWidgetButton.createView(context);
		buttonEnd.setContentDescription(context.getString(R.string.vehicleReservationIssueCardCancelButton));
		buttonEnd.setDisplayMode(CardWidgetButton.DisplayMode.ADVERSARY);
		buttonEnd.setCaption(R.string.card_after_open_check_cancel_alert_button_cancel);
		buttonEnd.setOnClickListener(view -> onLeaveButtonClicked());

		composer.addWidget(composer.createSplitView(compos -> {
			compos.addWidget(buttonRemain);
			compos.addWidget(buttonEnd);
		}));

		// Links the activity indicator to the cancellation request sent from this card.
		getActivityIndicatorController().setUrlSignatureToMonitor(R.string.url_sub_reservation_end);
	}

	@Override
	protected void onInterfaceAccessChanged(boolean enabled) {
		// These fields are null before creation and after onDestroy, so each one is checked.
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
		// The fields are cleared before the base destroy runs, so a later access callback sees
		// null and skips them.
		buttonEnd = null;
		super.onDestroy();
	}

	/**
	 * Cancels the reservation unless a reservation state changing request is already running.
	 */
	public void onLeaveButtonClicked() {
		// Returning early drops the tap instead of queueing a second cancellation while another
		// state change is running.
		if (CarReservationHandlingRequest.isReservationStateAlteringRequestRunning(context)) {
			return;
		}

		CarReservationHandlingRequest requestCancel = new CarReservationHandlingRequest();
		requestCancel.cancelReservation();
	}

}
