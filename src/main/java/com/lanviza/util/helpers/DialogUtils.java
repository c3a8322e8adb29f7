/*
 * Creates plain AlertDialog builders on an activity, dismisses dialogs without letting errors
 * escape, and keeps a shown dialog open against outside touches.
 */
package com.lanviza.util.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Dialog helpers that tolerate null and dialogs whose window is already gone.
 */
public class DialogUtils {

	public static AlertDialog.Builder createBuilder(Activity activity) {
		return new AlertDialog.Builder(activity);
	}

	public static void dismiss(Dialog dialog) {
		if (dialog == null) {
			return;
		}
		// dismiss can throw once the window token is no longer valid; every Throwable is
		// swallowed, so teardown goes on past this call.
		try {
			dialog.dismiss();
		} catch (Throwable ignored) {
			// the activity holding it is gone
		}
	}

	/**
	 * The prompt closes only through its buttons: a touch outside a shown dialog does not cancel it.
	 */
	public static void onShown(AlertDialog dialog) {
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(false);
		}
	}
}
