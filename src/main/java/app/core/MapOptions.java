/*
 * Holds the settings a map view starts with: camera, compass, attribution and logo placement, zoom
 * and pitch bounds, gesture switches, style and rendering options. fromAttributes starts from the
 * field initializers and overwrites each value from layout XML attributes, with a fallback for any
 * attribute that is absent. writeToParcel and the private Parcel constructor move the fields in
 * one shared order, so an instance can travel inside a Bundle or Intent. equals and hashCode
 * compare by value, with arrays compared element by element.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.maps.c;

import java.util.Arrays;

@SuppressWarnings("all")
public class MapOptions implements Parcelable {

    /**
     * fromAttributes never assigns this, so options built from XML keep false; it still travels
     * through a Parcel as one byte.
     */
    public boolean liteMode;
    /**
     * Null after the no-argument constructor; fromAttributes always builds one from the typed
     * array. A null position counts as 0 in hashCode and matches only another null in equals.
     */
    public CameraPosition cameraPosition;

    public boolean compassEnabled = true;
    /**
     * Only a Bitmap of this drawable crosses a Parcel: writeToParcel flattens it with
     * BitmapUtils.toBitmap, and the Parcel constructor wraps the result in a new BitmapDrawable.
     */
    public Drawable compassImage;
    /**
     * Gravity flags joined with bitwise OR; fromAttributes uses the same combination as its
     * fallback.
     */
    public int compassGravity = Gravity.TOP | Gravity.END;
    public int compassImageId;
    public boolean compassFadeFacingNorth = true;
    /**
     * Four pixel margins, read from attributes in the index order 36, 38, 37, 35. The array is
     * null until set, and writeIntArray and createIntArray carry a null array through a Parcel as
     * null.
     */
    public int[] compassMargins;

    public boolean attributionEnabled = true;
    public int attributionGravity = Gravity.BOTTOM | Gravity.START;
    public int attributionColor = Color.WHITE;
    public int attributionMargins[];

    public boolean logoEnabled = true;
    public int logoGravity = Gravity.BOTTOM | Gravity.START;
    public int[] logoMargins;

    /**
     * Zoom and pitch bounds. fromAttributes reads them as floats, with these same numbers as
     * fallbacks, then widens them to double.
     */
    public double minZoom = 0;
    public double maxZoom = 25.5;
    public double minPitch = 0;
    public double maxPitch = 60;

    public boolean rotateGesturesEnabled = true;
    public boolean scrollGesturesEnabled = true;
    public boolean zoomGesturesEnabled = true;
    public boolean tiltGesturesEnabled = true;
    public boolean doubleTapGesturesEnabled = true;
    public boolean quickZoomEnabled = true;
    public boolean flingEnabled = true;

    /**
     * In fromAttributes this starts as attribute 1 and is replaced by attribute 0 whenever that
     * one is non-empty.
     */
    public String styleUrl;
    public boolean contentsMinimized;
    public boolean debugVisible;
    public boolean rotateAnimated = true;

    public boolean prefetchesTiles = false;
    /**
     * The default 4 is also the fallback for attribute 20; the value is parcelled as a plain int.
     */
    public int textureMode = 4;

    public boolean crossSourceCollisions = true;
    public String localIdeographFontFamily;
    public String[] localIdeographFontFamilies;
    /**
     * Parcelled as its ordinal. On reading, 1 and 2 select the two named locally-rasterized modes,
     * and any other number selects NO_GLYPHS_RASTERIZED_LOCALLY.
     */
    public c glyphsRasterizationMode = c.IDEOGRAPHS_RASTERIZED_LOCALLY;
    /**
     * Zero here, and zero is also the fallback for attribute 19.
     */
    public float pixelRatio;
    public int foregroundLoadColor;
    public boolean retainedFramebuffer = true;

    /**
     * Leaves every field at its initializer; fromAttributes starts from this state and then
     * overwrites the fields.
     */
    @Deprecated
    public MapOptions() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, dropping or moving
     * a read on one side without the matching write shifts every later value. Booleans arrive as
     * single bytes, and any non-zero byte means true.
     */
    private MapOptions(Parcel in) {
        cameraPosition = in.readParcelable(CameraPosition.class.getClassLoader());
        liteMode = in.readByte() != 0;
        compassEnabled = in.readByte() != 0;
        compassGravity = in.readInt();
        compassMargins = in.createIntArray();

        attributionEnabled = in.readByte() != 0;
        // Only the bitmap was parcelled, so the drawable is rebuilt as a BitmapDrawable; a null
        // bitmap leaves compassImage null.
        Bitmap compassBitmap = in.readParcelable(MapOptions.class.getClassLoader());
        if (compassBitmap != null) {
            compassImage = new BitmapDrawable(compassBitmap);
        }
        compassImageId = in.readInt();

        logoEnabled = in.readByte() != 0;
        logoGravity = in.readInt();
        attributionMargins = in.createIntArray();

        compassFadeFacingNorth = in.readByte() != 0;
        attributionGravity = in.readInt();
        logoMargins = in.createIntArray();

        attributionColor = in.readInt();

        minZoom = in.readDouble();
        maxZoom = in.readDouble();
        minPitch = in.readDouble();
        maxPitch = in.readDouble();

        rotateGesturesEnabled = in.readByte() != 0;
        scrollGesturesEnabled = in.readByte() != 0;
        zoomGesturesEnabled = in.readByte() != 0;
        tiltGesturesEnabled = in.readByte() != 0;
        doubleTapGesturesEnabled = in.readByte() != 0;
        quickZoomEnabled = in.readByte() != 0;
        flingEnabled = in.readByte() != 0;

        styleUrl = in.readString();

        contentsMinimized = in.readByte() != 0;
        debugVisible = in.readByte() != 0;
        rotateAnimated = in.readByte() != 0;
        textureMode = in.readInt();
        prefetchesTiles = in.readByte() != 0;

        crossSourceCollisions = in.readByte() != 0;
        localIdeographFontFamily = in.readString();
        int mode = in.readInt();
        glyphsRasterizationMode = mode == 1 ? c.IDEOGRAPHS_RASTERIZED_LOCALLY : mode == 2 ? c.ALL_GLYPHS_RASTERIZED_LOCALLY : c.NO_GLYPHS_RASTERIZED_LOCALLY;
        localIdeographFontFamilies = in.createStringArray();
        pixelRatio = in.readFloat();
        foregroundLoadColor = in.readInt();
        retainedFramebuffer = in.readByte() != 0;
    }

    /**
     * Resolves the view's attributes against MapViewStyleable.attrs. Each getter takes a position
     * in that array plus a fallback used when the attribute is absent. Dimension fallbacks scale a
     * dp count by the display density.
     */
    public static MapOptions fromAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, MapViewStyleable.attrs, 0, 0);
        MapOptions opts = new MapOptions();
        // Converts dp fallbacks to pixels; at density 2.0, for example, 4 dp becomes 8 px.
        float screenDensity = context.getResources().getDisplayMetrics().density;

        try {
            opts.cameraPosition = new CameraPosition.Builder(typedArray).build();
            // An empty or missing attribute 0 keeps attribute 1's value, which may itself be null.
            opts.styleUrl = typedArray.getString(1);
            String apiUrl = typedArray.getString(0);
            if (!TextUtils.isEmpty(apiUrl)) {
                opts.styleUrl = apiUrl;
            }

            opts.zoomGesturesEnabled = typedArray.getBoolean(40, true);
            opts.rotateGesturesEnabled = typedArray.getBoolean(48, true);
            opts.doubleTapGesturesEnabled = typedArray.getBoolean(51, true);
            opts.scrollGesturesEnabled = typedArray.getBoolean(49, true);
            opts.tiltGesturesEnabled = typedArray.getBoolean(50, true);
            opts.quickZoomEnabled = typedArray.getBoolean(39, true);
            opts.flingEnabled = typedArray.getBoolean(47, true);

            opts.maxZoom = typedArray.getFloat(9, 25.5f);
            opts.minZoom = typedArray.getFloat(10, 0f);
            opts.maxPitch = typedArray.getFloat(3, 60f);
            opts.minPitch = typedArray.getFloat(4, 0f);

            opts.compassEnabled = typedArray.getBoolean(30, true);
            opts.compassGravity = typedArray.getInt(34, Gravity.TOP | Gravity.END);
            // The cast to int happens before this is used as a fallback, so density 1.5 gives 6 px
            // and density 2.625 gives 10 px (10.5 truncated).
            int compassMargin = (int) (screenDensity * 4);
            opts.compassMargins = new int[]
                    {(int) typedArray.getDimension(36, compassMargin),
                            (int) typedArray.getDimension(38, compassMargin),
                            (int) typedArray.getDimension(37, compassMargin),
                            (int) typedArray.getDimension(35, compassMargin)
                    };

            opts.attributionEnabled = typedArray.getBoolean(33, true);
            opts.compassImage = typedArray.getDrawable(31);
            opts.compassImageId = typedArray.getInt(32, 2131231022);


            opts.logoEnabled = typedArray.getBoolean(41, true);
            opts.logoGravity = typedArray.getInt(42, Gravity.BOTTOM | Gravity.START);
            // Here the fallback stays the float 4 * density, and only the value returned by
            // getDimension is truncated; density 2.625 gives 10 px.
            opts.attributionMargins = new int[]
                    {(int) typedArray.getDimension(44, 4 * screenDensity),
                            (int) typedArray.getDimension(46, 4 * screenDensity),
                            (int) typedArray.getDimension(45, 4 * screenDensity),
                            (int) typedArray.getDimension(43, 4 * screenDensity)
                    };

            opts.attributionColor = typedArray.getColor(29, Color.WHITE);
            opts.compassFadeFacingNorth = typedArray.getBoolean(23, true);

            opts.attributionGravity = typedArray.getInt(24, Gravity.BOTTOM | Gravity.START);
            // The first logo margin falls back to 92 dp, e.g. 184 px at density 2.0; the other
            // three fall back to 4 dp.
            opts.logoMargins = new int[]
                    {(int) typedArray.getDimension(26, 92 * screenDensity),
                            (int) typedArray.getDimension(28, 4 * screenDensity),
                            (int) typedArray.getDimension(27, 4 * screenDensity),
                            (int) typedArray.getDimension(25, 4 * screenDensity)
                    };

            opts.contentsMinimized = typedArray.getBoolean(21, false);
            opts.debugVisible = typedArray.getBoolean(22, false);

            opts.rotateAnimated = typedArray.getBoolean(12, true);

            opts.textureMode = typedArray.getInt(20, 4);

            opts.prefetchesTiles = typedArray.getBoolean(13, false);

            opts.crossSourceCollisions = typedArray.getBoolean(16, true);
            // A non-zero resource id means a string array of families was given, and that array
            // wins. Otherwise the single family at attribute 18 is used, or sans-serif when it is
            // absent. Either value is passed through FontStacks.build.
            int value = typedArray.getResourceId(17, 0);
            if (value != 0) {
                opts.localIdeographFontFamily = FontStacks.build(context.getResources().getStringArray(value));
            } else {
                String fontFamily = typedArray.getString(18);
                opts.localIdeographFontFamily = FontStacks.build(fontFamily == null ? "sans-serif" : fontFamily);
            }
            // The fallback 0 maps to NO_GLYPHS_RASTERIZED_LOCALLY, so an absent attribute gives a
            // different mode from the field initializer's IDEOGRAPHS_RASTERIZED_LOCALLY.
            int mode = typedArray.getInt(15, 0);
            opts.glyphsRasterizationMode = mode == 1 ? c.IDEOGRAPHS_RASTERIZED_LOCALLY : mode == 2 ? c.ALL_GLYPHS_RASTERIZED_LOCALLY : c.NO_GLYPHS_RASTERIZED_LOCALLY;

            opts.pixelRatio = typedArray.getFloat(19, 0);
            opts.foregroundLoadColor = typedArray.getInt(14, -988703);
            opts.retainedFramebuffer = typedArray.getBoolean(11, true);
        } finally {
            // TypedArray instances come from a pool and must be recycled after use; the finally
            // block recycles it even when a read throws.
            typedArray.recycle();
        }

        return opts;
    }

    //
    // Parcelable
    //

    public static final Creator<MapOptions> CREATOR = new Creator<MapOptions>() {
        // Android looks up this static CREATOR to rebuild instances. createFromParcel is the only
        // caller of the private Parcel constructor.
        public MapOptions createFromParcel(Parcel in) {
            return new MapOptions(in);
        }

        // Lets the Parcel machinery allocate typed arrays of MapOptions; the entries start as
        // null.
        public MapOptions[] newArray(int size) {
            return new MapOptions[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them. Each boolean goes as
     * one byte, 1 or 0, and arrays and strings may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cameraPosition, flags);
        dest.writeByte((byte) (this.liteMode ? 1 : 0));
        dest.writeByte((byte) (compassEnabled ? 1 : 0));
        dest.writeInt(compassGravity);
        dest.writeIntArray(compassMargins);

        // A Drawable is not Parcelable, so it is flattened to a Bitmap first; a null compassImage
        // writes a null parcelable.
        Bitmap compassImageBitmap = null;
        if (compassImage != null) {
            compassImageBitmap = BitmapUtils.toBitmap(compassImage);
        }

        dest.writeByte((byte) (attributionEnabled ? 1 : 0));
        dest.writeParcelable(compassImageBitmap, flags);
        dest.writeInt(compassImageId);

        dest.writeByte((byte) (logoEnabled ? 1 : 0));
        dest.writeInt(logoGravity);
        dest.writeIntArray(attributionMargins);

        dest.writeByte((byte) (compassFadeFacingNorth ? 1 : 0));
        dest.writeInt(attributionGravity);
        dest.writeIntArray(logoMargins);

        dest.writeInt(attributionColor);

        dest.writeDouble(minZoom);
        dest.writeDouble(maxZoom);
        dest.writeDouble(minPitch);
        dest.writeDouble(maxPitch);

        dest.writeByte((byte) (rotateGesturesEnabled ? 1 : 0));
        dest.writeByte((byte) (scrollGesturesEnabled ? 1 : 0));
        dest.writeByte((byte) (zoomGesturesEnabled ? 1 : 0));
        dest.writeByte((byte) (tiltGesturesEnabled ? 1 : 0));
        dest.writeByte((byte) (doubleTapGesturesEnabled ? 1 : 0));
        dest.writeByte((byte) (quickZoomEnabled ? 1 : 0));
        dest.writeByte((byte) (flingEnabled ? 1 : 0));

        dest.writeString(this.styleUrl);

        dest.writeByte((byte) (contentsMinimized ? 1 : 0));
        dest.writeByte((byte) (debugVisible ? 1 : 0));
        dest.writeByte((byte) (rotateAnimated ? 1 : 0));
        dest.writeInt(textureMode);
        dest.writeByte((byte) (prefetchesTiles ? 1 : 0));
        dest.writeByte((byte) (crossSourceCollisions ? 1 : 0));

        dest.writeString(localIdeographFontFamily);
        // The ordinal is written as an int; the reader maps it back with the 1, 2 or other rule
        // used in the Parcel constructor.
        dest.writeInt(glyphsRasterizationMode.ordinal());
        dest.writeStringArray(localIdeographFontFamilies);

        dest.writeFloat(pixelRatio);
        dest.writeInt(foregroundLoadColor);
        dest.writeByte((byte) (retainedFramebuffer ? 1 : 0));
    }

    /**
     * Requires exactly the class MapOptions, so an instance of a subclass never equals one.
     * Doubles go through Double.compare, so NaN equals NaN but 0.0 differs from -0.0. Arrays are
     * compared element by element, and two null arrays count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != MapOptions.class) return false;

        MapOptions that = (MapOptions) o;

        if (this.liteMode != that.liteMode) return false;
        if (this.compassEnabled != that.compassEnabled) return false;
        if (this.attributionEnabled != that.attributionEnabled) return false;
        if (this.compassImage != null ? !this.compassImage.equals(that.compassImage) : that.compassImage != null) {
            return false;
        }
        if (this.compassImageId != that.compassImageId) return false;
        if (this.compassGravity != that.compassGravity) return false;
        if (this.logoEnabled != that.logoEnabled) return false;
        if (this.logoGravity != that.logoGravity) return false;

        if (this.attributionColor != that.attributionColor) return false;
        if (this.compassFadeFacingNorth != that.compassFadeFacingNorth) return false;
        if (this.attributionGravity != that.attributionGravity) return false;

        if (Double.compare(that.minZoom, minZoom) != 0) return false;
        if (Double.compare(that.maxZoom, maxZoom) != 0) return false;
        if (Double.compare(that.minPitch, minPitch) != 0) return false;
        if (Double.compare(that.maxPitch, maxPitch) != 0) return false;

        if (this.rotateGesturesEnabled != that.rotateGesturesEnabled) return false;
        if (this.scrollGesturesEnabled != that.scrollGesturesEnabled) return false;
        if (this.zoomGesturesEnabled != that.zoomGesturesEnabled) return false;
        if (this.tiltGesturesEnabled != that.tiltGesturesEnabled) return false;
        if (this.doubleTapGesturesEnabled != that.doubleTapGesturesEnabled) return false;
        if (this.quickZoomEnabled != that.quickZoomEnabled) return false;
        if (this.flingEnabled != that.flingEnabled) return false;

        if (cameraPosition != null ? !cameraPosition.equals(that.cameraPosition) : that.cameraPosition != null) {
            return false;
        }

        if (!Arrays.equals(compassMargins, that.compassMargins)) return false;
        if (!Arrays.equals(attributionMargins, that.attributionMargins)) return false;
        if (!Arrays.equals(logoMargins, that.logoMargins)) return false;

        if (styleUrl != null ? !styleUrl.equals(that.styleUrl) : that.styleUrl != null) return false;
        if (this.rotateAnimated != that.rotateAnimated) return false;
        if (this.textureMode != that.textureMode) return false;
        if (this.prefetchesTiles != that.prefetchesTiles) return false;

        if (this.crossSourceCollisions != that.crossSourceCollisions) return false;
        if (this.localIdeographFontFamily != null ? !this.localIdeographFontFamily.equals(that.localIdeographFontFamily) : that.localIdeographFontFamily != null) return false;
        if (!this.glyphsRasterizationMode.equals(that.glyphsRasterizationMode)) return false;
        return Arrays.equals(this.localIdeographFontFamilies, that.localIdeographFontFamilies);
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31 per step; a null reference or false adds 0, and
        // true adds 1.
        int result;
        long temp;
        result = cameraPosition != null ? cameraPosition.hashCode() : 0;
        result = 31 * result + (liteMode ? 1 : 0);
        result = 31 * result + (compassEnabled ? 1 : 0);
        result = 31 * result + (attributionEnabled ? 1 : 0);
        result = 31 * result + compassGravity;
        result = 31 * result + (compassImage != null ? compassImage.hashCode() : 0);
        result = 31 * result + compassImageId;
        result = 31 * result + Arrays.hashCode(compassMargins);
        result = 31 * result + (logoEnabled ? 1 : 0);
        result = 31 * result + logoGravity;
        result = 31 * result + Arrays.hashCode(attributionMargins);

        result = 31 * result + attributionColor;
        result = 31 * result + (compassFadeFacingNorth ? 1 : 0);
        result = 31 * result + attributionGravity;
        result = 31 * result + Arrays.hashCode(logoMargins);
        // Each double is folded by XOR-ing the upper 32 bits of its bit pattern into the lower 32,
        // the same mix Double.hashCode uses.
        temp = Double.doubleToLongBits(minZoom);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(maxZoom);
        result = 31 * result + (int) (temp ^ (temp >>> 32));

        temp = Double.doubleToLongBits(minPitch);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(maxPitch);
        result = 31 * result + (int) (temp ^ (temp >>> 32));

        result = 31 * result + (rotateGesturesEnabled ? 1 : 0);
        result = 31 * result + (scrollGesturesEnabled ? 1 : 0);
        result = 31 * result + (zoomGesturesEnabled ? 1 : 0);
        result = 31 * result + (tiltGesturesEnabled ? 1 : 0);
        result = 31 * result + (doubleTapGesturesEnabled ? 1 : 0);
        result = 31 * result + (quickZoomEnabled ? 1 : 0);
        result = 31 * result + (flingEnabled ? 1 : 0);
        result = 31 * result + (styleUrl != null ? styleUrl.hashCode() : 0);
        result = 31 * result + (contentsMinimized ? 1 : 0);
        result = 31 * result + (debugVisible ? 1 : 0);
        result = 31 * result + (rotateAnimated ? 1 : 0);
        result = 31 * result + textureMode;
        result = 31 * result + (prefetchesTiles ? 1 : 0);

        result = 31 * result + (crossSourceCollisions ? 1 : 0);
        result = 31 * result + (localIdeographFontFamily != null ? localIdeographFontFamily.hashCode() : 0);
        result = 31 * result + glyphsRasterizationMode.ordinal();
        result = 31 * result + Arrays.hashCode(localIdeographFontFamilies);
        // The float is truncated to int, so pixel ratios of 1.5 and 1.9 both add 1.
        result = (31 * result + (int) pixelRatio);
        result = (31 * result + (retainedFramebuffer ? 1 : 0));
        return result;
    }
}
