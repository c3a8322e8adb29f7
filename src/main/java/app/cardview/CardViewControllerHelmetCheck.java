/*
 * Shows a helmet check card with three tiles meaning two, one or no helmets found. Picking a tile
 * stores the count on the after-open-car model and advances the sequence. When the count is below
 * two and a reservation exists, the handler sends a helmet check. Both its success and failure
 * callbacks push the issue-handling card. The handler's onDestroy runs after the base teardown.
 */
package app.cardview;

import app.R;
import app.handler.HelmetCheckHandler;
import app.injection.ApplicationModule;

import kotlin.Unit;

public class CardViewControllerHelmetCheck extends CardViewControllerBaseSequenceable {
	/**
	 * A count below this value triggers the helmet check request.
	 */
	private static final int	SUFFICIENT_HELMET_COUNT = 2;
	
	private HelmetCheckHandler	handler = new HelmetCheckHandler();
	
	
	public CardViewControllerHelmetCheck(CardFragment cardView, CardViewModel model, CardFragment.NavigationStackItem stackItem) {
		super(cardView, model, stackItem);

		cardView.setHeaderEnabled(true);
		cardView.setFloatingButtonDisabled(CardFragment.FloatingButtonPosition.RIGHT);

		ApplicationModule.getComponent().inject(this);
	}

	@Override
	protected void onCreateDisplayItems(CardContentComposer composer) {
		analytics.trackScreen("Reservation - Vehicle Check");

		composer.addWidget(CardWidgetSpace.createView(context));

		CardWidgetInfoText infoText = CardWidgetInfoText.createView(context, textProvider.getStr(R.string.card_after_open_check_info));
		composer.addWidget(infoText);

		CardWidgetTileButtons itemSelectionWidget = CardWidgetTileButtons.createView(context);
		itemSelectionWidget.setListener(this::onSelectItem);
		// Tile order matters because getHelmetCount maps it: index 0 means two helmets, 1 means
		// one, and 2 means none.
		itemSelectionWidget.setImage(R.drawable.icon_vehicle_helmet_check_selection_2, 0);
		itemSelectionWidget.setImage(R.drawable.icon_vehicle_helmet_check_selection_1, 1);
		itemSelectionWidget.setImage(R.drawable.icon_vehicle_helmet_check_selection_0, 2);
		itemSelectionWidget.setContentDescription(context.getString(R.string.vehicleCheckButtonTwoHelmets), 0);
		itemSelectionWidget.setContentDescription(context.getString(R.string.vehicleCheckButtonOneHelmet), 1);
		itemSelectionWidget.setContentDescription(context.getString(R.string.vehicleCheckButtonNoHelmet), 2);
		composer.addWidget(itemSelectionWidget);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		handler.onDestroy();
	}

	private void onSelectItem(int selectedItem) {
		// Example: tile 1 gives a count of 1. The count is stored and the card advances, then 1 <
		// 2 sends the check if a reservation exists. The same method is passed as both callbacks,
		// so either outcome leads to issue handling.
		int helmetCount = getHelmetCount(selectedItem);
		model.getAfterOpenCarModel().helmetCount = helmetCount;
		requestNext();
		
		if (helmetCount < SUFFICIENT_HELMET_COUNT && model.getCurrentReservation() != null)
			handler.sendHelmetCheck(model.getCurrentReservation().getId(), this::onHelmetCheckDone, this::onHelmetCheckDone);
	}
	
	
	/**
	 * This returns Unit.INSTANCE so the method reference fits the handler's Kotlin callback type.
	 */
	private Unit onHelmetCheckDone() {
		requestNavigationPush(CardViewControllerReservationIssueHandling.class);
		
		return Unit.INSTANCE;
	}
	
	
	private int getHelmetCount(int selectedItem) {
		// Any index other than 0 or 1 maps to zero helmets. For example, tile 2 gives 0.
		switch (selectedItem) {
		case 0: return 2;
		case 1: return 1;
		default: return 0;
		}
	}
}
