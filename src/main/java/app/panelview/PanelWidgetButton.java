/*
 * A button whose look and enabled state come from a DisplayMode. After inflation it defaults to
 * SECONDARY, loads a font from assets, uses 16sp text and drops any text transformation.
 * setDisplayMode starts from a hollow or filled background, tints it with a color filter, then
 * sets the enabled state and text color. Loading modes hide the text and stack a looping Lottie
 * animation over the background in a LayerDrawable. That animation loads asynchronously and is
 * scaled to the button's width when it arrives.
 */
package app.panelview;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.R;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

@Deprecated
public class PanelWidgetButton extends AppCompatButton {

    public enum DisplayMode {
        PRIMARY, INACTIVE_PRIMARY, SECONDARY, INACTIVE_SECONDARY, SECONDARY_HOLLOW,
        CLOSE, EXTRA, TRANSPARENT, LOADING_PRIMARY, LOADING_SECONDARY, LOADING_SECONDARY_HOLLOW
    }

    public PanelWidgetButton(Context context) {
        this(context, null);
    }

    public PanelWidgetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // These run after XML inflation, so they replace any background, text color, size,
        // typeface or transformation set in the layout.
        super.onFinishInflate();
        setDisplayMode(DisplayMode.SECONDARY);
        setFont("averta_regular.otf");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        setTransformationMethod(null);
    }

    public void setFont(String fileName) {
        // createFromAsset throws if the asset cannot be read, and each call builds a new Typeface.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fileName);
        setTypeface(typeface);
    }

    public void setDisplayMode(DisplayMode mode) {
        Drawable buttonBackground;
        // Only the two hollow modes use the outlined drawable; every other mode starts from the
        // filled one, which most cases then tint.
        if (mode == DisplayMode.SECONDARY_HOLLOW || mode == DisplayMode.LOADING_SECONDARY_HOLLOW) {
            buttonBackground = getContext().getResources().getDrawable(R.drawable.background_card_button_hollow);
        } else {
            buttonBackground = getContext().getResources().getDrawable(R.drawable.background_card_button_filled);
        }

        // All six colors are resolved on every call, whether or not the chosen mode uses them.
        int colorBackgroundSecondary = ContextCompat.getColor(getContext(), R.color.background_secondary);
        int colorForegroundSecondary = ContextCompat.getColor(getContext(), R.color.foreground_secondary);
        int colorForegroundPrimary = ContextCompat.getColor(getContext(), R.color.foreground_primary);
        int colorExtra = ContextCompat.getColor(getContext(), R.color.extra);
        int colorTransparent = ContextCompat.getColor(getContext(), R.color.transparent);
        int colorMiddleGroundPrimary = ContextCompat.getColor(getContext(), R.color.middleground_primary);
        int selectedTextColor;
        switch (mode) {
            case PRIMARY:
            case INACTIVE_PRIMARY:
                // The inactive variant is disabled and drawn at half opacity. Alpha is set only in
                // this case, so moving from INACTIVE_PRIMARY to any other mode keeps alpha at 0.5.
                setEnabled(mode == DisplayMode.PRIMARY);
                setAlpha(mode == DisplayMode.PRIMARY ? 1.0f : 0.5f);
                buttonBackground.setColorFilter(colorBackgroundSecondary, PorterDuff.Mode.SRC_ATOP);
                selectedTextColor = colorForegroundSecondary;
                break;
            case LOADING_PRIMARY:
                // The text is made transparent rather than removed, so the button keeps its
                // measured size while the loader shows.
                selectedTextColor = colorTransparent;
                setEnabled(false);
                buttonBackground.setColorFilter(colorBackgroundSecondary, PorterDuff.Mode.SRC_ATOP);
                // The loader takes PRIMARY's text color so it stands out against the
                // background-secondary fill.
                Drawable loadingDrawable = getLoadingAnimation(colorForegroundSecondary);
                buttonBackground = mergeLayers(
                        buttonBackground,
                        loadingDrawable
                );
                break;
            case LOADING_SECONDARY:
                // LOADING_SECONDARY shows a loader on the filled secondary background, with the
                // text hidden and the button disabled.
                selectedTextColor = colorTransparent;
                setEnabled(false);
                buttonBackground.setColorFilter(colorForegroundSecondary, PorterDuff.Mode.SRC_ATOP);
                // The colors are swapped relative to LOADING_PRIMARY: a foreground-secondary fill
                // with a background-secondary loader.
                buttonBackground = mergeLayers(
                        buttonBackground,
                        getLoadingAnimation(colorBackgroundSecondary)
                );
                break;
            case SECONDARY:
                buttonBackground.setColorFilter(colorForegroundSecondary, PorterDuff.Mode.SRC_ATOP);
                // falls through to share the enabled state and text color
            case SECONDARY_HOLLOW:
                setEnabled(true);
                // Example: SECONDARY gives background-secondary text on a foreground-secondary
                // fill, while SECONDARY_HOLLOW gives foreground-secondary text on the untinted
                // outline.
                selectedTextColor = (mode == DisplayMode.SECONDARY_HOLLOW) ?
                        colorForegroundSecondary : colorBackgroundSecondary;
                break;
            case LOADING_SECONDARY_HOLLOW:
                selectedTextColor = colorTransparent;
                setEnabled(false);
                // Here mode is LOADING_SECONDARY_HOLLOW, so the loader is foreground-secondary,
                // and the hollow background stays untinted.
                int loaderColor = (mode == DisplayMode.LOADING_SECONDARY_HOLLOW) ? colorForegroundSecondary : colorBackgroundSecondary;
                buttonBackground = mergeLayers(
                        buttonBackground,
                        getLoadingAnimation(loaderColor)
                );
                break;
            case INACTIVE_SECONDARY:
                selectedTextColor = colorForegroundPrimary;
                setEnabled(false);
                buttonBackground.setColorFilter(colorForegroundSecondary, PorterDuff.Mode.SRC_ATOP);
                break;
            case EXTRA:
                selectedTextColor = colorForegroundSecondary;
                setEnabled(true);
                buttonBackground.setColorFilter(colorExtra, PorterDuff.Mode.SRC_ATOP);
                break;
            case TRANSPARENT:
                selectedTextColor = colorForegroundPrimary;
                setEnabled(true);
                // CLEAR mode wipes the drawable's pixels, so the background draws nothing whatever
                // color is passed.
                buttonBackground.setColorFilter(colorTransparent, PorterDuff.Mode.CLEAR);
                break;
            case CLOSE:
                selectedTextColor = getResources().getColor(android.R.color.black);
                setEnabled(true);
                buttonBackground.setColorFilter(colorMiddleGroundPrimary, PorterDuff.Mode.SRC_ATOP);
                break;
            default:
                // Reached only for a mode not listed above. It sets the untinted background and
                // leaves text color and enabled state unchanged.
                setBackgroundDrawable(buttonBackground);
                return;
        }
        // These are applied after the switch, because loading modes replace buttonBackground with
        // a layered drawable.
        setTextColor(selectedTextColor);
        setBackgroundDrawable(buttonBackground);
    }

    private Drawable getLoadingAnimation(int color) {
        SimpleColorFilter filter = new SimpleColorFilter(color);
        // The ** key path matches every layer, so the single filter recolors the whole animation.
        KeyPath keyPath = new KeyPath("**");
        LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
        LottieDrawable drawable = new LottieDrawable();
        // Loading is asynchronous: the returned drawable may draw nothing until this listener
        // receives the composition.
        LottieCompositionFactory
                .fromAsset(getContext(), "loading_light.json")
                .addListener(c -> {
                    drawable.setComposition(c);
                    drawable.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
                    // The animation's width is matched to the button's width at the moment the
                    // composition arrives. Example: a 300 px button and a 150 px animation give a
                    // scale of 2.
                    drawable.setScale((float) getWidth() / drawable.getIntrinsicWidth());
                    drawable.setRepeatCount(LottieDrawable.INFINITE);
                    drawable.setRepeatMode(LottieDrawable.RESTART);
                    drawable.playAnimation();
                });
        return drawable;
    }

    private Drawable mergeLayers(Drawable... drawables) {
        // Layers draw in array order, so the loader passed second is painted over the background.
        return new LayerDrawable(drawables);
    }
}
