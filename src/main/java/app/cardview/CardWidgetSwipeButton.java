/*
 * Implements a swipe-to-confirm control in which the user drags a thumb view along a background
 * track. The thumb's position is stored as the left margin of its FrameLayout params, and progress
 * is that margin divided by the free track width (track minus thumb). On release, snap() animates
 * the thumb back to 0 if it is below about two thirds, or forward to 1, where trigger() fires the
 * listener once. After that, isTriggered blocks dragging until reset() snaps it back. setEnabled
 * cross-fades the thumb and captions, and detaching from the card cancels both animators;
 * onFinishInflate must bind the views and load the colors before any of this runs.
 */
package app.cardview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.R;
import app.util.Util;

import butterknife.BindView;
import butterknife.ButterKnife;

import timber.log.Timber;

public class CardWidgetSwipeButton extends FrameLayout implements CardWidget {

    /**
     * Length in milliseconds of the thumb and caption fade started by setEnabled.
     */
    public static final int TOGGLE_ENABLED_DURATION = 200;

    // ui
    @BindView(R.id.thumb) protected View thumb;
    @BindView(R.id.thumb_icon) protected ImageView thumbIcon;
    @BindView(R.id.enabled_caption) protected TextView enabledCaption;
    @BindView(R.id.disabled_caption) protected TextView disabledCaption;
    @BindView(R.id.background) protected View background;

    // animation
    private ValueAnimator animatorEnable;
    private ValueAnimator animatorSnapping;
    /**
     * True only while the snap animation is running; the touch listener ignores all events during
     * that time.
     */
    private boolean isSnapping = false;
    /**
     * Set when progress reaches 1 and the listener has fired. It is cleared only when snap() sends
     * the thumb toward 0, so a triggered button stays locked until reset().
     */
    private boolean isTriggered = false;

    // interaction
    private Listener listener;

    // colors
    private int colorBackgroundNormal;
    private int colorBackgroundActive;
    private int colorFont;

