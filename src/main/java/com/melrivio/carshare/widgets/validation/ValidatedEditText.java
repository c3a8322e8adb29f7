/*
 * Lets a group check this field through isInvalid. An empty field always fails, and a filled one
 * fails only when a validator is set and rejects the text. setValue is a plain setText for callers
 * that fill the field in code.
 */
package com.melrivio.carshare.widgets.validation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.ValidatorType;

/** A text field that must be filled, whose text is then checked by its validator (without one every filled text passes). */
public class ValidatedEditText extends AppCompatEditText implements ValidationGroup.Groupable {

    public ValidatorType validator;

    public ValidatedEditText(Context context) {
        super(context);
    }

    public ValidatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValidator(ValidatorType validator) {
        this.validator = validator;
    }

    public void setValue(String value) {
        setText(value);
    }

    @Override
    public boolean isInvalid() {
        // Emptiness is checked first, so the validator never sees empty text; with text "abc" and
        // no validator, the field is valid.
        return TextUtils.isEmpty(getText()) || (validator != null && !validator.isValid(getText()));
    }
}
