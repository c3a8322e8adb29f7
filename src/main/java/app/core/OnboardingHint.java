/*
 * Static helper that configures a MaterialShowcaseView over a target view and shows it.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.blueduck.app.R;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

/** A one-time hint (MaterialShowcaseView) over a view of a screen, shown until the user dismisses it once. */
public final class OnboardingHint {

    private OnboardingHint() {
    }

    /**
     * @param hintId a resource id naming the hint; a hint already dismissed is not shown again
     */
    public static boolean show(Activity activity, View target, int hintId, int titleRes, int captionRes) {
        // Returns false without showing anything for a missing or finishing activity or a null
        // target.
        if (activity == null || activity.isFinishing() || target == null) {
            return false;
        }
        MaterialShowcaseView showcase = new MaterialShowcaseView(activity);
        showcase.setTarget(new ViewTarget(target));
        showcase.setTitleText(activity.getString(titleRes));
        showcase.setContentText(activity.getString(captionRes));
        showcase.setDismissText(activity.getString(R.string.TXT_GENERAL_OK));
        showcase.setDismissOnTouch(true);
        // The single-use key is built from the resource entry name of hintId, so hintId must be a
        // real resource id; getResourceEntryName throws otherwise.
        showcase.singleUse("onboarding_hint_" + activity.getResources().getResourceEntryName(hintId));
        // Returns what show reports, which is false when this single-use hint was already
        // dismissed.
        return showcase.show(activity);
    }
}
