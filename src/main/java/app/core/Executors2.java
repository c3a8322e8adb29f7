/*
 * Holds the scheduler that background Rx work is subscribed on.
 */
package app.core;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Shared RxJava schedulers: background work runs on the I/O pool. */
public final class Executors2 {

    public static final Scheduler background = Schedulers.io();

    private Executors2() {
    }
}
