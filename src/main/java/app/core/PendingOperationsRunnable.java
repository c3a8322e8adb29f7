/*
 * Runnable that holds a list given at construction and, when run, passes it with the constant 4 to
 * androidx.fragment.app.r.o.
 */
package app.core;

import java.util.ArrayList;

public final class PendingOperationsRunnable implements Runnable {

    public final ArrayList items;

    public PendingOperationsRunnable(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void run() {
        androidx.fragment.app.r.o(this.items, 4);
    }
}
