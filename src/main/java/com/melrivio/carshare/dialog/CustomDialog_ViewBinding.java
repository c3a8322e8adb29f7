/*
 * Connects a CustomDialog to its inflated layout. Each view is looked up by id in source, cast to
 * its field's type and stored on the target, and both popup buttons get click listeners that call
 * back into the dialog. ButterKnife.bind in CustomDialog.onCreateDialog runs this constructor, so
 * the fields are set before the dialog fills them.
 */
package com.melrivio.carshare.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CustomDialog_ViewBinding implements Unbinder {
    public View positiveButtonView;
    public View negativeButtonView;

    public CustomDialog_ViewBinding(final CustomDialog target, View source) {
        View view;
        // findRequiredView and castView throw with this description if the id is absent from the
        // layout or the view has another type. A layout without the button therefore fails at bind
        // time.
        view = Utils.findRequiredView(source, R.id.popup_positive_btn, "field 'positiveBtn' and method 'onPositiveClick'");
        target.positiveBtn = Utils.castView(view, R.id.popup_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
        this.positiveButtonView = view;
        // The debouncing listener ignores a repeat click that arrives before the first has
        // settled, so a double tap does not dispatch and dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPositiveClick();
            }
        });
        // Same lookup, cast and listener steps as the positive button, but routed to
        // onNegativeClick.
        view = Utils.findRequiredView(source, R.id.popup_negative_btn, "field 'negativeBtn' and method 'onNegativeClick'");
        target.negativeBtn = Utils.castView(view, R.id.popup_negative_btn, "field 'negativeBtn'", AppCompatButton.class);
        this.negativeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNegativeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.popup_title_txt, "field 'titleTxt'");
        target.titleTxt = Utils.castView(view, R.id.popup_title_txt, "field 'titleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.popup_message_txt, "field 'messageTxt'");
        target.messageTxt = Utils.castView(view, R.id.popup_message_txt, "field 'messageTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.popup_icon, "field 'icon'");
        target.icon = Utils.castView(view, R.id.popup_icon, "field 'icon'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
    }
}
