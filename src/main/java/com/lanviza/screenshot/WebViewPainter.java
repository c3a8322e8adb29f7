/*
 * Masks page elements inside WebViews when a screenshot is taken. startCapture installs a
 * JavaScript MutationObserver in every WebView; when the last install script returns, a
 * VisualStateFlusher waits for rendering and delivers the CanvasPainter built here. On its first
 * paint, that painter runs a script per WebView and selector that returns the mutation count and
 * element boxes, turns boxes into black rectangles, and lets the callback that brings pendingCount
 * to zero call the ResultHandler. The handler cancels on mutations or changed WebViews, otherwise
 * paints onto a captured canvas and checks again after a short delay. pendingCount, observers,
 * canvas and started are shared by all these callbacks.
 */
package com.lanviza.screenshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lanviza.capture.ViewUtils;
import com.lanviza.event.log.LogCategory;
import com.lanviza.capture.screenshot.painter.CanvasPainter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.ScriptFormatter;

import org.json.JSONArray;
import org.json.JSONException;

public class WebViewPainter {

    private static final String TAG = "WebViewPainter";

    /**
     * Delay before the WebViews are checked again after painting
     */
    private static final long HIDDEN_DELAY_MS = 64;

    /**
     * Number of scripts still waiting for a result
     */
    private final AtomicInteger pendingCount = new AtomicInteger(0);

    /**
     * One snapshot per WebView. refresh adds an entry the first time and only invalidates it
     * later, and startCapture is the only place the map is cleared.
     */
    private final Map<WebView, ViewObserver> observers = new HashMap<>();

    private final ResultSink resultSink;

    /**
     * Gets every outcome of a capture: log, cancel, complete, and the canvas to paint on.
     */
    private final Reporter flusher;

    private final List<View> views;

    private final CanvasPainter painter;

    /**
     * Set from the reporter just before the mask rectangles are painted in the result handler.
     */
    private Canvas canvas = null;

    /**
     * Blocks a second paint of the same capture until startCapture clears it.
     */
    private boolean started = false;

    public WebViewPainter(Set<String> scriptTargets, List<View> views,
                          ResultSink resultSink, Reporter flusher) {
        painter = createPainter(scriptTargets);
        this.resultSink = resultSink;
        this.flusher = flusher;
        this.views = views;
    }

    /**
     * These static accessors let VisualStateFlusher and VisualStateListener reach the private
     * count, reporter and painter.
     */
    public static AtomicInteger getPendingCount(WebViewPainter webViewPainter) {
        return webViewPainter.pendingCount;
    }

    public static Reporter getFlusher(WebViewPainter webViewPainter) {
        return webViewPainter.flusher;
    }

    public static CanvasPainter getPainterOf(WebViewPainter webViewPainter) {
        return webViewPainter.painter;
    }

    private void evaluateScript(WebView webView, String script, ValueCallback<String> callback) {
        // Every call must be matched by exactly one decrement in its callback, or the zero test
        // that ends each phase never fires.
        pendingCount.incrementAndGet();
        webView.evaluateJavascript(script, callback);
    }

    /**
     * Force makes refresh compare snapshots with matches instead of equals.
     */
    private void refreshObserver(WebView webView, boolean force) {
        this.refresh(webView, force);
    }

    /**
     * Package-level entry used by VisualStateListener, the same as refresh without force.
     */
    void observeWebView(WebView webView) {
        this.observe(webView);
    }

