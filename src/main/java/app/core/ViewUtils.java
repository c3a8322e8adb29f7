/*
 * Static view helpers: a lookup that throws on a missing id, plain lookups that return null, and a
 * visibility setter that ignores a null view.
 */
package app.core;

import android.app.Activity;
import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** The view with this id; throws when there is none. */
    public static View requireViewById(View parent, int id) {
        final View view = parent.findViewById(id);
        if (view == null) {
            // Throws instead of returning null, so callers of this method never receive a missing
            // view.
            throw new IllegalArgumentException("ID does not reference a View inside this View");
        }
        return view;
    }

    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View findViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    public static void setVisibility(View view, int visibility) {
        // A null view is skipped without an exception.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
