/*
 * Exercises booking from the main screen under Robolectric, with the app signed in through
 * Trips.signedIn and its backend answering from a data file. Each test taps the map at 48.845,
 * 2.37 to open v-3's vehicle sheet, then follows one control. The price row starts
 * PricingListActivity, the Book button creates the journey and the trip sheet, and the profile
 * selector returns a chosen profile through an activity result. A profile the backend refuses
 * opens the update-account dialog. MainScreen is AutoCloseable and each test holds it in
 * try-with-resources, so it is closed even when an assertion fails.
 */
package com.melrivio.carshare.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blueduck.app.R;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Features;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import app.core.SdkPreferences;
import com.melrivio.carshare.pricing.PricingDetailsFragment;
import com.melrivio.carshare.pricing.PricingListActivity;
import com.melrivio.carshare.profile.SelectProfileActivity;
import com.melrivio.carshare.profile.SelectProfileAdapter;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9 from the main screen, signed in: a marker's vehicle sheet shows the vehicle and its price,
 * whose row opens the pricing details; Book books it on the stand-in and the trip sheet follows; a
 * booking the stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobTest {

    @Test
    public void job9_bookingFromTheVehicleSheetOpensTheTripSheet() throws Exception {
        try (MainScreen s = Trips.signedIn()) {
            // v-3, a Family Hybrid at 67%, priced 0.45 a minute (pr-2)
            BottomSheetVehicleFragment sheet = Trips.tapVehicle(s, 48.845, 2.37);
            assertEquals("Family Hybrid", ((TextView) sheet.getView().findViewById(R.id.bottom_sheet_model_name)).getText().toString());
            // On this sheet android.R.id.text2 holds the battery level as a percentage.
            assertEquals("67%", ((TextView) sheet.getView().findViewById(android.R.id.text2)).getText().toString());
            // its price and its address, the nearest the geocoding stand-in knows
            TextView address = sheet.getView().findViewById(android.R.id.summary);
            // Price and address arrive asynchronously, so both are awaited together; the result is
            // not checked here because the asserts below report the actual text on failure.
            MainScreen.until(() -> sheet.vehiclePricingText.getText().toString().contains("0.45") && address.getText().length() > 0);
            assertTrue(sheet.vehiclePricingText.getText().toString(), sheet.vehiclePricingText.getText().toString().contains("0.45"));
            assertTrue(address.getText().toString(), address.getText().toString().contains("Rue de la Roquette"));
            // the price row opens the pricing details
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            // The empty loop just before drains every activity started earlier, so nextStarted
            // below sees only what this click starts.
            sheet.priceLayout.performClick();
            Intent pricing = MainScreen.nextStarted(5);
            assertEquals(PricingListActivity.class.getName(), pricing.getComponent().getClassName());
            // Robolectric does not launch started activities by itself, so the pricing screen is
            // built from its intent here and destroyed again before the test returns to the sheet.
            ActivityController<PricingListActivity> details = Robolectric.buildActivity(PricingListActivity.class, pricing).setup();
            PricingDetailsFragment fragment = (PricingDetailsFragment) details.get().getSupportFragmentManager().findFragmentById(R.id.pricingFragmentPlaceHolder);
            assertTrue(MainScreen.until(() -> fragment.pricesListView.getCount() > 0));
            details.pause().stop().destroy();

            // The trip sheet tagged bottom_trip appears only after the booking answer comes back,
            // so the test waits for it before reading the journey.
            sheet.mBookVehicleBtn.performClick();
            MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("bottom_trip") != null);
            assertEquals("v-3", MelrivioSdkManager.Journey_Mgr.getJourney().getVehicleId());
            assertNotNull(s.main.getSupportFragmentManager().findFragmentByTag("bottom_trip"));
            assertEquals(BottomSheetTripFragment.class, s.main.bottomSheetTrip.getClass());
            // The snackbar confirms the booking with the 15 minutes it lasts, the same length
            // OfflineJobTest lets run out.
            assertTrue(((TextView) s.main.snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString().contains("15 min"));
        }
    }

    @Test
    public void withBusinessFeaturesTheProfileIsChosenOnItsScreen() throws Exception {
        try (MainScreen s = Trips.signedIn()) {
            // The feature flag lives in the shared build configuration, so it is reset in finally;
            // otherwise later tests would also see the profile selector.
            Features features = BuildConfigurationUtils.getConfiguration().getFeatures();
            features.setFreeFloatingForBusiness(true);
            try {
                BottomSheetVehicleFragment sheet = Trips.tapVehicle(s, 48.845, 2.37);
                assertEquals(View.VISIBLE, sheet.mProfileSelectorLayout.getVisibility());
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                }
                sheet.mProfileName.performClick();
                // The profile screen is started for a result, so its intent is read from the main
                // activity's for-result queue, not the application's.
                Intent choose = shadowOf(s.main).getNextStartedActivityForResult().intent;
                assertEquals(SelectProfileActivity.class.getName(), choose.getComponent().getClassName());
                SelectProfileActivity select = Robolectric.buildActivity(SelectProfileActivity.class, choose).setup().get();
                // the personal and the business profile (p-2) of the vehicle's service; the business one is picked
                SelectProfileAdapter rows = (SelectProfileAdapter) select.mRecycler.getAdapter();
                assertEquals(2, rows.getItemCount());
                // The two rows can come in either order, so the business row is found by its id
                // p-2.
                int business = rows.profiles.get(0).getId().equals("p-2") ? 0 : 1;
                // The RecyclerView is not attached to a window here; measuring it and laying it
                // out at 1080 x 1920 creates the view holders that
                // findViewHolderForAdapterPosition needs.
                select.mRecycler.measure(0, 0);
                select.mRecycler.layout(0, 0, 1080, 1920);
                select.mRecycler.findViewHolderForAdapterPosition(business).itemView.performClick();
                MainScreen.run(5);
                assertTrue(select.isFinishing());
                // The result is handed back by hand, since Robolectric does not deliver it to the
                // main screen itself.
                shadowOf(s.main).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
                assertEquals("p-2", SdkPreferences.preferences.getString("CurrentProfileId", null));
                assertTrue(sheet.mProfileName.getText().toString().endsWith(" : "));
            } finally {
                features.setFreeFloatingForBusiness(false);
            }
        }
    }

    @Test
    public void aBookingRefusedForTheProfileAsksToUpdateTheAccount() throws Exception {
        try (MainScreen s = Trips.signedIn()) {
            // the business profile p-2 is not yet registered for free floating (DOC_MISSING): the stand-in refuses it
            SdkPreferences.preferences.edit().putString("CurrentProfileId", "p-2").commit();
            BottomSheetVehicleFragment sheet = Trips.tapVehicle(s, 48.845, 2.37);
            sheet.mBookVehicleBtn.performClick();
            assertTrue(MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("dlg_displayUpdateAccountPage") != null));
            // The refusal leaves no journey behind.
            assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
        }
    }
}
