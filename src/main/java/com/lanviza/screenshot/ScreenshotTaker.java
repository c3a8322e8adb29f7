/*
 * Copies the windows behind a list of root views into one Canvas with PixelCopy on API 26 and
 * above, then paints black boxes over hidden views and masked areas and reports to a
 * CaptureCallback. For each view, captureView records the views to hide and uses DrawWaiter to
 * wait for a draw or a timeout. It then copies either the window or a single mostly visible
 * SurfaceView, and each PixelCopyCallback draws its bitmap at its screen position. Each path that
 * ends a view's work bumps the shared finishedCount, and the one that reaches views.size() calls
 * complete or fail.
 */
package com.lanviza.screenshot;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.lanviza.Constants;
import com.lanviza.session.events.LogCategory;
import com.lanviza.utils.views.ViewBounds;
import com.lanviza.capture.ViewUtils;
import com.lanviza.utils.windows.WindowUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class ScreenshotTaker {

    /**
     * Records which PixelCopy source produced a result; it is only used to word the log message.
     */
    public enum CaptureSource {
        WINDOW, SURFACE;

        public static CaptureSource parse(String value) {
            return Enum.valueOf(CaptureSource.class, value);
        }
    }

    /**
     * A lone SurfaceView must show more than this share of itself to be copied directly; at
     * exactly 0.8 the window is copied instead.
     */
    private static final float MIN_VISIBLE_RATIO = 0.8f;

    /**
     * Pause between the first observed draw and the copy request.
     */
    private final static long DRAW_DELAY_MS = 64;
    /**
     * How long DrawWaiter waits for any draw before counting the view as failed.
     */
    private final static long TIMEOUT_MS = 1000;

    /**
     * Shared target for every view's copy; each result is drawn at its own screen offset and the
     * black boxes go on top at the end.
     */
    private final Canvas canvas;
    private final List<View> views;
    private final boolean forceLayout;
    /**
     * Receives the bounds that ViewUtils.collectBounds gives for each view, filled while the
     * copies are still pending.
     */
    private final List<ViewBounds> results;
    private final CaptureOptions idSource;
    /**
     * When set, it is asked for a mask of rects before each copy and again after it; both answers
     * feed the hiding and the validity check.
     */
    private final Consumer<Consumer<Rect[]>> rectsProvider;
    /**
     * Thread whose looper runs PixelCopy callbacks; without it, or before its looper exists, they
     * run on the main thread.
     */
    private final HandlerThread handlerThread;
    /**
     * Told complete or fail when the last view finishes, and given log lines about the outcome.
     */
    private final CaptureCallback completionListener;

    /**
     * One list for all views, so every PixelCopyCallback sees the records from every view found so
     * far.
     */
    private final ViewRecordList hiddenViews = new ViewRecordList();

    /**
     * Counts views whose work has ended by any path; reaching views.size() triggers the final
     * decision. With an empty views list nothing is counted and the callback is never called.
     */
    private AtomicInteger finishedCount = new AtomicInteger(0);
    /**
     * Flips to false once any hidden view record turns out invalid or any view's copy fails or
     * times out, and after that it never becomes true again.
     */
    private AtomicBoolean captureValid = new AtomicBoolean(true);
    /**
     * Rects to blacken, gathered from masks and hidden view records while the capture stays valid,
     * and painted only on success.
     */
    private List<Rect> hiddenRects = new LinkedList<>();

    public ScreenshotTaker(
            Canvas canvas,
            List<View> views,
            boolean forceLayout,
            List<ViewBounds> results,
            CaptureOptions idSource,
            Consumer<Consumer<Rect[]>> rectsProvider,
            HandlerThread handlerThread,
            CaptureCallback completionListener
    ) {
        this.canvas = canvas;
        this.views = views;
        this.forceLayout = forceLayout;
        this.results = results;
        this.idSource = idSource;
        this.rectsProvider = rectsProvider;
        this.handlerThread = handlerThread;
        this.completionListener = completionListener;
    }

    /**
     * Starts every view's capture and collects its bounds without waiting, since the copies finish
     * later in callbacks.
     */
    public void captureViews() {
        for (View view : views) {
            captureView(idSource, view);
            results.addAll(ViewUtils.collectBounds(view));
        }
    }

    /**
     * Prepares one view: it records the configured ids to hide and makes a bitmap the size of the
     * window's decor view. On API 26 and above it then waits for a draw before copying.
     */
    private void captureView(CaptureOptions idSource, View view) {
        Window window = WindowUtils.findWindow(view, true);
        // Without a decor view, or with one not yet laid out, there is no size for the bitmap, so
        // this view counts as finished and failed.
        if (window == null || window.peekDecorView() == null
                || window.peekDecorView().getWidth() == 0 || window.peekDecorView().getHeight() == 0) {
            if (finishedCount.incrementAndGet() >= views.size()) {
                String tag = Constants.TAG;
                completionListener.fail();
            }
            return;
        }

        // Each configured id is looked up under this view; every match gets a ViewRecord and is
        // invalidated, and is also marked for layout when forceLayout is set.
        Iterable<Integer> hiddenTypes = idSource.getHiddenViewIds();
        for (int type : hiddenTypes) {
            List<View> found = ViewUtils.findViewsById(view, type);
            for (View target : found) {
                hiddenViews.add(new ViewRecord(target));
                if (forceLayout) {
                    target.forceLayout();
                }
                target.invalidate();
            }
        }

        long start = System.currentTimeMillis();
        // ARGB_8888 at the decor's size, so a 1080 by 2340 decor yields a 1080 by 2340 bitmap for
        // the window copy.
        Bitmap bitmap = Bitmap.createBitmap(window.peekDecorView().getWidth(), window.peekDecorView().getHeight(), Bitmap.Config.ARGB_8888);

        // Below API 26 no copy is attempted and the view simply counts as finished; if it is the
        // last, the batch fails.
        if (Build.VERSION.SDK_INT >= 26) {
            DrawListener drawListener = createDrawListener(window, view, bitmap, hiddenViews, start);
            if (forceLayout) {
                view.forceLayout();
            }
            view.invalidate();
            // The listener is registered after the invalidate is requested; awaitDraw then starts
            // the timeout, and whichever of draw or timeout comes first decides this view's path.
            view.getViewTreeObserver().addOnDrawListener(drawListener);
            drawListener.awaitDraw();
        } else {
            if (finishedCount.incrementAndGet() >= views.size()) {
                String tag = Constants.TAG;
                completionListener.fail();
            }
        }
    }

    @SuppressLint("NewApi")
    private DrawListener createDrawListener(final Window window, final View view, Bitmap bitmap, ViewRecordList hiddenViews, long start) {
        return new DrawWaiter(this, view, window, bitmap, hiddenViews, start);
    }

    /**
     * Copies the whole window of the decor view; results arrive on the handler thread's looper
     * when it has one, else on the main looper.
     */
    @SuppressLint("NewApi")
    private synchronized void copyWindowPixels(final Window window, Bitmap bitmap, ViewRecordList hiddenViews, long start) {
        Handler handler = (handlerThread != null && handlerThread.getLooper() != null) ? new Handler(handlerThread.getLooper())
                : new Handler(Looper.getMainLooper());
        final View view = window.peekDecorView();
        final Handler callbackHandler = handler;
        final int[] location = new int[2];
        final Bitmap resultBitmap = bitmap;
        // The decor's screen position becomes the offset at which the copy is drawn onto the
        // canvas, so a decor at (0, 80) lands 80 pixels down.
        view.getLocationOnScreen(location);

        if (rectsProvider == null) {
            PixelCopy.request(
                    window,
                    bitmap,
                    createPixelCopyListener(resultBitmap, location[0], location[1], hiddenViews, null, start, CaptureSource.WINDOW),
                    callbackHandler
            );
        } else {
            // With a provider, the copy waits until the provider answers, and the mask it gives is
            // kept in the listener as the before-copy mask.
            rectsProvider.accept(new Consumer<Rect[]>() {
                @Override
                public void accept(Rect[] blockingMask) {
                    PixelCopy.request(
                            window,
                            resultBitmap,
                            createPixelCopyListener(resultBitmap, location[0], location[1], hiddenViews, blockingMask, start, CaptureSource.WINDOW),
                            callbackHandler
                    );
                }
            });
        }
    }

    /**
     * Copies a single SurfaceView into a new bitmap of the surface's own size and otherwise
     * follows the same steps as copyWindowPixels.
     */
    @SuppressLint("NewApi")
    private synchronized void copySurfacePixels(final SurfaceView surface, Bitmap bitmap, ViewRecordList hiddenViews, long start) {
        Handler handler = (handlerThread != null && handlerThread.getLooper() != null) ? new Handler(handlerThread.getLooper())
                : new Handler(Looper.getMainLooper());
        final Handler callbackHandler = handler;
        final Bitmap resultBitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        final int[] location = new int[2];

        // Surface pixels are drawn at the surface's on-screen position, at the surface's own size.
        surface.getLocationOnScreen(location);
        if (rectsProvider == null) {
            PixelCopy.request(
                    surface,
                    resultBitmap,
                    createPixelCopyListener(resultBitmap, location[0], location[1], hiddenViews, null, start, CaptureSource.SURFACE),
                    callbackHandler
            );
        } else {
            rectsProvider.accept(new Consumer<Rect[]>() {
                @Override
                public void accept(Rect[] blockingMask) {
                    PixelCopy.request(
                            surface,
                            resultBitmap,
                            createPixelCopyListener(resultBitmap, location[0], location[1], hiddenViews, blockingMask, start, CaptureSource.SURFACE),
                            callbackHandler
                    );
                }
            });
        }
    }

    /**
     * Bundles what a finished copy needs; hiddenRects here is the mask obtained before the copy,
     * or null when there is no provider.
     */
    @SuppressLint("NewApi")
    private PixelCopy.OnPixelCopyFinishedListener createPixelCopyListener(
            final Bitmap bitmap,
            final int srcOffsetX,
            final int srcOffsetY,
            final ViewRecordList hiddenViews,
            final Rect[] hiddenRects,
            final long start,
            final CaptureSource source
    ) {
        return new PixelCopyCallback(this, hiddenRects, start, hiddenViews, bitmap, srcOffsetX, srcOffsetY, source);
    }

    /**
     * Waits for the first draw of one view, then schedules the copy, while a timeout fails the
     * view if no draw arrives. drawPending, guarded by this object's monitor, lets only one of the
     * draw and the timeout act.
     */
    @SuppressLint("NewApi")
    static class DrawWaiter extends DrawListener {
        public final ScreenshotTaker outer;
        public final View view;
        public final Window window;
        public final Bitmap bitmap;
        public final ViewRecordList hiddenViews;
        public final long timestamp;

        public final DrawListener drawListener = this;
        private boolean drawPending = true;
        private Runnable timeoutTask = new TimeoutTask(this);
        private Runnable captureTask = new CaptureTask(this);
        private Runnable removeTask = new RemoveListenerTask(this);

        public DrawWaiter(
                ScreenshotTaker outer,
                View view,
                Window window,
                Bitmap bitmap,
                ViewRecordList hiddenViews,
                long start
        ) {
            this.outer = outer;
            this.view = view;
            this.window = window;
            this.bitmap = bitmap;
            this.hiddenViews = hiddenViews;
            this.timestamp = start;
        }

        @Override
        public void onDraw() {
            // Only the first draw schedules work; later draws find drawPending false until the
            // listener is removed.
            synchronized (drawListener) {
                if (drawPending) {
                    drawPending = false;
                    view.postDelayed(captureTask, DRAW_DELAY_MS);
                    // Removal is posted rather than done here, because ViewTreeObserver rejects
                    // removing a draw listener while it is dispatching draws.
                    view.post(removeTask);
                }
            }
        }

        @Override
        public void awaitDraw() {
            // The timeout is not cancelled when a draw arrives; it then sees drawPending false and
            // does nothing.
            view.postDelayed(timeoutTask, TIMEOUT_MS);
        }

        static class TimeoutTask implements Runnable {
            public final DrawWaiter drawWaiter;

            public TimeoutTask(DrawWaiter drawWaiter) {
                this.drawWaiter = drawWaiter;
            }

            /**
             * Runs TIMEOUT_MS after awaitDraw. If no draw came, it claims the view, marks the
             * whole capture invalid, and fails the batch when this view is the last.
             */
            @Override
            public void run() {
                synchronized (drawWaiter.drawListener) {
                    if (drawWaiter.drawPending) {
                        drawWaiter.drawPending = false;
                        drawWaiter.outer.captureValid.set(false);
                        if (drawWaiter.outer.finishedCount.incrementAndGet() >= drawWaiter.outer.views.size()) {
                            String tag = Constants.TAG;
                            drawWaiter.outer.completionListener.fail();
                        }
                    }
                }
            }
        }

        static class CaptureTask implements Runnable {
            public final DrawWaiter drawWaiter;

            public CaptureTask(DrawWaiter drawWaiter) {
                this.drawWaiter = drawWaiter;
            }

            @Override
            public void run() {
                // The decor can be gone by the time this runs DRAW_DELAY_MS later; the view then
                // counts as finished without a copy.
                if (drawWaiter.window.peekDecorView() != null) {
                    try {
                        List<View> matches = ViewUtils.findViewsByClass(drawWaiter.view, SurfaceView.class);
                        // Only exactly one SurfaceView above MIN_VISIBLE_RATIO picks the surface
                        // copy: one at 0.9 visible is copied alone, while two SurfaceViews, or one
                        // at 0.5, fall back to the window.
                        if (matches.size() == 1 && ViewUtils.getVisibleRatio(matches.get(0)) > MIN_VISIBLE_RATIO) {
                            drawWaiter.outer.copySurfacePixels((SurfaceView) matches.get(0), drawWaiter.bitmap, drawWaiter.hiddenViews, drawWaiter.timestamp);
                        } else {
                            drawWaiter.outer.copyWindowPixels(drawWaiter.window, drawWaiter.bitmap, drawWaiter.hiddenViews, drawWaiter.timestamp);
                        }
                    } catch (IllegalArgumentException e) {
                        // An IllegalArgumentException from the copy request ends the view without
                        // a result; unlike the timeout, this leaves captureValid as it is.
                        if (drawWaiter.outer.finishedCount.incrementAndGet() >= drawWaiter.outer.views.size()) {
                            String tag = Constants.TAG;
                            drawWaiter.outer.completionListener.fail();
                        }
                    }
                } else {
                    if (drawWaiter.outer.finishedCount.incrementAndGet() >= drawWaiter.outer.views.size()) {
                        String tag = Constants.TAG;
                        drawWaiter.outer.completionListener.fail();
                    }
                }
            }
        }

        static class RemoveListenerTask implements Runnable {
            public final DrawWaiter drawWaiter;

            public RemoveListenerTask(DrawWaiter drawWaiter) {
                this.drawWaiter = drawWaiter;
            }

            @Override
            public void run() {
                drawWaiter.view.getViewTreeObserver().removeOnDrawListener(drawWaiter.drawListener);
            }
        }
    }

    /**
     * Handles one finished PixelCopy: it may ask the rects provider again, then draws the result
     * and, for the last view, chooses between complete and fail.
     */
    static class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
        public final ScreenshotTaker outer;
        public final Rect[] rects;
        public final long startTime;
        public final ViewRecordList hiddenViews;
        public final Bitmap bitmap;
        public final int offsetX;
        public final int offsetY;
        public final CaptureSource source;

        public PixelCopyCallback(
                ScreenshotTaker outer,
                Rect[] rects,
                long startTime,
                ViewRecordList hiddenViews,
                Bitmap bitmap,
                int offsetX,
                int offsetY,
                CaptureSource source
        ) {
            this.outer = outer;
            this.rects = rects;
            this.startTime = startTime;
            this.hiddenViews = hiddenViews;
            this.bitmap = bitmap;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.source = source;
        }

        @Override
        public void onPixelCopyFinished(int resultCode) {
            // Without a provider, or when the provider gave no mask before the copy, the masks are
            // skipped. Otherwise the provider is asked again so that the before and after masks
            // can be compared.
            if (outer.rectsProvider == null || rects == null) {
                applyResult(resultCode, null, null);
            } else if (outer.rectsProvider != null) {
                outer.rectsProvider.accept(new RectsCallback(this, resultCode));
            } else if (outer.finishedCount.incrementAndGet() >= outer.views.size()) {
                long delta = System.currentTimeMillis() - startTime;
                String tag = Constants.TAG;
                outer.completionListener.fail();
            }
        }

        private void applyResult(int resultCode, Rect[] rects, Rect[] blockingMask) {
            // Locks the ScreenshotTaker, the same monitor the synchronized copy methods use, so
            // the canvas, hiddenRects and the final decision are handled by one callback at a
            // time.
            synchronized (outer) {
                long delta = System.currentTimeMillis() - startTime;
                try {
                    // rectsMatch compares the before-copy mask with the after-copy one. A mismatch
                    // keeps that mask out of hiddenRects, and it fails the batch only when it
                    // happens on the last view.
                    boolean rectsValid = ViewUtils.rectsMatch(rects, blockingMask);
                    // compareAndSet folds hiddenViews.isValid() into captureValid only while it is
                    // still true, so a capture once invalid stays invalid; rects are gathered only
                    // while it remains true.
                    if (outer.captureValid.compareAndSet(true, hiddenViews.isValid()) && outer.captureValid.get()) {
                        if (rectsValid && blockingMask != null) {
                            outer.hiddenRects.addAll(Arrays.asList(blockingMask));
                        }
                        for (ViewRecord record : hiddenViews) {
                            outer.hiddenRects.add(record.rect);
                        }
                    }

                    // The bitmap is drawn even when the copy failed; the failure then clears
                    // captureValid, so the batch cannot complete.
                    outer.canvas.drawBitmap(bitmap, offsetX, offsetY, null);

                    if (resultCode != PixelCopy.SUCCESS) {
                        outer.captureValid.set(false);
                    }
                    // With two views, the first result raises the count to 1 and only draws; the
                    // second raises it to 2 and chooses between complete and fail.
                    if (outer.finishedCount.incrementAndGet() >= outer.views.size()) {
                        // The last view's result code is checked here. An earlier view's failed
                        // copy has already cleared captureValid.
                        if (resultCode != PixelCopy.SUCCESS) {
                            String tag = Constants.TAG;
                            outer.completionListener.log(LogCategory.I, "PixelCopy result error " + resultCode + ", time: " + delta);
                            outer.completionListener.fail();
                        } else if (rectsValid && outer.captureValid.get()) {
                            String type = source == CaptureSource.WINDOW ? "window" : "window with surface(s)";
                            outer.completionListener.log(
                                    LogCategory.I,
                                    "Took a screenshot with " + outer.views.size() + " " + type + ", " + hiddenViews.size() + " hidden views, time: " + delta
                            );
                            // Black boxes are painted only now, over everything drawn so far, and
                            // only when the batch completes.
                            for (Rect rect : outer.hiddenRects) {
                                Paint paint = new Paint();
                                paint.setColor(Color.BLACK);
                                outer.canvas.drawRect(rect, paint);
                            }
                            outer.completionListener.complete();
                        } else {
                            outer.completionListener.log(LogCategory.I, "Skipping invalid screenshot, time: " + delta);
                            outer.completionListener.fail();
                        }
                    }
                } catch (Throwable e) {
                    // Any throwable ends this view, and if it was the last one, the batch fails.
                    if (outer.finishedCount.incrementAndGet() >= outer.views.size()) {
                        String tag = Constants.TAG;
                        outer.completionListener.fail();
                    }
                }
            }
        }

        static class RectsCallback implements Consumer<Rect[]> {
            public final PixelCopyCallback callback;
            public final int result;

            public RectsCallback(PixelCopyCallback callback, int result) {
                this.callback = callback;
                this.result = result;
            }

            @Override
            public void accept(Rect[] blockingMask) {
                callback.applyResult(result, callback.rects, blockingMask);
            }
        }
    }

    /**
     * An OnDrawListener with an extra awaitDraw, which DrawWaiter uses to start its timeout after
     * registration.
     */
    @SuppressLint("NewApi")
    public abstract static class DrawListener implements ViewTreeObserver.OnDrawListener {
        public abstract void awaitDraw();
    }
}
