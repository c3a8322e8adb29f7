/*
 * Lets the user pick a reservation duration, stores it in the create-reservation model and moves
 * to the next card in the sequence. When a resource flag enables cost info and the picked duration
 * is above the picker's minimum, the first continue tap swaps the picker, info text and continue
 * button for a confirmation panel instead of advancing. That panel's back button restores the
 * picker view, and its next button advances without asking again. Widget references are held in
 * fields between onCreateDisplayItems and onDestroy, which clears them.
 */
package app.cardview;

import android.view.View;

import app.R;

/**
 * Controller for card with the duration picker.
 */
public class CardViewControllerReservationDuration extends CardViewControllerBaseSequenceable {

	/**
	 * The views below are hidden or shown together by setCheckVisible.
	 */
	private CardWidgetDurationPicker durationPicker;
	private CardWidgetButton         continueButton;

	private CardWidgetInfoText infoText;

	private CardWidgetSplitView confirmationPanel;
	/**
	 * Refers to the confirmation panel's next button, kept only so its enabled state can follow
	 * interface access.
	 */
	private CardWidgetButton   continueButtonCheck;

	/**
	 * Constructor.
	 */
	public CardViewControllerReservationDuration(CardFragment fragment, CardViewModel cardViewModel,
	                                             CardFragment.NavigationStackItem navigationStackItem) {
		super(fragment, cardViewModel, navigationStackItem);
		fragment.setHeaderEnabled(true);
		fragment.setFloatingButtonDisabled(CardFragment.FloatingButtonPosition.RIGHT);
	}

	@Override
	protected void onCreateDisplayItems(CardContentComposer composer) {
		analytics.trackScreen("Reservation - Duration Picker");

		applySequenceControls(composer);

		composer.addScrollView(scrollViewComposer -> {
			scrollViewComposer.addWidget(infoText = CardWidgetInfoText.createView(context,
							textProvider.getStr(R.string.card_reservation_duration_picker_info)));

			scrollViewComposer.addWidget(CardWidgetInfoText.createView(context,
							textProvider.getStr(R.string.card_reservation_duration_picker_cost_info)));

			scrollViewComposer.addWidget(durationPicker = CardWidgetDurationPicker.createView(context));

			continueButton = CardWidgetButton.createView(context);
			// Read once while the card is built and captured by the click listener, so it stays
			// fixed for this card's lifetime.
			final boolean showCosts = context.getResources().getBoolean(R.bool.config_reservation_duration_picker_cost_info);
			continueButton.setOnClickListener(v -> onClickContinue(showCosts));
			continueButton.setCaption(R.string.card_reservation_duration_picker_button_next);
			continueButton.setDisplayMode(CardWidgetButton.DisplayMode.PRIMARY);
			scrollViewComposer.addWidget(continueButton);

			// The panel is built now but starts hidden by the setCheckVisible(false) call at the
			// end of this method.
			scrollViewComposer.addWidget(confirmationPanel = composer.createSplitView(splitViewComposer -> {
				CardWidgetButton button;

				button = CardWidgetButton.createView(context);
				button.setDisplayMode(CardWidgetButton.DisplayMode.ADVERSARY);
				button.setOnClickListener(v -> setCheckVisible(false));
				button.setCaption(R.string.card_reservation_duration_picker_button_back);
				splitViewComposer.addWidget(button);

				button = CardWidgetButton.createView(context);
				button.setDisplayMode(CardWidgetButton.DisplayMode.PRIMARY);
				button.setCaption(R.string.card_reservation_duration_picker_button_next);
				// Passing false skips the cost check, so confirming here always leads to
				// requestNext.
				button.setOnClickListener(v -> onClickContinue(false));
				splitViewComposer.addWidget(button);

				continueButtonCheck = button;
			}));
		});

		// The activity indicator reacts to requests matching the reservation-begin URL, which the
		// next step presumably triggers.
		getActivityIndicatorController().setUrlSignatureToMonitor(R.string.url_sub_reservation_begin);

		// This must run after all fields above are assigned, because setCheckVisible dereferences
		// them.
		setCheckVisible(false);
	}

	/**
	 * Called when continued clicked.
	 */
	private void onClickContinue(boolean showCosts) {
		final int freeMinutes = context.getResources().getInteger(R.integer.config_reservation_duration_picker_minute_steps);
		final long selectedSeconds = durationPicker.getPickedSeconds();
		// Integer division truncates: 5430 picked seconds give 90 minutes.
		final long selectedMinutes = selectedSeconds / 60L;

		// Tracking fires only for durations above the configured minute value; for example, with a
		// value of 60, a 90-minute pick is tracked and a 60-minute pick is not.
		if (selectedMinutes > freeMinutes) {
			analytics.trackCustomReservationDuration(selectedMinutes);
			trackingManager.trackCustomReservationDuration(selectedMinutes);
		}

		// The duration is stored before branching, so both the confirmation path and requestNext
		// see the picked value.
		model.getCreateReservationModel().reservationDurationSeconds = selectedSeconds;

		// A pick equal to the minimum advances directly even when cost info is enabled.
		if (showCosts && selectedSeconds > durationPicker.getMinSeconds()) {
			setCheckVisible(true);
		}
		else {
			requestNext();
		}
	}

	/**
	 * Switch visibility states.
	 */
	private void setCheckVisible(boolean visible) {
		this.durationPicker.setVisibility(visible ? View.GONE : View.VISIBLE);
		this.continueButton.setVisibility(visible ? View.GONE : View.VISIBLE);
		this.infoText.setVisibility(visible ? View.GONE : View.VISIBLE);

		// The panel's visibility is always the inverse of the other three views.
		this.confirmationPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
		requestLayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.durationPicker = null;
		this.continueButton = null;
		this.infoText = null;
		this.confirmationPanel = null;
		this.continueButtonCheck = null;
	}

	@Override
	protected void onInterfaceAccessChanged(boolean enabled) {
		// Null checks cover calls that arrive before the widgets are created or after onDestroy
		// has cleared them.
		if (continueButton != null) {
			continueButton.setEnabled(enabled);
		}

		if (continueButtonCheck != null) {
			continueButtonCheck.setEnabled(enabled);
		}
	}

}
