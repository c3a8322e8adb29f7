/*
 * Sizes three memory budgets in bytes from device traits: an array pool fixed at 2 or 4 MB by the
 * low-RAM flag, and a memory cache and a bitmap pool scaled from the screen area. The constructor
 * does all the work once, from a Builder that gathers the ActivityManager, the display metrics and
 * a pool screen count, and stores the results in final fields. When the screen-based targets
 * exceed what the memory class allows, both are shrunk in proportion to their screen counts.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Calculates memory cache, bitmap pool and array pool sizes from device attributes
 * such as screen size, memory class and OS version.
 */
public final class CacheSizeCalculator {
    private static final int MEGABYTE_IN_BYTES = 1024 * 1024;
    private static final int LOW_MEMORY_MAX_SIZE = 2 * MEGABYTE_IN_BYTES;
    private static final int MAX_SIZE = 4 * MEGABYTE_IN_BYTES;
    private static final String TAG = "MemorySizeCalculator";

    public final int bitmapPoolSize;
    public final int memoryCacheSize;
    public final Context context;
    public final int arrayPoolSizeBytes;

    public CacheSizeCalculator(Builder builder) {
        context = builder.context;

        // The array pool is taken out of the overall cap first; the cache and the bitmap pool
        // share what remains.
        arrayPoolSizeBytes =
                builder.activityManager.isLowRamDevice() ? LOW_MEMORY_MAX_SIZE : MAX_SIZE;

        ActivityManager activityManager = builder.activityManager;
        // The cap is the memory class in MB times 0.33 on low-RAM devices, or times 0.4 otherwise;
        // a 256 MB class on a normal device gives about 102 MB.
        int maxSize = Math.round(activityManager.getMemoryClass() * MEGABYTE_IN_BYTES
                * (activityManager.isLowRamDevice()
                        ? Builder.LOW_MEMORY_MAX_SIZE_MULTIPLIER
                        : Builder.MAX_SIZE_MULTIPLIER));

        // The cast requires screenMetrics to be a DisplayMetricsProvider, which the Builder sets
        // by default; any other ScreenMetricsSource assigned to the builder throws
        // ClassCastException here.
        DisplayMetrics displayMetrics = ((DisplayMetricsProvider) builder.screenMetrics).displayMetrics;

        // This is the bytes for one full-screen bitmap at 4 bytes per pixel; a 1080×1920 screen
        // gives 8,294,400.
        float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;

        int targetPoolSize = Math.round(screenSize * builder.bitmapPoolScreens);
        int targetMemoryCacheSize = Math.round(screenSize * Builder.MEMORY_CACHE_TARGET_SCREENS);

        // With the 102 MB cap and the 4 MB array pool, about 98 MB is left for the cache and the
        // pool.
        int availableSize = maxSize - arrayPoolSizeBytes;

        // A 1080×1920 screen with 4 pool screens and 2 cache screens needs 16,588,800 + 33,177,600
        // = 49,766,400 bytes, which fits, so both targets are kept as they are.
        if (targetMemoryCacheSize + targetPoolSize <= availableSize) {
            memoryCacheSize = targetMemoryCacheSize;
            bitmapPoolSize = targetPoolSize;
        } else {
            // Splits the available space into equal per-screen shares; 30,000,000 bytes with 1
            // pool screen and 2 cache screens gives a share of 10,000,000, so the cache gets
            // 20,000,000 and the pool 10,000,000. With 0 pool screens the cache takes everything.
            float part = availableSize / (builder.bitmapPoolScreens + Builder.MEMORY_CACHE_TARGET_SCREENS);

            memoryCacheSize = Math.round(part * Builder.MEMORY_CACHE_TARGET_SCREENS);
            bitmapPoolSize = Math.round(part * builder.bitmapPoolScreens);
        }

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            formatMegabytes(memoryCacheSize);
            formatMegabytes(bitmapPoolSize);
            formatMegabytes(arrayPoolSizeBytes);
            formatMegabytes(maxSize);
            builder.activityManager.getMemoryClass();
            builder.activityManager.isLowRamDevice();
        }
    }

    /**
     * Renders a byte count as a readable size string, using the context stored in the constructor.
     */
    public final String formatMegabytes(int size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Wraps DisplayMetrics so the calculator can read the screen width and height through the
     * ScreenMetricsSource field.
     */
    public static final class DisplayMetricsProvider implements ScreenMetricsSource {
        public final DisplayMetrics displayMetrics;

        public DisplayMetricsProvider(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }

    public interface ScreenMetricsSource {
    }

    public static final class Builder {
        /**
         * The pool holds 4 screens below Android O and 1 from O onward.
         */
        public static final int BITMAP_POOL_SCREENS = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
        private static final float MAX_SIZE_MULTIPLIER = 0.4f;
        private static final float LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.33f;
        /**
         * The memory cache targets two screen-sized bitmaps.
         */
        private static final float MEMORY_CACHE_TARGET_SCREENS = 2f;
        public final Context context;
        public ActivityManager activityManager;
        public ScreenMetricsSource screenMetrics;
        /**
         * Can be changed before the calculator is built; the calculator reads it as the number of
         * screen-sized bitmaps the pool should hold.
         */
        public float bitmapPoolScreens = BITMAP_POOL_SCREENS;

        public Builder(Context context) {
            this.context = context;
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            screenMetrics = new DisplayMetricsProvider(context.getResources().getDisplayMetrics());
            // On low-RAM devices running O or later the pool gets no space, so its target is 0 and
            // the whole budget goes to the memory cache.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && activityManager.isLowRamDevice()) {
                bitmapPoolScreens = 0;
            }
        }
    }
}
