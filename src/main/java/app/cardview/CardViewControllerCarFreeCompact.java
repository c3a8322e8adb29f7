/*
 * Builds a compact free-vehicle card with three small tallies and either a swipe control that
 * opens the car or, for users not authorized, a button that shows the login panel. A swipe first
 * builds a rent terms-of-service sheet; if the sheet must be shown, its listener resumes the
 * opening, and otherwise the open-car request runs inside the open-car navigation sequence.
 */
package app.cardview;

import android.view.View;

import app.R;
import app.bottomsheet.BottomSheetTermsOfService;
import app.handler.ReservationHandler;
import app.panelview.PanelControllerLogin;
import app.panelview.PanelFragment;

import java.util.Objects;

import kotlin.Unit;

public class CardViewControllerCarFreeCompact extends CardViewControllerBase
{
	private BottomSheetTermsOfService termsOfService;

	public CardViewControllerCarFreeCompact(CardFragment fragment, CardViewModel model)
	{
		super(fragment, model);
	}

	@Override
	protected void onCreate()
	{
		getFragment().setHeaderEnabled(false);
		getFragment().setFloatingButtonDisabled(CardFragment.FloatingButtonPosition.RIGHT);
	}

	@Override
	protected void onCreateDisplayItems(CardContentComposer composer)
	{
		analytics.trackScreen("Reservation - Detail");
		// tally fuel level, distance, cost rate
		composer.addWidget(
				composer.createSplitView(row -> {
					row.addWidget(CardWidgetTally.createView(context, model, CardWidgetTally.Mode.FUEL_LEVEL_SMALL));
					row.addWidget(CardWidgetTally.createView(context, model, CardWidgetTally.Mode.LOCATION_DISTANCE_SMALL));
					row.addWidget(CardWidgetTally.createView(context, model, CardWidgetTally.Mode.COST_RATE_SMALL));
				})
		);

		// Authorization chooses the single action widget, the swipe-to-open control or the login
		// button.
		if (currentUserViewModel.isUserAuthorized())
		{
			CardWidgetSwipeButton swipeButton = CardWidgetSwipeButton.createView(context);

			swipeButton.setListener(this::onClickNext);

			swipeButton.setThumbIcon(R.drawable.icon_vehicle_lock_primary);
			swipeButton.setEnabledCaption(textProvider.getStr(R.string.card_vehicle_detail_button_quick_open));

			composer.addWidget(swipeButton);
		}
		else
		{
			CardWidgetButton bookButton = CardWidgetButton.createView(context);

			boolean isLoginButtonBold = context.getResources().getBoolean(R.bool.card_car_free_login_button_bold);

			bookButton.setDisplayMode((isLoginButtonBold) ? CardWidgetButton.DisplayMode.PRIMARY_BOLD : CardWidgetButton.DisplayMode.PRIMARY);
			bookButton.setCaption(R.string.card_vehicle_detail_button_goto_reservation);
			bookButton.setOnClickListener(view -> bus.post(new PanelFragment.EventShow(new PanelControllerLogin())));
			composer.addWidget(bookButton);
		}
	}

	private void onClickNext(View view)
	{
		// Built fresh on every swipe and stored so openTermsOfService can attach its listener to
		// this same sheet.
		termsOfService = new BottomSheetTermsOfService(BottomSheetTermsOfService.OnNext.RENT, model.getVehicleBase(), "ToS");
		if (termsOfService.needsToShow())
		{
			openTermsOfService();
		}
		else
		{
			// Unlike the full card, this path runs no enabled or blocked check and turns on no
			// progress indicator before the sequence starts.
			requestNavigationSequence(model.getControllerSequenceInitiateOpenCar(), this::requestOpen);
		}
	}

	private void requestOpen()
	{
		ReservationHandler.INSTANCE.openCar(
				Objects.requireNonNull(activityAccessor.getCurrentActivity()),
				model.getBeforeOpenCarModel(),
				true,
				(cancel, response) -> {
					// A null response is ignored and any other response goes on the bus;
					// Unit.INSTANCE satisfies the Kotlin callback type.
					if (response != null)
					{
						bus.post(response);
					}
					return Unit.INSTANCE;
				}
		);
	}

	private void openTermsOfService()
	{
		analytics.trackScreen("Terms of Service Sheet");
		termsOfService.setListener(new BottomSheetTermsOfService.Listener()
		{
			@Override
			public void onNextRent()
			{
				requestNavigationSequence(model.getControllerSequenceInitiateOpenCar(), () -> CardViewControllerCarFreeCompact.this.requestOpen());
			}

			@Override
			public void onNextReserve()
			{
				// intentionally left blank
			}
		});
		bottomSheetManager.create(termsOfService, false);
	}
}
