/*
 * Wires CallSupportDialog's layout to its fields and click handlers. Each of the five views is
 * found by id, cast to its field type and assigned. The two buttons also get debouncing listeners
 * that call onPositiveClick and onNegativeClick, and are kept in positiveButtonView and
 * negativeButtonView. A missing id or a wrong view type makes the constructor fail, with the
 * quoted field or method named in the error.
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

@SuppressWarnings("unchecked")
public class CallSupportDialog_ViewBinding implements Unbinder {

    public CallSupportDialog_ViewBinding(final CallSupportDialog target, View source) {

        View positiveView;
        View negativeView;
        View titleView;
        // The description names both the field and the method because this one id feeds both of
        // them.
        positiveView = Utils.findRequiredView(source, R.id.popup_positive_btn, "field 'positiveBtn' and method 'onPositiveClick'");
        target.positiveBtn = Utils.castView(positiveView, R.id.popup_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
        this.positiveButtonView = positiveView;
        positiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPositiveClick();
            }
        });
        // The negative button is bound the same way as the positive one, with its own debounced
        // listener.
        negativeView = Utils.findRequiredView(source, R.id.popup_negative_btn, "field 'negativeBtn' and method 'onNegativeClick'");
        target.negativeBtn = Utils.castView(negativeView, R.id.popup_negative_btn, "field 'negativeBtn'", AppCompatButton.class);
        this.negativeButtonView = negativeView;
        negativeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNegativeClick();
            }
        });
        titleView = Utils.findRequiredView(source, R.id.popup_title_txt, "field 'titleTxt'");
        target.titleTxt = Utils.castView(titleView, R.id.popup_title_txt, "field 'titleTxt'", TextView.class);
        // The message and icon views are bound only as fields and get no click listener.
        target.messageTxt = Utils.castView(Utils.findRequiredView(source, R.id.popup_message_txt, "field 'messageTxt'"), R.id.popup_message_txt, "field 'messageTxt'", TextView.class);
        target.icon = Utils.castView(Utils.findRequiredView(source, R.id.popup_icon, "field 'icon'"), R.id.popup_icon, "field 'icon'", AppCompatImageView.class);
    }
    public View positiveButtonView;
    public View negativeButtonView;

    @Override
    public void unbind() {
    }
}
