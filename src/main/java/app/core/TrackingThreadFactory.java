/*
 * Delegates thread creation to the tracker's own factory and records each new thread in the
 * tracker's shared map before returning it.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class TrackingThreadFactory implements ThreadFactory
{
    public final ThreadTracker tracker;
    
    public TrackingThreadFactory(final ThreadTracker tracker) {
        this.tracker = tracker;
    }
    
    @Override
    public final Thread newThread(final Runnable runnable) {
        final ThreadTracker tracker = this.tracker;
        final Thread thread = tracker.threadFactory.newThread(runnable);
        // Locking the shared map keeps concurrent factory calls from corrupting it. The thread is
        // returned unstarted.
        synchronized (tracker.threads) {
            tracker.threads.put(thread, null);
            return thread;
        }
    }
}
