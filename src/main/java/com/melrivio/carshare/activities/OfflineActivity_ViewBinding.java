/*
 * Binds OfflineActivity's required content container by id; binding fails if the layout lacks it,
 * and unbind leaves the reference in place.
 */
package com.melrivio.carshare.activities;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class OfflineActivity_ViewBinding implements Unbinder {

	public OfflineActivity_ViewBinding(OfflineActivity target, View source) {
		target.layoutContent = Utils.findRequiredView(source, R.id.layout_offline_content, "field 'layoutContent'");
	}

	@Override
	public void unbind() {
	}
}
