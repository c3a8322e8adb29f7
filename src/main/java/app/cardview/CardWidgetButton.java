/*
 * Builds a tinted card button that can show a caption, an icon, or both. ContentMode sets which
 * child views are visible. DisplayMode picks the background tint and caption color, and a disabled
 * button overrides both with inactive colors. The setters for icon and caption switch the content
 * mode themselves when needed. onLayout then resizes the caption to the width the icon leaves
 * free.
 */
package app.cardview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import timber.log.Timber;

public class CardWidgetButton extends FrameLayout implements CardWidget {

    public enum DisplayMode {
        PRIMARY,
        PRIMARY_BOLD,
        SECONDARY,
        ADVERSARY,
        EXTRA,
        CAUTION
    }

    public enum ContentMode {
        CAPTION_AND_ICON,
        CAPTION_ONLY,
        ICON_ONLY
    }

    private Unbinder unbinder;
    @BindView(R.id.icon) protected ImageView icon;
    @BindView(R.id.icon_container) protected View iconContainer;
    @BindView(R.id.icon_centering_inset_left) protected View iconInset;
    @BindView(R.id.caption) protected TextView caption;
    @BindView(R.id.background) protected View background;

    private DisplayMode displayMode;
    private ContentMode contentMode;

    public CardWidgetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These defaults are only stored. The layout's own visibilities and colors stay in place
        // until setContentMode, setDisplayMode or setEnabled is called.
        displayMode = DisplayMode.PRIMARY;
        contentMode = ContentMode.CAPTION_ONLY;
    }

    public static CardWidgetButton createView(Context context) {
        CardWidgetButton view = (CardWidgetButton) LayoutInflater.from(context).inflate(R.layout.card_widget_button, null);
        return view;
    }

    public CardWidgetButton(Context context) {
        this(context, null);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this);
        // The views must be bound before this first tint. The color here is R.color.adversary, not
        // the default display mode's color.
        setButtonColor(R.color.adversary);
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(unbinder != null || caption.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams captionParams = caption.getLayoutParams();
            // Example: a 300 px wide button whose visible icon reports a right edge of 80 gives
            // the caption 220 px. With the icon container hidden, the caption gets all 300 px.
            int captionWidth = (right - left) - (iconContainer.getVisibility() == View.VISIBLE ? icon.getRight() : 0);
            // The width is written back only when it changes, because setLayoutParams requests
            // another layout pass.
            if(captionParams.width != captionWidth) {
                captionParams.width = captionWidth;
                caption.setLayoutParams(captionParams);
            }
        }
    }

    public void setIcon(int iconImage) {
        // An icon id of 0 falls back to caption only. A nonzero id adds the icon to a caption-only
        // button but leaves ICON_ONLY as it is.
        if(iconImage == 0) {
            setContentMode(ContentMode.CAPTION_ONLY);
        } else if(contentMode == ContentMode.CAPTION_ONLY) {
            setContentMode(ContentMode.CAPTION_AND_ICON);
        }
        // The image is set as the ImageView's background, not its source drawable.
        icon.setBackgroundResource(iconImage);
    }

    public void setCaption(int captionText) {
        // A caption set on an icon-only button switches it to caption and icon so the text becomes
        // visible.
        if(contentMode == ContentMode.ICON_ONLY) {
            setContentMode(ContentMode.CAPTION_AND_ICON);
        }
        caption.setText(getContext().getText(captionText));
    }

    public void setCaption(String captionText) {
        if(contentMode == ContentMode.ICON_ONLY) {
            setContentMode(ContentMode.CAPTION_AND_ICON);
        }
        caption.setText(captionText);
    }

    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Reapplies the colors of the stored mode, so the change in enabled state shows at once.
        setDisplayMode(this.displayMode);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        // A disabled button always gets the inactive colors. The mode is still stored, so enabling
        // the button again restores that mode's colors.
        if(!isEnabled()) {
            setButtonColor(R.color.card_button_background_inactive);
            setCaptionColor(R.color.card_button_caption_inactive);
        } else {
            switch (displayMode) {
                case PRIMARY:
                    setButtonColor(R.color.card_button_background_primary);
                    setCaptionColor(R.color.card_button_caption_primary);
                    break;
                case PRIMARY_BOLD:
                    // Only this mode changes the typeface, and it loads the font from the app's
                    // assets on each call.
                    setFont("averta_bold.otf");
                    setButtonColor(R.color.card_button_background_primary);
                    setCaptionColor(R.color.card_button_caption_primary);
                    break;
                case SECONDARY:
                    setButtonColor(R.color.card_button_background_secondary);
                    setCaptionColor(R.color.card_button_caption_secondary);
                    break;
                case ADVERSARY:
                    setButtonColor(R.color.card_button_background_adversary);
                    setCaptionColor(R.color.card_button_caption_adversary);
                    break;
                case EXTRA:
                    setButtonColor(R.color.extra);
                    setCaptionColor(R.color.card_button_caption_primary);
                    break;
                case CAUTION:
                    setButtonColor(R.color.card_button_background_caution);
                    setCaptionColor(R.color.card_button_caption_caution);
                    break;
            }
        }
    }

    public void setContentMode(ContentMode contentMode) {
        this.contentMode = contentMode;
        // iconInset is shown only in ICON_ONLY, where the caption is hidden.
        switch (contentMode) {
            case CAPTION_ONLY:
                caption.setVisibility(View.VISIBLE);
                iconContainer.setVisibility(View.GONE);
                iconInset.setVisibility(View.GONE);
                break;
            case CAPTION_AND_ICON:
                caption.setVisibility(View.VISIBLE);
                iconContainer.setVisibility(View.VISIBLE);
                iconInset.setVisibility(View.GONE);
                break;
            case ICON_ONLY:
                caption.setVisibility(View.GONE);
                iconContainer.setVisibility(View.VISIBLE);
                iconInset.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override public void onAttachedToCard() {

    }

    @Override public void onDetachedFromCard() {

    }

    private void setFont(String fontAsset) {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), fontAsset);
        caption.setTypeface(font);
    }

    private void setButtonColor(int color) {
        // The tint goes onto the background view's drawable. Without a drawable, the call only
        // logs an error and leaves the color unchanged.
        Drawable backgroundDrawable = background.getBackground();
        if(backgroundDrawable == null) {
            Timber.e("Can't set button background color; Background drawable is null!");
            return;
        }
        // SRC_ATOP paints the color over the drawable's opaque pixels only, so its shape and
        // transparent areas are kept.
        backgroundDrawable.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_ATOP);
    }

    private void setCaptionColor(int color) {
        int textColor = ContextCompat.getColor(getContext(), color);
        caption.setTextColor(textColor);
    }
}
