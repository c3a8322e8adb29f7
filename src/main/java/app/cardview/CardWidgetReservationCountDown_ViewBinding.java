/*
 * Looks up the info text and the timer label in the widget's view tree, assigns them to its
 * fields, and clears them on unbind.
 */
package app.cardview;

import android.view.View;
import android.widget.TextView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetReservationCountDown_ViewBinding implements Unbinder {
  private CardWidgetReservationCountDown target;

  public CardWidgetReservationCountDown_ViewBinding(CardWidgetReservationCountDown target) {
    this(target, target);
  }

  public CardWidgetReservationCountDown_ViewBinding(CardWidgetReservationCountDown target,
      View source) {
    this.target = target;

    target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
    // Both lookups throw if the id is missing or the view is not a TextView; unbind clears the
    // target first, so a second call throws.
    target.reservationTimer = Utils.findRequiredViewAsType(source, R.id.reservation_timer, "field 'reservationTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    CardWidgetReservationCountDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoText = null;
    target.reservationTimer = null;
  }
}
