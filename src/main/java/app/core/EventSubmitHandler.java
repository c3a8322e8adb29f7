/*
 * Handles an identifier result in two steps. If the result holds any identifiers, it sends them
 * with the result's flag as an event in a ReportTask to the AnalyticsHub. It then copies the
 * identifiers into a map keyed by enum name, turning the installation id from Base64 into
 * uppercase hex. Finally it requires the SdkRegistry to have a provider.
 */
package app.core;

import android.util.Base64;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class EventSubmitHandler implements ResultListener {
    @Override
    public final void onResult(Object obj) {
        IdentifierResult result = (IdentifierResult) obj;
        Map map = result.identifiers;
        // An event is sent only when there is at least one identifier; the loop below treats
        // a null map as empty.
        if (!(map == null || map.size() == 0)) {
            com.flurry.sdk.e2 event = new com.flurry.sdk.e2(result.identifiers, result.flag);
            ReportTask task = new ReportTask(event, 8);
            AnalyticsHub.getInstance().submit(task);
        }
        Map<com.flurry.sdk.h, String> map2 = result.identifiers != null ? result.identifiers : new HashMap<com.flurry.sdk.h, String>();
        Map hashMap = new HashMap();
        for (Map.Entry entry : map2.entrySet()) {
            if (((com.flurry.sdk.h) entry.getKey()).equals(com.flurry.sdk.h.AndroidInstallationId)) {
                String upperCase;
                // Flag 2 is Base64.NO_WRAP, so the input is read as one unbroken Base64 string.
                byte[] decode = Base64.decode((String) entry.getValue(), 2);
                // Each byte becomes two hex characters, so the capacity is twice the decoded
                // length.
                StringBuilder stringBuilder = new StringBuilder(decode.length * 2);
                char[] cArr = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                for (byte b : decode) {
                    // Writes the high nibble, then the low nibble. For example, byte 0xAF gives (b
                    // & 240) >> 4 = 10 → 'a' and b & 15 = 15 → 'f', so "af".
                    stringBuilder.append(cArr[(byte) ((b & 240) >> 4)]).append(cArr[(byte) (b & 15)]);
                }
                // Uppercases with the default locale, so "af" becomes "AF".
                upperCase = stringBuilder.toString().toUpperCase(Locale.getDefault());
                hashMap.put(((com.flurry.sdk.h) entry.getKey()).name(), upperCase);
            } else {
                // Other identifiers keep their value unchanged; only the key becomes the enum
                // name.
                hashMap.put(((com.flurry.sdk.h) entry.getKey()).name(), entry.getValue());
            }
        }
        SdkRegistry registry = SdkRegistry.getInstance();
        // Throws NullPointerException if the registry has no provider.
        Objects.requireNonNull(registry.provider);
        Objects.toString(result.identifiers);
    }
}
