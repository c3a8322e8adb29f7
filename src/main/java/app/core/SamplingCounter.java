/*
 * Keeps, per key, a count of recorded values and one of them picked at random, so each recorded
 * value is equally likely to be the stored one. Both are held in SharedPreferences.
 */
package app.core;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.i;

import java.util.Objects;
import java.util.UUID;

public final class SamplingCounter {

    public final SharedPrefsHolder store;
    public final String key;

    public SamplingCounter(SharedPrefsHolder store, String key, long period, AccessMarker clock) {
        this.store = store;
        i.f(key);
        i.a(period > 0);
        this.key = key;
    }

    public final void recordSample(String value) {
        // First use is marked by a missing or zero start time. It clears count and value and
        // writes the start time with commit, which completes before the sampling below runs.
        if (store.preferences.getLong(String.valueOf(key).concat(":start"), 0L) == 0L) {
            Objects.requireNonNull((DefaultClock) store.getClock());
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor edit = store.preferences.edit();
            edit.remove(countKey());
            edit.remove(valueKey());
            edit.putLong(String.valueOf(key).concat(":start"), currentTimeMillis);
            edit.commit();
        }
        if (value == null) {
            value = "";
        }
        synchronized (this) {
            // The read-modify-write of count and value is synchronized on this instance, so two
            // calls on it cannot both use the same count.
            long j = store.preferences.getLong(countKey(), 0L);
            if (j <= 0) {
                SharedPreferences.Editor edit2 = store.preferences.edit();
                edit2.putString(valueKey(), value);
                edit2.putLong(countKey(), 1L);
                edit2.apply();
                return;
            }
            long j2 = j + 1;
            // The masked 62-bit random number falls below the range divided by the new count with
            // chance about 1/n. For a stored count of 3, n is 4, and the new value replaces the
            // old one a quarter of the time.
            boolean keepValue = (UUID.randomUUID().getLeastSignificantBits() & (Long.MAX_VALUE >>> 1)) < (Long.MAX_VALUE >>> 1) / j2;
            SharedPreferences.Editor edit3 = store.preferences.edit();
            if (keepValue) {
                edit3.putString(valueKey(), value);
            }
            edit3.putLong(countKey(), j2);
            edit3.apply();
        }
    }

    public final String countKey() {
        return String.valueOf(key).concat(":count");
    }

    public final String valueKey() {
        return String.valueOf(key).concat(":value");
    }
}
