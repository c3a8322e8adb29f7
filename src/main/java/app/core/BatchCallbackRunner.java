/*
 * Callback that passes a shared AtomicBoolean and the given context to one of two Batch static
 * methods, chosen by mode.
 */
package app.core;

import com.batch.android.Batch;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BatchCallbackRunner implements com.batch.android.m.f {
    // Selects which Batch callback runs.
    public final int mode;
    public final AtomicBoolean flag;

    public BatchCallbackRunner(AtomicBoolean flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final void run(com.batch.android.m.e context) {
        switch (this.mode) {
            // Mode 0 runs m; every other value, not only 1, runs p.
            case 0:
                Batch.m(this.flag, context);
                return;
            default:
                Batch.p(this.flag, context);
                return;
        }
    }
}
