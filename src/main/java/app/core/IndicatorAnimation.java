/*
 * Builds the animators for an indicator and lets a caller scrub them to a progress value. Each
 * ValueAnimator from createValueAnimator writes its current int into width, height or radius of
 * the shared indicatorValue and then passes that object to the listener. setProgress drives the
 * children of currentAnimator by hand.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class IndicatorAnimation extends BaseAnimation
{


	/* Public Fields */

	public int lastValue;
	public int fromValue;
	public int toValue;
	public int padding;
	public int radius;
	public AnimationValue indicatorValue = new AnimationValue();


	/* Public Constructors */

	public IndicatorAnimation (final AnimationController.UpdateListener listener) {
		super(listener);
	}


	/* Public Methods */

	@Override
	public Animator createAnimator () {
		// Returns an empty set with an accelerate-decelerate interpolator; children must be added
		// elsewhere before setProgress has anything to drive.
		final AnimatorSet a = new AnimatorSet();
		a.setInterpolator(new AccelerateDecelerateInterpolator());

		return a;
	}

	public BaseAnimation setProgress (float progress) {
		if (currentAnimator == null) return this;

		// Turns progress into a play time; with animationDuration 300 and progress 0.5 this is
		// 150.
		final long playTime = (long)(progress * animationDuration);
		boolean pastFirst = false;
		for (final Animator animator : ((AnimatorSet)currentAnimator).getChildAnimations()) {
			final ValueAnimator valueAnimator = (ValueAnimator)animator;
			final long duration = valueAnimator.getDuration();
			long currentPlayTime;
			// Children after the full-length one are offset by their own duration: a play time of
			// 150 and a duration of 100 gives 50, and a negative result skips that child.
			if (pastFirst) currentPlayTime = playTime - duration;
			else currentPlayTime = playTime;
			// Times past a child's length are clamped to its duration, so that child stays at its
			// end value.
			if (currentPlayTime < 0L) continue;
			if (currentPlayTime >= duration) currentPlayTime = duration;
			if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) valueAnimator.setCurrentPlayTime(currentPlayTime);
			// The offset applies only to children after the first one whose duration reaches
			// animationDuration, because this flag flips after that child is set.
			if (!pastFirst && duration >= animationDuration) pastFirst = true;
		}

		return this;
	}


	/* Public Methods */

	public final ValueAnimator createValueAnimator (final int from, final int to, final long duration, final int indicatorType) {
		// Each child is cast to ValueAnimator by setProgress, so only animators of that kind
		// belong in the set.
		final ValueAnimator ofInt = ValueAnimator.ofInt(from, to);
		ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
		ofInt.setDuration(duration);
		ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate (final ValueAnimator valueAnimator) {
				final int intValue = (int)valueAnimator.getAnimatedValue();
				// Ordinal 0 sets width, 1 sets height and 2 sets radius; any other ordinal leaves
				// every field unchanged, but the listener is still called.
				switch (Enums.ordinal(indicatorType)) {
					case 0: {
						indicatorValue.width = intValue;
						break;
					}
					case 1: {
						indicatorValue.height = intValue;
						break;
					}
					case 2: {
						indicatorValue.radius = intValue;
						break;
					}
				}
				// The same indicatorValue instance is passed on every update, so a listener sees
				// later updates in it unless it copies the fields.
				if (listener != null) ((com.rd.a)listener).b(indicatorValue);
			}
		});

		return ofInt;
	}

}
