/*
 * A fixed card section that only inflates its layout; it has no bound views, no state, and empty
 * attach and detach callbacks.
 */
package app.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

public class CardWidgetSafetyInstructions extends ConstraintLayout implements CardWidget {

    public CardWidgetSafetyInstructions(Context context) {
        super(context);
    }

    public CardWidgetSafetyInstructions(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static CardWidgetSafetyInstructions createView(Context context) {
        // The cast requires the layout's root element to be this class; the view is returned
        // without a parent.
        CardWidgetSafetyInstructions view = (CardWidgetSafetyInstructions) LayoutInflater.from(context).inflate(R.layout.card_widget_safety_instructions, null);

        return view;
    }


    @Override
    public void onAttachedToCard() {

    }

    @Override
    public void onDetachedFromCard() {

    }

}
