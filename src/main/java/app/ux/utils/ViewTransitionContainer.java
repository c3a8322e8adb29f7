package app.ux.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout allows animating between views
 */
public class ViewTransitionContainer extends FrameLayout {

  private final ValueAnimator transitionAnimator = new ValueAnimator();

  /** The last active child. */
  private View previousChild;

  /** The current active child. */
  private View currentChild;

  /** Cache the most recent animation progress state. */
  private float tCache = 1f;

  public enum AlphaTransition {
    NONE, // no alpha fading
    FADE_OVER, //previous view remains visible and is covered by fading in current view
    FADE_IN_OUT //previous view fades away while the current view fades in.
  }

  public ViewTransitionContainer(Context context) {

    super(context);
  }

  public ViewTransitionContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ViewTransitionContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Displays a new {@link View}, transitioning from the previous one as configured by the builder.
   * @param newChild the new view to add
   */
  public void setView(View newChild, TransitionBuilder builder) {
    //cancel any existing animation
    transitionAnimator.cancel();

    //swap the views
    previousChild = currentChild;
    currentChild = newChild;

    //pass the old transition value to reuse current state
    float previousT = 1 - tCache;
    // Starting from 1 minus the cached progress lets an interrupted transition continue from its
    // visual state instead of jumping. For example, cancelling at 0.25 starts the new one at 0.75.
    updateTransition(previousT, currentChild, previousChild, builder);

    // With a start near 1 the remaining run still takes the full duration, only covering less
    // range.
    transitionAnimator.setFloatValues(previousT, 1f);
    transitionAnimator.setDuration(builder.duration);
    // Old listeners are removed so a previous call's builder and callbacks do not run alongside
    // the new ones.
    transitionAnimator.removeAllUpdateListeners();
    transitionAnimator.addUpdateListener(animation -> {
      Float t = (Float) animation.getAnimatedValue();
      updateTransition(t, currentChild, previousChild, builder);
      tCache = t;
    });
    transitionAnimator.removeAllListeners();
    transitionAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // The new child is added only once the animation starts, after its initial alpha and scale
        // were set, so it never shows at full size first. Adding a view that already has a parent
        // throws, so a child that is already attached here is kept as it is.
        if (currentChild.getParent() != ViewTransitionContainer.this) {
          addView(currentChild);
        }
        final LayoutParams layoutParams = (LayoutParams) currentChild.getLayoutParams();
        // Children take the container's foreground gravity so they are positioned alike during the
        // crossfade.
        layoutParams.gravity = getForegroundGravity();
        currentChild.setLayoutParams(layoutParams);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Forces the final state, since the last update may not land exactly on 1.
        updateTransition(1, currentChild, previousChild, builder);
        // After a cancel this end callback still runs, removing the previous child before the next
        // transition swaps in.
        if (previousChild != currentChild) {
          removeView(previousChild);
        }
        previousChild = null;
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    transitionAnimator.start();
  }

  /**
   * Clear the container without animating any views.
   */
  public void clear() {
    // Cancelling still fires onAnimationEnd, which removes the outgoing child; the displayed child
    // is removed here.
    transitionAnimator.cancel();
    removeView(currentChild);
    currentChild = null;
    previousChild = null;
  }

  private void updateTransition(float t, View currentView, View previousView, TransitionBuilder builder) {
    updateTransitionAlpha(t, currentView, previousView, builder.alphaFade);
    updateTransitionScale(t, currentView, previousView, builder.scaleFade);
  }

  private void updateTransitionAlpha(float t, View currentView, View previousView, AlphaTransition transition) {
    if (transition != AlphaTransition.NONE) {
      if (currentView != null) {
        currentView.setAlpha(t);
      }
      if (previousView != null && transition == AlphaTransition.FADE_IN_OUT) {
        previousView.setAlpha(1f - t);
      }
    }
  }

  private void updateTransitionScale(float t, View currentView, View previousView, boolean scaleFade) {
    if (scaleFade) {
      // Squaring makes the incoming view grow slowly at first; at t = 0.5 it is at scale 0.25
      // while the outgoing view is at 0.75.
      float fitScaleStart = t * t;
      if (currentView != null) {
        currentView.setScaleX(fitScaleStart);
        currentView.setScaleY(fitScaleStart);
      }
      if (previousView != null) {
        float fitScaleEnd = 1f - fitScaleStart;
        previousView.setScaleX(fitScaleEnd);
        previousView.setScaleY(fitScaleEnd);
      }
    }
  }

  public static TransitionBuilder builder() {
    return new TransitionBuilder();
  }

  public static class TransitionBuilder {
    /**
     * Duration is in milliseconds, as ValueAnimator expects.
     */
    private int duration = 333;
    private AlphaTransition alphaFade = AlphaTransition.NONE;
    private boolean scaleFade = false;

    private TransitionBuilder() {}

    public TransitionBuilder alphaFade(AlphaTransition alphaFade) {
      this.alphaFade = alphaFade;
      return this;
    }

    public TransitionBuilder scaleFade(boolean scaleFade) {
      this.scaleFade = scaleFade;
      return this;
    }

    public TransitionBuilder duration(int duration) {
      this.duration = duration;
      return this;
    }
  }
}
