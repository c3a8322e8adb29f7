/*
 * Handles a camera session error callback for one of three use-case kinds, chosen by the
 * constructor that built it: 0 for analysis, 1 for capture and 2 for stream. In each case, if the
 * use case is still bound to the same camera id, it rebuilds the pipeline from the stored config
 * and resolution, stores the built session config and notifies a reset. Analysis and capture first
 * check that they run on the main thread and release their deferrable surface.
 */
package app.core;

import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.c0;

public final class CameraSessionCallback implements c0.c {
    public final int kind;
    public final Object target;
    public final String cameraId;
    public final Object config;
    public final Size resolution;

    @Override
    public final void a(c0 session, c0.e error) {
        // Any kind other than 0 or 1 takes the stream branch.
        switch (kind) {
            case 0: {
                AnalysisUseCase analysis = (AnalysisUseCase) target;
                ThreadChecks.checkMainThread();
                analysis.analyzer.clear();
                // Analysis clears its analyzer, then releases the old surface and nulls the field,
                // so a later error finds nothing left to release.
                DeferrableSurface surface = analysis.deferrableSurface;
                if (surface != null) {
                    surface.a();
                    analysis.deferrableSurface = null;
                }
                if (analysis.isCurrentCamera(cameraId)) {
                    analysis.sessionConfig = analysis.createPipeline(cameraId, (androidx.camera.core.impl.s) config, resolution).e();
                    analysis.notifyReset();
                }
                return;
            }
            case 1: {
                CaptureUseCase capture = (CaptureUseCase) target;
                CaptureUseCase.Defaults defaults = CaptureUseCase.DEFAULT_CONFIG;
                ThreadChecks.checkMainThread();
                // Capture detaches the surface, reader and listener before releasing the surface,
                // so these fields are already cleared even if the release throws.
                DeferrableSurface surface = capture.deferrableSurface;
                capture.deferrableSurface = null;
                capture.imageReader = null;
                capture.readerListener = null;
                if (surface != null) {
                    surface.a();
                }
                if (capture.isCurrentCamera(cameraId)) {
                    // The pipeline builder is stored in capture.pipelineBuilder as well as being
                    // used to produce the session config.
                    capture.sessionConfig = (capture.pipelineBuilder = capture.createPipeline(cameraId, (androidx.camera.core.impl.t) config, resolution)).e();
                    capture.notifyReset();
                }
                return;
            }
            default: {
                // The stream case does no thread check and releases no surface; it only rebuilds
                // when the camera id still matches.
                StreamUseCase stream = (StreamUseCase) target;
                StreamUseCase.Defaults defaults = StreamUseCase.DEFAULT_CONFIG;
                if (stream.isCurrentCamera(cameraId)) {
                    stream.sessionConfig = stream.createPipeline(cameraId, (androidx.camera.core.impl.a0) config, resolution).e();
                    stream.notifyReset();
                }
                return;
            }
        }
    }

    public CameraSessionCallback(AnalysisUseCase controller, String id, androidx.camera.core.impl.s config, Size size) {
        kind = 0;
        target = controller;
        cameraId = id;
        this.config = config;
        resolution = size;
    }

    public CameraSessionCallback(CaptureUseCase controller, String id, androidx.camera.core.impl.t config, Size size) {
        kind = 1;
        target = controller;
        cameraId = id;
        this.config = config;
        resolution = size;
    }

    public CameraSessionCallback(StreamUseCase controller, String id, androidx.camera.core.impl.a0 config, Size size) {
        kind = 2;
        target = controller;
        cameraId = id;
        this.config = config;
        resolution = size;
    }
}
