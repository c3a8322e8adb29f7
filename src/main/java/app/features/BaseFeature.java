/*
 * Base for features that run as headless fragments so they can receive activity callbacks such as
 * permission results. enableFeature adds the fragment to the activity and sets a flag, onAttach
 * then calls the subclass hook onEnableFeature once, and the subclass ends with
 * finishFeatureSetup, which records whether the feature is enabled and removes the fragment again.
 */
package app.features;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import timber.log.Timber;

public class BaseFeature extends Fragment {
    protected boolean isAvailable = false;
    protected boolean isEnabled = false;
    protected boolean isAdded = false;

    private boolean isAttachedToEnableFeature = false;

    /**
     * Does nothing when the feature is unavailable or already enabled; when the fragment still has
     * to be added, the activity must be a FragmentActivity or the cast throws.
     */
    final void enableFeature(Activity activity) {
        if (!isEnabled && isAvailable) {
            isAttachedToEnableFeature = true;
            if (!isAdded) {
                isAdded = true;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(this, "Feature").commitAllowingStateLoss();
            } else {
                Timber.e("Feature fragment already added: %s", this.getClass());
            }
        }
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (isAttachedToEnableFeature) {
            isAttachedToEnableFeature = false;
            onEnableFeature();
        }
    }

    final void finishFeatureSetup(boolean enabled) {
        isEnabled = enabled;

        if (isAdded) {
            isAdded = false;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    protected void onEnableFeature() {
    }
}
