// Stand-in for MaterialShowcaseView (com.github.deano2390:MaterialShowcaseView), which is not served here: a tip laid
// over the activity, a mask with a round hole over the target and a title, a text and a dismiss button beside it.
// It shows after its delay, once only when given a single-use id (remembered in the library's preferences file), and
// goes when dismissed (or on any touch when dismissOnTouch is set).
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.target.Target;

public class MaterialShowcaseView extends FrameLayout {
    static final String PREFS_NAME = "material_showcaseview_prefs";

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout contentBox;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView dismissView;
    private Target target;
    private int maskColour = Color.parseColor("#dd335075");
    private long delay;
    private boolean dismissOnTouch;
    private long fadeDuration;
    private boolean targetTouchable;
    private boolean dismissOnTargetTouch;
    private String singleUseId;
    private boolean showing;
    private Bitmap bitmap;
    /** Called once this view is dismissed; a MaterialShowcaseSequence shows its next view then. */
    Runnable onDismissed;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setVisibility(INVISIBLE);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        contentBox.setPadding(padding, padding, padding, padding);
        titleView = addText(context, 20);
        contentView = addText(context, 16);
        dismissView = addText(context, 18);
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        addView(contentBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView addText(Context context, int sizeSp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setVisibility(GONE);
        contentBox.addView(view);
        return view;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setTarget(Target target) {
        this.target = target;
        requestLayout();
    }

    public void setTitleText(CharSequence text) {
        setText(titleView, text);
    }

    public void setContentText(CharSequence text) {
        setText(contentView, text);
    }

    public void setDismissText(CharSequence text) {
        setText(dismissView, text);
    }

    public void setMaskColour(int colour) {
        maskColour = colour;
    }

    public void setDelay(long delayMillis) {
        delay = delayMillis;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    /** How long the view takes to fade in once its delay is over. */
    public void setFadeDuration(long fadeDurationMillis) {
        fadeDuration = fadeDurationMillis;
    }

    /** Touches on the target go through to the view under the hole. */
    public void setTargetTouchable(boolean targetTouchable) {
        this.targetTouchable = targetTouchable;
    }

    /** A tap on the target dismisses the view. */
    public void setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
        this.dismissOnTargetTouch = dismissOnTargetTouch;
    }

    /** Shows this view once only: the id is remembered when it is dismissed. */
    public void singleUse(String showcaseId) {
        singleUseId = showcaseId;
    }

    public boolean hasFired() {
        return singleUseId != null && getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("status_" + singleUseId, false);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Adds this view over the activity after its delay; false when a single-use view has already been shown. */
    public boolean show(final Activity activity) {
        if (hasFired()) {
            return false;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showing) {
                    setAlpha(0f);
                    setVisibility(VISIBLE);
                    animate().alpha(1f).setDuration(fadeDuration);
                }
            }
        }, delay);
        return true;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        // The id is stored only when the view is dismissed here, while the library stores it as
        // soon as show is called, so a view that is shown but never dismissed comes up again here.
        if (singleUseId != null) {
            getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean("status_" + singleUseId, true).apply();
        }
        // The view is removed at once here, with no fade-out; the library fades the view out first
        // when animations are on.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The library dismisses on the first touch event, not only on the lift, and applies
        // dismissOnTargetTouch only when the target is touchable; this stub waits for ACTION_UP
        // and applies dismissOnTargetTouch on its own.
        if (target != null && target.getBounds().contains((int) event.getRawX(), (int) event.getRawY())) {
            if (dismissOnTargetTouch && event.getAction() == MotionEvent.ACTION_UP) {
                hide();
            }
            if (targetTouchable) {
                return false;
            }
        }
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        // The mask takes every touch, as the library's does.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target == null) {
            return;
        }
        // The texts go below the target when it is in the upper half of the screen, else above it.
        Point point = target.getPoint();
        int radius = Math.max(target.getBounds().width(), target.getBounds().height()) / 2;
        int height = bottom - top;
        int boxTop = point.y < height / 2 ? point.y + radius : point.y - radius - contentBox.getMeasuredHeight();
        contentBox.layout(0, boxTop, contentBox.getMeasuredWidth(), boxTop + contentBox.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas mask = new Canvas(bitmap);
        mask.drawColor(maskColour, PorterDuff.Mode.SRC);
        if (target != null) {
            Point point = target.getPoint();
            int radius = Math.max(target.getBounds().width(), target.getBounds().height()) / 2 + (int) (10 * getResources().getDisplayMetrics().density);
            mask.drawCircle(point.x, point.y, radius, holePaint);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
