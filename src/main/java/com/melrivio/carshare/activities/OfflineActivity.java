/*
 * Screen shown while the app is offline. refreshContent puts one of four fragments into
 * layout_offline_content, based on the current journey, the location permission and the Bluetooth
 * configuration. For a booking that has not expired, it also schedules a switch to the expired
 * fragment at the expiration time. It runs on every resume and again once location permission is
 * granted. While resumed the activity listens for connectivity, or observes initializer progress
 * when started from the splash screen. Pausing cancels the expiry timer and both subscriptions.
 */
package com.melrivio.carshare.activities;

import app.core.BaseActivity;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.offline.OfflineWithBookingFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import app.core.AppInitializer;
import app.core.BluetoothUnavailableFragment;
import app.core.BundleFactory;
import app.core.ColorResolver;
import app.core.ConfirmDialogFragment;
import app.core.DialogHelper;
import io.reactivex.disposables.Disposable;
import app.core.DispatchTask;
import app.core.InitObserver;
import app.core.OfflineFragment;
import androidx.core.app.ActivityCompat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;

/**
 * Activity for offline mode
 */
public class OfflineActivity extends BaseActivity implements ConfirmDialogFragment.ButtonListener {
	/**
	 * True between any instance's onResume and onPause.
	 */
	public static boolean resumed2;

	public Disposable connectivitySubscription = null;
	public Disposable secondarySubscription = null;
	public final Configuration configuration = BuildConfigurationUtils.getConfiguration();
	public final FragmentManager fragmentManager = getSupportFragmentManager();
	@BindView(R.id.layout_offline_content)
	public View layoutContent;
	/**
	 * These instances are created once per activity and reused by every replace below.
	 */
	public final OfflineWithBookingFragment bookingFragment = new OfflineWithBookingFragment();
	public final OfflineFragment offlineFragment = new OfflineFragment(1);
	public final BluetoothUnavailableFragment bluetoothUnavailableFragment = new BluetoothUnavailableFragment();
	public final OfflineFragment expiredFragment = new OfflineFragment(0);
	public boolean locationPermissionGranted = false;
	public boolean startedFromSplash = false;
	public final Handler handler = new Handler();
	public Runnable expiryTask = null;

	public final void refreshContent() {
		VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();
		if (!journey.isEmpty() && journey.getBookingExpiration() != null
				&& journey.getStatus().equals(VlgJourney.JourneyStatus.ON_BOOK)) {
			// Negative or zero once the expiration has passed; for an expiration 90 s ahead this
			// gives 90 and a 90000 ms timer.
			int seconds = Seconds.secondsBetween(DateTime.now(DateTimeZone.UTC), journey.getBookingExpiration()).getSeconds();
			if (seconds <= 0) {
				final FragmentTransaction ft = this.fragmentManager.beginTransaction();
				ft.replace(R.id.layout_offline_content, expiredFragment);
				ft.commit();
				return;
			}

			// Removing the old timer keeps a single pending expiry check across repeated
			// refreshes.
			handler.removeCallbacks(expiryTask);
			expiryTask = new Runnable() {
				@Override
				public void run() {
					// The journey is read again when the timer fires, so the expired screen is
					// shown only if the journey is still ON_BOOK then.
					VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();
					if (!journey.isEmpty() && journey.getStatus().equals(VlgJourney.JourneyStatus.ON_BOOK)) {
						final FragmentTransaction ft = fragmentManager.beginTransaction();
						ft.replace(R.id.layout_offline_content, expiredFragment);
						ft.commit();
					}
				}
			};
			handler.postDelayed(expiryTask, seconds * 1000);
		}

		// A still-valid booking falls through to here, so content is chosen now and the timer only
		// matters later. The booking UI needs the permission, a configuration with Bluetooth
		// enabled, and Bluetooth data on the journey; anything else shows the plain offline
		// fragment.
		if (locationPermissionGranted && configuration != null
				&& configuration.getFeatures().getBluetooth().getEnabled()
				&& !MelrivioSdkManager.Journey_Mgr.getJourney().isBleEmpty()) {
			// When Bluetooth cannot unlock and the journey is booked, the unavailable screen
			// replaces the booking screen.
			if (!configuration.getFeatures().getBluetooth().getCanUnlock() && MelrivioSdkManager.Journey_Mgr.getJourney().getStatus().equals(VlgJourney.JourneyStatus.ON_BOOK)) {
				final FragmentTransaction ft2 = this.fragmentManager.beginTransaction();
				ft2.replace(R.id.layout_offline_content, bluetoothUnavailableFragment);
				ft2.commit();
				return;
			}

			final FragmentTransaction ft = this.fragmentManager.beginTransaction();
			ft.replace(R.id.layout_offline_content, bookingFragment);
			ft.commit();
		} else {
			final FragmentTransaction ft = this.fragmentManager.beginTransaction();
			ft.replace(R.id.layout_offline_content, offlineFragment);
			ft.commit();
		}
	}

