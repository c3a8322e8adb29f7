/*
 * Paints the launch background. The constructor injects itself to get a Context and reads the
 * background colour and the launcher icon once. draw fills the bounds with the colour and centres
 * the icon at its intrinsic size.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.injection.ApplicationModule;

import javax.inject.Inject;

/**
 * The launch screen's background: the app's background colour with the launcher icon in the
 * middle.
 */
public class SplashDrawable extends Drawable {

    @Inject protected Context context;

    private final Drawable icon;
    private final int backgroundColor;

    public SplashDrawable() {
        // Must run before the next two lines, which read context; the no-argument constructor has
        // no other way to get one.
        ApplicationModule.getComponent().inject(this);
        backgroundColor = ContextCompat.getColor(context, R.color.background_primary);
        icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        Rect bounds = getBounds();
        int w = icon.getIntrinsicWidth();
        int h = icon.getIntrinsicHeight();
        // An icon without an intrinsic size (-1) is skipped, and only the colour is drawn.
        if (w > 0 && h > 0) {
            // The icon is not scaled. Example: bounds of 1080x1920 and a 192x192 icon give left
            // 444 and top 864. An odd width rounds down, so a width of 193 also gives left 444.
            int left = bounds.centerX() - w / 2;
            int top = bounds.centerY() - h / 2;
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Holds because the colour fill covers the whole bounds; setAlpha and setColorFilter reach
        // only the icon.
        return PixelFormat.OPAQUE;
    }
}
