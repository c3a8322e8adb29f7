package app.core;

import java.util.concurrent.Executor;

/**
 * Declares the option under the key camerax.core.io.ioExecutor, typed as Executor.
 */
public interface CameraIoConfig extends androidx.camera.core.impl.b0 {
    /**
     * Option key for the {@link Executor} used for I/O operations in the camera.
     */
    androidx.camera.core.impl.q.a<Executor> IO_EXECUTOR_OPTION = new androidx.camera.core.impl.a<>("camerax.core.io.ioExecutor",
            Executor.class,
            null
    );
}
