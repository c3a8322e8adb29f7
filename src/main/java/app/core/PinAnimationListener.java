/*
 * On each animation frame, writes the animated Float into n[index] of the PinEntryEditText and
 * invalidates the view so it redraws.
 */
package app.core;

import android.animation.ValueAnimator;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public class PinAnimationListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final int index;
  public final PinEntryEditText view;
  
  public PinAnimationListener(PinEntryEditText editText, int position) {
    view = editText;
    index = position;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    Float animatedValue = (Float) animator.getAnimatedValue();
    view.n[index] = animatedValue;
    view.invalidate();
  }
}
