/*
 * Draws an icon stretched to fill the view and, while its animator runs, shades a pie wedge over
 * the icon's opaque pixels, with the wedge's sweep following the animator. The first draw turns
 * the current drawable into a view-sized bitmap and builds the paint and an endlessly repeating
 * animator. Each animator tick stores a new sweep angle and invalidates, and stop cancels the
 * animator so the next draw shows the plain icon.
 */
package com.melrivio.carshare.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.SpinnerTask;

public final class AnimatedSpinner extends AppCompatImageView implements ValueAnimator.AnimatorUpdateListener {

  /**
   * Current sweep in degrees, from -360 to 360, set on each animator tick and read by onDraw.
   */
  public int angle = 0;

  public ValueAnimator rotationAnimator;

  public Bitmap scaledBitmap;

  public Paint paint;

  /**
   * Guards the one-time setup in onDraw, which needs the view already laid out with a non-zero
   * size because createBitmap rejects zero dimensions.
   */
  public boolean initialized = false;

  public AnimatedSpinner(Context context) {
    this(context, null);
  }

  public AnimatedSpinner(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public void postMainThreadTask() {
    final Handler myHandler = new Handler(Looper.getMainLooper());
    // SpinnerTask receives this view and runs on the main looper, the thread where view and
    // animator calls belong.
    myHandler.post(new SpinnerTask(this));
  }

  /** Stops the rotation (if it was started) and redraws the plain icon. */
  public void stop() {
    // Null until the first draw, so calling stop before then only requests a redraw.
    if (rotationAnimator != null) {
      rotationAnimator.cancel();
    }
    invalidate();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    angle = (Integer) valueAnimator.getAnimatedValue();
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (!initialized) {
      Drawable drawable = getDrawable();
      int viewWidth = getWidth(), viewHeight = getHeight();

      Bitmap bitmap;
      // With no drawable, a 1 by 1 transparent bitmap is used, so the rest of setup still has a
      // size to scale from.
      if (drawable == null) {
        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
      } else if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        bitmap = bitmapDrawable.getBitmap();
      } else {
        // Other drawables are rendered once onto a bitmap at their intrinsic size, or 1 by 1 when
        // they report none, as a plain color drawable does.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
          bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
          bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas tempCanvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, tempCanvas.getWidth(), tempCanvas.getHeight());
        drawable.draw(tempCanvas);
      }

      Bitmap tempBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
      // Center of the view, used as the scale pivot
      float widthScreen = viewWidth / 2.0f;
      float heightScreen = viewHeight / 2.0f;
      float percentWidth = bitmap.getWidth() / (float) viewWidth;
      float percentHeight = bitmap.getHeight() / (float) viewHeight;
      // Scale maps the bitmap size onto the view size; a bitmap at half the view size is doubled,
      // and one at double the view size is halved.
      float scalePercentWidth = 1f / percentWidth;
      float scalePercentHeight = 1f / percentHeight;
      Matrix mMatrixScale = new Matrix();
      // For a 200 by 200 view and a 100 by 100 bitmap, the offset is 50, so the bitmap first
      // covers 50 to 150; a scale of 2 about the centre at 100 then stretches it to cover 0 to
      // 200.
      mMatrixScale.setScale(scalePercentWidth, scalePercentHeight, widthScreen, heightScreen);
      // The offset moves the bitmap by the gap between its centre and the view's centre, so its
      // centre lands on the view's centre.
      float dx = widthScreen - (bitmap.getWidth() / (float) (2.0));
      float dy = heightScreen - (bitmap.getHeight() / (float) (2.0));

      Canvas canvas1 = new Canvas(tempBitmap);
      canvas1.setMatrix(mMatrixScale);
      canvas1.drawBitmap(bitmap, dx, dy, new Paint(Paint.FILTER_BITMAP_FLAG));
      scaledBitmap = tempBitmap;
      paint = new Paint();
      // SRC_ATOP paints the shade only where the offscreen bitmap already has icon pixels, keeping
      // transparent areas clear.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
      paint.setColor(Color.BLACK);
      paint.setAlpha(100);
      // One pass from -360 to 360 takes 4 seconds at constant speed and repeats until cancelled.
      rotationAnimator = ValueAnimator.ofInt(-360, 360);
      rotationAnimator.setDuration(4000);
      rotationAnimator.setInterpolator(new LinearInterpolator());
      rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
      rotationAnimator.addUpdateListener(this);
      initialized = true;
    }

    // Composes into a fresh offscreen bitmap each frame, so the SRC_ATOP shade blends only with
    // the icon and not with whatever lies beneath the view.
    Bitmap tempBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas tempCanvas = new Canvas(tempBitmap);
    tempCanvas.save();
    tempCanvas.drawBitmap(scaledBitmap, null, new RectF(0, 0, getWidth(), getHeight()), null);
    if (rotationAnimator.isRunning()) {
      int size = 100;
      // Rotating by -90 degrees about the centre moves the arc's start from the right edge to the
      // top.
      tempCanvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
      // The oval reaches 100 pixels past each edge, so the wedge covers the view's corners as
      // well.
      tempCanvas.drawArc(-size, -size, getWidth() + size, getHeight() + size, -360, angle, true, paint);
    }
    tempCanvas.restore();
    canvas.drawBitmap(tempBitmap, 0, 0, null);
  }
}
