/*
 * A confirmation dialog built from a Bundle of arguments that the Builder fills in. onCreateDialog
 * turns those keys into an AlertDialog whose buttons report back to this fragment. Each click or
 * cancel goes through dispatchButton, which finds a ButtonListener and forwards the arguments and
 * the fragment tag. Set arguments before the dialog is shown, because onCreateDialog reads them
 * without a null check.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {

  public interface ButtonListener {
    void onPositive(Bundle args, String tag);

    void onNeutral(Bundle args, String tag);

    void onNegative(Bundle args, String tag);
  }

  /**
   * Stays null until dispatchButton resolves it or a caller sets it; once non-null it is reused
   * for every later button.
   */
  public ButtonListener listener;

  public static Builder builder() {
    return new Builder();
  }

  /** Sends the answers to the given fragment (see dispatchButton); returns this dialog. */
  public ConfirmDialogFragment setTarget(androidx.fragment.app.Fragment target) {
    setTargetFragment(target, 0);
    return this;
  }

  /** Builds the arguments onCreateDialog reads. */
  public static class Builder {
    private final Bundle args = new Bundle();

    public Builder cancelableOnce(boolean cancelable) {
      args.putBoolean("cancelable", cancelable);
      return this;
    }

    public Builder textTitle(int titleId) {
      args.putInt("title_id", titleId);
      return this;
    }

    public Builder textMessage(String message) {
      args.putString("message", message);
      return this;
    }

    public Builder textPositive(int positiveId) {
      args.putInt("positive_id", positiveId);
      return this;
    }

    public Builder textNegative(int negativeId) {
      args.putInt("negative_id", negativeId);
      return this;
    }

    public ConfirmDialogFragment build() {
      ConfirmDialogFragment dialog = new ConfirmDialogFragment();
      // Copies the arguments, so Builder calls made after build() do not change the dialog that
      // was already built.
      dialog.setArguments(new Bundle(args));
      return dialog;
    }
  }

  public void dispatchButton(int which) {
    // The lookup is lazy and prefers the target fragment over the activity; if neither implements
    // ButtonListener, the button is silently dropped.
    if (listener == null) {
      if (getTargetFragment() instanceof ButtonListener)
        listener = (ButtonListener) getTargetFragment();
      else if (getActivity() instanceof ButtonListener)
        listener = (ButtonListener) getActivity();
    }

    if (listener != null)
      switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
          listener.onPositive(getArguments(), getTag());
          break;
        case DialogInterface.BUTTON_NEUTRAL:
          listener.onNeutral(getArguments(), getTag());
          break;
        // Any value other than positive or neutral lands here, including the cancel path.
        default: // negative
          listener.onNegative(getArguments(), getTag());
          break;
      }
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // A back press or an outside tap counts as a negative answer, and this path has no isAdded
    // check.
    dispatchButton(DialogInterface.BUTTON_NEGATIVE);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Skips dispatch and dismiss when the fragment is no longer attached.
    if (!isAdded()) return;
    dispatchButton(which);
    dismiss();
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    // Must be non-null; containsKey on a null Bundle throws NullPointerException.
    final Bundle args = getArguments();
    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

    if (args.containsKey("title_id")) builder.setTitle(args.getInt("title_id"));
    else if (args.containsKey("title")) builder.setTitle(args.getString("title"));

    // Only the first key found is used: message_id, then message, then message_html.
    if (args.containsKey("message_id")) builder.setMessage(args.getInt("message_id"));
    else if (args.containsKey("message")) builder.setMessage(args.getString("message"));
    else if (args.containsKey("message_html")) {
      // On Android N and later, the flag 0 is the legacy HTML mode; older releases use the
      // one-argument overload.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        builder.setMessage(Html.fromHtml(args.getString("message_html"), 0)); else
        builder.setMessage(Html.fromHtml(args.getString("message_html")));
    }

    if (args.containsKey("positive_id")) builder.setPositiveButton(args.getInt("positive_id"), this);
    if (args.containsKey("negative_id")) builder.setNegativeButton(args.getInt("negative_id"), this);

    final androidx.appcompat.app.AlertDialog dialog = builder.create();

    // Defaults to true when the key is absent, and applies to the fragment, to the dialog and to
    // outside touches alike.
    boolean cancelable = args.getBoolean("cancelable", true);
    setCancelable(cancelable);
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(cancelable);
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public final void onShow(DialogInterface shownDialog) {
        // make links in the message clickable
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        if (textView != null)
          textView.setMovementMethod(LinkMovementMethod.getInstance());
      }
    });

    return dialog;
  }
}
