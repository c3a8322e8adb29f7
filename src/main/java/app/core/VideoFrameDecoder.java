/*
 * Glide ResourceDecoder that extracts a single video frame as a Bitmap through
 * MediaMetadataRetriever. FileDescriptorSource and AssetDescriptorSource adapt their input types
 * to the retriever's setDataSource. decode reads the target time, frame option and scale strategy
 * from Options2, opens a fresh retriever, extracts the frame, releases the retriever in every case
 * and wraps the bitmap with the pool. The two Option constants write their values into Glide's
 * cache key digest, so different frame requests get different keys.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

public class VideoFrameDecoder<T> implements ResourceDecoder<T, Bitmap> {

    /**
     * -1 is the default and the only negative value decode accepts; a negative time asks
     * MediaMetadataRetriever for any frame it considers representative.
     */
    public static final Option<Long> TARGET_FRAME_OPTION = new Option<>("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame", -1L, new Option.CacheKeyUpdater<Long>() {
        // One buffer serves every call, hence the lock around its use.
        public final ByteBuffer buffer = ByteBuffer.allocate(8);

        @Override
        public void update(byte[] keyBytes, Long value, MessageDigest messageDigest) {
            messageDigest.update(keyBytes);
            synchronized (buffer) {
                ((Buffer) buffer).position(0);
                messageDigest.update(buffer.putLong(value).array());
            }
        }
    });

    /**
     * Defaults to OPTION_CLOSEST_SYNC, the sync frame nearest the requested time.
     */
    public static final Option<Integer> FRAME_OPTION = new Option<>("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption", MediaMetadataRetriever.OPTION_CLOSEST_SYNC, new Option.CacheKeyUpdater<Integer>() {
        public final ByteBuffer buffer = ByteBuffer.allocate(4);

        @Override
        public void update(byte[] bytes, Integer intValue, MessageDigest messageDigest) {
            // A null value leaves the digest untouched, key bytes included.
            if (intValue != null) {
                messageDigest.update(bytes);
                synchronized (buffer) {
                    ((Buffer) buffer).position(0);
                    messageDigest.update(buffer.putInt(intValue).array());
                }
            }
        }
    });

    public final BitmapPool bitmapPool;
    public final RetrieverSource<T> dataSource;
    public final DefaultFactory factory;

    public static final DefaultFactory DEFAULT_FACTORY = new DefaultFactory();

    public VideoFrameDecoder(BitmapPool bitmapPool, RetrieverSource<T> dataSource) {
        this.bitmapPool = bitmapPool;
        this.dataSource = dataSource;
        this.factory = DEFAULT_FACTORY;
    }

    public static class DefaultFactory {

    }

    @Override
    public Resource<Bitmap> decode(T t, int width, int height, Options2 options) throws IOException {
        long frameTimeMicros = options.get(TARGET_FRAME_OPTION);
        // E.g. -1 and any value of 0 or more pass, but -5 throws IllegalArgumentException.
        if (frameTimeMicros < 0 && frameTimeMicros != -1L) {
            throw new IllegalArgumentException("Requested frame must be non-negative, or DEFAULT_FRAME, given: " + frameTimeMicros);
        }
        Integer frameOption = options.get(FRAME_OPTION);
        ScaleStrategy downsampleStrategy = options.get(ScaleStrategy.STRATEGY_OPTION);
        // Falls back to ScaleStrategy.DEFAULT when the option is unset.
        ScaleStrategy scaleStrategy = downsampleStrategy == null ? ScaleStrategy.DEFAULT : downsampleStrategy;

        Bitmap result = null;
        Objects.requireNonNull(factory);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A new retriever per call; the RetrieverSource binds the input to it.
            dataSource.setDataSource(retriever, t);
            result = extractFrame(retriever, frameTimeMicros, frameOption != null ? frameOption : MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height,
                    scaleStrategy);
        } catch (RuntimeException e) {
            // Runtime failures from binding or extraction surface as IOException, the checked type
            // this method declares.
            throw new IOException(e);
        } finally {
            // Released on success and on failure alike.
            retriever.release();
        }
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public boolean handles(T t, Options2 options2) {
        // Accepts every input; problems surface later in decode.
        return true;
    }

    public static Bitmap extractFrame(MediaMetadataRetriever mediaMetadataRetriever, long frameTimeMicros, int frameOption, int width, int height,
                                      ScaleStrategy scaleStrategy) {
        Bitmap result = null;
        // Scaling is tried only on API 27 and above, where getScaledFrameAtTime exists, when
        // neither requested dimension is Integer.MIN_VALUE and the strategy is not NONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
                && scaleStrategy != ScaleStrategy.NONE) {
            try {
                int sourceWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int sourceHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int rotation = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                // swap if necessary
                if (rotation == 90 || rotation == 270) {
                    int temp = sourceWidth;
                    //noinspection SuspiciousNameCombination
                    sourceWidth = sourceHeight;
                    sourceHeight = temp;
                }
                // If scaleFactor returns 0.5 for that case, the requested frame is 540 by 960.
                float scaleFactor = scaleStrategy.scaleFactor(sourceWidth, sourceHeight, width, height);
                result = mediaMetadataRetriever.getScaledFrameAtTime(frameTimeMicros, frameOption, Math.round(sourceWidth * scaleFactor),
                        Math.round(sourceHeight * scaleFactor));
            } catch (Throwable ignore) {
                // fall back to the unscaled frame below
            }
        }

        // Unscaled fallback, also used when the scaled attempt threw or returned null.
        return result == null ? mediaMetadataRetriever.getFrameAtTime(frameTimeMicros, frameOption) : result;
    }


    public interface RetrieverSource<T> {
        void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, T data);
    }

    public static final class FileDescriptorSource implements VideoFrameDecoder.RetrieverSource<ParcelFileDescriptor> {
        @Override
        public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, ParcelFileDescriptor data) {
            mediaMetadataRetriever.setDataSource(data.getFileDescriptor());
        }
    }

    public static final class AssetDescriptorSource implements RetrieverSource<AssetFileDescriptor> {

        @Override
        public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, AssetFileDescriptor data) {
            // Offset and length limit reading to the asset's own byte range, since its descriptor
            // can point into a larger file such as the APK.
            mediaMetadataRetriever.setDataSource(data.getFileDescriptor(), data.getStartOffset(), data.getLength());
        }
    }

}
