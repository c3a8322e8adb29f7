/*
 * Slides its content between its laid-out origin and a configured pixel offset by setting view
 * translation. A single progress value from 0 (origin) to 1 (offset) is stored and scaled by the
 * offset on each animation frame, so a new move starts from wherever the previous one stopped. A
 * running animation is canceled when a new animated move starts and on detach.
 */
package app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OffsetAnimationView extends FrameLayout{
	private int offsetX;
	private int offsetY;
	/**
	 * Progress between origin (0) and offset (1); with offset (200, -50) and progress 0.25 the
	 * translation is (50, -12.5).
	 */
	private float                 currentAnimationPosition;
	private ValueAnimator offsetAnimator;

	public OffsetAnimationView(Context context){
		super(context);
	}

	public OffsetAnimationView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public OffsetAnimationView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Only stores the offset; the visible translation changes at the next move or animation frame.
	 */
	public void setOffsetPosition(int x, int y){
		offsetX = x;
		offsetY = y;
	}

	public void moveToOrigin(boolean animated){
		if(animated){
			if(offsetAnimator != null){ offsetAnimator.cancel(); }
			offsetAnimator = ValueAnimator.ofFloat(currentAnimationPosition, 0);
			// Fixed 333 ms regardless of how far the view still has to travel.
			offsetAnimator.setDuration(333L);
			offsetAnimator.addUpdateListener(this::updateOffset);
			offsetAnimator.start();
		}
		else{
			setTranslationX(0);
			setTranslationY(0);
			currentAnimationPosition = 0;
		}
	}

	public void moveToOffset(boolean animated){
		if(animated){
			if(offsetAnimator != null){ offsetAnimator.cancel(); }
			offsetAnimator = ValueAnimator.ofFloat(currentAnimationPosition, 1);
			offsetAnimator.setDuration(333L);
			offsetAnimator.addUpdateListener(this::updateOffset);
			offsetAnimator.start();
		}
		else{
			setTranslationX(offsetX);
			setTranslationY(offsetY);
			currentAnimationPosition = 1;
		}
	}

	private void updateOffset(ValueAnimator updatedOffsetAnimation){
		final float position = (float)updatedOffsetAnimation.getAnimatedValue();

		currentAnimationPosition = position;//remember last position in case animation is canceled
		setTranslationX(offsetX * position);
		setTranslationY(offsetY * position);
	}

	@Override
	protected void onDetachedFromWindow(){
		if(offsetAnimator != null){ offsetAnimator.cancel(); }
		super.onDetachedFromWindow();
	}
}
