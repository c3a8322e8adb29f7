/*
 * Builds a card's content as an ordered list of widgets. Controllers can add widgets directly,
 * fill a scroll view through a Builder that also adds it, or fill a split view that they must add
 * themselves.
 */
package app.cardview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the widgets a card controller shows, top to bottom, and builds the split (row) and
 * scroll views that hold further widgets.
 */
public class CardContentComposer {

    private final Context context;
    /**
     * A live list in add order; getWidgets hands out this same list, so later adds show up in it.
     */
    private final List<CardWidget> widgets = new ArrayList<>();

    public CardContentComposer(Context context) {
        this.context = context;
    }

    public void addWidget(CardWidget widget) {
        widgets.add(widget);
    }

    /**
     * A row of widgets side by side; the builder fills it. It is not added to the card.
     */
    public CardWidgetSplitView createSplitView(Builder<CardWidgetSplitView> builder) {
        CardWidgetSplitView splitView = CardWidgetSplitView.createView(context);
        // The builder runs before the view is returned. Nothing here adds the view to the list, so
        // the caller must do that.
        builder.build(splitView);
        return splitView;
    }

    /**
     * Adds a scroll view to the card; the builder fills it.
     */
    public CardWidgetScrollView addScrollView(Builder<CardWidgetScrollView> builder) {
        CardWidgetScrollView scrollView = CardWidgetScrollView.createView(context);
        // Weighted, it shrinks to what the card's capped height leaves beside the other widgets,
        // and scrolls the rest.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        builder.build(scrollView);
        // Added only after its builder has run, so it comes after every widget added before this
        // call. Widgets the builder adds to this composer come before it.
        addWidget(scrollView);
        return scrollView;
    }

    public List<CardWidget> getWidgets() {
        return widgets;
    }

    public interface Builder<T> {
        void build(T view);
    }
}
