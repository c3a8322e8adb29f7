/*
 * Holds the configured application context weakly, so get() returns null once the context has been
 * collected.
 */
package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;

/** The application Segment was set up with; null while Segment is not configured. */
public final class SegmentTracker {
    public static WeakReference<Context> reference;

    private SegmentTracker() {
    }
}
