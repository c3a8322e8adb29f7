/*
 * Binds MainActivity's views from a root view. Required views are looked up, and cast where the
 * field needs a specific widget type. The four toolbar tools and an optional menu icon send clicks
 * to target.onToolClick, and the logo sends them to onLogoClick. The views that get listeners are
 * also kept in this binding's fields, and unbind releases nothing.
 */
package com.melrivio.carshare.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity_ViewBinding implements Unbinder {
	/**
	 * These hold the views that received click listeners; they stay set for the life of this
	 * binding.
	 */
	public View viewCleanliness;
	public View viewDamage;
	public View viewVehicles;
	public View viewFilter;
	public View viewLogo;
	public View viewMenuIcon;

	public MainActivity_ViewBinding(final MainActivity target, View source) {
		View view;
		// The description string only names the field in the error raised when the id is absent
		// from the layout.
		view = Utils.findRequiredView(source, R.id.cleanliness_feature, "field 'tool_cleanliness'");
		target.tool_cleanliness = view;
		viewCleanliness = view;
		// The debouncing listener suppresses rapid repeated clicks before calling doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All tools share one handler, which receives the clicked view to tell them apart.
				target.onToolClick(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.damage_feature, "field 'tool_damage_report'");
		target.tool_damage_report = view;
		viewDamage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onToolClick(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.vehicles, "field 'tool_vehicles'");
		target.tool_vehicles = view;
		viewVehicles = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onToolClick(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.filter, "field 'tool_filter'");
		target.tool_filter = view;
		viewFilter = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onToolClick(v);
			}
		});

		// castView fails with the same description if the found view is not the expected widget
		// type.
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
		target.drawerContent = Utils.castView(Utils.findRequiredView(source, R.id.drawer_content, "field 'drawerContent'"), R.id.drawer_content, "field 'drawerContent'", FrameLayout.class);
		target.burgerMenu = Utils.findRequiredView(source, R.id.menu_layout, "field 'burgerMenu'");
		target.filterBadge = Utils.castView(Utils.findRequiredView(source, R.id.filter_badge, "field 'filterBadge'"), R.id.filter_badge, "field 'filterBadge'", TextView.class);

		view = Utils.findRequiredView(source, R.id.logo_toolbar, "field 'logoView' and method 'onLogoClick'");
		target.logoView = view;
		viewLogo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onLogoClick();
			}
		});

		target.tvNoGps = Utils.findRequiredView(source, R.id.tv_no_gps, "field 'tvNoGps'");
		target.tvOutOfHomezone = Utils.findRequiredView(source, R.id.tv_out_of_homezone, "field 'tvOutOfHomezone'");

		// menu_icon is optional, so layouts without it still bind and viewMenuIcon stays null.
		view = source.findViewById(R.id.menu_icon);
		if (view != null) {
			viewMenuIcon = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onToolClick(v);
				}
			});
		}
	}

	@Override
	public void unbind() {
	}
}
