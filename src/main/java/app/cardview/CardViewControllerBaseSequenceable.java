/*
 * Adds to the base controller the navigation stack entry the card was created for, and a helper
 * that puts a back button row into the card's widgets.
 */
package app.cardview;

/**
 * Base of the cards that are steps of a navigation sequence (checks before a reservation or
 * before opening): they know their place in the sequence and show a back control.
 */
public abstract class CardViewControllerBaseSequenceable extends CardViewControllerBase {

    /**
     * Set once at construction and kept for subclasses.
     */
    protected final CardFragment.NavigationStackItem stackItem;

    public CardViewControllerBaseSequenceable(CardFragment fragment, CardViewModel model, CardFragment.NavigationStackItem stackItem) {
        super(fragment, model);
        this.stackItem = stackItem;
    }

    /**
     * Adds the row with the back button: back steps within the sequence, or leaves it from its
     * first card.
     */
    protected void applySequenceControls(CardContentComposer composer) {
        // A split row holding only the back button, at index 0; the button is given the fragment.
        composer.addWidget(composer.createSplitView(row ->
                row.setItem(CardWidgetNavigationButton.createView(context, getFragment(), CardWidgetNavigationButton.Mode.BACK), 0)));
    }
}
