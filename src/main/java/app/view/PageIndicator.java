/*
 * Draws a row of page dots with a separate selection marker laid over it. setCount rebuilds the
 * row and adds the marker once; setPosition moves the marker by copying the left edge of the
 * chosen dot into its left margin. Views are dropped on detach and rebuilt from the stored count
 * on attach.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.R;
import app.util.Util;

public class PageIndicator extends FrameLayout{
	public static final int DOT_SPACING_DP = 10;
	private int count = 0;

	private LinearLayout dots;
	private ImageView    dot;

	public PageIndicator(Context context){
		super(context);
	}

	public PageIndicator(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The count is stored before the context check so onAttachedToWindow can rebuild from it.
	 */
	public void setCount(int count){
		this.count = count;
		final Context context = getContext();
		if(context == null){ return; }

		if(dots == null){
			dots = new LinearLayout(context);
			dots.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			));
			dots.setOrientation(LinearLayout.HORIZONTAL);
			addView(dots);
		}

		dots.removeAllViews();
		final int marginPx = (int) Util.convertDpToPixel(DOT_SPACING_DP, context);
		for(int i = 0; i < count; i++){
			final ImageView i_dot = new ImageView(context);
			i_dot.setImageResource(R.drawable.icon_page_indicator_dot);

			// The margin is set after addView because the row assigns default layout params there;
			// the first dot gets none, so spacing sits only between dots.
			dots.addView(i_dot);
			if(i > 0){
				MarginLayoutParams layoutParams = (MarginLayoutParams) i_dot.getLayoutParams();
				layoutParams.leftMargin = marginPx;
			}
		}

		if(dot == null){
			dot = new ImageView(context);
			dot.setImageResource(R.drawable.icon_page_indicator_selection);
			// Added after the row, so it is drawn on top of the dots.
			addView(dot);
		}
		requestLayout();
	}

	/**
	 * Needs a prior setCount, a position in 0..count-1 and a completed layout; before layout each
	 * dot's left edge is 0, so the marker stays at the start.
	 */
	public void setPosition(int position){
		final int dotPosition = dots.getChildAt(position).getLeft();
		MarginLayoutParams layoutParams = (MarginLayoutParams) dot.getLayoutParams();
		layoutParams.leftMargin = dotPosition;
		dot.setLayoutParams(layoutParams);
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		// In the layout editor, five dots are shown as a preview.
		if(isInEditMode()){
			setCount(5);
		}
		else{
			setCount(count);
		}
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		removeAllViews();
		dots = null;
		dot = null;
	}
}
