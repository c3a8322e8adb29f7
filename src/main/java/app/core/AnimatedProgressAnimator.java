/*
 * Builds and scrubs a stretch indicator animation: animate() fills one AnimatorSet with four
 * children that all write into the shared coordinates object, and seekProgress() sets them to a
 * point in time rather than playing them. withProgress and withScrollProgress both route to
 * seekProgress. animate must run before any seek, because seekProgress does nothing while animator
 * is null.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimatedProgressAnimator
  extends StretchAnimation
{
  /**
   * Shared by the rect animators and the height animators; animate resets start and end to
   * coordinateStart minus and plus radius, and height to twice the radius.
   */
  public StretchValue coordinates = new StretchValue();
  
  public AnimatedProgressAnimator(AnimationUpdates.Listener listener)
  {
    super(listener);
  }
  
  @Override
  public IndicatorAnimation withProgress(float progress)
  {
    seekProgress(progress);
    return this;
  }
  
  @Override
  public StretchAnimation animate(int coordinateStart, int coordinateEnd, int radius, boolean rightSide)
  {
    // The arguments are compared with the previous fields before those are overwritten below, so
    // an unchanged call keeps the existing animator and its progress.
    if (!hasChanges(coordinateStart, coordinateEnd, radius, rightSide))
      return this;
    this.animator = createAnimator();
    this.coordinateStart = coordinateStart;
    this.coordinateEnd = coordinateEnd;
    this.radius = radius;
    this.rightSide = rightSide;
    int height = radius * 2;
    StretchValue value = this.coordinates;
    value.start = (coordinateStart - radius);
    value.end = (coordinateStart + radius);
    value.height = height;
    StretchAnimation.Bounds bounds = createRectValues(rightSide);
    double total = this.duration;
    // With duration 300, both rect animators run 240 and the end one waits 60; shrink and grow run
    // 150 each and grow waits 150, so every child finishes at 300.
    long partDuration = (long)(total * 0.8D);
    ValueAnimator startAnimator = createRectAnimator(bounds.startFrom, bounds.startTo, partDuration, false, this.coordinates);
    ValueAnimator endAnimator = createRectAnimator(bounds.endFrom, bounds.endTo, partDuration, true, this.coordinates);
    endAnimator.setStartDelay((long)(total * 0.2D));
    partDuration = (long)(0.5D * total);
    ValueAnimator shrinkAnimator = createValueAnimator(height, radius, partDuration);
    ValueAnimator growAnimator = createValueAnimator(radius, height, partDuration);
    growAnimator.setStartDelay(partDuration);
    this.animator.playTogether(new Animator[] { startAnimator, endAnimator, shrinkAnimator, growAnimator });
    return this;
  }
  
  @Override
  public StretchAnimation withDuration(long duration)
  {
    // The stored length is used by the next animate and by every seek; the current animator is
    // updated only when it is a ValueAnimator.
    this.duration = duration;
    Animator current = this.animator;
    if ((current instanceof ValueAnimator))
      current.setDuration(duration);
    return this;
  }
  
  @Override
  public StretchAnimation withScrollProgress(float progress)
  {
    seekProgress(progress);
    return this;
  }
  
  /**
   * Writes each animated height into coordinates and passes the updated object to the listener
   * when one is set.
   */
  public final ValueAnimator createValueAnimator(int from, int to, long duration) {
    ValueAnimator animator = ValueAnimator.ofInt(from, to);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        coordinates.height = ((Integer)animation.getAnimatedValue()).intValue();
        if (listener != null)
          ((com.rd.a)listener).b(coordinates);
      }
    });
    return animator;
  }
  
  // Moves every child animator to the given fraction of the total duration;
  // the last one is left alone until its start delay has passed.
  public AnimatedProgressAnimator seekProgress(float progress)
  {
    if (this.animator != null)
    {
      // Each child gets the overall time minus its own delay, clamped to its duration; with
      // duration 300 and progress 0.5 the children get 150, 90, 150 and 0, so the grow animator is
      // not moved.
      long playTime = (long)(progress * (float)this.duration);
      int count = ((AnimatorSet)this.animator).getChildAnimations().size();
      int i = 0;
      while (i < count)
      {
        ValueAnimator child = (ValueAnimator)((AnimatorSet)this.animator).getChildAnimations().get(i);
        long time = playTime - child.getStartDelay();
        long childDuration = child.getDuration();
        if (time > childDuration)
          time = childDuration;
        else if (time < 0L)
          time = 0L;
        if ((i != count - 1) || (time > 0L))
          if ((child.getValues() != null) && (child.getValues().length > 0))
            child.setCurrentPlayTime(time);
        i += 1;
      }
    }
    return this;
  }
}
