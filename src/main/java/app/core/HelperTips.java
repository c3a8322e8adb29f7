/*
 * Shows one-time tips that point at views on a screen, remembering in the default shared
 * preferences which ones have been seen. A tip's key is the resource entry name of its view's id,
 * so the same view always maps to the same flag. canShow checks both that the view is visible and
 * that the flag is unset; showSingle sets the flag only after the hint was actually shown.
 */
package app.core;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import com.blueduck.app.R;

/**
 * The feature tips over the main screen's report buttons: each tip shows once, remembered in the default preferences
 * under the resource name of its view (a sequence of tips under its own key).
 */
public final class HelperTips {

    /** One tip: the view it points at, its text and title. */
    public static final class Tip {
        public final Activity activity;
        public final int viewId;
        public final int textRes;
        public final int titleRes;

        public Tip(Activity activity, int viewId, int textRes, int titleRes) {
            this.activity = activity;
            this.viewId = viewId;
            this.textRes = textRes;
            this.titleRes = titleRes;
        }

        /** Not shown before, and its view is on the screen. */
        public boolean canShow() {
            // findViewById gives null when the view is not in this layout, so a tip for a missing
            // view is never shown.
            View view = activity.findViewById(viewId);
            return view != null && view.getVisibility() == View.VISIBLE
                    && !wasShown(activity, activity.getResources().getResourceEntryName(viewId));
        }
    }

    private HelperTips() {
    }

    public static boolean wasShown(Activity activity, String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, false);
    }

    public static void markShown(Activity activity, String key) {
        // apply() writes in the background, yet wasShown already reads true right after this call.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(key, true).apply();
    }

    /** Shows one tip by itself over the view with that id, and remembers it. */
    public static void showSingle(Activity activity, int viewId, int titleRes, int captionRes) {
        // If OnboardingHint.show reports false, nothing is stored and the tip can be offered again
        // later.
        if (OnboardingHint.show(activity, activity.findViewById(viewId), viewId, titleRes, captionRes)) {
            markShown(activity, activity.getResources().getResourceEntryName(viewId));
        }
    }

    /** The mask laid over the screen around a tip: the dark primary colour, mostly opaque. */
    public static int overlayColor(Activity activity) {
        // The colour's own alpha is replaced with 0xDD (221 of 255): for example 0xFF123456
        // becomes 0x123456 and then 0xDD123456.
        return 0xDD000000 | (ColorResolver.getColor(activity, R.color.colorPrimaryDark) & 0xFFFFFF);
    }
}
