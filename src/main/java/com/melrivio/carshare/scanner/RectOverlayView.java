/*
 * Puts a half-transparent black layer over the view's children, with a square window cut into it.
 * The window is edged by a tinted rounded frame whose straight runs are then cleared by an octagon
 * with diagonal corners. The layer is drawn once into a bitmap that fits the view's current size,
 * and each later dispatchDraw copies that bitmap on top of the children. onLayout drops the
 * bitmap, so the next draw builds it again at the new size.
 */
package com.melrivio.carshare.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blueduck.app.R;

public class RectOverlayView extends LinearLayout {

    /**
     * Holds the cached overlay, where null means it must be rebuilt. dispatchDraw creates it
     * lazily and onLayout clears it.
     */
    public Bitmap overlayBitmap;

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the overlay bitmap drawn at the end covers them.
        super.dispatchDraw(canvas);

        if (overlayBitmap == null) {
            // The bitmap takes the view's size at this moment, so the view must already have a
            // non-zero width and height, because createBitmap rejects zero.
            overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvOverlay = new Canvas(overlayBitmap);

            /*
            Mise en place du layer avec vue full screen et alpha de 50%
             */
            RectF overlayRect = new RectF(0, 0, getWidth(), getHeight());
            Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            overlayPaint.setColor(Color.BLACK);
            // An alpha of 127 out of 255 makes the black about half opaque across the whole view.
            overlayPaint.setAlpha(127);
            canvOverlay.drawRect(overlayRect, overlayPaint);

            // The window's side is two thirds of the width and is also used for its height. For
            // example, a view 1080 px wide gets a 720 px square.
            int size = getWidth() * 2 / 3;

            // These two values are the window's top-left corner. For a 1080 x 1920 view they are
            // (1080-720)/2 = 180 and (1920-720)/2 = 600.
            float circleCenterX = (getWidth() - size) / 2.0f;
            float circleCenterY = (getHeight() - size) / 2.0f;
            // The inner corner radius is a twentieth of the side, so 720 / 20 = 36 px.
            float radius = size / 20.0f;

            // The same paint is reused for the frame, the cut-out and the markers
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
            overlayPaint.setColor(this.getResources().getColor(R.color.tint));
            int roundedRectWidth = 15;
            // The outer tinted square uses radius + 15, for example 51 px, so its curve stays
            // outside the inner square's curve, which is inset by 15 px.
            canvOverlay.drawRoundRect(circleCenterX, circleCenterY, circleCenterX + size, circleCenterY + size,
                    radius + roundedRectWidth, radius + roundedRectWidth, overlayPaint);
            overlayPaint.setColor(Color.TRANSPARENT);
            // A fully transparent source drawn with SRC_OUT leaves zero alpha wherever the shape
            // covers. The inner square therefore erases both the black layer and the tint, leaving
            // a 15 px tinted ring.
            overlayPaint.setXfermode(xfermode);
            canvOverlay.drawRoundRect(circleCenterX + roundedRectWidth, circleCenterY + roundedRectWidth, circleCenterX + size - roundedRectWidth,
                    circleCenterY + size - roundedRectWidth, radius, radius, overlayPaint);

            Path strokePath = new Path();

            float leftRight = size;
            float topBottom = size;
            // Both sides equal size, so the corner cut is size / 6. For example, 720 / 6 = 120 px.
            float connectionLength = (leftRight < topBottom ? leftRight : topBottom)/6.0f;
            // Define the style for the lines
            overlayPaint.setStrokeWidth(31);
            // The path starts on the left edge one cut below the top and goes clockwise through
            // the eight points of the octagon, ending on the first diagonal again.
            strokePath.moveTo(circleCenterX, circleCenterY+connectionLength);
            strokePath.lineTo(circleCenterX+ connectionLength, circleCenterY);
            strokePath.lineTo(circleCenterX+ connectionLength, circleCenterY);
            strokePath.lineTo(circleCenterX + size - connectionLength, circleCenterY);
            strokePath.lineTo(circleCenterX + size, circleCenterY+connectionLength);
            strokePath.lineTo(circleCenterX + size, circleCenterY + size - connectionLength);
            strokePath.lineTo(circleCenterX + size-connectionLength, circleCenterY +size);
            strokePath.lineTo(circleCenterX+ connectionLength, circleCenterY + size);
            strokePath.lineTo(circleCenterX, circleCenterY+size-connectionLength);
            strokePath.lineTo(circleCenterX, circleCenterY+connectionLength);
            strokePath.lineTo(circleCenterX+ connectionLength, circleCenterY);
            canvOverlay.drawPath(strokePath, overlayPaint);
        }
        // This draws the cached overlay with a null paint; the transparent window lets the
        // children show through.
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    @Override
    public void onLayout (boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l,t,r,b);
        // The cache is cleared on every layout pass, whether or not bounds changed, so the next
        // draw rebuilds the bitmap at the current size.
        overlayBitmap = null;
    }

    @Override
    public boolean isInEditMode() {
        // This reports edit mode as true to every caller, at runtime as well.
        return true;
    }

    /**
     * This two-argument form is the constructor Android calls when it inflates the view from XML.
     */
    public RectOverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RectOverlayView(Context context) {
        super(context);
    }

}
