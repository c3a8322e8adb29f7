/*
 * Holds static billing state and forwards purchase records for logging. sendPurchases parses each
 * purchase JSON for its productId, looks up SKU details for those ids through the shared
 * billingService, and logs each returned detail beside the original purchase JSON.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRestorer {
    public static ServiceConnection serviceConnection;
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public static Intent serviceIntent;
    public static Object billingService;
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static Boolean serviceAvailable = null;
    public static Boolean activityAvailable = null;

    public static void sendPurchases(final Context context, final ArrayList<String> list) {
        // An empty list returns early, before any billing query.
        if (list.isEmpty()) {
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        ArrayList<String> list2 = new ArrayList<>();
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            final String purchase = iterator.next();
            try {
                // Entries that are not valid JSON or that lack a productId are skipped; a repeated
                // productId keeps only the last purchase in the map but appears twice in the id
                // list.
                final String string = new JSONObject(purchase).getString("productId");
                hashMap.put(string, purchase);
                list2.add(string);
            } catch (JSONException ignored) {
                //Ignored
            }
        }
        Map<String, String> map;
        map = BillingQueries.getSkuDetails(context, list2, billingService, false);
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            // The lookup uses the returned key, so a key that was not among the parsed product ids
            // logs a null purchase.
            PurchaseLogger.logPurchase(hashMap.get(entry.getKey()), entry.getValue());
        }
    }
}