    public void startCapture() {
        // Installs a mutation observer in each WebView and counts the WebViews
        int childViews = 0;

        // API level 23 is M, the level VisualStateFlusher needs for postVisualStateCallback.
        if (Build.VERSION.SDK_INT >= 23) {
            flusher.log(LogCategory.I, "Installing WebView mutation observers...");

            // Clears the previous capture's snapshots, count and started flag, so a new paint is
            // allowed and counts start from zero.
            observers.clear();
            pendingCount.set(0);
            started = false;
            for (View rootView : views) {
                List<WebView> webViews = ViewUtils.findViews(rootView, WebView.class);
                for (WebView webView : webViews) {
                    childViews++;
                    // Each WebView gets its own finisher, but only the callback that takes the
                    // count to zero calls finish, once for the batch; with two WebViews the count
                    // goes 1, 2, then 1, 0, and only the second reply finishes.
                    installObserver(webView, resultSink);
                }
            }

            // With no WebViews, there is nothing to mask, so null is delivered and the capture
            // completes.
            if (childViews == 0) {
                resultSink.deliver(null);
                flusher.complete();
                flusher.log(LogCategory.I, "Took a screenshot with 0 WebViews");
            }

        } else {
            // Below API 23 the WebViews are only counted; any count above zero cancels.
            for (View rootView : views) {
                List<WebView> webViews = ViewUtils.findViews(rootView, WebView.class);
                for (WebView webView : webViews) {
                    childViews++;
                }
            }

            // below API 23 a screenshot with WebViews is cancelled
            if (childViews > 0) {
                flusher.cancel();
            } else {
                resultSink.deliver(null);
                flusher.complete();
                flusher.log(LogCategory.I, "Took a screenshot with 0 WebViews");
            }
        }

    }

