/*
 * Holds the preview view it was built for, a shared constant point at (2, 2), and a
 * sensor-to-buffer matrix that stays null until assigned.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.PointF;

public class PreviewTransform extends TransformBase {
    public static final PointF DEFAULT_POINT = new PointF(2.0f, 2.0f);
    public final androidx.camera.view.b mPreviewView;
    public Matrix mSensorToBufferTransform;

    public PreviewTransform(androidx.camera.view.b previewView) {
        this.mPreviewView = previewView;
    }
}
