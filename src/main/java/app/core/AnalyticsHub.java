/*
 * Keeps one lazily created, process-wide hub whose constructor builds a LogQueue with 6, a sink,
 * and a dispatcher given that same sink instance.
 */
package app.core;

public final class AnalyticsHub {
    public static AnalyticsHub instance;

    public LogQueue handler;
    public LogSink sink;
    public com.flurry.sdk.k2 dispatcher;

    public AnalyticsHub() {
        this.handler = new LogQueue(6);
        this.sink = new com.flurry.sdk.q0();
        this.dispatcher = new com.flurry.sdk.k2(this.sink);
    }

    public synchronized static AnalyticsHub getInstance() {
        AnalyticsHub analyticsHub;
        synchronized (AnalyticsHub.class) {
            if (instance == null) {
                instance = new AnalyticsHub();
            }
            analyticsHub = instance;
        }
        return analyticsHub;
    }

    public final void dispatchEvent(Event event) {
        // The cast throws ClassCastException if the delegate is another type, and when field a is
        // null the event is dropped.
        com.flurry.sdk.y0 adsManager = ((com.flurry.sdk.v0) this.handler.delegate).a;
        if (adsManager != null) {
            adsManager.k(event);
        }
    }
}