    private void installObserver(final WebView webView, final ResultSink resultSink) {
        final Finisher finisher = createFinisher(views, resultSink);
        // The script starts a counter on the body at zero and raises it on each batch of
        // attribute, child or subtree changes; buildScript later reads the counter, removes it and
        // disconnects the observer.
        String script = CreatePainterScript();
        evaluateScript(webView, script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The script's returned value is ignored; only the drop of the count to zero
                // matters.
                if (pendingCount.decrementAndGet() == 0) {
                    finisher.finish();
                }
            }
        });
    }

    private String CreatePainterScript() {
        StringBuilder sb = new StringBuilder();
        sb.append("(function() {");
        sb.append("    const body = document.getElementsByTagName('body')[0];");
        sb.append("    const config = { attributes: true, childList: true, subtree: true };");
        sb.append("    const callback = function(mutations) {");
        sb.append("        body._lanviza_mutation_counter++;");
        sb.append("    };");
        sb.append("    const observer = new MutationObserver(callback);");
        sb.append("    observer.observe(body, config);");
        sb.append("    body._lanviza_mutation_counter = 0;");
        sb.append("    body._lanviza_mutation_observer = observer;");
        sb.append("})();");
        return sb.toString();
    }

    private void observe(WebView webView) {
        this.refresh(webView, false);
    }

    /**
     * A new snapshot is compared with the stored one and invalidates it on a difference, but never
     * replaces it, so the first snapshot taken stays the reference until startCapture.
     */
    private void refresh(WebView webView, boolean force) {
        if (!observers.containsKey(webView)) {
            observers.put(webView, new ViewObserver(webView));
        } else {
            ViewObserver current = this.observers.get(webView);
            ViewObserver candidate = new ViewObserver(webView);
            if (!force) {
                if (!current.equals(candidate)) {
                    current.invalidate();
                }
            } else if (!current.matches(candidate)) {
                current.invalidate();
            }
        }
    }

    private ResultHandler createResultHandler(final Set<String> scriptTargets) {
        return new ResultHandler() {
            @Override
            public void onResult(CanvasPainter painter, JSONArray jsonResult) {
                // With no selectors nothing needs masking; null is delivered only if no script is
                // still pending.
                if (scriptTargets.size() <= 0) {
                    if (pendingCount.get() == 0) {
                        resultSink.deliver(null);
                        flusher.complete();
                        flusher.log(LogCategory.I, "Took a screenshot with 0 hidden WebView elements");
                    }
                    return;
                }

                // A WebView can be found under more than one root view; the set makes sure each is
                // handled once.
                final Set<View> alreadyInstrumented = new HashSet<View>();
                for (View v : views) {
                    List<WebView> webviews = ViewUtils.findViews(v, WebView.class);
                    for (WebView webView : webviews) {
                        if (alreadyInstrumented.contains(webView)) {
                            continue; // each WebView is handled once
                        }
                        alreadyInstrumented.add(webView);
                        refreshObserver(webView, true);
                        // A null result cancels the whole capture and stops the loop.
                        if (jsonResult == null) {
                            flusher.cancel();
                            return;
                        }
                        boolean hadMutation = false;
                        // The first entry is the mutation count wrapped in an array;
                        // [[0],[[10,20,110,60]]] passes, while [[3],...] or a missing entry
                        // cancels.
                        if (jsonResult.optJSONArray(0) == null | !jsonResult.optJSONArray(0).toString().equals("[0]")) {
                            hadMutation = true;
                        }
                        if (hadMutation) {
                            flusher.cancel();
                            return;
                        }
                        // Another script is still waiting for an answer, so painting waits for a
                        // later pass.
                        if (pendingCount.get() != 0) {
                            continue;
                        }

                        // Every WebView's snapshot must still be stable before anything is drawn.
                        boolean isStable = true;
                        for (WebView innerView : observers.keySet()) {
                            refreshObserver(webView, true);
                            isStable = isStable && observers.get(innerView).isStable();
                        }

                        // painter is null when no selector matched any element in the callbacks,
                        // so there is nothing to draw and the capture is cancelled.
                        if (painter == null || !isStable) {
                            flusher.cancel();
                            continue;
                        }

                        // The rectangles are drawn straight onto the reporter's canvas.
                        canvas = flusher.captureCanvas();
                        painter.paint(canvas, null);

                        // After 64 ms each WebView is compared again; any change cancels,
                        // otherwise the capture completes, and every snapshot is reset either way.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                boolean isStable = true;
                                for (WebView innerView : observers.keySet()) {
                                    refreshObserver(innerView, true);
                                    isStable = isStable && observers.get(innerView).isStable();
                                    ViewObserver observer = observers.get(innerView);
                                    observer.reset();
                                }
                                if (isStable) {
                                    flusher.complete();
                                    flusher.log(LogCategory.I, "Took a screenshot with " + scriptTargets.size() + " hidden web elements");
                                } else {
                                    flusher.cancel();
                                }
                            }
                        }, HIDDEN_DELAY_MS);
                    }
                }
            }
        };
    }

    /**
     * Each call makes a new VisualStateFlusher over the same views and sink.
     */
    private Finisher createFinisher(List<View> views, ResultSink resultSink) {
        return new VisualStateFlusher(this, views, resultSink);
    }

    /**
     * The handler is made first so that every script callback in the painter shares it.
     */
    private CanvasPainter createPainter(final Set<String> scriptTargets) {
        final ResultHandler resultHandler = createResultHandler(scriptTargets);

        return new CanvasPainter() {

            @Override
            public void paint(final Canvas canvas, final CanvasPainter next) {
                // Painting starts only once per capture; startCapture allows it again.
                if (started) {
                    return;
                }

                // A null canvas cancels the capture before started is set, so a later paint can
                // still try again.
                if (canvas == null) {
                    flusher.cancel();
                    return;
                }

                // Set before any script runs, so a repeated paint call returns even while this
                // capture is still in progress.
                started = true;

                // Scripts are queued and only started after all WebViews are counted and the
                // zero-WebView case has been handled.
                final ArrayList<Runnable> tasks = new ArrayList<Runnable>();
                final List<CanvasPainter> resultPainters = new ArrayList<CanvasPainter>();

                int childViews = 0;
                for (View rootView : views) {
                    List<WebView> webViews = ViewUtils.findViews(rootView, WebView.class);
                    for (final WebView webView : webViews) {
                        childViews++;

                        // Records this WebView's starting snapshot, which later refreshes are
                        // compared against.
                        observeWebView(webView);

                        for (final String scriptTarget : scriptTargets) {
                            final String script = buildScript(scriptTarget);

                            // pauseTimers acts on all WebViews in the process; the callback
                            // resumes them after its result is parsed.
                            webView.pauseTimers();

                            final ValueCallback<String> callback = new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String jsonResult) {
                                    // A null value and the string "null", which evaluateJavascript
                                    // returns for a null or undefined result, both cancel the
                                    // capture.
                                    if (jsonResult == null) {
                                        flusher.cancel();
                                        return;
                                    }

                                    if (jsonResult.equals("null")) {
                                        flusher.cancel();
                                        return;
                                    }

                                    try {
                                        refreshObserver(webView, true);

                                        CanvasPainter resultPainter = null;
                                        JSONArray result = new JSONArray(jsonResult);
                                        // The expected shape is [[count],[[l,t,r,b],...]]; only
                                        // the first box of each selector is masked.
                                        if (result.length() == 2) {
                                            JSONArray attrs = result.getJSONArray(1);
                                            if (attrs.length() > 0) {
                                                JSONArray values = attrs.getJSONArray(0);
                                                Double left = values.getDouble(0);
                                                Double top = values.getDouble(1);
                                                Double right = values.getDouble(2);
                                                Double bottom = values.getDouble(3);
                                                // The box is scaled to pixels, shifted by the
                                                // WebView's position in the root plus the bar
                                                // height, padded, then clipped to the WebView's
                                                // screen bounds.
                                                final RectF rect = intersect(offset(toRect(left, top, right, bottom), webView, rootView), webView);
                                                resultPainter = new CanvasPainter() {
                                                    @Override
                                                    public void paint(Canvas canvas, CanvasPainter next) {
                                                        Paint paint = new Paint();
                                                        paint.setColor(Color.BLACK);
                                                        canvas.drawRect(rect, paint);
                                                    }
                                                };
                                            }
                                        }

                                        if (resultPainter != null) {
                                            resultPainters.add(resultPainter);
                                        }

                                        // Only the callback that brings the count to zero passes
                                        // a painter and its result on. The painter draws the
                                        // rectangles collected from all callbacks.
                                        if (pendingCount.decrementAndGet() == 0) {
                                            // The JSONArray passed on comes from this last
                                            // callback only, so the handler checks that script's
                                            // mutation count.
                                            resultHandler.onResult(resultPainters.isEmpty() ? null : new CanvasPainter() {
                                                @Override
                                                public void paint(Canvas canvas, CanvasPainter next) {
                                                    for (CanvasPainter painted : resultPainters) {
                                                        painted.paint(canvas, null);
                                                    }
                                                }
                                            }, result);
                                        }

                                        // Resumes the timers paused before this script was
                                        // evaluated.
                                        webView.resumeTimers();
                                    } catch (JSONException ex) {
                                        // unparsable result, nothing is painted
                                    }

                                }

                                private RectF toRect(double left, double top, double right, double bottom) {
                                    return new RectF(
                                            toPx(left), toPx(top),
                                            toPx(right), toPx(bottom));
                                }

                                // With densityDpi 480, density 3.0 and a scale of 3.0, a value of
                                // 10 gives (3 × 10) × 3 / 3 = 30 px.
                                private float toPx(double px) {
                                    DisplayMetrics displayMetrics = rootView.getContext().getResources().getDisplayMetrics();
                                    return ((displayMetrics.densityDpi / 160f) * (float) px) * webView.getScale() / displayMetrics.density;
                                }

                                private RectF offset(RectF rect, View webView, View rootView) {

                                    int[] webViewCoord = new int[2];
                                    int[] rootViewCoord = new int[2];

                                    webView.getLocationOnScreen(webViewCoord);
                                    rootView.getLocationOnScreen(rootViewCoord);

                                    DisplayMetrics displayMetrics = rootView.getContext().getResources().getDisplayMetrics();
                                    int screenHeight = displayMetrics.heightPixels;
                                    int rootHeight = rootView.getRootView().getMeasuredHeight();
                                    // The screen height minus the root view height, never
                                    // negative; 2400 − 2280 gives 120.
                                    int rootBarHeight = Math.max(0, screenHeight - rootHeight);

                                    int scrollX = webView.getScrollX();
                                    int scrollY = webView.getScrollY();

                                    int offsetX = webViewCoord[0] - rootViewCoord[0];
                                    // With the WebView at (0, 300) and the root at (0, 0), a bar
                                    // of 120 makes the offset (0, 420).
                                    int offsetY = (webViewCoord[1] - rootViewCoord[1]) + rootBarHeight;

                                    // One dp rounded up; densityDpi 420 gives 2.625, so 3 px of
                                    // padding on each side.
                                    int margin = (int) Math.ceil(displayMetrics.densityDpi / 160f);

                                    return new RectF(
                                            rect.left + offsetX - margin,
                                            rect.top + offsetY - margin,
                                            rect.right + offsetX + margin,
                                            rect.bottom + offsetY + margin);
                                }

                                // With no overlap between the box and the WebView, the result has
                                // left greater than right or top greater than bottom.
                                private RectF intersect(RectF left, View webView) {
                                    int[] webViewCoord = new int[2];
                                    webView.getLocationOnScreen(webViewCoord);
                                    RectF right = new RectF(webViewCoord[0],
                                            webViewCoord[1],
                                            webViewCoord[0] + webView.getWidth(),
                                            webViewCoord[1] + webView.getHeight());

                                    return new RectF(
                                            Math.max(left.left, right.left),
                                            Math.max(left.top, right.top),
                                            Math.min(left.right, right.right),
                                            Math.min(left.bottom, right.bottom));
                                }
                            };
                            // Each task first paints next onto the canvas and then starts its
                            // script, so next is painted once per WebView and selector pair.
                            tasks.add(new Runnable() {
                                @Override
                                public void run() {
                                    next.paint(canvas, null);
                                    evaluateScript(webView, script, callback);
                                }
                            });
                        }

                        // With no targets, the first WebView completes the capture once no observer
                        // install is pending.
                        if (scriptTargets.size() <= 0 && childViews == 1 && pendingCount.get() == 0) {
                            // The check only runs at the first WebView, and with no selectors no
                            // task is queued for any WebView.
                            resultSink.deliver(null);
                            flusher.complete();
                            flusher.log(LogCategory.I, "Took a screenshot with 0 hidden WebView elements");
                        }
                    }
                }

                // With no WebViews at all, null is delivered and the capture completes before any
                // task runs.
                if (childViews == 0) {
                    resultSink.deliver(null);
                    flusher.complete();
                    flusher.log(LogCategory.I, "Took a screenshot with 0 WebViews");
                }

                // The tasks run in order, and each raises pendingCount before its script starts.
                for (Runnable task : tasks) {
                    task.run();
                }
            }

            // The selector is placed inside querySelectorAll through ScriptFormatter, and the
            // returned array also carries the mutation counter, which the script then deletes
            // along with the observer.
            private String buildScript(String scriptTarget) {
                StringBuilder sb = new StringBuilder();
                String sql = ScriptFormatter.format("(function() {    var elements = document.querySelectorAll('", scriptTarget,
                        "');    var output = [];    for (var i=0; i<elements.length; i++) {        var box = elements[i].getBoundingClientRect();        var size = [box.left, box.top, box.right, box.bottom];        output.push(size);    }    const body = document.getElementsByTagName('body')[0];    const count = body._lanviza_mutation_counter;    const observer = body._lanviza_mutation_observer;    observer.disconnect();    delete body._lanviza_mutation_observer;    delete body._lanviza_mutation_counter;    return [[count], output];})();");
                sb.append(sql);
                return sb.toString();
            }
        };
    }

    /**
     * Receives the combined rectangle painter, or null when nothing matched, together with the
     * result of the last script to answer.
     */
    public interface ResultHandler {
        void onResult(CanvasPainter painter, JSONArray result);
    }

    /**
     * Called when every observer-install script has returned.
     */
    public interface Finisher {
        void finish();
    }
}
