// Stand-in for CameraX's still-picture use case (androidx.camera.core.ImageCapture) on the device stand-in
// camera of androidx.camera.lifecycle.ProcessCameraProvider: no camera runs on the JVM, so a picture taken
// while bound is a plain scene written as a JPEG to the requested output file. Unbound, it fails as the
// library's does (ERROR_INVALID_CAMERA). Called members only.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {

    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_INVALID_CAMERA = 4;
    private static final long CAPTURE_MILLIS = 200;

    private final Size resolution;

    ImageCapture(Size resolution) {
        super(new UseCaseConfig<ImageCapture>() {
            @NonNull
            @Override
            public Config getConfig() {
                return OptionsBundle.emptyBundle();
            }
        });
        this.resolution = resolution;
    }

    public void takePicture(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
                            @NonNull OnImageSavedCallback callback) {
        if (!ProcessCameraProvider.isBoundToDevice(this)) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
            return;
        }
        // a plain scene: grey ground, a blue band and a red mark
        int width = resolution.getWidth(), height = resolution.getHeight();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(0, height / 3f, width, 2 * height / 3f, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 6f, paint);
        // Unlike the library, which captures and saves away from the calling thread, the JPEG is
        // written here at once on the caller's thread, so the file exists before takePicture
        // returns and only the saved callback is delayed.
        try (OutputStream out = new FileOutputStream(outputFileOptions.file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write the picture", e)));
            return;
        }
        // a capture takes a moment on a camera: the picture is saved after the shutter's time
        new Handler(Looper.getMainLooper()).postDelayed(() -> executor.execute(() -> callback.onImageSaved(new OutputFileResults())), CAPTURE_MILLIS);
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

    public interface OnImageSavedCallback {
        void onImageSaved(@NonNull OutputFileResults outputFileResults);

        void onError(@NonNull ImageCaptureException exception);
    }

    public static final class OutputFileResults {
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(@NonNull File file) {
                this.file = file;
            }

            @NonNull
            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class Builder {
        // the stand-in camera's picture size, within the asked maximum
        private Size resolution = new Size(640, 480);

        @NonNull
        public Builder setMaxResolution(@NonNull Size resolution) {
            // The size is capped at 640 by 480, as in the analysis stub, where the library would
            // choose a size the camera supports.
            this.resolution = new Size(Math.min(640, resolution.getWidth()), Math.min(480, resolution.getHeight()));
            return this;
        }

        @NonNull
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        @NonNull
        public ImageCapture build() {
            return new ImageCapture(resolution);
        }
    }
}
