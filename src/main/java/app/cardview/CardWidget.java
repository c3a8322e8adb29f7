/*
 * Declares the pair of callbacks that bracket a view's time on the vehicle card, one on arrival
 * and one on leaving.
 */
package app.cardview;

/**
 * A view shown on the vehicle card. The card tells it when it has appeared on the card and when it
 * is leaving it, so it can start and stop what it listens to.
 */
public interface CardWidget {

    void onAttachedToCard();

    void onDetachedFromCard();
}
