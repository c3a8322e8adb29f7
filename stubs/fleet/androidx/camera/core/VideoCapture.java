// Stand-in for CameraX's old androidx.camera.core.VideoCapture use case (camera-core before 1.1; the
// served CameraX 1.5 no longer has it). Called members only. No camera runs on the JVM, so the use
// case is never bound to one, and a recording ends as the library's did when unbound: onError with
// ERROR_INVALID_CAMERA.
package androidx.camera.core;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.io.File;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {

    public static final int ERROR_INVALID_CAMERA = 5;

    VideoCapture() {
        super(new UseCaseConfig<VideoCapture>() {
            @NonNull
            @Override
            public Config getConfig() {
                return OptionsBundle.emptyBundle();
            }
        });
    }

    public void startRecording(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
                               @NonNull OnVideoSavedCallback callback) {
        // When getCamera() is not null this stub starts nothing and never calls the callback,
        // unlike CameraX, which records to the output file and then reports onVideoSaved or
        // onError.
        if (getCamera() == null) {
            executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA, "Not bound to a Camera", null));
        }
    }

    /**
     * Empty in this stub; in CameraX it ends the recording under way.
     */
    public void stopRecording() {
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

    public interface OnVideoSavedCallback {
        void onVideoSaved(@NonNull OutputFileResults outputFileResults);

        void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
    }

    public static final class OutputFileResults {
    }

    public static final class OutputFileOptions {
        public static final class Builder {
            public Builder(@NonNull File file) {
            }

            @NonNull
            public OutputFileOptions build() {
                return new OutputFileOptions();
            }
        }
    }

    public static final class Builder {
        @NonNull
        public Builder setMaxResolution(@NonNull Size resolution) {
            return this;
        }

        @NonNull
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        @NonNull
        public Builder setVideoFrameRate(int videoFrameRate) {
            return this;
        }

        @NonNull
        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
