/*
 * Shows the state of a preauthorization with three view groups: loader, failure and success. An
 * intent status of status_success opens straight in the success state; otherwise the loader shows
 * with a dimmed, inactive dismiss button. While resumed, the screen activates the SDK scheduler
 * and subscribes to journey updates; pausing or showing a result stops both. The dismiss button's
 * activated flag is the gate for leaving the screen.
 */
package com.melrivio.carshare.activities;

import app.core.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import app.core.JourneyStateConsumer;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import io.reactivex.disposables.Disposable;

/**
 * Activity for preauthorization process
 */
public class PreAuthActivity extends BaseActivity {
	public static final int INITIAL_STATE = 0;
	@BindView(R.id.preauth_dismiss_btn)
	public View dismissButton;
	@BindView(R.id.preauth_view_group_failure)
	public Group failureGroup;
	@BindView(R.id.preauth_view_group_loader)
	public Group loaderGroup;
	@BindView(R.id.preauth_view_group_success)
	public Group successGroup;
	public Disposable journeySubscription = null;
	public String authStatus = null;

	/**
	 * Toggle to failure state
	 */
	public static void showFailure(final PreAuthActivity activity) {
		// Updates stop before the views change, so the scheduler and subscription end once a
		// result is shown.
		activity.stopJourneyUpdates();
		activity.loaderGroup.setVisibility(View.INVISIBLE);
		activity.failureGroup.setVisibility(View.VISIBLE);
		activity.successGroup.setVisibility(View.INVISIBLE);
		// onDismissClick checks the activated flag; alpha 1 shows the button as usable.
		activity.dismissButton.setActivated(true);
		activity.dismissButton.setAlpha(1F);
	}

	/**
	 * Toggle to success state
	 */
	public final void showSuccess() {
		stopJourneyUpdates();
		loaderGroup.setVisibility(View.INVISIBLE);
		failureGroup.setVisibility(View.INVISIBLE);
		successGroup.setVisibility(View.VISIBLE);
		dismissButton.setActivated(true);
		dismissButton.setAlpha(1F);
	}

	public final void stopJourneyUpdates() {
		MelrivioSdkManager.Scheduler_Mgr.setActive(false);
		CommonUtil.dispose(journeySubscription);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pre_auth);
		ButterKnife.bind(this, getWindow().getDecorView());

		if (getIntent().hasExtra("pre_auth_status")) {
			authStatus = getIntent().getStringExtra("pre_auth_status");
		}

		// Only the exact value status_success starts in the success state; a missing or different
		// status starts with the loader.
		if (!TextUtils.isEmpty(authStatus) && TextUtils.equals(this.authStatus, "status_success")) {
			showSuccess();
		} else {
			// initialize with loader state
			loaderGroup.setVisibility(View.VISIBLE);
			failureGroup.setVisibility(View.INVISIBLE);
			successGroup.setVisibility(View.INVISIBLE);
			dismissButton.setActivated(false);
			// A 0.2 alpha dims the button, and since it is not activated, taps on it are ignored
			// until a result is shown.
			dismissButton.setAlpha(0.2F);
		}
	}

	@OnClick(R.id.preauth_dismiss_btn)
	public void onDismissClick() {
		// Taps before a result state has activated the button do nothing.
		if (dismissButton.isActivated()) {
			// finish the activity
			finish();
		}
	}

	/**
	 * With back ignored, the dismiss button is the only way to leave, and only after a result is
	 * shown.
	 */
	@Override
	public void onBackPressed() {
		// back press is ignored on this screen
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onResume, which activates the scheduler and subscribes again.
		stopJourneyUpdates();
	}

	@Override
	public void onResume() {
		super.onResume();

		MelrivioSdkManager.Scheduler_Mgr.setActive(true);
		// Each resume creates a fresh subscription; the previous one was disposed in onPause.
		journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(new JourneyStateConsumer(this));
	}
}
