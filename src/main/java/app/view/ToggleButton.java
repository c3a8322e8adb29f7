/*
 * Implements a switch whose thumb slides across a tinted background as the checked state changes.
 * A progress value from 0 (off) to 1 (on) drives both the thumb's left margin and the background
 * tint, computed from a neutral colour and the checked colour. Views are bound on attach and
 * unbound on detach, so state set while detached is only stored and drawn on the next attach;
 * clicks toggle the state with animation.
 */
package app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.R;
import app.util.Util;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A FrameLayout-based custom view component to provide a toggle button with a colored frame
 * background displaying a thumb.
 * @see ToggleButton_ViewBinding
 */

public class ToggleButton extends FrameLayout{
	/**
	 * Time for a full 0 to 1 travel; shorter moves get a proportional share, e.g. from 0.4 to 1
	 * takes 0.6 × 150 = 90 ms.
	 */
	private static final float ANIMATION_CHECK_DURATION_MILLISECONDS = 150f;

	//Property injector
	@BindView(R.id.button_thumb)
	protected View thumb;

	@BindView(R.id.button_background)
	protected FrameLayout background;


	/**
	 * Holds a colour resource id that is resolved on each update; setColor takes effect only at
	 * the next position update.
	 */
	private int checkedColor = R.color.extra;

	private boolean checked;
	private float   thumbPosition;

	private Unbinder       unbinder;
	private Listener       listener;
	private ValueAnimator  animatorChecked;

	public ToggleButton(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		inflate(context, R.layout.view_toggle_button, this);
	}

	public ToggleButton(Context context){
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		unbinder = ButterKnife.bind(this);
		// Re-applies the stored state without animation; this also calls the listener with the
		// unchanged value.
		setChecked(checked, false);
		setOnClickListener(v->setChecked(!checked, true));
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		if(unbinder != null){
			unbinder.unbind();
			unbinder = null;
		}

		if(animatorChecked != null){
			animatorChecked.cancel();
			animatorChecked = null;
		}

		setOnClickListener(null);
	}

	public void setListener(Listener listener){
		this.listener = listener;
	}

	public boolean isChecked(){
		return checked;
	}

	/**
	 * The listener is called on every call, even when the value does not change, and before any
	 * animation runs.
	 */
	public void setChecked(boolean checked, boolean animate){
		this.checked = checked;

		if(listener != null){
			listener.onCheckedChanged(this, checked);
		}

		if(animate){
			animateCheck(checked);
		}
		else{
			setCheckedPosition(checked ? 1 : 0);
		}
	}

	public void setColor(int colorResourceId){
		checkedColor = colorResourceId;
	}

	private void setCheckedPosition(float position){
		// Skipped while unbound; the checked flag is still saved and drawn when onAttachedToWindow
		// calls setChecked.
		if(unbinder == null){ return; }

		final int backgroundColor = Util.lerpColors(ContextCompat.getColor(getContext(), R.color.middleground_primary),
		                                            ContextCompat.getColor(getContext(), checkedColor),
		                                            position);

		background.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);

		final LayoutParams backgroundParams = (LayoutParams) background.getLayoutParams();

		// The widths come from layout params, so background and thumb need fixed sizes in the
		// layout. Example: background width 100, padding 4 and 4, thumb 40 leave 52 px of travel,
		// and position 0.5 gives a margin of 26.
		final MarginLayoutParams thumbParams = (MarginLayoutParams) thumb.getLayoutParams();
		//map the offset aka "position" to horizontal translation in the full range of the background width
		thumbParams.leftMargin = (int) ((backgroundParams.width - background.getPaddingLeft() - background.getPaddingRight() - thumbParams.width) * position);
		thumb.setLayoutParams(thumbParams);
		thumbPosition = position;
	}

	private void animateCheck(boolean check){
		if(animatorChecked != null){
			animatorChecked.cancel();
		}

		final float newValue = check ? 1f : 0f;

		// Starts from the last drawn position, so toggling during an animation reverses from where
		// the thumb is.
		animatorChecked = ValueAnimator.ofFloat(thumbPosition, newValue);
		animatorChecked.setDuration((long) (ANIMATION_CHECK_DURATION_MILLISECONDS * Math.abs(thumbPosition - newValue)));
		animatorChecked.addUpdateListener(it->setCheckedPosition((float) it.getAnimatedValue()));
		animatorChecked.start();
	}

	public interface Listener{
		void onCheckedChanged(ToggleButton button, boolean checked);
	}
}
