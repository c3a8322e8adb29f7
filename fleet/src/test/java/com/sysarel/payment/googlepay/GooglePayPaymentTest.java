/*
 * Tests how GooglePayPayment turns a Google Pay result into states on its result subject, and that
 * its button stays hidden where Google Pay is not ready. Each test creates the payment on a
 * Robolectric activity and subscribes to results first. It then feeds a Status through the
 * companion's setStatus. The state then either reaches that observer or does not.
 */
package com.sysarel.payment.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.sysarel.payment.stripe.StripePaymentConfig;
import io.reactivex.observers.TestObserver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GooglePayPaymentTest {

    private GooglePayPayment payment;
    private TestObserver<GooglePayPaymentMethod.State> results;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        payment = new GooglePayPayment(activity);
        // Subscribes before any status is set, so every state the subject emits during the test is
        // recorded.
        results = payment.getResultSubject().test();
    }

    @Test
    public void closedSheetIsReportedAsCanceled() {
        GooglePayPayment.Companion.setStatus(new GooglePayPayment.Status(null, Activity.RESULT_CANCELED));

        // A canceled result becomes exactly one Error of the canceled type.
        results.assertValue(new GooglePayPaymentMethod.State.Error(GooglePayPayment.ERROR_TYPE_CANCELED));
    }

    @Test
    public void okWithoutPaymentDataIsReportedAsNullData() {
        // An OK result whose Intent holds no payment data is reported as the null-data error, not
        // as a success.
        GooglePayPayment.Companion.setStatus(new GooglePayPayment.Status(new Intent(), Activity.RESULT_OK));

        results.assertValue(new GooglePayPaymentMethod.State.Error(GooglePayPayment.ERROR_TYPE_NULL_DATA));
    }

    @Test
    public void errorWithoutStatusCarriesNoMessage() {
        GooglePayPayment.Companion.setStatus(new GooglePayPayment.Status(null, AutoResolveHelper.RESULT_ERROR));

        results.assertValueCount(1);
        // With no Intent there is no status to take a message from, so the error's message is
        // null.
        assertNull(((GooglePayPaymentMethod.State.Error) results.values().get(0)).getMessage());
    }

    @Test
    public void otherResultCodesAreIgnored() {
        GooglePayPayment.Companion.setStatus(new GooglePayPayment.Status(null, 42));

        // A result code outside canceled, OK and error emits nothing.
        results.assertNoValues();
    }

    @Test
    public void buttonStaysHiddenWhereGooglePayIsNotReady() {
        TestObserver<Boolean> visibility = payment.getVisibilitySubject().test();

        payment.init(new StripePaymentConfig("pk_test_123"));
        // Delivers whatever init posted to the main looper, including the readiness answer.
        ShadowLooper.idleMainLooper();

        // Under Robolectric Google Pay is not reported ready, so the only visibility value is
        // false.
        visibility.assertValue(false);
        assertTrue(results.values().isEmpty());
    }
}
