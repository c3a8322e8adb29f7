/*
 * Wraps a pointer icon as an Object; getSystemIcon fetches the system icon for a style on API 24
 * and up, where PointerIcon exists, and wraps null on older levels.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconCompat {

    public Object icon;

    public PointerIconCompat(Object pointerIcon) {
        this.icon = pointerIcon;
    }

    public static PointerIconCompat getSystemIcon(Context context, int style) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new PointerIconCompat(PointerIcon.getSystemIcon(context, style));
        } else {
            return new PointerIconCompat(null);
        }
    }
}
