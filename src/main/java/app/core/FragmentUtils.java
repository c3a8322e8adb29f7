/*
 * Replaces or removes fragments through one-line transactions, each committed with state loss
 * allowed.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Puts the fragment in the container under the tag, in place of what it held. */
    public static void replace(FragmentManager manager, Fragment fragment, String tag, int containerId) {
        // replace removes every fragment currently in the container before adding this one.
        manager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /** Removes the fragment with this tag, if any. */
    public static void removeByTag(FragmentManager manager, String tag) {
        final Fragment fragment = manager.findFragmentByTag(tag);
        // A tag with no matching fragment leaves the manager untouched and opens no transaction.
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
