/*
 * Answers one WebView's visual-state callback. It first registers the WebView with the painter's
 * observers. Then, if the id matches the one it was posted with, it lowers the shared pending
 * count, and the listener that reaches zero delivers the painter's CanvasPainter to the sink.
 */
package com.lanviza.screenshot;

import android.webkit.WebView;

class VisualStateListener extends WebView.VisualStateCallback {

    private final VisualStateFlusher flusher;

    private final WebView webView;

    /**
     * Request id passed to postVisualStateCallback
     */
    private final long token;

    VisualStateListener(VisualStateFlusher flusher, WebView webView, long token) {
        this.flusher = flusher;
        this.webView = webView;
        this.token = token;
    }

    @Override
    public void onComplete(long token) {
        // Runs before the id check, so even a mismatched completion records a snapshot for this
        // WebView.
        flusher.painter.observeWebView(webView);
        if (this.token == token) {

            // Only the completion that takes the count to zero delivers, so the sink gets the
            // painter once per batch.
            if (WebViewPainter.getPendingCount(flusher.painter).decrementAndGet() == 0) {
                flusher.resultSink.deliver(WebViewPainter.getPainterOf(flusher.painter));
            }
        }
    }
}
