/*
 * Binds a SideMenuDisconnectedFragment's view. The extra web-view entry is required and assigned
 * to the fragment's field, while the FAQ, contact-us and registration entries are looked up
 * optionally and wired only if the layout has them. Every wired entry passes its tapped view to
 * onItemSelected through a debouncing listener, which ignores rapid repeat taps.
 */
package com.melrivio.carshare.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SideMenuDisconnectedFragment_ViewBinding implements Unbinder {
    public View extraWebviewView;
    public View faqView;
    public View contactUsView;
    public View registrationView;

    public SideMenuDisconnectedFragment_ViewBinding(final SideMenuDisconnectedFragment target, View source) {
        View view;
        // A missing id throws from findRequiredView; the field must be set because onCreateView
        // then changes its visibility.
        view = Utils.findRequiredView(source, R.id.nav_extra_webview, "field 'navExtraWebview'");
        target.navExtraWebview = view;
        extraWebviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemSelected(p0);
            }
        });
    view = source.findViewById(R.id.nav_faq);
        if (view != null) {
            faqView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onItemSelected(p0);
                }
            });
        }
        view = source.findViewById(R.id.nav_contact_us);
        if (view != null) {
            contactUsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onItemSelected(p0);
                }
            });
        }
        // If the layout has no registration view, this field stays null and onItemSelected's
        // sign-in branch is never reached.
        view = source.findViewById(R.id.nav_registration);
        if (view != null) {
            registrationView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onItemSelected(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
    }
}
