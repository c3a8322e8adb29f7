/*
 * Defers the check of a capture result to a listener that is registered when a completion becomes
 * available. The constructor captures the session, its state, the timestamp, the exposure and a
 * tag. onResult hands all of these, plus the completion, to a new CaptureResultListener.
 */
package app.core;

public final class CaptureResultResolver implements FutureBridge.Source {
    public final CaptureResults.Session session;
    public final CaptureResults.Session.State sessionState;
    public final long timestampNs;
    public final long exposureNs;
    public final Object tag;

    public CaptureResultResolver(CaptureResults.Session session, CaptureResults.Session.State sessionState, long timestampNs, long exposureNs, Object tag) {
        this.session = session;
        this.sessionState = sessionState;
        this.timestampNs = timestampNs;
        this.exposureNs = exposureNs;
        this.tag = tag;
    }

    @Override
    public final Object onResult(final FutureBridge.Completion completion) {
        final CaptureResults.Session session = this.session;
        CaptureResultListener listener = new CaptureResultListener(session, this.sessionState, completion, this.timestampNs, this.exposureNs, this.tag);
        // The add happens under the monitor of the list itself, so it is atomic to other code that
        // synchronizes on session.listeners. The returned string serves as a label for the pending
        // result.
        synchronized (session.listeners) {
            session.listeners.add(listener);
            return "checkCaptureResult";
        }
    }
}
