/*
 * Dialog fragments are shown, checked and dismissed by tag through public overloads for an
 * activity or a fragment. Each overload resolves a FragmentManager: the support manager for an
 * activity, or the parent manager for an attached fragment. It then hands off to a private worker
 * on that manager. A null activity, or a fragment that is not added, turns the call into a no-op.
 * Every transaction commits with state loss allowed. Removing and adding in one transaction is
 * what lets a new dialog replace an older one with the same tag.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blueduck.app.R;

/**
 * Shows, finds and dismisses dialog fragments by tag, in an activity's fragment manager or in the
 * one that holds a fragment. A dialog whose tag is already shown replaces the older one.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void show(FragmentActivity activity, DialogFragment dialog, String tag) {
        if (activity != null) {
            show(activity.getSupportFragmentManager(), dialog, tag);
        }
    }

    public static void show(Fragment fragment, DialogFragment dialog, String tag) {
        // getParentFragmentManager throws when the fragment is not attached, so isAdded is checked
        // first.
        if (fragment != null && fragment.isAdded()) {
            show(fragment.getParentFragmentManager(), dialog, tag);
        }
    }

    /**
     * showDialog and showActivityDialog are plain aliases of show and behave the same way.
     */
    public static void showDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
        show(activity, dialog, tag);
    }

    public static void showDialog(Fragment fragment, DialogFragment dialog, String tag) {
        show(fragment, dialog, tag);
    }

    public static void showActivityDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
        show(activity, dialog, tag);
    }

    /**
     * The previous fragment is removed and the new dialog added in a single transaction, so no
     * frame ever shows both dialogs under one tag. commitAllowingStateLoss lets this run after the
     * host has saved its state, at the cost that the change can be lost if that state is restored.
     */
    private static void show(FragmentManager manager, DialogFragment dialog, String tag) {
        final Fragment previous = manager.findFragmentByTag(tag);
        final androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        if (previous != null) {
            transaction.remove(previous);
        }
        transaction.add(dialog, tag).commitAllowingStateLoss();
    }

    public static boolean isShowing(FragmentActivity activity, String tag) {
        return activity != null && activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    public static boolean isShowing(Fragment fragment, String tag) {
        return fragment != null && fragment.isAdded() && fragment.getParentFragmentManager().findFragmentByTag(tag) != null;
    }

    public static void dismiss(FragmentActivity activity, String tag) {
        if (activity != null) {
            dismiss(activity.getSupportFragmentManager(), tag);
        }
    }

    public static void dismiss(Fragment fragment, String tag) {
        if (fragment != null && fragment.isAdded()) {
            dismiss(fragment.getParentFragmentManager(), tag);
        }
    }

    private static void dismiss(FragmentManager manager, String tag) {
        final Fragment fragment = manager.findFragmentByTag(tag);
        // A fragment that has the tag but is not a DialogFragment is left in place, and a missing
        // tag does nothing.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /** Removes the fragment with this tag, if any. */
    public static void removeFragment(FragmentActivity activity, String tag) {
        // Unlike the other activity overloads, this one does not check activity for null, so the
        // caller must pass a non-null one.
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static Toast makeToast(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }

    /** A message with an OK button. */
    public static void showMessageDialog(String message, FragmentActivity activity) {
        final Bundle args = new Bundle();
        // The dialog takes its text and its OK label resource from these arguments.
        args.putString("message", message);
        args.putInt("positive_id", R.string.TXT_GENERAL_OK);
        final ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(args);
        // The fixed tag means a second message shown this way replaces the first one rather than
        // stacking on top of it.
        show(activity, dialog, "message_dlg");
    }

    public static void showAlert(String message, FragmentActivity activity) {
        showMessageDialog(message, activity);
    }
}
