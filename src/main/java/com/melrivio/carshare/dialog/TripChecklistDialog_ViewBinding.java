/*
 * Fills a TripChecklistDialog's title, message, button and icon fields from the inflated checklist
 * layout and routes button clicks to onPositiveClick. Only the positive button is looked up, so
 * the layout needs no negative button id.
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

public class TripChecklistDialog_ViewBinding implements Unbinder {
    public View positiveButtonView;

    public TripChecklistDialog_ViewBinding(final TripChecklistDialog target, View source) {
        View view;
        // Throws with this description if the layout lacks the button or the view is not an
        // AppCompatButton.
        view = Utils.findRequiredView(source, R.id.popup_positive_btn, "field 'positiveBtn' and method 'onPositiveClick'");
        target.positiveBtn = Utils.castView(view, R.id.popup_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
        this.positiveButtonView = view;
        // The debouncing listener ignores rapid repeat taps, so dispatch and dismiss run once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPositiveClick();
            }
        });
        // The remaining views get no listeners; each is only looked up, cast and assigned.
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
