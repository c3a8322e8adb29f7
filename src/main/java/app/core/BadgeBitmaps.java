/*
 * Builds marker bitmaps by putting together short-lived Android views and drawing them offscreen.
 * overlay and withLabel return an unattached view tree, and toBitmap then measures it, lays it out
 * and renders it into an ARGB bitmap. The views are never added to a window, so the measure and
 * layout in toBitmap are what give them a size.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Marker images built from views: an icon with a badge over it, an icon with a label. */
public final class BadgeBitmaps {
    private BadgeBitmaps() {
    }

    /** The icon with the badge in its top right corner. */
    public static View overlay(Context context, Bitmap icon, Bitmap badge) {
        FrameLayout frame = new FrameLayout(context);
        ImageView iconView = new ImageView(context);
        iconView.setImageBitmap(icon);
        // Each image is sized to its bitmap's pixels, so the frame takes the larger of the two: a
        // 48x48 icon with a 16x16 badge gives a 48x48 frame with the badge over its corner.
        frame.addView(iconView, new FrameLayout.LayoutParams(icon.getWidth(), icon.getHeight(), Gravity.CENTER));
        ImageView badgeView = new ImageView(context);
        badgeView.setImageBitmap(badge);
        frame.addView(badgeView, new FrameLayout.LayoutParams(badge.getWidth(), badge.getHeight(), Gravity.TOP | Gravity.END));
        return frame;
    }

    /** The icon with the label under it. */
    public static View withLabel(Context context, Bitmap icon, String label) {
        LinearLayout column = new LinearLayout(context);
        // Vertical with horizontal centring, so a label wider than the icon widens the column and
        // the icon stays centred above it.
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView iconView = new ImageView(context);
        iconView.setImageBitmap(icon);
        column.addView(iconView, new LinearLayout.LayoutParams(icon.getWidth(), icon.getHeight()));
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        column.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return column;
    }

    /** Lays the view out at its natural size and draws it. */
    public static Bitmap toBitmap(View view) {
        // UNSPECIFIED lets the view take whatever size its children ask for, as no parent
        // constrains it.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        // At least 1 pixel each way, since createBitmap throws for a zero width or height; an
        // empty view that measures 0x0 still yields a 1x1 bitmap.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        // layout places the children at their measured positions; without it, draw would render
        // them at zero size.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The canvas draws straight into the bitmap, so the returned bitmap holds the rendered
        // view.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
