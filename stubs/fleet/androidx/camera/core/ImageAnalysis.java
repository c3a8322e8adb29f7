// Stand-in for CameraX's frame analysis use case (androidx.camera.core.ImageAnalysis) on the device stand-in
// camera of androidx.camera.lifecycle.ProcessCameraProvider: no camera runs on the JVM, so while bound it hands
// its analyzer, on the analyzer's executor, a plain grey YUV_420_888 media image as the camera's frames, one
// every FRAME_MILLIS and only once the previous one is closed (the library's keep-only-latest strategy).
// Unbound or its lifecycle destroyed, the frames stop. Called members only.
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * Unlike the library's use case, it keeps no configuration: the default config is null and a
 * config builder is refused with an exception, so only the builder's size shapes it.
 */
public final class ImageAnalysis extends UseCase {

    private static final long FRAME_MILLIS = 100;

    private final Size resolution;
    private final Handler camera = new Handler(Looper.getMainLooper());
    private Executor executor;
    private Analyzer analyzer;
    private volatile boolean frameOpen;

    ImageAnalysis(Size resolution) {
        super(new UseCaseConfig<ImageAnalysis>() {
            @NonNull
            @Override
            public Config getConfig() {
                return OptionsBundle.emptyBundle();
            }
        });
        this.resolution = resolution;
    }

    public void setAnalyzer(@NonNull Executor executor, @NonNull Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Bound to the stand-in camera (called by it): the frames start. */
    @Override
    public void onBind() {
        camera.removeCallbacksAndMessages(null);
        camera.postDelayed(this::nextFrame, FRAME_MILLIS);
    }

    private void nextFrame() {
        if (!ProcessCameraProvider.isBoundToDevice(this)) return;
        if (analyzer != null && !frameOpen) {
            frameOpen = true;
            ImageProxy frame = new AndroidImageProxy(new Frame(resolution.getWidth(), resolution.getHeight(), () -> frameOpen = false));
            Analyzer to = analyzer;
            executor.execute(() -> to.analyze(frame));
        }
        camera.postDelayed(this::nextFrame, FRAME_MILLIS);
    }

    @Nullable
    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, @NonNull UseCaseConfigFactory factory) {
        return null;
    }

    @NonNull
    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(@NonNull Config config) {
        throw new UnsupportedOperationException("no camera on the JVM");
    }

    public interface Analyzer {
        void analyze(@NonNull ImageProxy image);
    }

    /** A camera frame: a plain grey scene in YUV_420_888 (a full luma plane, two quarter chroma planes). */
    private static final class Frame extends Image {
        private final int width, height;
        private final long timestamp = System.nanoTime();
        private final Plane[] planes;
        private final Runnable onClose;

        Frame(int width, int height, Runnable onClose) {
            this.width = width;
            this.height = height;
            this.onClose = onClose;
            planes = new Plane[]{plane(width, 1, width * height, (byte) 128),
                    plane(width / 2, 1, width * height / 4, (byte) 128), plane(width / 2, 1, width * height / 4, (byte) 128)};
        }

        private static Plane plane(int rowStride, int pixelStride, int size, byte value) {
            byte[] bytes = new byte[size];
            Arrays.fill(bytes, value);
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            return new Plane() {
                public int getRowStride() {
                    return rowStride;
                }

                public int getPixelStride() {
                    return pixelStride;
                }

                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getTransform() {
            return 0;
        }

        public int getScalingMode() {
            return 0;
        }

        public Plane[] getPlanes() {
            return planes;
        }

        public void close() {
            onClose.run();
        }
    }

    public static final class Builder {
        // the stand-in camera's frame size, within the asked maximum
        private Size resolution = new Size(640, 480);

        @NonNull
        public Builder setMaxResolution(@NonNull Size resolution) {
            // The library picks a camera-supported size up to this maximum, but here the frame
            // size is simply the asked one capped at 640 by 480. For example, 1920x1080 gives
            // 640x480, and 320x240 stays 320x240.
            this.resolution = new Size(Math.min(640, resolution.getWidth()), Math.min(480, resolution.getHeight()));
            return this;
        }

        @NonNull
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        @NonNull
        public ImageAnalysis build() {
            return new ImageAnalysis(resolution);
        }
    }
}
