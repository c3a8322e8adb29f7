/*
 * Connects a SideMenuConnectedFragment to its inflated view. The constructor assigns the
 * fragment's view fields and sends clicks on every menu entry to onItemSelected. The welcome text
 * and six entries are required, so binding fails if any is absent from the layout; the FAQ,
 * contact-us and helpdesk entries are looked up optionally and wired only when present. Each
 * listener is a DebouncingOnClickListener, which drops rapid repeat clicks, so a quick double tap
 * is handled once.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SideMenuConnectedFragment_ViewBinding implements Unbinder {
    /**
     * These fields keep a reference to each view that received a click listener; the optional ones
     * stay null when the layout lacks them.
     */
    public View accountView;
    public View freeMinutesView;
    public View billingView;
    public View scheduledTripView;
    public View referFriendView;
    public View extraWebviewView;
    public View faqView;
    public View contactUsView;
    public View helpdeskView;


    public SideMenuConnectedFragment_ViewBinding(final SideMenuConnectedFragment target, View source) {
        // castView checks that the found view is a TextView, so a layout using another widget type
        // for this id fails here rather than later.
        target.welcomeTextView = Utils.castView(Utils.findRequiredView(source, R.id.welcome_connected_message, "field 'welcomeTextView'"), R.id.welcome_connected_message, "field 'welcomeTextView'", TextView.class);
        View view;
        // findRequiredView throws when the id is missing, naming the field in its message. The
        // same view is stored both on the fragment and in this binding.
        view = Utils.findRequiredView(source, R.id.nav_account, "field 'navAccount'");
        target.navAccount = view;
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view itself, so onItemSelected can switch on its id.
                target.onItemSelected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_promo, "field 'freeMinutes'");
        target.freeMinutes = view;
        freeMinutesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemSelected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_billing, "field 'navBilling'");
        target.navBilling = view;
        billingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemSelected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_scheduled_trips, "field 'navScheduledTrip'");
        target.navScheduledTrip = view;
        scheduledTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemSelected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_refer_a_friend, "field 'navReferFriendTrip'");
        target.navReferFriendTrip = view;
        referFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemSelected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_extra_webview, "field 'navExtraWebview'");
        target.navExtraWebview = view;
        extraWebviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemSelected(p0);
            }
        });
    // Optional entry: findViewById may return null, in which case no listener is set and
    // onItemSelected never sees this id. Unlike the required entries, these have no matching field
    // on the fragment.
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
        view = source.findViewById(R.id.nav_helpdesk);
        if (view != null) {
            helpdeskView = view;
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
