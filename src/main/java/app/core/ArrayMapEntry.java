/*
 * A map entry owned by an ArrayMap, with a Comparable key and a changeable value. Entries sort by
 * key alone. Equality and hashing follow the Map.Entry contract, so an entry can equal entries
 * from other map kinds. setValue asks the owning map to check that it is mutable before it changes
 * anything.
 */
package app.core;

import java.util.Map;

public final class ArrayMapEntry implements Comparable, Map.Entry {
    public final Comparable key;
    public final ArrayMap owner;
    public Object value;

    public ArrayMapEntry(ArrayMap arrayMap, Comparable comparable, Object obj) {
        this.owner = arrayMap;
        this.key = comparable;
        this.value = obj;
    }

    /**
     * Copies the key and value from another entry. The key must be a Comparable, or the cast
     * throws ClassCastException.
     */
    public ArrayMapEntry(ArrayMap arrayMap, Map.Entry entry) {
        this(arrayMap, (Comparable) entry.getKey(), entry.getValue());
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value.
     */
    private static boolean equals(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    @Override
    public final int compareTo(Object obj) {
        // Compares keys only, so two entries with equal keys but different values compare as 0.
        // The other object must be an ArrayMapEntry, and a null key throws NullPointerException.
        return this.key.compareTo(((ArrayMapEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // Any Map.Entry with an equal key and an equal value counts as equal, not just an
        // ArrayMapEntry.
        if (equals(this.key, entry.getKey())) {
            if (equals(this.value, entry.getValue())) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int i = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        // XORs the key and value hashes, using 0 for null. For example, a null key with a value
        // whose hash is 5 gives 5.
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object obj) {
        // The owner's check runs before the old value is read, so if it throws, the entry is left
        // unchanged.
        this.owner.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.key);
        String valueOf2 = String.valueOf(this.value);
        // The capacity is exactly the length of "key=value": both strings plus one for the equals
        // sign.
        StringBuilder stringBuilder = new StringBuilder((valueOf.length() + 1) + valueOf2.length());
        stringBuilder.append(valueOf);
        stringBuilder.append("=");
        stringBuilder.append(valueOf2);
        return stringBuilder.toString();
    }
}
