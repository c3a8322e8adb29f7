/*
 * Lays out card widgets in a LinearLayout by placing each one in its own FrameLayout container and
 * dividing space between the containers by layout weight. Adding or setting a widget creates
 * containers as needed and resets all weights to equal shares, and setWeights can override those
 * shares afterwards. Containers are addressed by child index.
 */
package app.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.R;

import timber.log.Timber;

public class CardWidgetSplitView extends LinearLayout implements CardWidget {
    // === STATIC METHODS ===

    public static CardWidgetSplitView createView(Context context) {
        return (CardWidgetSplitView) LayoutInflater.from(context).inflate(R.layout.card_widget_split_view, null);
    }

    // === CONSTRUCTORS ===

    public CardWidgetSplitView(Context context) {
        this(context, null);
    }

    public CardWidgetSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // === METHODS ===

    int getItemCount() {
        return this.getChildCount();
    }

    void addItem() {
        FrameLayout layout = new FrameLayout(getContext());
        // Width 0 lets the weight decide the size. addView replaces these FrameLayout parameters
        // with LinearLayout ones built from them, which is what lets setWeight cast them. Every
        // container after the first also asks for a left gap of card_horizontal_margin.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (getItemCount() > 0) {
            p.leftMargin = (int) getContext().getResources().getDimension(R.dimen.card_horizontal_margin);
        }
        layout.setLayoutParams(p);

        addView(layout);
        normalizeWeights();
    }

    public void addWidget(CardWidget widget) {
        if (!(widget instanceof View)) {
            Timber.e("Aborted adding widget: %s; must inherit from View!", widget);
            return;
        }
        addItem();
        // addItem has just created a container at the last index, so setItem fills it without
        // adding more.
        setItem((View) widget, getItemCount() - 1);
        normalizeWeights();
    }

    public void normalizeWeights() {
        // Each container gets 1/n of a weight sum of 1; for example, three containers get about
        // 0.333 each. With no containers the loop doesn't run.
        float weightPer = 1f / (float) getItemCount();
        for (int i = 0; i < getItemCount(); i++) {
            setWeight(weightPer, i);
        }
        setWeightSum(1);
    }

    /**
     * Puts the view alone into container item, first appending empty containers until that index
     * exists. It also makes the container visible again even if setHidden hid it. Example: with
     * one container, setItem(v, 3) adds three more, and each of the four gets weight 0.25.
     */
    public void setItem(View view, int item) {
        // add spaces until space exists
        while (item >= getChildCount()) {
            addItem();
        }

        normalizeWeights();

        FrameLayout layout = getItemContainerView(item);
        layout.removeAllViews();
        layout.addView(view);
        layout.setVisibility(VISIBLE);
    }

    public void setHidden(boolean hidden, int item) {
        getItemContainerView(item).setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setItemWidth(int dimenResId, int item) {
        int width = (int) getContext().getResources().getDimension(dimenResId);
        getItemContainerView(1 - item).getLayoutParams().width = width;
    }

    private void setWeight(float weight, int item) {
        FrameLayout container = getItemContainerView(item);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) container.getLayoutParams();
        p.weight = weight;
        container.setLayoutParams(p);
    }

    /**
     * Replaces the equal shares with explicit weights for the leading containers and sets the
     * weight sum to their total; for example, (2, 1) gives two-thirds and one-third.
     */
    public void setWeights(float... weights) {
        float sum = 0;
        for (int i = 0; i < weights.length; i++) {
            if (i >= getItemCount()) {
                return;
            }
            sum += weights[i];
            ((LinearLayout.LayoutParams) getItemContainerView(i).getLayoutParams()).weight = weights[i];
        }
        setWeightSum(sum);
    }

    /**
     * getChildAt returns null for an index outside 0 to getItemCount() - 1, so callers must pass
     * an existing index.
     */
    public FrameLayout getItemContainerView(int item) {
        return (FrameLayout) getChildAt(item);
    }

    @Override
    public void onAttachedToCard() {
    }

    @Override
    public void onDetachedFromCard() {
    }
}
