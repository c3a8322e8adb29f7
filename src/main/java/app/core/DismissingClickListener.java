/*
 * Dialog click listener that runs the subclass action and then dismisses the dialog, even when no
 * activity can handle the action.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

public abstract class DismissingClickListener implements DialogInterface.OnClickListener
{
    public abstract void performAction();
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Other runtime exceptions still propagate, but only after the finally block has dismissed
        // the dialog.
        try {
            this.performAction();
        }
        catch (ActivityNotFoundException ex) {
            // no activity can handle the action; the dialog is still dismissed
        }
        finally {
            dialogInterface.dismiss();
        }
    }
}
