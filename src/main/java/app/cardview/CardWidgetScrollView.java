/*
 * Wraps card widgets in a vertically scrolling column and draws its own scroll cues: top and
 * bottom border strips that grow and fade in with the amount of hidden content, and a scroll bar
 * sized in proportion to the content. updateBorders recomputes all of these from the scroll
 * position. It runs when this view's bounds change, on every scroll, and when the view is attached
 * to a card. Each scroll also restarts a fade animation that briefly shows the scroll bar, and
 * tapping a border scrolls by a third of the viewport. Views are bound in onFinishInflate, so the
 * view must be created by inflating its layout, as createView does.
 */
package app.cardview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.R;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import timber.log.Timber;

public class CardWidgetScrollView extends FrameLayout implements CardWidget, NestedScrollView.OnScrollChangeListener {

    // === STATIC METHODS ===

    public static CardWidgetScrollView createView(Context context) {
        return (CardWidgetScrollView) LayoutInflater.from(context).inflate(R.layout.card_widget_scroll_view, null);
    }

    // === MEMBER VARIABLES ===

    @BindView(R.id.content_container) protected LinearLayout contentContainer;
    @BindView(R.id.scroll_view) protected NestedScrollView scrollView;
    @BindView(R.id.border_top) protected View borderTop;
    @BindView(R.id.border_top_icon) protected View borderTopIcon;
    @BindView(R.id.border_bottom) protected View borderBottom;
    @BindView(R.id.border_bottom_icon) protected View borderBottomIcon;
    @BindView(R.id.scroll_bar) protected View scrollBar;

    /**
     * Full height of each border strip in pixels, and also the scroll distance over which a border
     * icon goes from transparent to opaque.
     */
    @BindDimen(R.dimen.card_scroll_border_height) protected float borderHeight;

    private Unbinder unbinder;
    /**
     * The running scroll bar fade, kept so that a new scroll or a detach can cancel it before it
     * finishes.
     */
    private ValueAnimator animatorVisibility;

    // === CONSTRUCTORS ===

    public CardWidgetScrollView(Context context) {
        this(context, null);
    }

    public CardWidgetScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // === METHODS ===

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Bind butterknife
        unbinder = ButterKnife.bind(this);

        // Add scroll listener
        scrollView.setOnScrollChangeListener(this);

