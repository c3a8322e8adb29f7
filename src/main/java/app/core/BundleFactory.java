/*
 * Turns a flat varargs list into a Bundle by testing each value's runtime type and calling the
 * matching put method.
 */
package app.core;

import android.os.Bundle;

/** Builds argument bundles from key, value pairs. */
public final class BundleFactory {

    private BundleFactory() {
    }

    /**
     * Keys and values alternate: ("cancelable", true, "positive_id", R.string.ok). Values may be
     * booleans, ints, longs, strings and other char sequences.
     */
    public static Bundle create(Object... keysAndValues) {
        // The capacity is the number of pairs; the loop condition drops an odd trailing key, so 5
        // items give 2 entries.
        final Bundle bundle = new Bundle(keysAndValues.length / 2);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // A key that is not a String throws ClassCastException.
            final String key = (String) keysAndValues[i];
            final Object value = keysAndValues[i + 1];
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value == null) {
                // A null value is stored as a null string under its key.
                bundle.putString(key, null);
            } else {
                // Any other type, such as a Double, throws with the type and key in the message.
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getName() + " for key \"" + key + "\"");
            }
        }
        return bundle;
    }

    /**
     * Same result as create.
     */
    public static Bundle createBundle(Object... keysAndValues) {
        return create(keysAndValues);
    }
}
