/*
 * A card widget with no behaviour of its own: createView inflates its layout and the attach and
 * detach callbacks do nothing, so its appearance comes entirely from that layout.
 */
package app.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.R;

public class CardWidgetSpace extends FrameLayout implements CardWidget {

    public CardWidgetSpace(Context context) {
        super(context);
    }

    public CardWidgetSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static CardWidgetSpace createView(Context context) {
        return (CardWidgetSpace) LayoutInflater.from(context).inflate(R.layout.card_widget_space, null);
    }

    @Override
    public void onAttachedToCard() {
    }

    @Override
    public void onDetachedFromCard() {
    }
}
