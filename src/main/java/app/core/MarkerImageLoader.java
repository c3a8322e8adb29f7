/*
 * Registers marker images on a Mapbox Style from two caller-filled maps: iconSpecs, keyed by image
 * name, and badgeSpecs, which either stack two icons or join one icon with a text label. addImages
 * registers a bitmap built from a local resource at once, then, if the spec has a non-empty name,
 * loads that name through Glide and re-registers the same key with the downloaded bitmap, composed
 * the same way. loadBitmap and the labeled-badge branch share the BitmapCache singleton, so
 * resource decodes and rendered labels are reused across calls.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.blueduck.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MarkerImageLoader {
    public String sourceId;
    public FeatureCollection features;
    public Disposable imageFetcher;
    public View anchorView;

    public Map<String, IconSpec> iconSpecs = new HashMap<>();
    public Map<String, BadgeSpec> badgeSpecs = new HashMap<>();

    /**
     * The anchor view supplies the Resources, Context and Glide lifecycle for every later load.
     */
    public MarkerImageLoader(com.mapbox.mapboxsdk.maps.Style map, String sourceId, View anchorView) {
        this.anchorView = anchorView;
        this.sourceId = sourceId;
    }

    /**
     * Resolves a drawable resource id to a bitmap, looking first in BitmapCache under the id
     * written as a decimal string. On a miss it decodes with BitmapFactory; when that gives null
     * it uses the Drawable instead, returning a BitmapDrawable's bitmap directly and rendering any
     * other drawable onto a new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap loadBitmap(Resources resources, int id) {
        BitmapCache bitmapCache = BitmapCache.getInstance();
        Bitmap bitmap = bitmapCache.get(String.valueOf(id));
        if (bitmap != null) {
            return bitmap;
        } else {
            bitmap = BitmapFactory.decodeResource(resources, id);
            if (bitmap == null) {
                Drawable drawable = resources.getDrawable(id);
                if (drawable instanceof BitmapDrawable) {
                    // This early return skips the cache, so the next call fetches the drawable
                    // again.
                    return ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Bounds equal to the bitmap's size make the drawable fill it; e.g. a 24 by 24
                    // intrinsic size gives a 24 by 24 bitmap.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
            }
            BitmapCache cache = BitmapCache.getInstance();
            String cacheKey = String.valueOf(id);
            // Stored only when the key is still absent, so an entry added meanwhile is kept.
            if (((LruCache) cache.lruCache).get(cacheKey) == null) {
                ((LruCache) cache.lruCache).put(cacheKey, bitmap);
            }
            return bitmap;
        }
    }

    /**
     * Keys for which map.getImage returns non-null are skipped. Calling this again therefore neither
     * re-registers nor restarts remote loads for keys already handled.
     */
    public void addImages(com.mapbox.mapboxsdk.maps.Style map) {
        //iconSpecs
        for (Map.Entry<String, IconSpec> speckage : iconSpecs.entrySet()) {
            String key = speckage.getKey();
            IconSpec iconSpec = speckage.getValue();

            if (map.getImage(key) != null) {
                continue;
            }
            // iconSpec.size is used as the resource id; this local bitmap stays until the remote
            // image, if any, arrives.
            map.addImage(key, loadBitmap(anchorView.getResources(), iconSpec.size), false);
            if (!TextUtils.isEmpty(iconSpec.name)) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(anchorView).asBitmap();
                requestBuilder.load(iconSpec.name);
                RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning true marks the failure as handled, so Glide does not notify
                        // the target and the resource bitmap stays registered.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Adding again under the same key replaces the earlier image in the style.
                        map.addImage(key, resource, false);
                        return true;
                    }

                };
                // replaces any previously registered listeners
                requestBuilder.listener(listener);
                // submit starts the load without a view target; the result reaches the map only
                // through the listener above.
                requestBuilder.submit();
            }
        }

        //badgeSpecs
        for (Map.Entry<String, BadgeSpec> definition : badgeSpecs.entrySet()) {
            String key = definition.getKey();
            BadgeSpec spec = definition.getValue();
            IconSpec first = spec.primaryIcon;
            IconSpec second = spec.secondaryIcon;

            if (map.getImage(key) != null) {
                continue;
            }

            // With a secondary icon, both resource bitmaps are overlaid and the label fields are
            // not used.
            if (second != null) {
                Bitmap firstBitmap = loadBitmap(anchorView.getResources(), first.size);
                Bitmap secondBitmap = loadBitmap(anchorView.getResources(), second.size);
                View overlayView = BadgeBitmaps.overlay(anchorView.getContext(), firstBitmap, secondBitmap);
                Bitmap overlayBitmap = BadgeBitmaps.toBitmap(overlayView);
                map.addImage(key, overlayBitmap, false);
                if (!TextUtils.isEmpty(first.name)) {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(anchorView).asBitmap();
                    requestBuilder.load(first.name);
                    RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Only the primary icon is swapped for the download; the secondary
                            // stays the resource bitmap captured above.
                            map.addImage(key, BadgeBitmaps.toBitmap(BadgeBitmaps.overlay(anchorView.getContext(), resource, secondBitmap)), false);
                            return true;
                        }

                    };
                    requestBuilder.listener(listener);
                    requestBuilder.submit();
                }
            } else {
                Bitmap bitmap = null;
                // The cache key combines the image key with the label text.
                String cacheKey = StringBuilders.newBuilder(key).append(spec.label).toString();
                bitmap = BitmapCache.getInstance().get(cacheKey);
                // A cache hit skips the inflation and rendering below.
                if (bitmap == null) {
                    Bitmap bitmapIcon = loadBitmap(anchorView.getResources(), first.size);
                    // Only the Boolean.TRUE instance selects the badge layout; null and false use
                    // BadgeBitmaps.withLabel.
                    if (spec.badged == Boolean.TRUE) {
                        LayoutInflater inflater = (LayoutInflater) anchorView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The badge layout is inflated without a parent, filled with the icon and
                        // label, then rendered to a bitmap.
                        View view = inflater.inflate(R.layout.view_badge_station, null);
                        AppCompatImageView icon = view.findViewById(R.id.badged_image);
                        icon.setImageBitmap(bitmapIcon);
                        TextView label = view.findViewById(R.id.badge_value);
                        label.setText(spec.label);

                        bitmap = BadgeBitmaps.toBitmap(view);
                    } else {
                        View markerView = BadgeBitmaps.withLabel(anchorView.getContext(), bitmapIcon, spec.label);
                        bitmap = BadgeBitmaps.toBitmap(markerView);
                    }
                    BitmapCache bitmapCache = BitmapCache.getInstance();
                    if (((LruCache) bitmapCache.lruCache).get(cacheKey) == null) {
                        ((LruCache) bitmapCache.lruCache).put(cacheKey, bitmap);
                    }
                }
                // Registered whether it came from the cache or was just rendered.
                map.addImage(key, bitmap, false);
                if (!TextUtils.isEmpty(first.name)) {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(anchorView).asBitmap();
                    requestBuilder.load(first.name);
                    RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The downloaded icon is combined with the label through withLabel for
                            // either value of badged.
                            map.addImage(key, BadgeBitmaps.toBitmap(BadgeBitmaps.withLabel(anchorView.getContext(), resource, spec.label)), false);
                            return true;
                        }

                    };
                    requestBuilder.listener(listener);
                    requestBuilder.submit();
                }
            }
        }
    }

    /**
     * Non-static inner class, so each instance needs an enclosing MarkerImageLoader.
     */
    public class BadgeSpec {
        /**
         * Two-icon form: label, suffix and badged stay null.
         */
        public BadgeSpec(IconSpec secondary, IconSpec primary) {
            this.secondaryIcon = secondary;
            this.primaryIcon = primary;
        }

        /**
         * Label form: secondaryIcon stays null, which makes addImages take the label branch.
         */
        public BadgeSpec(String label, String suffix, IconSpec primary, Boolean badged) {
            this.label = label;
            this.suffix = suffix;
            this.primaryIcon = primary;
            this.badged = badged;
        }

        public String label;
        public String suffix;
        public IconSpec primaryIcon;
        public IconSpec secondaryIcon;
        public Boolean badged;

        // build key
        public String buildKey() {
            if (secondaryIcon != null) {
                return String.format("%1$s-%2$s", primaryIcon.describe(), secondaryIcon.describe());
            } else {
                return String.format("%1$s-%2$s-%3$s", primaryIcon.describe(), label, suffix);
            }
        }
    }
}
