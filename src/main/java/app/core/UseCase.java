/*
 * Base for a camera use case that holds its layered configs and the camera it is attached to.
 * bindToCamera records the camera under the lock and registers it as a listener. It then merges
 * the default, attached and extended configs into currentConfig and fires the bound callback and
 * onBind. unbindFromCamera runs the matching steps and resets currentConfig to the default.
 * setTargetRotation rewrites the default config and re-merges from the attached and extended
 * configs kept since binding.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.impl.CameraControlInternal;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class UseCase {
    /**
     * A HashSet, so adding the same listener twice has no effect; the bound camera is added on
     * bind and removed on unbind.
     */
    public final Set<StateListener> listeners = new HashSet<>();
    /**
     * Guards camera and the listener set during bind and unbind.
     */
    public final Object lock = new Object();
    public androidx.camera.core.impl.l camera;
    /**
     * Starts at 2; activate sets it to 1, and notifyState passes it through Enums.ordinal to
     * choose the callback.
     */
    public int state = 2;
    public androidx.camera.core.impl.c0 sessionConfig = androidx.camera.core.impl.c0.a();
    public androidx.camera.core.impl.g0<?> defaultConfig;
    public androidx.camera.core.impl.g0<?> currentConfig;
    public androidx.camera.core.impl.g0<?> extendedConfig;
    public androidx.camera.core.impl.g0<?> attachedConfig;
    public Size targetResolution;
    public Rect viewPortCropRect;

    /**
     * Creates a use case with the given default config.
     */
    public UseCase(androidx.camera.core.impl.g0<?> defaultConfig) {
        // Until a bind merges in other configs, the current config is the default one.
        this.defaultConfig = defaultConfig;
        this.currentConfig = defaultConfig;
    }

    public abstract androidx.camera.core.impl.g0<?> createConfig(boolean isDefault, androidx.camera.core.impl.h0 factory);

    public abstract Size suggestResolution(Size size);

    public void onBind() {
    }

    public void onDetach() {
    }

    public void onUnbind() {
    }

    public void onInactive() {
    }

    public androidx.camera.core.impl.l getAttachedCamera() {
        androidx.camera.core.impl.l attached;
        synchronized (this.lock) {
            attached = this.camera;
        }
        return attached;
    }

    /**
     * With no camera attached, returns the shared CameraControlInternal.a instead of null.
     */
    public CameraControlInternal getCameraControl() {
        synchronized (this.lock) {
            androidx.camera.core.impl.l attached = this.camera;
            if (attached == null) {
                return CameraControlInternal.a;
            }
            return attached.l();
        }
    }

    public String getCameraId() {
        androidx.camera.core.impl.l attachedCamera = getAttachedCamera();
        // Requires an attached camera, checked by CameraUtils.checkNotNull with this use case in
        // the message.
        CameraUtils.checkNotNull(attachedCamera, "No camera attached to use case: " + this);
        return attachedCamera.g().b();
    }

    public int getRotation() {
        return currentConfig.o();
    }

    @SuppressLint({"WrongConstant"})
    public int getTargetRotation() {
        return ((androidx.camera.core.impl.v) currentConfig).y(0);
    }

    public abstract androidx.camera.core.impl.g0.a<?, ?, ?> getConfigBuilder(androidx.camera.core.impl.q config);

    public String getName() {
        // The fallback passed in is built from hashCode, for example <UnknownUseCase-12345>.
        return currentConfig.w(StringBuilders.of("<UnknownUseCase-").append(hashCode()).append(">").toString());
    }

    public boolean isCurrentCamera(String cameraId) {
        // Returning false here keeps getCameraId's attached-camera check from being reached when
        // nothing is bound.
        if (getAttachedCamera() == null) {
            return false;
        }
        return Objects.equals(cameraId, getCameraId());
    }

    public final void notifyActive() {
        // Notifies every listener as active whatever the current state is.
        for (StateListener next : this.listeners) {
            next.onUseCaseActive(this);
        }
    }

    public final void notifyState() {
        // Only ordinals 0 and 1 reach listeners, as active and inactive; any other ordinal
        // notifies no one.
        switch (Enums.ordinal(this.state)) {
            case 0:
                for (StateListener listener : this.listeners) {
                    listener.onUseCaseActive(this);
                }
                return;
            case 1:
                for (StateListener next : this.listeners) {
                    next.onUseCaseInactive(this);
                }
                return;
            default:
                return;
        }
    }

    public androidx.camera.core.impl.g0<?> mergeConfig(androidx.camera.core.impl.g0<?> attached, androidx.camera.core.impl.g0<?> extended) {
        androidx.camera.core.impl.y merged;
        // Options are applied in order: extended without its name option, then every default
        // option, then attached options except the name. The name option can therefore come only
        // from the default config.
        if (extended != null) {
            merged = androidx.camera.core.impl.y.B(extended);
            merged.s.remove(TargetOptions.NAME_OPTION);
        } else {
            merged = androidx.camera.core.impl.y.A();
        }
        for (androidx.camera.core.impl.q.a next : this.defaultConfig.c()) {
            merged.C(next, this.defaultConfig.e(next), this.defaultConfig.a(next));
        }
        if (attached != null) {
            // The name option of the attached config is not carried over.
            for (androidx.camera.core.impl.q.a option : attached.c()) {
                if (!option.a().equals(((androidx.camera.core.impl.a) TargetOptions.NAME_OPTION).a)) {
                    merged.C(option, attached.e(option), attached.a(option));
                }
            }
        }
        // When both v.d and v.b are present, v.b is removed so that only v.d is kept.
        if (merged.b(androidx.camera.core.impl.v.d) && merged.b(androidx.camera.core.impl.v.b)) {
            merged.s.remove(androidx.camera.core.impl.v.b);
        }
        // The merged options go through the subclass builder, so getConfigBuilder decides the
        // concrete config type.
        return buildConfig(getConfigBuilder(merged));
    }

    public androidx.camera.core.impl.g0<?> buildConfig(androidx.camera.core.impl.g0.a<?, ?, ?> builder) {
        return builder.d();
    }

    @SuppressLint({"WrongConstant"})
    public void bindToCamera(androidx.camera.core.impl.l camera, androidx.camera.core.impl.g0<?> attached, androidx.camera.core.impl.g0<?> extended) {
        synchronized (this.lock) {
            this.camera = camera;
            // The camera itself is registered as a listener, so notifyState reports to it.
            listeners.add(camera);
        }
        // These are stored before merging because setTargetRotation later re-merges from these
        // same fields.
        this.attachedConfig = attached;
        this.extendedConfig = extended;
        this.currentConfig = mergeConfig(attached, extended);
        // The callback is looked up on the merged config and skipped when h returns null.
        ActivationCallback callback = currentConfig.h(null);
        if (callback != null) {
            callback.onBound(camera.g());
        }
        onBind();
    }

    public void unbindFromCamera(androidx.camera.core.impl.l camera) {
        // onUnbind and the release callback run while currentConfig is still the merged one,
        // before anything is cleared.
        onUnbind();
        ActivationCallback callback = currentConfig.h(null);
        if (callback != null) {
            callback.onReleased();
        }
        synchronized (this.lock) {
            // The camera passed must be the one currently bound.
            CameraUtils.checkArgument(camera == this.camera);
            listeners.remove(this.camera);
            this.camera = null;
        }
        this.targetResolution = null;
        this.viewPortCropRect = null;
        // Resetting to defaultConfig keeps any rotation set through setTargetRotation, since that
        // was written into defaultConfig.
        this.currentConfig = this.defaultConfig;
        this.attachedConfig = null;
        this.extendedConfig = null;
    }

    public boolean setTargetRotation(int rotation) {
        int currentRotation = ((androidx.camera.core.impl.v) currentConfig).y(-1);
        // Returns false when currentConfig already holds this rotation; otherwise it rewrites the
        // default and re-merges, returning true.
        if (currentRotation == -1 || currentRotation != rotation) {
            androidx.camera.core.impl.g0.a<?, ?, ?> configBuilder = getConfigBuilder(defaultConfig);
            androidx.camera.core.impl.v outputConfig = (androidx.camera.core.impl.v) configBuilder.d();
            int defaultRotation = outputConfig.y(-1);
            // The rotation is written only when the default lacks one or differs.
            if (defaultRotation == -1 || defaultRotation != rotation) {
                ((androidx.camera.core.impl.v.a) configBuilder).a(rotation);
            }
            // When both rotations are set and their degrees differ by 90 or 270, the default
            // resolution's width and height are swapped; for example, going from 0 to 90 degrees
            // turns 640x480 into 480x640.
            if (!(defaultRotation == -1 || rotation == -1 || defaultRotation == rotation)) {
                if (Math.abs(CameraUtils.rotationToDegrees(rotation) - CameraUtils.rotationToDegrees(defaultRotation)) % 180 == 90) {
                    Size resolution = outputConfig.v((Size) null);
                    if (resolution != null) {
                        Size size = new Size(resolution.getHeight(), resolution.getWidth());
                        ((androidx.camera.core.impl.v.a) configBuilder).b(size);
                    }
                }
            }
            // The builder is built again so that the new default carries the rotation and any
            // swapped size before merging.
            this.defaultConfig = configBuilder.d();
            this.currentConfig = mergeConfig(this.attachedConfig, this.extendedConfig);
            return true;
        }
        return false;
    }

    public void setViewPortCropRect(Rect rect) {
        this.viewPortCropRect = rect;
    }

    public final void activate() {
        // Notification goes through notifyState, so which listener callback fires depends on
        // Enums.ordinal(1).
        state = 1;
        notifyState();
    }

    /**
     * Within this class, only onUseCaseActive and onUseCaseInactive are ever called.
     */
    public interface StateListener {
        void onUseCaseReset(UseCase useCase);

        void onUseCaseUpdated(UseCase useCase);

        void onUseCaseActive(UseCase useCase);

        void onUseCaseInactive(UseCase useCase);
    }

    /**
     * onBound is called from bindToCamera with the camera's g() value, and onReleased is called
     * from unbindFromCamera.
     */
    public interface ActivationCallback {
        void onBound(ResultSource source);

        void onReleased();
    }

}
