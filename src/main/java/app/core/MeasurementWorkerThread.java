/*
 * A worker thread that runs MeasurementTask items from a blocking queue. Before running any task
 * it acquires the service's m, and detachFromScheduler releases m at most once. When the queue is
 * empty it waits up to 30 seconds on its own lock, then checks again under the service's l monitor
 * and exits if the queue is still empty. On detach it also notifies waiters on l and clears
 * whichever of the service's f or g fields points to this thread.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;

public final class MeasurementWorkerThread extends Thread {
    public final BlockingQueue<MeasurementTask<?>> queue;
    /**
     * Guards detach so that m is released only once. It is read and written only while the monitor
     * of service.l is held.
     */
    public boolean released = false;
    /**
     * The run loop waits on this object while the queue is empty. The wait ends after 30000 ms, on
     * a notify, or on an interrupt.
     */
    public final Object lock;
    public final com.google.android.gms.measurement.internal.i service;

    public MeasurementWorkerThread(com.google.android.gms.measurement.internal.i from, String name,
            BlockingQueue to) {
        this.service = from;
        Objects.requireNonNull(to, "null reference");
        this.lock = new Object();
        this.queue = to;
        setName(name);
    }

    public final void logInterrupted(InterruptedException interruptedException) {
        this.service.q().l.b(String.valueOf(
                getName()).concat(" was interrupted"), interruptedException);
    }

    public final void detachFromScheduler() {
        synchronized (this.service.l) {
            if (!this.released) {
                this.service.m.release();
                this.service.l.notifyAll();
                com.google.android.gms.measurement.internal.i scheduler = this.service;
                if (this == scheduler.f) {
                    scheduler.f = null;
                } else if (this == scheduler.g) {
                    scheduler.g = null;
                } else {
                    scheduler.q().i.a("Current scheduler thread is neither worker nor network");
                }
                this.released = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        while (!acquired) {
            try {
                // Retries until acquire succeeds. Each interruption is logged and not propagated.
                this.service.m.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                logInterrupted(e);
            }
        }
        try {
            // The starting priority is recorded so that tasks with keepsThreadPriority run at it.
            // All other tasks run at 10, the value of THREAD_PRIORITY_BACKGROUND.
            int threadPriority = android.os.Process.getThreadPriority(
                    android.os.Process.myTid());
            for (; ; ) {
                MeasurementTask<?> poll = queue.poll();
                if (poll != null) {
                    android.os.Process.setThreadPriority(poll.keepsThreadPriority ? threadPriority
                            : 10);
                    poll.run();
                } else {
                    synchronized (this.lock) {
                        // The queue is checked again under the lock, so the thread does not wait
                        // when an item arrived after the failed poll.
                        if (this.queue.peek() == null) {
                            try {
                                this.lock.wait(30000);
                            } catch (InterruptedException e2) {
                                logInterrupted(e2);
                            }
                        }
                    }
                    synchronized (this.service.l) {
                        // queue still empty: the worker stops here
                        if (this.queue.peek() == null) {
                            // Whether or not the flag detaches here, the method returns, and the
                            // finally block calls detachFromScheduler again. The released flag
                            // makes that second call do nothing.
                            if (this.service.F0().K0(Defaults.WORKER_EXIT_WHEN_IDLE)) {
                                detachFromScheduler();
                            }
                            return;
                        }
                    }
                }
            }
        } finally {
            // Runs on every exit, including one caused by a task throwing, so m is still released
            // and the service's fields are cleared.
            detachFromScheduler();
        }
    }
}
