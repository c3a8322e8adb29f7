/*
 * Binds the direction and expander views of a BottomSheetFragment by id and routes their clicks to
 * onDirectionClick and onExpanderClick. The routing goes through ButterKnife's debouncing
 * listener, which drops a repeated click arriving too soon after the last. Either view may be
 * missing from the layout; its field is then null and no listener is set.
 */
package com.melrivio.carshare.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.DebouncingOnClickListener;

public class BottomSheetFragment_ViewBinding implements Unbinder {

    public BottomSheetFragment_ViewBinding(final BottomSheetFragment target, View source) {

        View view;

        view = source.findViewById(R.id.direction);
        target.directionView = view;
        if (view != null) {
            directionClickTarget = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onDirectionClick();
                }
            });
        }
        view = source.findViewById(R.id.expander);
        target.expanderView = view;
        if (view != null) {
            expanderClickTarget = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onExpanderClick();
                }
            });
        }
    }

    /**
     * Views that received a click listener; each stays null when its view was not found.
     */
    public View directionClickTarget;
    public View expanderClickTarget;

    @Override
    public void unbind() {
    }
}
