/*
 * Applies a font chosen in layout XML to a text view. All three constructors lead to the
 * three-argument one. It reads one styled attribute as a numeric code, maps it through getFont to
 * an asset file name and loads that asset as the typeface through setFont.
 */
package app.util.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.R;

/**
 * TextView that supports our own custom fonts.
 */
@SuppressWarnings("SpellCheckingInspection")
@Deprecated
public class CustomTextView extends AppCompatTextView {
    public static final String FONT_LIGHT = "averta_regular.otf";
    public static final String FONT_BOLD = "averta_bold.otf";
    public static final String FONT_BLACK = "averta_black.otf";
    public static final String FONT_SEMIBOLD = "averta_semibold.otf";

    public CustomTextView(final Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 is read as a string and parsed as an integer. The value "2" selects FONT_BOLD,
        // while a non-numeric value throws NumberFormatException out of the constructor.
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyle, 0);
        final String customFont = styledAttrs.getString(0);
        if (customFont != null) {
            setFont(context, getFont(Integer.parseInt(customFont)));
        }
        // Recycling comes after the attribute is read; the array must not be used once it is
        // recycled.
        styledAttrs.recycle();
    }

    /**
     * A null asset leaves the current typeface unchanged, and each call loads the asset file
     * again.
     */
    public void setFont(Context context, String asset) {
        if (asset != null) {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), asset);
            setTypeface(tf);
        }
    }

    /**
     * Codes outside 1 to 4 return null, so the view keeps its default typeface.
     */
    private String getFont(int code) {
        String font = null;
        if (code == 1) {
            font = FONT_LIGHT;
        } else if (code == 2) {
            font = FONT_BOLD;
        } else if (code == 3) {
            font = FONT_BLACK;
        } else if (code == 4) {
            font = FONT_SEMIBOLD;
        }
        return font;
    }

}
