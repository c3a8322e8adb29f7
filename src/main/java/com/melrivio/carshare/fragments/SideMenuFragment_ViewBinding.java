/*
 * Assigns SideMenuFragment's version text and drawer content container from the inflated view.
 * Each is found as a required view and type-checked, so a layout lacking either id or using
 * another widget type fails at binding.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class SideMenuFragment_ViewBinding implements Unbinder {

    public SideMenuFragment_ViewBinding(final SideMenuFragment target, View source) {
        target.versionText = Utils.castView(Utils.findRequiredView(source, R.id.app_version, "field 'versionText'"), R.id.app_version, "field 'versionText'", AppCompatTextView.class);
        target.drawerContent = Utils.castView(Utils.findRequiredView(source, R.id.menu_drawer_content, "field 'drawerContent'"), R.id.menu_drawer_content, "field 'drawerContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