    public static CardWidgetSwipeButton createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated without a parent, so it gets no layout params from a container; the
        // cast requires the layout's root element to be this class.
        return (CardWidgetSwipeButton) inflater.inflate(R.layout.card_widget_swipe_button, null);
    }

    public CardWidgetSwipeButton(Context context) {
        this(context, null);
    }

    public CardWidgetSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setEnabledCaption(String caption) {
        enabledCaption.setText(caption);
    }

    public void setDisabledCaption(String caption) {
        disabledCaption.setText(caption);
    }

    /** @return width of background not counting padding */
    private int getBackgroundWidth() {
        // Clamped at 0 so that an unmeasured or over-padded track never yields a negative width.
        return Math.max(0, background.getMeasuredWidth() - background.getPaddingLeft() - background.getPaddingRight());
    }

    private float getProgress() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thumb.getLayoutParams();
        // Maps the margin to 0..1; for example, a track of 300 px, a thumb of 60 px and a margin
        // of 120 give 120 / 240 = 0.5.
        return layoutParams.leftMargin / (float) (getBackgroundWidth() - thumb.getMeasuredWidth());
    }

    private void setButtonColor(int color) {
        Drawable backgroundDrawable = background.getBackground();
        if (backgroundDrawable == null) {
            Timber.e("Can't set button background color; Background drawable is null!");
            return;
        }
        // SRC_ATOP replaces the drawable's colour but keeps its alpha, so the track's shape is
        // preserved while it is tinted.
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void reset() {
        // Forces the thumb back to the start and clears isTriggered; it does nothing when the
        // thumb is already at 0.
        snap(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);

        // toggle thumb alpha
        float thumbAlphaCurrent = thumb.getAlpha();
        final float thumbAlpha = isEnabled ? 1 : 0;

        if (animatorEnable != null) {
            // Cancelling the previous fade stops two animators from writing alpha values that
            // fight each other.
            animatorEnable.cancel();
        }
        animatorEnable = ValueAnimator.ofFloat(thumbAlphaCurrent, thumbAlpha);
        animatorEnable.setDuration(TOGGLE_ENABLED_DURATION);
        animatorEnable.addUpdateListener(animation -> {
            float alpha = (float) animatorEnable.getAnimatedValue();
            thumb.setAlpha(alpha);
            // The enabled caption follows the thumb's alpha and the disabled caption takes the
            // inverse, so exactly one of them shows at the ends.
            enabledCaption.setAlpha(alpha);
            disabledCaption.setAlpha(1 - alpha);
        });
        animatorEnable.start();

        // reset position if not active
        if (!isEnabled && getProgress() > 0) {
            reset();
        }
    }

    public void setThumbIcon(int resId) {
        thumbIcon.setImageResource(resId);
    }

    /***********************************************************************************************
     * Touch Handling
     **********************************************************************************************/

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come first, because the colour lookups, setButtonColor and the touch
        // listener below all use the bound views.
        ButterKnife.bind(this);
        Resources resources = getContext().getResources();
        colorBackgroundNormal = resources.getColor(R.color.card_swipe_button_background_normal);
        colorBackgroundActive = resources.getColor(R.color.card_swipe_button_background_active);
        colorFont = resources.getColor(R.color.card_swipe_button_font);
        // Only touches that begin on the thumb start a drag; touches elsewhere on the track are
        // not handled here.
        thumb.setOnTouchListener(dragListener);

        setButtonColor(colorBackgroundNormal);
    }

    private View.OnTouchListener dragListener = new View.OnTouchListener() {

        // Offset between the finger's raw X and the thumb's margin at ACTION_DOWN, so the thumb
        // does not jump under the finger. A down at 500 with a margin of 40 gives 460, and a move
        // to 560 then sets the margin to 100.
        private int xDelta;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Events are still consumed while locked, so a drag cannot move the thumb during a
            // snap or while disabled.
            if (isSnapping || !isEnabled()) {
                return true;
            }

            if (isTriggered) {
                return true;
            }

            // adjust position of view
            int xx = (int) event.getRawX();
            // ACTION_MASK strips the pointer index bits so that only the action type is compared.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    ViewParent scrollableParent = getScrollableParent(view);
                    if (scrollableParent != null) {
                        // Stops an enclosing ScrollView or NestedScrollView from taking over the
                        // gesture while the thumb is being dragged sideways.
                        scrollableParent.requestDisallowInterceptTouchEvent(true);
                    }
                    FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) thumb.getLayoutParams();
                    xDelta = xx - lParams.leftMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    ViewParent toggleButtonScrollView = getScrollableParent(view);
                    if (toggleButtonScrollView != null) {
                        // Gives intercepting back to the scroll parent once the finger lifts.
                        toggleButtonScrollView.requestDisallowInterceptTouchEvent(false);
                    }
                    // snap to first or last
                    snap();
                    break;
                case MotionEvent.ACTION_MOVE:
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thumb.getLayoutParams();
                    //noinspection SuspiciousNameCombination
                    layoutParams.leftMargin = Math.min(getBackgroundWidth() - thumb.getMeasuredWidth(), Math.max(0, xx - xDelta));
                    thumb.setLayoutParams(layoutParams);
                    // The track colour and caption colours follow the finger on every move event.
                    updateBackground(getProgress());
                    break;
            }
            background.invalidate();

            return true;
        }
    };

    /** Snap thumbnail to beginning or end. */
    private void snap() {
        // A finger release does not force a return to the start, so the threshold decides the
        // direction.
        snap(false);
    }

    /** Snap thumbnail to beginning or end. */
    private void snap(boolean allowToLeft) {
        // already snapped?
        float progressCurrent = getProgress();
        // A thumb already at the start needs no animation, and isTriggered is left unchanged in
        // that case.
        if (progressCurrent == 0) {
            return;
        }

        // animation target
        final float target;
        if (allowToLeft) {
            isTriggered = false;
            target = 0;
        }
        else {
            // A thumb dragged exactly to the end triggers at once, without animating.
            if (progressCurrent == 1) {
                trigger();
                return;
            }
            // Below 0.666 the thumb goes back to the start. For example, 0.5 returns to 0, while
            // 0.7 animates to 1 and triggers when it arrives.
            if (progressCurrent < 0.666f) {
                isTriggered = false;
                target = 0;
            }
            else {
                target = 1;
            }
        }

        if (animatorSnapping != null) {
            animatorSnapping.cancel();
        }
        animatorSnapping = ValueAnimator.ofFloat(progressCurrent, target);
        // The duration scales with the distance still to travel, at 250 ms for the full track;
        // going from 0.7 to 1 takes 75 ms.
        animatorSnapping.setDuration((long)(250 * Math.abs(progressCurrent - target)));
        // Each animation frame repositions the thumb and recolours the track through updateThumb.
        animatorSnapping.addUpdateListener(valueAnimator -> updateThumb((float) valueAnimator.getAnimatedValue()));
        animatorSnapping.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isSnapping = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isSnapping = false;
                // Triggering happens only when the animation ends exactly at 1. A cancelled
                // animation goes through onAnimationCancel instead, so it never triggers.
                if (getProgress() == 1) {
                    trigger();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isSnapping = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                isSnapping = true;
            }
        });
        animatorSnapping.start();
    }

    private void updateBackground(float progress) {
        //update alpha and color of the fading view
        setButtonColor(Util.lerpColors(colorBackgroundNormal, colorBackgroundActive, progress));
        // Both captions are blended from the font colour toward fully transparent black as the
        // thumb advances.
        enabledCaption.setTextColor(Util.lerpColors(colorFont, 0x00000000, progress));
        disabledCaption.setTextColor(Util.lerpColors(colorFont, 0x00000000, progress));
    }

    private void updateThumb(float progress) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thumb.getLayoutParams();
        // This is the inverse of getProgress, and the int cast truncates: a 240 px free width at
        // progress 0.5 gives a margin of 120.
        layoutParams.leftMargin = (int) ((getBackgroundWidth() - thumb.getMeasuredWidth()) * progress);
        thumb.setLayoutParams(layoutParams);
        updateBackground(progress);
    }

    private void trigger() {
        // This guard means the listener fires only once per completed swipe, even if both the
        // ACTION_UP path and the animation end reach this method.
        if (isTriggered) {
            return;
        }
        isTriggered = true;
        if (listener != null) {
            listener.onTriggered(this);
        }
    }

    private ViewParent getScrollableParent(View view) {
        // Walks up the parent chain recursively and returns the first ScrollView or
        // NestedScrollView. It returns null at the top of the chain.
        ViewParent parent = view.getParent();
        if (null == parent) {
            return null;
        }
        if (parent instanceof ScrollView || parent instanceof NestedScrollView) {
            return parent;
        }
        else {
            try {
                return getScrollableParent((View) parent);
            }
            catch (ClassCastException e) {
                // A parent that is a ViewParent but not a View ends the search with null.
                return null;
            }
        }
    }

    /***********************************************************************************************
     * Lifecycle Management
     **********************************************************************************************/

    @Override
    public void onAttachedToCard() {
        if (isEnabled()) {
            // Re-runs the fade when the widget returns to a card, so alpha values left by a
            // cancelled fade are brought back to the enabled state.
            setEnabled(true);
        }
    }

    @Override
    public void onDetachedFromCard() {
        if (animatorEnable != null) {
            // Cancelling a snap calls onAnimationCancel, which clears isSnapping; nulling the
            // field lets setEnabled and snap create fresh animators later.
            animatorEnable.cancel();
            animatorEnable = null;
        }
        if (animatorSnapping != null) {
            animatorSnapping.cancel();
            animatorSnapping = null;
        }
    }


    /***********************************************************************************************
     * Internals
     **********************************************************************************************/

    public interface Listener {

        /**
         * Called with the button that was swiped, once per swipe that reaches the end of the
         * track.
         */
        void onTriggered(CardWidgetSwipeButton button);
    }
}
