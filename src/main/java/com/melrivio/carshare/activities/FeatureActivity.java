/*
 * Hosts one fragment chosen from the feature_type intent extra, passing it all intent extras as
 * arguments. After recreation it reuses the fragment the manager restored instead of adding a
 * second one. It also colours the recents entry and lets the fragment consume back presses.
 */
package com.melrivio.carshare.activities;

import app.core.BaseActivity;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.damage.DamageReportFragment;

import app.core.BackPressHandler;
import app.core.ColorResolver;
import app.core.VersionUtils;

/**
 * Activity for displaying a feature
 */
public class FeatureActivity extends BaseActivity {
	public Fragment contentFragment;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feature_activity);
		ButterKnife.bind(this, getWindow().getDecorView());

		// resolve fragment for the feature type
		switch(getIntent().getIntExtra("feature_type", 0)) {
			case 3216: // damage report
				contentFragment = new DamageReportFragment();
				break;
			default:
				// Any other value, including a missing extra read as 0, shows an empty Fragment.
				contentFragment = new Fragment();
				break;
		}
		contentFragment.setArguments(getIntent().getExtras());
		final FragmentManager fm = getSupportFragmentManager();
		final Fragment restored = fm.findFragmentById(R.id.feature_content);
		if (restored != null) {
			// The restored fragment keeps its own state and the freshly built one is discarded;
			// adding it as well would stack two fragments in the container.
			contentFragment = restored;
			return;
		}
		final FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.feature_content, contentFragment);
		ft.commit();
	}

	@TargetApi(VERSION_CODES.LOLLIPOP)
	@Override
	public void onStart() {
		super.onStart();
		// Task descriptions with a colour only exist from Lollipop on.
		if (VersionUtils.isAtLeast(VERSION_CODES.LOLLIPOP)) {
			ActivityManager.TaskDescription tdc = new ActivityManager.TaskDescription(
					getString(R.string.app_name), null,
					ColorResolver.resolveColor(this, R.color.colorPrimaryDark));
			setTaskDescription(tdc);
		}
	}

	@Override
	public void onBackPressed() {
		// The default back action runs when the fragment is not a BackPressHandler, or when its
		// onBackPressed returns false to say it did not consume the press.
		if (contentFragment != null && !(contentFragment instanceof BackPressHandler)
				|| !((BackPressHandler) contentFragment).onBackPressed()) {
			super.onBackPressed();
		}
	}
}
