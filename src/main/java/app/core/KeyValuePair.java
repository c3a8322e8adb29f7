/*
 * Immutable pair of a string key and a value whose equality and hash compare object-array values
 * by content. Keys must be non-null, because equals and hashCode call methods on them.
 */
package app.core;

import java.util.Arrays;

public class KeyValuePair<T>
{
    public final String key;
    public final T value;
    
    public KeyValuePair(final String key, final T value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public boolean equals(final Object o) {
        final boolean matches = true;
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (this.getClass() == o.getClass()) {
                final KeyValuePair keyValuePair = (KeyValuePair)o;
                if (!this.key.equals(keyValuePair.key)) {
                    return false;
                }
                final T value = this.value;
                if (value != null) {
                    // Object arrays, nested ones included, are compared element by element with
                    // deepEquals. Primitive arrays are not Object[], so they fall through to plain
                    // equals, which compares references.
                    if (value instanceof Object[]) {
                        return Arrays.deepEquals((Object[])value, (Object[])keyValuePair.value);
                    }
                    return value.equals(keyValuePair.value);
                }
                else {
                    // A null value equals only another null value under the same key.
                    return keyValuePair.value == null && matches;
                }
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        final int keyHash = this.key.hashCode();
        final T value = this.value;
        int valueHash;
        if (value != null) {
            valueHash = value instanceof Object[] ? Arrays.deepHashCode((Object[])value) : value.hashCode();
        }
        else {
            valueHash = 0;
        }
        // Deep hashing keeps equal arrays consistent with equals. Example: a key hash of 5 with a
        // null value gives 5*31+0 = 155.
        return keyHash * 31 + valueHash;
    }
    
    @Override
    public String toString() {
        return String.format("", this.key, this.value);
    }
}
