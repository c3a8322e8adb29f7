/*
 * Unpacks a camera config into a capture builder and, for configs of type t, adds a
 * zero-shutter-lag request option chosen from the config's setting. DEFAULT_EXTENDER is a shared
 * instance with its own ZslSupport.
 */
package app.core;

import android.hardware.camera2.CaptureRequest;

import java.util.Objects;

public final class ZslCaptureExtender extends CaptureOptionUnpacker {
    public static final ZslCaptureExtender DEFAULT_EXTENDER = new ZslCaptureExtender(new ZslSupport());
    public final ZslSupport zslHelper;

    public ZslCaptureExtender(ZslSupport zslHelper) {
        this.zslHelper = zslHelper;
    }

    @Override
    public void unpack(androidx.camera.core.impl.g0<?> config, androidx.camera.core.impl.o_2.a builder) {
        // The base unpack runs first, so a config that is not of type t has already been applied
        // when the exception below is thrown.
        super.unpack(config, builder);
        if (config instanceof androidx.camera.core.impl.t) {
            androidx.camera.core.impl.b0 captureConfig = (androidx.camera.core.impl.t) config;
            androidx.camera.core.impl.y options = androidx.camera.core.impl.y.A();
            if (captureConfig.b(androidx.camera.core.impl.t.t)) {
                ZslSupport support = this.zslHelper;
                int intValue = captureConfig.a(androidx.camera.core.impl.t.t).intValue();
                Objects.requireNonNull(support);
                if (((ZslQuirk) DeviceQuirks.get(ZslQuirk.class)) != null) {
                    // Applies only when ZslQuirk is reported for the device: setting 0 enables
                    // CONTROL_ENABLE_ZSL, 1 disables it, other values add nothing, and both values
                    // are set as OPTIONAL.
                    if (intValue == 0) {
                        options.C(CaptureImplOptions.optionFor(CaptureRequest.CONTROL_ENABLE_ZSL), androidx.camera.core.impl.q.c.OPTIONAL, Boolean.TRUE);
                    } else if (intValue == 1) {
                        options.C(CaptureImplOptions.optionFor(CaptureRequest.CONTROL_ENABLE_ZSL), androidx.camera.core.impl.q.c.OPTIONAL, Boolean.FALSE);
                    }
                }
            }
            // The builder receives the options even when they are empty, for example when the
            // config has no t.t value.
            builder.c(new CaptureImplOptions(androidx.camera.core.impl.z.z(options)));
            return;
        }
        throw new IllegalArgumentException("config is not ImageCaptureConfig");
    }
}