        // Hide border icons until attached to a card
        borderBottomIcon.setVisibility(GONE);
        borderTopIcon.setVisibility(GONE);
    }

    @Override
    public void onAttachedToCard() {
        // Borders are recomputed first so the icons appear with an alpha that matches the current
        // scroll position.
        updateBorders();

        borderBottomIcon.setVisibility(VISIBLE);
        borderTopIcon.setVisibility(VISIBLE);

        // Bring scroll bar into view
        bumpVisibility();
    }

    @Override
    public void onDetachedFromCard() {
        borderBottomIcon.setVisibility(GONE);
        borderTopIcon.setVisibility(GONE);
        // Cancelling stops the update listener from changing the scroll bar while the widget is
        // off the card.
        if (animatorVisibility != null) {
            animatorVisibility.cancel();
            animatorVisibility = null;
        }
    }

    @Override
    @SuppressWarnings("OverrideFinalize")
    protected void finalize() throws Throwable {
        // Releases the view bindings when the object is finalized; the null unbinder then makes
        // any pending fade update return early.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.finalize();
    }

    // adds a widget to the content container
    public void addWidget(CardWidget widget) {
        // Only View implementations can go into the container; anything else is logged and
        // dropped, and the container is left unchanged.
        if (!(widget instanceof View)) {
            Timber.e("Aborted adding widget: %s; must inherit from View!", widget);
            return;
        }
        contentContainer.addView((View) widget);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateBorders();
        bumpVisibility();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            updateBorders();
        }
    }

    /**
     * Derives every scroll cue from two distances: the content hidden below the viewport (content
     * bottom minus viewport bottom, floored at 0) and the content hidden above it (the scroll
     * offset). Each border strip is as tall as its hidden distance, capped at borderHeight. Its
     * icon's alpha is that distance divided by borderHeight, capped at 1. Example with
     * borderHeight 48: scrolling 24 px down gives a 24 px top strip with icon alpha 0.5.
     */
    private void updateBorders() {
        // Get padding
        float paddingBottom = Math.max(0f, contentContainer.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        float paddingTop = scrollView.getScrollY();

        /* set border height based on padding, or if larger than border, just border height */
        borderTop.getLayoutParams().height = (int) Math.min(borderHeight, paddingTop);
        borderTop.requestLayout();
        borderBottom.getLayoutParams().height = (int) Math.min(borderHeight, paddingBottom);
        borderBottom.requestLayout();

        // update border icons to fade in
        borderTopIcon.setAlpha(Math.min(paddingTop / borderHeight, 1f));
        borderBottomIcon.setAlpha(Math.min(paddingBottom / borderHeight, 1f));

        // Update scroll bar
        float heightTotal = paddingBottom + paddingTop + scrollView.getHeight();
        // heightTotal is the full content extent (hidden above plus viewport plus hidden below).
        // The bar's length and offset are the viewport's and the scroll offset's shares of it,
        // scaled to the viewport height. Example: viewport 400, scrollY 100 and content bottom
        // 1000 give 500 hidden below, a total of 1000, and a bar 160 px long starting 40 px down.
        float heightView = scrollView.getHeight() / heightTotal * scrollView.getHeight();
        float topScrollBar = scrollView.getScrollY() / heightTotal * scrollView.getHeight();

        // if the scroll bar would be full height, set to zero
        if (heightTotal == heightView) {
            // The two values are equal only when nothing is hidden above or below, so a bar that
            // has nothing to scroll collapses to zero height.
            heightView = 0;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollBar.getLayoutParams();
        layoutParams.height = (int) heightView;
        layoutParams.topMargin = (int) topScrollBar;
        // Setting the params again is what triggers a re-layout with the new height and margin.
        scrollBar.setLayoutParams(layoutParams);
    }

    /**
     * Scrolls up by a third of the viewport; fling(0) stops any fling still running so it doesn't
     * compete with the new scroll.
     */
    @OnClick(R.id.border_top)
    void onClickScrollUp() {
        // Cancel old scrolls
        scrollView.fling(0);

        int increment = scrollView.getMeasuredHeight() / 3;

        // if less than border height, point it up a tad
        if (scrollView.getScrollY() - increment < borderHeight) {
            // If the target would land less than borderHeight below the top, the step grows by
            // borderHeight, truncated to int by the compound assignment. Example: with viewport
            // 300 and scrollY 120, a step of 100 would leave 20, which is under 48, so the step
            // becomes 148.
            increment += borderHeight;
        }

        scrollView.smoothScrollBy(0, -increment);
    }

    @OnClick(R.id.border_bottom)
    void onClickScrollDown() {
        // Cancel old scrolls
        scrollView.fling(0);

        int increment = scrollView.getMeasuredHeight() / 3;

        // If less than border height, point it down a tad
        if (contentContainer.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()) - increment < borderHeight) {
            // Same test, applied to the content left below the viewport after the step. For
            // example, 130 px remaining below and a 100 px step leave 30, which is under 48, so
            // the step grows to 148.
            increment += borderHeight;
        }

        scrollView.smoothScrollBy(0, increment);
    }

    // === VISIBILITY ANIMATION METHODS ===

    private static final float ANIMATION_VISIBLE_STAY_DURATION_MILLISECONDS = 1000f;
    private static final float ANIMATION_VISIBLE_FADEOUT_DURATION_MILLISECONDS = 250f;

    /**
     * Restarts the scroll bar's show-then-fade cycle, cancelling any running animator so only one
     * drives the alpha. The value runs from 5 to 0 over 1250 ms, and alpha is that value capped at
     * 1. The bar therefore stays opaque until the value drops below 1, the last fifth of its
     * range, and then fades to 0. 5 is the total duration divided by the fade duration, though the
     * animator's default easing keeps time and value from being strictly proportional.
     */
    private void bumpVisibility() {
        if (animatorVisibility != null) {
            animatorVisibility.cancel();
        }

        animatorVisibility = ValueAnimator.ofFloat(5f, 0f);
        animatorVisibility.setDuration((long) (ANIMATION_VISIBLE_FADEOUT_DURATION_MILLISECONDS + ANIMATION_VISIBLE_STAY_DURATION_MILLISECONDS));
        animatorVisibility.addUpdateListener(animation -> {
            // Skips updates that arrive after finalize released the bindings, when scrollBar may
            // be null.
            if (unbinder == null) {
                return;
            }
            float fadeTimer = (float) animation.getAnimatedValue();
            scrollBar.setAlpha(Math.min(1f, fadeTimer));
        });
        animatorVisibility.start();
    }
}
