package app.core;

import android.view.View;

// Forwards a click to one of two handlers of the owner, chosen by id.
public final class BatchButtonClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 calls d on the owner, and any other value, including negatives, calls
     * c.
     */
    public final int $id;
    public final com.batch.android.messaging.view.a.b owner;

    public BatchButtonClickListener(com.batch.android.messaging.view.a.b owner, int i) {
        this.$id = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch ($id) {
            case 0:
                com.batch.android.messaging.view.a.b.d(this.owner, view);
                return;
            default:
                com.batch.android.messaging.view.a.b.c(this.owner, view);
                return;
        }
    }
}
