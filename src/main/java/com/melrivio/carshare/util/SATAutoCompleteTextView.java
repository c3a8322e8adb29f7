/*
 * Extends the address field so that pressing back while the keyboard is up reports the field's
 * current text to an ImeBackListener. After that, the normal back handling still runs.
 */
package com.melrivio.carshare.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.core.ImeBackListener;

/** The schedule-a-trip address field: also tells a listener when the back key closes its keyboard. */
public class SATAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public ImeBackListener imeBackListener;

    public SATAutoCompleteTextView(Context context) {
        super(context);
    }

    public SATAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SATAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEditTextImeBackListener(ImeBackListener listener) {
        this.imeBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees back before the keyboard consumes it. Checking ACTION_UP calls the
        // listener once per press, not on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && imeBackListener != null) {
            imeBackListener.onImeBack(this, getText().toString());
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
