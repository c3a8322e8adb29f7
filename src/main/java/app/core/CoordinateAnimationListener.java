/*
 * On each animator frame, copies the two animated coordinates into the owner's shared
 * CoordinateValue and hands that same object to the owner's listener, if one is set.
 */
package app.core;

import android.animation.ValueAnimator;

import java.util.Objects;

public class CoordinateAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public final CoordinateAnimation owner;

  public CoordinateAnimationListener(CoordinateAnimation dHandler) {
    owner = dHandler;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    CoordinateAnimation dHandler = owner;
    Objects.requireNonNull(dHandler);

    // Both names must exist as Integer properties on the animator; otherwise the cast or the
    // unboxing throws.
    int coordinate = (Integer) animation.getAnimatedValue("ANIMATION_COORDINATE");
    int coordinateReverse = (Integer) animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE");
    CoordinateValue value = dHandler.value;
    value.coordinate = coordinate;
    value.coordinateReverse = coordinateReverse;

    AnimationController.UpdateListener listener = dHandler.listener;
    if (listener != null) {
      ((com.rd.a) listener).b(value);
    }
  }
}
