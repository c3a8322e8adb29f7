/*
 * Runs as the Finisher once all observer-install scripts have returned. For each WebView found
 * under the root views, it adds one to the painter's shared pending count and asks the WebView for
 * a visual-state callback. The VisualStateListener that brings the count back to zero hands the
 * painter's CanvasPainter to the sink. Below API level M each WebView cancels the capture instead.
 * With no WebViews, null is delivered and the capture completes at once.
 */
package com.lanviza.screenshot;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.lanviza.capture.ViewUtils;
import com.lanviza.event.log.LogCategory;

import java.util.List;

/**
 * Waits for the visual state of every WebView before delivering the painter
 */
class VisualStateFlusher implements WebViewPainter.Finisher {

    private final List viewList;

    final ResultSink resultSink;

    final WebViewPainter painter;

    VisualStateFlusher(WebViewPainter painter, final List viewList, final ResultSink resultSink) {
        this.painter = painter;
        this.viewList = viewList;
        this.resultSink = resultSink;
    }

    @Override
    public void finish() {
        int childViews = 0;
        for (Object aViewList : viewList) {
            List<WebView> webViews = ViewUtils.findViews((View) aViewList, WebView.class);
            for (final WebView webView : webViews) {
                childViews++;

                // The count rises once per WebView before its callback is posted, so it can only
                // reach zero after every posted callback has answered.
                WebViewPainter.getPendingCount(painter).incrementAndGet();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The hash code is the request id; the listener only counts a completion whose
                    // id matches it.
                    long key = webView.hashCode();
                    webView.postVisualStateCallback(key, new VisualStateListener(this, webView, key));
                } else {
                    // The count was already raised for this WebView, and nothing lowers it on this
                    // branch.
                    WebViewPainter.getFlusher(painter).cancel();
                }
            }
        }

        // Only taken when no WebView was found under any root view.
        if (childViews == 0) {
            WebViewPainter.getFlusher(painter).log(LogCategory.I, "Took a screenshot with 0 WebViews");
            resultSink.deliver(null);
            WebViewPainter.getFlusher(painter).complete();
        }
    }
}
