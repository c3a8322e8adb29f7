/*
 * Shows a scrollable list of the user's billing addresses in a sequenceable card and records the
 * one tapped. When the before-open model already holds an address id, the matching address is
 * found by scanning the list and handed to the picker as the pre-selected entry. Tapping an
 * address writes its id back into that same model field, so reopening the card pre-selects it, and
 * then navigates back.
 */
package app.cardview;

import app.model.BillingAddress;

import java.util.Iterator;
import java.util.List;

/**
 * Card for billing address picking.
 */
public class CardViewControllerReservationBillingAddress extends CardViewControllerBaseSequenceable
				implements CardWidgetBillingAddressPicker.Listener {

	/**
	 * Constructor.
	 */
	public CardViewControllerReservationBillingAddress(CardFragment cardFragment, CardViewModel cardViewModel,
	                                                   CardFragment.NavigationStackItem navigationStackItem) {
		super(cardFragment, cardViewModel, navigationStackItem);
	}

	@Override
	protected void onCreateDisplayItems(CardContentComposer composer) {
		// Sequence controls are applied before the scroll view, so they sit above the address
		// list.
		applySequenceControls(composer);

		composer.addScrollView(scrollViewComposer -> {
			List<BillingAddress> billingAddresses = model.getBillingAddressList();
			Integer billingAddressId = model.getBeforeOpenCarModel().billingAddressId;

			CardWidgetBillingAddressPicker picker;
			// A null id means nothing was chosen yet; a non-null id that matches no address also
			// leaves selectedAddress null, which gives the same widget as the else branch.
			if (billingAddressId != null) {
				//select correct address
				BillingAddress selectedAddress = null;
				for (BillingAddress address : billingAddresses) {
					if (address.getAddressId() == billingAddressId) {
						selectedAddress = address;
						break;
					}
				}

				//and create the widget with pre-selected address
				picker = CardWidgetBillingAddressPicker.createView(context, this, billingAddresses, selectedAddress);
			}
			else {
				//create the list without preselected address
				picker = CardWidgetBillingAddressPicker.createView(context, this, billingAddresses, null);
			}

			scrollViewComposer.addWidget(picker);
		});
	}

	@Override
	public void onSelectBillingAddress(BillingAddress selectedAddress) {
		BillingAddress address = selectedAddress;
		// Storing only the id is enough, because onCreateDisplayItems rebuilds the selection from
		// this id on the next display.
		model.getBeforeOpenCarModel().billingAddressId = address.getAddressId();
		requestNavigationBack();
	}
}
