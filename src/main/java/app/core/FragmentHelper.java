/*
 * A one-call helper that adds a fragment to a container under a tag.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentHelper {

    private FragmentHelper() {
    }

    /** Adds the fragment to the container under the tag. */
    public static void addFragment(FragmentManager manager, Fragment fragment, String tag, int containerId) {
        // commitAllowingStateLoss lets the add happen after state is saved, but the change may
        // then be lost when that state is restored.
        manager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }
}