	@Override
	public void onPositive(Bundle bundle, String tag) {
		// Only the explanation dialog's OK triggers the request; request code 1 is the one
		// onRequestPermissionsResult checks.
		switch (tag) {
			case "EXPLAIN_LOCATION_PERMISSION_DLG":
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						1);
				break;
		}
	}

	@Override
	public void onNegative(Bundle bundle, String tag) {

	}

	@Override
	public void onNeutral(Bundle bundle, String tag) {

	}

	/**
	 * Moves the task to the background instead of finishing, so this screen cannot be left with
	 * back.
	 */
	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int location_sdk = ColorResolver.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
		if (location_sdk != PackageManager.PERMISSION_GRANTED) {
			boolean shouldProvideRationale = false;
			// The rationale check exists only from API 23; earlier versions go straight to the
			// request.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				shouldProvideRationale =
						shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if (shouldProvideRationale) {
				// The dialog is not cancelable, so the user must answer it; the answer arrives in
				// onPositive or onNegative with this tag.
				Bundle bundle = BundleFactory.create("cancelable", false,
						"positive_id", R.string.TXT_GENERAL_OK);
				bundle.putInt("message_id", R.string.Offline_ble_permissions_popup_message);
				bundle.putInt("negative_id", R.string.TXT_GENERAL_NO_THANKS);
				bundle.putInt("title_id", R.string.Offline_ble_permissions_popup_title);
				ConfirmDialogFragment fragment = new ConfirmDialogFragment();
				fragment.setArguments(bundle);
				DialogHelper.show(this, fragment, "EXPLAIN_LOCATION_PERMISSION_DLG");
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						1);
			}
		} else {
			locationPermissionGranted = true;
		}

		// Decides whether onPostCreate starts the initializer and whether onResume observes it or
		// listens for connectivity.
		startedFromSplash = getIntent().getBooleanExtra("START_FROM_SPLASHSCREEN", false);

		setContentView(R.layout.offline_activity);
		ButterKnife.bind(this, getWindow().getDecorView());
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed2 = false;
		// Cancelling the timer and disposing the subscriptions here pairs with onResume, which
		// recreates them.
		handler.removeCallbacks(expiryTask);
		CommonUtil.dispose(connectivitySubscription, secondarySubscription);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// onPostCreate runs before onResume, so initialization is started before its progress is
		// observed.
		if (startedFromSplash) {
			AppInitializer.instance.init();
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
			case 1:
				// An empty result array is treated as not granted.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					locationPermissionGranted = true;
					// The Bluetooth status is refreshed first, because the booking branch of
					// refreshContent depends on Bluetooth state as well as the permission flag.
					MelrivioSdkManager.Bluetooth_Mgr.refreshStatus();
					refreshContent();
				}
				break;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		resumed2 = true;

		refreshContent();

		if (startedFromSplash) {
			AppInitializer.instance.observeProgress(new InitObserver(this));
		} else {
			// A new connectivity listener is created only when none is active, so repeated resumes
			// do not stack subscriptions.
			if (connectivitySubscription == null || connectivitySubscription.isDisposed()) {
				connectivitySubscription = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(new DispatchTask(this));
			}
		}
		// Sets the SDK scheduler inactive while this screen is resumed.
		MelrivioSdkManager.Scheduler_Mgr.setActive(false);
	}
}
