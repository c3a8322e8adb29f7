/*
 * Contract for one notice: read its fields from a JSON config, report whether they suffice, show
 * it on an activity and close its dialog.
 */
package com.lanviza.notice;

import android.app.Activity;

import org.json.JSONObject;

/**
 * A notice the collector sends: parsed from its config, shown as a dialog that can open the
 * notice's url.
 */
public interface Notice {
	boolean isValid();

	void parseConfig(JSONObject config);

	void show(Activity activity, boolean useDefaultDialog);

	void dismissDialog();
}
