/*
 * Static wrappers around findViewById for activities and views. The generic variants cast,
 * unchecked, to whatever type the caller assigns to.
 */
package app.core;

import android.app.Activity;
import android.view.View;

/** Finds views by id, cast to the type the caller expects. */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        // The cast is not checked here. A wrong type throws ClassCastException at the caller's
        // assignment, and an unknown id gives null.
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static View findActivityView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View findChildView(View parent, int id) {
        return parent.findViewById(id);
    }
}
