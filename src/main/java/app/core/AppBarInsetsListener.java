/*
 * Passes window insets through to an AppBarLayout, storing them on the layout only while it fits
 * system windows and storing null otherwise. When the stored value changes, the listener calls the
 * layout's g() and requests a layout. It always returns the insets unchanged.
 */
package app.core;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

public class AppBarInsetsListener implements InsetsListener2 {
    public final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        AppBarLayout layout = appBarLayout;
        // Only keep the insets when the layout fits system windows.
        WindowInsetsCompat newInsets;
        if (layout.getFitsSystemWindows()) {
            newInsets = windowInsets;
        } else {
            newInsets = null;
        }
        // The comparison skips the g() call and the relayout on every dispatch where the stored
        // insets are unchanged.
        if (!Objects.equals(layout.g, newInsets)) {
            layout.g = newInsets;
            layout.g();
            layout.requestLayout();
        }
        return windowInsets;
    }

}
