package app.core;

import android.view.View;

import app.core.c5;
import app.core.it0;
import app.core.or1;
import app.core.so1;

/**
 * Applies the insets to the view, with the top inset replaced by the value the delegate returns.
 */
public class InsetsListener implements it0 {
    public final c5 delegate;

    public InsetsListener(c5 modifier) {
        this.delegate = modifier;
    }

    @Override
    public or1 a(View v, or1 insets) {
        // A new insets object is built only when the delegate changes the top inset; otherwise the
        // original is passed on.
        int originalTop = insets.e();
        int updatedTop = delegate.Y(insets, null);

        or1 result;
        if (originalTop != updatedTop) {
            result = insets.i(
                    insets.c(),
                    updatedTop,
                    insets.d(),
                    insets.b()
            );
        } else {
            result = insets;
        }

        return so1.m(v, result);
    }
}
