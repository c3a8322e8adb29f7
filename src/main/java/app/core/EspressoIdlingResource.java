/*
 * A single shared counter of sign-in calls still in flight, for tests that wait until it returns
 * to 0.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts sign-in calls in flight, so UI tests can wait until it is back to 0. */
public final class EspressoIdlingResource {

    public static final EspressoIdlingResource resource = new EspressoIdlingResource();

    public final AtomicInteger counter = new AtomicInteger();

    private EspressoIdlingResource() {
    }

    /** Never goes below 0: a release without a matching sign-in call is ignored. */
    public static void decrement() {
        // updateAndGet applies the clamp atomically, so two releases that race at 1 end at 0 and
        // not at -1.
        resource.counter.updateAndGet(count -> count > 0 ? count - 1 : 0);
    }
}
