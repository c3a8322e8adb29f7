/*
 * Maps a matrix between a view's local and global coordinates through the matching View methods.
 * Once either method throws NoSuchMethodError, this class stops calling that method.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixTransformer extends MatrixTransformer {
    /**
     * Both flags are static, so one failure turns that path off for every instance in the process.
     */
    public static boolean canUseGlobal = true;

    public static boolean canUseLocal = true;

    @Override
    @SuppressLint("NewApi")
    public void mapToGlobal(final View view, final Matrix matrix) {
        if (canUseGlobal) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (final NoSuchMethodError e) {
                canUseGlobal = false;
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void mapToLocal(final View view, final Matrix matrix) {
        if (canUseLocal) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (final NoSuchMethodError e) {
                canUseLocal = false;
            }
        }
    }
}
