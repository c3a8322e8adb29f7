/*
 * Tests PaymentViewModel's request signature, the SHA-256 hex helper and the FortRequest it builds
 * from a payment response. The payment injector gets a component that injects nothing, because
 * only local computation is exercised. The signature tests rebuild the expected hash
 * independently: the phrase, then the sorted key=value pairs, then the phrase again. Another test
 * checks that the hex form keeps its leading zeros.
 */
package com.sysarel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.payfort.sdk.android.dependancies.models.FortRequest;
import com.sysarel.payment.extension.StringKt;
import com.sysarel.payment.payfort.PayfortPaymentData;
import com.sysarel.paymentapi.api.PayfortAPI;
import com.sysarel.paymentapi.di.payfort.PayfortInjector;
import com.sysarel.paymentapi.model.PaymentData;
import com.sysarel.paymentapi.model.PaymentResponse;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentViewModelTest {

    private PaymentViewModel viewModel;

    @Before
    public void setUp() {
        // The signature and the request are built locally: the API's repository is never needed.
        PayfortInjector.INSTANCE.setComponent(payfortAPI -> { });
        // A plain PayfortAPI is enough here, because generateSignature and buildFortRequest
        // compute their results locally.
        viewModel = new PaymentViewModel(new PayfortAPI());
    }

    /**
     * Independent SHA-256 hex encoder: %02x writes each of the 32 digest bytes as exactly two
     * digits, so the result always has 64 characters.
     */
    private static String sha256(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void signatureIsTheHashOfThePhraseAroundTheSortedParameters() throws Exception {
        // The fourth value is null and adds no pair to the signed text; the other six fields
        // supply five pairs and the phrase.
        PaymentData data = new PaymentData("access", "device-1", "en", null, "SDK_TOKEN", "merchant", "phrase");

        String signature = viewModel.generateSignature(data);

        // Pairs appear in alphabetical key order with no separators, wrapped by the phrase on both
        // sides.
        assertEquals(sha256("phrase"
                + "access_code=access" + "device_id=device-1" + "language=en"
                + "merchant_identifier=merchant" + "service_command=SDK_TOKEN"
                + "phrase"), signature);
    }

    @Test
    public void signatureChangesWithTheRequestPhrase() {
        PaymentData first = new PaymentData("access", "device-1", "en", null, "SDK_TOKEN", "merchant", "phrase");
        PaymentData second = new PaymentData("access", "device-1", "en", null, "SDK_TOKEN", "merchant", "other");

        // Only the phrase differs, so changing it alone must change the hash.
        assertFalse(viewModel.generateSignature(first).equals(viewModel.generateSignature(second)));
    }

    @Test
    public void hashKeepsLeadingZeros() throws Exception {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                StringKt.generateSHA256("abc"));
        // Find an input whose digest starts with a zero byte: its hex form must still have 64 digits.
        for (int i = 0; ; i++) {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("x" + i).getBytes(StandardCharsets.UTF_8));
            if (digest[0] == 0) {
                String hash = StringKt.generateSHA256("x" + i);
                // A hex form that dropped leading zeros would be 62 or 63 characters long for such
                // a digest.
                assertEquals(64, hash.length());
                assertTrue(hash.startsWith("00"));
                // Comparing as unsigned integers checks that the hex text stands for the same
                // 256-bit value as the digest.
                assertEquals(new BigInteger(1, digest), new BigInteger(hash, 16));
                break;
            }
        }
    }

    @Test
    public void fortRequestCarriesTheInvoiceAndAFortyCharacterReference() {
        PaymentResponse response = new PaymentResponse("PURCHASE", "user@example.com", "EUR", "12", "en",
                1234L, "ECOMMERCE", "sdk-token", "card-token", "extra");

        // The second argument sets the request's showResponsePage, which is asserted next.
        FortRequest request = viewModel.buildFortRequest(new PayfortPaymentData(response), true);

        assertTrue(request.getShowResponsePage());
        Map<String, Object> map = request.getRequestMap();
        assertEquals("PURCHASE", map.get("command"));
        assertEquals("user@example.com", map.get("customer_email"));
        assertEquals("EUR", map.get("currency"));
        assertEquals("12", map.get("amount"));
        assertEquals("en", map.get("language"));
        assertEquals("ECOMMERCE", map.get("eci"));
        assertEquals("sdk-token", map.get("sdk_token"));
        assertEquals("card-token", map.get("token_name"));
        assertEquals("extra", map.get("merchant_extra"));
        String reference = (String) map.get("merchant_reference");
        // The reference is the response's 1234, the letter t and 35 digits: 4 + 1 + 35 = 40
        // characters.
        assertEquals(40, reference.length());
        assertTrue(reference, reference.matches("1234t[0-9]{35}"));
    }
}
