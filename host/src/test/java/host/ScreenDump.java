/*
 * Produces a text outline and a PNG of an activity's window for Robolectric host tests. describe
 * walks the decor view depth first and writes one indented line per visible view. Each line holds
 * the view's class, id, text, content description, window position and size. savePng first lays
 * out a window that has no size yet, at the display's size, then draws it into a bitmap and writes
 * the PNG.
 */
package host;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start commands' view of a screen under Robolectric: the visible views with their ids,
 * texts, places in the window and sizes, and a PNG of the window drawn with Robolectric's native graphics.
 */
public final class ScreenDump {
    private ScreenDump() {
    }

    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        // The decor view is written at depth 1, two spaces in, under the activity's class name.
        describe(activity.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids with a resource name print as #name; ids with no resource entry fall back to
                // the hex id, as in #1a2b.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException unnamed) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        // Text is quoted only when it is non-empty, so empty TextViews add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, "    TextView #title "Hi" @16,48 200x40" is a depth-2 view at x 16, y 48,
        // 200 by 40 pixels.
        line.append(" @").append(at[0]).append(',').append(at[1]).append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        out.append(line).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    public static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        // A root with no size yet, such as one never laid out, takes the display's width and
        // height instead.
        int width = root.getWidth() > 0 ? root.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        // Only a zero width triggers layout; the root is then measured and laid out at exactly the
        // chosen size, so it draws with real bounds.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file;
    }
}
