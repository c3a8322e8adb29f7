// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider: the device's camera. No camera runs
// on the JVM; this one is a single stand-in camera that use cases are bound to until they are unbound or
// their lifecycle owner is destroyed. A bound ImageCapture (its stand-in) writes a plain picture to the
// requested output; a bound ImageAnalysis (its stand-in) hands its analyzer frames while bound; the preview
// shows nothing. Called members only.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraConfig;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Set<UseCase> bound = Collections.newSetFromMap(new WeakHashMap<>());

    private ProcessCameraProvider() {
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /** Whether the use case is bound to the stand-in camera (asked by the ImageCapture stand-in). */
    public static boolean isBoundToDevice(@NonNull UseCase useCase) {
        return INSTANCE.bound.contains(useCase);
    }

    public void unbind(@NonNull UseCase... useCases) {
        bound.removeAll(Arrays.asList(useCases));
    }

    public void unbindAll() {
        bound.clear();
    }

    /**
     * This stub ignores cameraSelector and binds in any state but DESTROYED, unlike CameraX, which
     * picks the camera the selector names, throws when none matches, and runs the use cases only
     * while the owner is started.
     */
    @NonNull
    public Camera bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner, @NonNull CameraSelector cameraSelector,
                                  @NonNull UseCase... useCases) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        bound.addAll(Arrays.asList(useCases));
        for (UseCase useCase : useCases) {
            useCase.onBind();
        }
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                bound.removeAll(Arrays.asList(useCases));
            }
        });
        // This camera throws from every getter, unlike CameraX's, which gives working control,
        // info and config.
        return new Camera() {
            @NonNull
            @Override
            public CameraControl getCameraControl() {
                throw new UnsupportedOperationException("no camera control on the stand-in camera");
            }

            @NonNull
            @Override
            public CameraInfo getCameraInfo() {
                throw new UnsupportedOperationException("no camera info on the stand-in camera");
            }

            @NonNull
            @Override
            public CameraConfig getExtendedConfig() {
                throw new UnsupportedOperationException("no extended config on the stand-in camera");
            }
        };
    }
}
