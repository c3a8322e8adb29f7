package com.melrivio.carshare.dialog;

import app.core.ConfirmDialogFragment;

/**
 * Uses the plain confirm dialog behaviour with no additions.
 */
public class AccountSuspendedDialog extends ConfirmDialogFragment {
}
