/*
 * Builds, but does not show, the AlertDialog of a notice; each button forwards to the Listener, so
 * the dialog itself holds no notice state.
 */
package com.lanviza.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanviza.util.helpers.DialogUtils;

/**
 * The dialog of a notice: its title and message, "Open" launches the notice's url, "Cancel" aborts
 * it.
 */
public class NoticeDialog {

	/**
	 * What the dialog's buttons do.
	 */
	public interface Listener {
		String getMessage();

		void launch(Activity activity);

		void abort();
	}

	public static AlertDialog create(final Activity activity, String title, final Listener listener) {
		AlertDialog.Builder builder = DialogUtils.createBuilder(activity);
		builder.setTitle(title);
		// The message is read from the listener once, here, so later changes do not reach a dialog
		// that is already built.
		builder.setMessage(listener.getMessage());
		// The back key cannot dismiss it, so the user leaves through Open or Cancel, which run
		// launch or abort.
		builder.setCancelable(false);
		builder.setPositiveButton("Open", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.launch(activity);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.abort();
			}
		});
		return builder.create();
	}
}
