/*
 * Wraps an EditText in a layout that adds a caption, info and optional labels, a swappable icon,
 * and an animated background and shadow driven by preset enums. Child views are bound in
 * onFinishInflate or onAttachedToWindow and released in onDetachedFromWindow, and most public
 * setters do nothing while unbound. Resource ids for the background and icon are cached, so
 * unchanged values are skipped and the images can be redrawn after a rebind. A shared text watcher
 * forwards edits to the Listener and can move focus to a linked next or previous field.
 */
package app.ux.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import app.ux.utils.ViewTransitionContainer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class WidgetInputField extends ConstraintLayout {


    /**
     * setIcon(IconPreset) maps each value to a drawable, with NONE mapping to resource 0.
     */
    public enum IconPreset{
        NONE,
        REVEAL,
        HIDE,
        ERROR,
        VALID
    }


    /**
     * In setAppearance, VALID falls through to NEUTRAL, so the two look the same.
     */
    public enum AppearancePreset {
        INACTIVE,
        NEUTRAL,
        VALID,
        INVALID
    }


    public enum BackgroundPreset {
        INACTIVE,
        NEUTRAL,
        INVALID
    }


    /**
     * Both password presets use the visible-password input variation and differ only in their
     * transformation method, which masks or shows the characters.
     */
    public enum InputTypePreset {
        EMAIL,
        HIDDEN_PASSWORD,
        VISIBLE_PASSWORD,
        TEXT,
        NUMBER
    }


    /**
     * value is passed straight to EditText.setImeOptions by setAction.
     */
    public enum KeyboardActionPreset {
        ACTION_DONE(EditorInfo.IME_ACTION_DONE),
        ACTION_NEXT(EditorInfo.IME_ACTION_NEXT),
        ;

        public int value;


        KeyboardActionPreset(int value) {
            this.value = value;
        }
    }


    /**
     * onEditText fires from onTextChanged before any automatic focus move; onBeginEditing and
     * onEndEditing come from focus changes and are only wired while the view is attached.
     */
    public interface Listener {
        void onEditText(WidgetInputField widgetInputField);
        void onEndEditing(WidgetInputField widgetInputField);
        void onBeginEditing(WidgetInputField widgetInputField);
        void afterTextChanged(WidgetInputField widgetInputField);
    }


    /**
     * These view fields are filled when binding happens and set back to null by unbind, which is
     * why setters check isUiBound first.
     */
    @BindView(R.id.edit_text)
    protected EditText editText;

    @BindView(R.id.icon_container)
    protected ViewTransitionContainer iconContainer;

    @BindView(R.id.caption)
    protected TextView captionLabel;

    @BindView(R.id.info)
    protected TextView infoLabel;

    @BindView(R.id.optional)
    protected TextView optionalLabel;

    @BindView(R.id.background_field_container)
    protected ViewTransitionContainer backgroundFieldContainer;

    @BindView(R.id.shadow_field_container)
    protected ViewTransitionContainer shadowFieldContainer;

    private Unbinder unbinder;

    /**
     * Cached so that setBackground(int) can skip a reload of the same image; it is kept across
     * detach so the image can be redrawn on the next attach, and 0 means nothing has been loaded.
     */
    private int currentBackgroundResource = 0;

    private int currentIconResource = 0;

    /**
     * Compared in setShadow to skip unchanged colours; since it starts at 0, the first INACTIVE
     * shadow request does nothing.
     */
    private int currentShadowColor = 0;

    /**
     * Stored values that onFinishInflate shows in layout-editor preview mode.
     */
    private String hint;

    private String caption;

    private String info;

    /**
     * External flag set by setValid; isValid() combines it with whether the input is empty.
     */
    private boolean isValid = false;

    private boolean isOptional = false;

    /**
     * Text length and cursor position at which focus jumps to nextField; it has no effect while
     * nextField is null.
     */
    private int positionToMoveNext = -1;

    private Listener listener;

    private WidgetInputField nextField;

    private WidgetInputField previousField;

    private InputTypePreset inputTypePreset;

    /**
     * Kept as a single instance so that onDetachedFromWindow can remove exactly the watcher that
     * onAttachedToWindow added.
     */
    private final TextWatcher onEditText = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(listener != null){
                listener.onEditText(WidgetInputField.this);
            }
            // Both the length and the cursor end must reach the threshold: with threshold 4,
            // typing a fourth character at the end gives 4 and 4 and moves focus, but editing with
            // the cursor at position 2 does not.
            if(nextField != null && editText.getText().length() >= positionToMoveNext && editText.getSelectionEnd() >= positionToMoveNext)focusOnField(nextField);
            // Emptying the field sends focus back to previousField.
            if(previousField != null && editText.getText().length() == 0)focusOnField(previousField);
        }


        @Override
        public void afterTextChanged(Editable editable) {
            if(listener != null){
                listener.afterTextChanged(WidgetInputField.this);
            }
        }
    };


    public WidgetInputField(Context context) {
        super(context);
    }


    public WidgetInputField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public WidgetInputField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Rebinds views released by an earlier detach, and redraws the background and icon that
        // the detach cleared.
        if(unbinder == null){
            unbinder = ButterKnife.bind(this);
            int background = currentBackgroundResource;
            int icon = currentIconResource;
            // Zeroing the caches first is required because setBackground and setIcon return early
            // when the resource equals the cached one, which would skip the redraw.
            currentBackgroundResource = 0;
            currentIconResource = 0;
            setBackground(background);
            setIcon(icon);
        }

        // Watch text changes
        editText.addTextChangedListener(onEditText);

        // Capture focus events
        editText.setOnFocusChangeListener((currentFocusedView, focused) -> {
            if(currentFocusedView == editText){
                if(listener != null){
                    // Gaining focus reports onBeginEditing and losing it reports onEndEditing.
                    if(focused)listener.onBeginEditing(this);
                    else listener.onEndEditing(this);
                }
            }
        });

    }


    /**
     * Only the views are released; cached resource ids and stored texts survive, and afterwards
     * isUiBound is false, so setters that check it do nothing.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(unbinder != null){
            // The containers are cleared before unbind because unbind sets these fields to null.
            backgroundFieldContainer.clear();
            iconContainer.clear();
            editText.removeTextChangedListener(onEditText);
            editText.setOnFocusChangeListener(null);
            unbinder.unbind();
            unbinder = null;
        }

    }


    /**
     * Binding here lets setters work right after inflation, before the view is attached; in
     * preview mode the hint is shown as real text.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if(unbinder == null)unbinder = ButterKnife.bind(this);
        if(isInEditMode()){
            editText.setText(hint);
            captionLabel.setText(caption);
            infoLabel.setText(info);
        }

    }


    /**
     * A required field must be non-empty and flagged valid; an optional one is valid when empty
     * and otherwise follows the flag. While unbound, getInput is null, which counts as empty, so a
     * required field reports false and an optional one true.
     */
    public boolean isValid(){
        if(!isOptional)return (!TextUtils.isEmpty(getInput())) && isValid;
        else if(TextUtils.isEmpty(getInput()))return true;
        else return isValid;
    }


    /**
     * Reports focus of the inner EditText rather than of this layout.
     */
    @Override
    public boolean hasFocus(){
        return editText.hasFocus();
    }


    /**
     * Returns null while the views are unbound.
     */
    public String getInput(){
        if(!isUiBound())return null;
        return editText.getText().toString();
    }


    /**
     * Null until setInputType has been called.
     */
    public InputTypePreset getInputType(){
        return inputTypePreset;
    }


    /**
     * Setting text goes through the attached watcher, so listener callbacks and automatic focus
     * moves can fire.
     */
    public void setInput(String input){
        if(!isUiBound())return;
        editText.setText(input);
    }


    /**
     * Only stores the flag; the look changes through setAppearance.
     */
    public void setValid(boolean value){
        this.isValid = value;
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * The caption is stored even while unbound, for the preview path in onFinishInflate.
     */
    public void setCaption(String caption) {
        this.caption = caption;
        if(!isUiBound())return;
        captionLabel.setText(caption);
    }


    /**
     * A null info hides the label entirely.
     */
    public void setInfo(String info) {
        this.info = info;
        if(!isUiBound())return;
        infoLabel.setVisibility(info != null ? View.VISIBLE : View.GONE);
        infoLabel.setText(info);
    }


    /**
     * The flag is stored before the bound check, so isValid rules change even while unbound.
     */
    public void setOptional(boolean optional) {
        this.isOptional = optional;
        if(!isUiBound())return;
        optionalLabel.setVisibility(optional ? View.VISIBLE : View.GONE);
    }


    public void setHint(String hint) {
        this.hint = hint;
        if(!isUiBound())return;
        editText.setHint(hint);
    }


    /**
     * Not stored, so a call while unbound has no effect.
     */
    public void setAction(KeyboardActionPreset actionPreset) {
        if(!isUiBound())return;
        editText.setImeOptions(actionPreset.value);
    }


    public void setActionListener(TextView.OnEditorActionListener actionListener) {
        if(!isUiBound())return;
        editText.setOnEditorActionListener(actionListener);
    }


    /**
     * Works whether or not the views are bound; see the watcher for how the threshold is tested.
     */
    public void setAutoNavigateNext(int threshold, WidgetInputField widgetInputField){
        positionToMoveNext = threshold;
        nextField = widgetInputField;
    }


    /**
     * Adds rather than replaces, so each call stacks another watcher.
     */
    public void setTextChangeListener(TextWatcher textWatcher) {
        if(!isUiBound())return;
        editText.addTextChangedListener(textWatcher);
    }


    /**
     * DigitsKeyListener accepts only characters that appear in charSet.
     */
    public void setAllowedCharSet(String charSet){
        if(!isUiBound())return;
        editText.setKeyListener(DigitsKeyListener.getInstance(charSet));
    }


    /**
     * Replaces every existing input filter with this single length limit.
     */
    public void setMaxLength(int length){
        if(!isUiBound())return;
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(length);
        editText.setFilters(new InputFilter[]{ filter });
    }


    public void setIcon(int resource){
        if(!isUiBound())return;
        if(resource == currentIconResource)return;

        currentIconResource = resource;

        // Full width, content height, with fade and scale over 250 ms.
        loadImage(resource, iconContainer, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), ViewTransitionContainer.builder().alphaFade(ViewTransitionContainer.AlphaTransition.FADE_IN_OUT).scaleFade(true).duration(250));

    }


    /**
     * The click listener is cleared first, so a plain preset call leaves the icon non-clickable.
     */
    public void setIcon(IconPreset preset){
        if(!isUiBound())return;
        iconContainer.setOnClickListener(null);
        switch (preset){
            case NONE:
                setIcon(0);
                break;

            case REVEAL:
                setIcon(R.drawable.icon_action_reveal);
                break;

            case HIDE:
                setIcon(R.drawable.icon_action_hide);
                break;

            case ERROR:
                setIcon(R.drawable.icon_indicator_invalid);
                break;

            case VALID:
                setIcon(R.drawable.icon_indicator_valid);
                break;
        }
    }


    /**
     * The listener is applied after setIcon(preset) because that call clears it.
     */
    public void setIcon(IconPreset preset, View.OnClickListener onClickListener){
        setIcon(preset);
        if(!isUiBound())return;
        iconContainer.setOnClickListener(onClickListener);
    }


    public void setAppearance(AppearancePreset preset){
        if(!isUiBound())return;
        switch (preset){
            case INACTIVE:
                setColor(captionLabel, R.color.foreground_primary);
                setColor(infoLabel, R.color.foreground_primary);
                setBackground(BackgroundPreset.INACTIVE);
                break;

            case VALID:
            case NEUTRAL:
                setColor(captionLabel, R.color.primary);
                setColor(infoLabel, R.color.foreground_primary);
                setBackground(BackgroundPreset.NEUTRAL);
                break;

            case INVALID:
                setColor(captionLabel, R.color.foreground_primary);
                setColor(infoLabel, R.color.adversary);
                setBackground(BackgroundPreset.INVALID);
                break;

        }
    }


    public void setInputType(InputTypePreset inputTypePreset){
        this.inputTypePreset = inputTypePreset;
        switch (inputTypePreset){
            case TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;

            case EMAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;

            case NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;

            case HIDDEN_PASSWORD:
                // The selection is saved and restored around the input-type change so the cursor
                // keeps its place when the mask is switched.
                int startPosition = editText.getSelectionStart();
                int endPosition = editText.getSelectionEnd();
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.setSelection(startPosition,endPosition);
                break;

            case VISIBLE_PASSWORD:
                startPosition = editText.getSelectionStart();
                endPosition = editText.getSelectionEnd();
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                editText.setSelection(startPosition,endPosition);
                break;
        }
    }


    /**
     * True between binding and the next detach.
     */
    private boolean isUiBound(){
        return unbinder != null;
    }


    private void focusOnField(WidgetInputField widgetInputField){
        if(widgetInputField != null){
            widgetInputField.requestFocus();
        }
    }


    private void setColor(TextView textView, int colorId){
        textView.setTextColor(getContext().getResources().getColor(colorId));
    }


    private void setTextColor(int colorId){
        editText.setTextColor(getContext().getResources().getColor(colorId));
    }


    /**
     * The drawable's alpha comes from the colour's alpha, so colour 0 gives a fully transparent
     * shadow and Color.DKGRAY an opaque one; SRC_ATOP tints only the drawable's own pixels.
     */
    private void setShadow(int color){
        if(!isUiBound())return;
        if(color == currentShadowColor)return;
        currentShadowColor = color;

        ImageView background = new ImageView(getContext());
        background.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        background.setImageResource(R.drawable.shadow_square_rounded);
        background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        background.getDrawable().setAlpha(Color.alpha(color));
        shadowFieldContainer.setView(background, ViewTransitionContainer.builder().alphaFade(ViewTransitionContainer.AlphaTransition.FADE_IN_OUT).duration(IMAGE_CROSSFADE_DURATION_MILLISECONDS));
    }


    /**
     * Uses the same cache check as setIcon(int), with a FADE_OVER transition into the background
     * container.
     */
    private void setBackground(int resource){
        if(!isUiBound())return;
        if(resource == currentBackgroundResource)return;

        currentBackgroundResource = resource;

        loadImage(resource, backgroundFieldContainer, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), ViewTransitionContainer.builder().alphaFade(ViewTransitionContainer.AlphaTransition.FADE_OVER).duration(IMAGE_CROSSFADE_DURATION_MILLISECONDS));
    }


    /**
     * Each preset sets a matching background drawable and shadow colour: none, dark grey, or the
     * adversary colour.
     */
    private void setBackground(BackgroundPreset preset){
        switch (preset){
            case INACTIVE:
                setBackground(R.drawable.background_field_inactive_neutral);
                setShadow(0);
                break;

            case NEUTRAL:
                setBackground(R.drawable.background_field_active_neutral);
                setShadow(Color.DKGRAY);
                break;

            case INVALID:
                setBackground(R.drawable.background_field_active_error);
                setShadow(getContext().getResources().getColor(R.color.adversary));
                break;
        }
    }


    /**
     * A new ImageView is built on each call and handed to the container, which runs the given
     * transition from its current view.
     */
    private void loadImage(int resource, ViewTransitionContainer container, @Nullable ViewGroup.LayoutParams layoutParams, ViewTransitionContainer.TransitionBuilder transitionBuilder){

        ImageView imageView = new ImageView(getContext());
        if(layoutParams != null)imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(resource);
        container.setView(imageView, transitionBuilder);

    }


    private static final int IMAGE_CROSSFADE_DURATION_MILLISECONDS = 250;

}
