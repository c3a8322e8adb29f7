/*
 * Binds a PreAuthActivity to its inflated layout. The constructor finds the loading, failure and
 * success view groups and the dismiss button, stores them on the activity's fields, and connects a
 * debounced click on the button to the activity's onDismissClick. Each lookup is required, so a
 * layout missing any of these ids fails as soon as binding runs.
 */
package com.melrivio.carshare.activities;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PreAuthActivity_ViewBinding implements Unbinder {
    /**
     * The dismiss button is kept on this binding as well as on the activity's dismissButton field.
     */
    public View dismissView;

    public PreAuthActivity_ViewBinding(final PreAuthActivity target, View view) {

        target.loaderGroup = Utils.castView(Utils.findRequiredView(view, R.id.preauth_view_group_loader, "field 'loaderGroup'"), R.id.preauth_view_group_loader, "field 'loaderGroup'", Group.class);
        target.failureGroup = Utils.castView(Utils.findRequiredView(view, R.id.preauth_view_group_failure, "field 'failureGroup'"), R.id.preauth_view_group_failure, "field 'failureGroup'", Group.class);
        target.successGroup = Utils.castView(Utils.findRequiredView(view, R.id.preauth_view_group_success, "field 'successGroup'"), R.id.preauth_view_group_success, "field 'successGroup'", Group.class);
        View dismissView = Utils.findRequiredView(view, R.id.preauth_dismiss_btn, "field 'dismissButton' and method 'onDismissClick'");
        target.dismissButton = dismissView;
        this.dismissView = dismissView;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onDismissClick once.
        dismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDismissClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
