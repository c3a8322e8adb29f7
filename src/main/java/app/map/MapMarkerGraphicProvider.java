package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.R;
import app.injection.ApplicationModule;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The MapMarkerGraphicProvider composes and manages map marker icons.
 * Markers are composed of a set of layers, described by a {@link MarkerGraphicBuilder}.
 * A marker icon can consist of a background image that is anchored at the bottom center of the
 * icon, plus an optional {@link app.map.MapMarkerGraphicProvider.MarkerGraphicBuilder.Layer.Type#COUNTER_BADGE}.
 *
 * The provider creates a composite icon from the layers specified by the {@link MarkerGraphicBuilder}.
 * Remote resources are cached for speed.
 *
 * When the last remote resource is loaded, a {@link EventResourcesFinishedLoading} event will be published,
 * allowing subscribers to reset the displayed markers with correctly-composed icons.
 */
public class MapMarkerGraphicProvider
{
    protected @Inject EventBus eventBus;
    protected @Inject Context context;

    /**
     * Keyed by marker graphic tag. Entries hold their descriptor weakly, so an entry can outlive
     * its icon; pruneCache drops those entries.
     */
    private Map<String, MarkerGraphicCacheItem> markerGraphicCache = new HashMap<>();
    /**
     * Loaded images keyed by URL. createDescriptor treats an image layer as ready only when its
     * URL is present here.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * URLs with a request in flight. It blocks duplicate requests, and when it empties
     * EventResourcesFinishedLoading is posted.
     */
    private List<String> imageLoadingQueue = new ArrayList<>();
    /**
     * Set when an image is cached and cleared when EventResourcesFinishedLoading is posted, so a
     * queue drained only by failed loads posts nothing and the failed URLs are not requested again
     * at once, only on the next marker update.
     */
    private boolean imageCachedSinceEvent;

    /**
     * Read once at construction. Loaded images are scaled by half of it, e.g. density 3.0 scales a
     * 100x100 image to 150x150.
     */
    private float screenDensity;

    /**
     * Designates the anchor for a drawable layer.  Layer drawables will be compared against the
     * size of the final marker image and placed accordingly to the anchor style (bottom-center,
     * aligned-right, etc.)
     */
    private static class LayerDrawable
    {
        /**
         * Specifies the relative positioning of the drawable.
         */
        enum Anchor {
            /**
             * The layer bitmap is horizontally centered at the bottom of the marker.
             */
            BOTTOM_CENTER,
            /**
             * The layer bitmap is offset from top right of the marker.
             */
            TOP_RIGHT
        }

        final Bitmap bitmap;
        final LayerDrawable.Anchor anchor;

        public LayerDrawable(Bitmap bitmap, LayerDrawable.Anchor anchor)
        {
            this.bitmap = bitmap;
            this.anchor = anchor;
        }
    }

    /**
     * Combines a MarkerGraphicBuilder instance with a generated BitmapDescriptor matching the
     * MarkerGraphicBuilder.
     */
    private static class MarkerGraphicCacheItem
    {
        private final String key;
        private final MarkerGraphicBuilder builder;
        /**
         * Weak so the cache alone does not keep an icon alive. Once nothing else holds the
         * descriptor, the entry counts as unused.
         */
        private final WeakReference<BitmapDescriptor> descriptor;

        private BitmapDescriptor getDescriptor()
        {
            // Null once the descriptor has been collected; callers treat that as a cache miss.
            return this.descriptor != null ? this.descriptor.get() : null ;
        }

        public MarkerGraphicCacheItem(final String key, final MarkerGraphicBuilder builder, final BitmapDescriptor descriptor)
        {
            this.key = key;
            this.builder = builder;
            this.descriptor = new WeakReference<>(descriptor);
        }

        /**
         * @return  True if the weakly-held descriptor is still alive.
         */
        private boolean isUsed()
        {
            return this.descriptor != null
                    && this.descriptor.get() != null ;
        }
    }

    public MapMarkerGraphicProvider()
    {
        // Must run before the context is read below, or the context field is still null.
        ApplicationModule.getComponent().inject(this);
        this.screenDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Composes and returns a Marker Graphic from MarkerGraphicBuilder properties.
     * Marker formats are defined by MarkerGraphicBuilders, which specify the markers
     * background (image) and then decorate it with any optional additional layers.
     *
     * @param marker    MapMarker containing the requisite MarkerGraphicBuilder.
     * @return  A BitmapDescriptor oriented on the marker, or null if assets are still loading.
     */
    public BitmapDescriptor getMarkerGraphic(MapMarker marker)
    {
        // The tag is the cache key, so markers with equal tags share one icon and the tag must
        // reflect every layer property.
        String hash = marker.getMarkerGraphicTag();
        if (hash == null)
        {
            // A new ARGB_8888 bitmap is fully transparent, so untagged markers get an invisible
            // 1x1 icon that is never cached.
            return BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        BitmapDescriptor descriptor = getDescriptorFromCache(hash);
        if (descriptor == null)
        {
            MarkerGraphicBuilder builder = marker.getMarkerGraphicBuilder();
            // Null while remote images are still loading; callers rebuild after
            // EventResourcesFinishedLoading.
            descriptor = createDescriptor(builder);
            if (descriptor == null)
            {
                // Descriptor was not created, so we cannot return anything.
                // Do not add to cache. Load assets and attempt to build the icon again.
                return null;
            }
            else
            {
                // Descriptor created; add it to cache and continue.
                cacheDescriptor(descriptor, builder, hash);
            }
        }

        return descriptor;
    }

    /**
     * Prunes the descriptor cache to only contain re-used resources.
     */
    public void pruneCache()
    {
        // Rebuilding into a fresh map avoids removing entries from the map being iterated.
        Map<String, MarkerGraphicCacheItem> workingCache = this.markerGraphicCache;

        this.markerGraphicCache = new HashMap<>();
        for (Map.Entry<String, MarkerGraphicCacheItem> entry : workingCache.entrySet())
        {
            if (entry.getValue().isUsed() == true)
            {
                this.markerGraphicCache.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * MapMarker graphic descriptor cache; gets the specified hash mark from cache,
     * if it exists.
     * @param hash  The MarkerHash that uniquely identifies the graphic.
     * @return A descriptor for the cached marker, if it exists. Otherwise, null.
     */
    private BitmapDescriptor getDescriptorFromCache(String hash)
    {
        // An entry whose descriptor was collected also yields null, so getMarkerGraphic rebuilds
        // the icon and overwrites the entry.
        MarkerGraphicCacheItem cache = this.markerGraphicCache.get(hash);
        return cache != null ? cache.getDescriptor() : null ;
    }

    /**
     * Caches a generated MarkerGraphic.
     * @param descriptor    The descriptor to cache.
     * @param builder       The builder which specifies the layout of the descriptor.
     * @param hash          The unique hash of the combined descriptor layout parameters.
     */
    private synchronized void cacheDescriptor(BitmapDescriptor descriptor, MarkerGraphicBuilder builder, String hash)
    {
        MarkerGraphicCacheItem item = new MarkerGraphicCacheItem(hash, builder, descriptor);
        this.markerGraphicCache.put(hash, item);
    }

    /**
     * Creates a GoogleMaps BitmapDescriptor from the provided MarkerGraphicBuilder instance.
     *
     * @param builder   The builder which specifies the layout of the descriptor.
     * @return A newly-created descriptor matching the BuilderInstance.
     */
    private synchronized BitmapDescriptor createDescriptor(MarkerGraphicBuilder builder)
    {
        List<LayerDrawable> drawableList = new ArrayList<>();
        // A builder with no layers never counts as loaded. This avoids a 0x0 bitmap, which
        // Bitmap.createBitmap rejects.
        boolean resourcesLoaded = !builder.layers.isEmpty();
        int width = 0;
        int height = 0;

        // Iterate through all Layer definitions, converting each one to a LayerDrawable instance.
        // Load any needed assets in the process.
        // If assets are not loaded, this function has to abort; otherwise, the icon will be created
        // with invalid assets.
        for (MarkerGraphicBuilder.Layer layer : builder.layers)
        {
            if (layer.type == MarkerGraphicBuilder.Layer.Type.ANCHORED_IMAGE)
            {
                Bitmap bitmap = this.bitmapCache.get(layer.urlImage);
                if (bitmap != null)
                {
                    // Output size is the per-axis maximum over all layers, so layers overlap
                    // rather than stack. For example, an 80x120 pin and a 40x40 badge give 80x120.
                    width = Math.max(width, bitmap.getWidth());
                    height = Math.max(height, bitmap.getHeight());
                    drawableList.add(new LayerDrawable(bitmap, LayerDrawable.Anchor.BOTTOM_CENTER));
                }
                else if (!StringUtils.isNullOrEmpty(layer.urlImage))
                {
                    // Bitmap assets were not yet loaded; abort the generation.
                    resourcesLoaded = false;
                    // The loop continues after a miss, so every missing URL of this builder is
                    // requested in one pass.
                    loadBitmap(layer.urlImage);
                }
                else
                {
                    Timber.d("Skipping load bitmap; url is null.");
                }
            }
            else if (layer.type == MarkerGraphicBuilder.Layer.Type.COUNTER_BADGE)
            {
                Bitmap bitmap = createBadge(layer.count);
                width = Math.max(width, bitmap.getWidth());
                height = Math.max(height, bitmap.getHeight());
                drawableList.add(new LayerDrawable(bitmap, LayerDrawable.Anchor.TOP_RIGHT));
            }
            else if (layer.type == MarkerGraphicBuilder.Layer.Type.MAP_ANNOTATION)
            {
                Bitmap bitmap = createAnnotation(layer.caption);
                width = Math.max(width, bitmap.getWidth());
                height = Math.max(height, bitmap.getHeight());
                drawableList.add(new LayerDrawable(bitmap, LayerDrawable.Anchor.BOTTOM_CENTER));
            }
        }
        if (resourcesLoaded == false)
        {
            Timber.d("Aborting marker graphic creation; incomplete assets.");
            return null;
        }

        Bitmap combinedBitmap = combineBitmaps(drawableList, width, height);
        return BitmapDescriptorFactory.fromBitmap(combinedBitmap);
    }

    /**
     * Combines the specified list of drawables at the specified offsets, and returns the
     * composited image.
     * @param drawables The drawables to be placed on the image.
     * @param width     The width of the output bitmap.
     * @param height    The height of the output bitmap.
     * @return  The composited bitmap.
     */
    private Bitmap combineBitmaps(List<LayerDrawable> drawables, int width, int height) {
        // Width and height are the maxima of all layers, so every offset below is zero or positive
        // and each layer fits.
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float x, y;
        Canvas canvas = new Canvas(outputBitmap);

        // Draw each layer onto canvas.
        for (int ii = 0 ; ii < drawables.size() ; ++ii)
        {
            Bitmap bitmap = drawables.get(ii).bitmap;
            x = 0.0f;
            y = 0.0f;
            // Layers are drawn in builder order; later layers paint over earlier ones.
            switch (drawables.get(ii).anchor)
            {
                case BOTTOM_CENTER:
                    // Example: output width 80 and layer width 40 give x = 20; a layer of full
                    // output height gets y = 0.
                    x = (width - bitmap.getWidth()) * 0.5f;
                    y = height - bitmap.getHeight();
                    break;
                // y stays 0. With an 80-wide output, a 40-wide badge lands at x = 40.
                case TOP_RIGHT:
                    x = width - bitmap.getWidth();
                    break;
            }
            canvas.drawBitmap(bitmap, x, y, null);
        }
        return outputBitmap;
    }

    /**
     * Returns a bitmap containing the Badge View, sized to fit the Badge content.
     * @param count the value to place in the badge.
     *
     * @return  Transparent bitmap matching the requested pin layout.
     */
    private Bitmap createBadge(int count) {
        // The badge is measured first; its width is at least its height.
        TextView badge = (TextView) LayoutInflater.from(context).inflate(R.layout.map_marker_badge, null);
        badge.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        badge.setText(String.valueOf(count));
        badge.setTextColor(ContextCompat.getColor(context, R.color.map_marker_badge_font));

        Drawable backing = badge.getBackground();
        if (backing != null) {
            // SRC_ATOP tints only the background's opaque pixels, so its shape and alpha are kept.
            backing.setColorFilter(ContextCompat.getColor(context, R.color.map_marker_badge_background), PorterDuff.Mode.SRC_ATOP);
        }
        badge.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = badge.getMeasuredHeight();
        int width = Math.max(badge.getMeasuredWidth(), height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The second, exact measure fixes the view at the widened size, so layout and drawing use
        // it instead of the unconstrained measurement.
        badge.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        badge.layout(0, 0, width, height);

        badge.draw(canvas);
        return bitmap;
    }

    private Bitmap createAnnotation(String caption)
    {
        // With a null parent, the root's layout_* attributes are not applied; the unspecified
        // measure below gives the content's natural size.
        View markerView = LayoutInflater.from(context).inflate(R.layout.map_marker_city, null);

        TextView textView = (TextView)markerView.findViewById(R.id.caption);
        textView.setText(caption);
        textView.setTextColor(ContextCompat.getColor(context, R.color.map_marker_badge_font));

        Drawable backing = textView.getBackground();
        if (backing != null) {
            backing.setColorFilter(ContextCompat.getColor(context, R.color.map_marker_badge_background), PorterDuff.Mode.SRC_ATOP);
        }

        // Unlike the badge, there is no minimum width. The layout must measure to a non-zero size,
        // because createBitmap rejects 0 width or height.
        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int width = markerView.getMeasuredWidth();
        int height = markerView.getMeasuredHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        markerView.layout(0, 0, width, height);

        markerView.draw(canvas);
        return bitmap;
    }

    /**
     * Loads the indicated remote bitmap, and stores it in the bitmap cache. Once the
     * image is cached and stored locally, it will be used when generating further icons.
     *
     * @param url   The remote url containing the desired image asset.
     */
    private synchronized void loadBitmap(final String url)
    {
        // This method needs to be routed through a synchronized method to prevent multiple
        // requests for the same image.
        if (this.imageLoadingQueue.contains(url)) { return; }
        // The URL is added under the lock before the request starts, so later calls return early
        // until dequeueLoadedImage removes it.
        this.imageLoadingQueue.add(url);

        Glide.with(context).asBitmap().load(url)
                .dontTransform().transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                int width = toTransform.getWidth();
                int height = toTransform.getHeight();
                Matrix matrix = new Matrix();
                // Scale factor is density / 2. Density 2.0 keeps the source size, and density 1.0
                // halves it.
                matrix.postScale(screenDensity * 0.5f, screenDensity * 0.5f);
                // Passing true enables filtering, which smooths the scaled result.
                return Bitmap.createBitmap(toTransform, 0, 0, width, height, matrix, true);
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {

            }
        }).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH).into(new CustomTarget<Bitmap>() {
                                                                                  @Override
                                                                                  public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                                                      // The bitmap is cached before dequeuing, so when the
                                                                                      // event fires every finished image is already
                                                                                      // readable.
                                                                                      cacheBitmap(url, bitmap);
                                                                                      dequeueLoadedImage(url);
                                                                                  }

                                                                                  @Override
                                                                                  public void onLoadFailed(Drawable errorDrawable) {
                                                                                      // A failed load is dequeued, so the queue can still
                                                                                      // drain and the next marker update requests it again.
                                                                                      Timber.e("Unable to load marker image at: %s", url);
                                                                                      dequeueLoadedImage(url);
                                                                                  }

                                                                                  @Override
                                                                                  public void onLoadCleared(Drawable drawable) {
                                                                                      // A cleared load is dequeued too, so the queue can
                                                                                      // still drain. With no cached bitmap, the next
                                                                                      // createDescriptor requests the URL again.
                                                                                      Timber.e("Unable to load marker image at: %s", url);
                                                                                      dequeueLoadedImage(url);
                                                                                  }
                                                                              });
    }

    private synchronized void cacheBitmap(String url, Bitmap bitmap) {
        this.bitmapCache.put(url, bitmap);
        this.imageCachedSinceEvent = true;
    }

    private synchronized void dequeueLoadedImage(String url) {
        this.imageLoadingQueue.remove(url);
        // Posted when the queue drains after at least one image was cached, even if some loads
        // ended without a bitmap, so a rebuild after this event can still return null.
        if (this.imageLoadingQueue.size() == 0 && this.imageCachedSinceEvent)
        {
            this.imageCachedSinceEvent = false;
            this.eventBus.post(new MapMarkerGraphicProvider.EventResourcesFinishedLoading());
        }
    }

    /**
     * Marker graphic builders comprise the specification objects used to create the final, decorated graphics composing
     * a GoogleMaps marker.
     */
    public static class MarkerGraphicBuilder
    {
        /**
         * List order is drawing order in combineBitmaps.
         */
        private List<Layer> layers = new ArrayList<>();

        private static class Layer
        {
            private enum Type {
                ANCHORED_IMAGE,
                COUNTER_BADGE,
                MAP_ANNOTATION
            }

            private Type type;
            private String urlImage;
            private int count;
            private String caption;

            private Layer() {}
        }

        void addLayer(String url) {
            // Empty URLs are rejected here, so ANCHORED_IMAGE layers added through this method
            // always carry a URL.
            if (StringUtils.isNullOrEmpty(url))
            {
                Timber.e("Unable to add Layer; image url is null or empty!");
                return;
            }
            Layer layer = new Layer();
            layer.urlImage = url;
            layer.type = Layer.Type.ANCHORED_IMAGE;
            this.layers.add(layer);
        }

        void addCounterBadge(int count) {
            Layer layer = new Layer();
            layer.type = Layer.Type.COUNTER_BADGE;
            layer.count = count;
            this.layers.add(layer);
        }

        void addMapAnnotation(String caption) {
            Layer layer = new Layer();
            layer.type = Layer.Type.MAP_ANNOTATION;
            layer.caption = caption;
            this.layers.add(layer);
        }
    }

    /**
     * Alerts subscribers that all remote resources are loaded onto the device.
     */
    public static class EventResourcesFinishedLoading
    {
    }
}
