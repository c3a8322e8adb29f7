/*
 * Map entry owned by a SortedArrayMap, with a fixed key and a mutable value. equals and hashCode
 * follow the Map.Entry rules, so it matches any entry with equal key and value. compareTo orders
 * by key alone, and setValue asks the owner to check mutability before it changes anything.
 */
package app.core;

import java.util.Map;

/**
 * Entry of a {@link SortedArrayMap}, ordered by its key.
 */
public final class SmallSortedEntry implements Comparable, Map.Entry
{
    public final Comparable key;
    public Object value;

    public final SortedArrayMap owner;

    @Override
    public final boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }
        if (!(object instanceof Map.Entry))
        {
            return false;
        }
        Map.Entry o = (Map.Entry) object;
        // Both key and value may be null, and two nulls count as equal.
        Comparable id = key;
        Object id2 = o.getKey();
        if (id == null ? id2 == null : id.equals(id2))
        {
            Object value1 = value;
            Object value2 = o.getValue();
            return value1 == null ? value2 == null : value1.equals(value2);
        }
        return false;
    }

    public SmallSortedEntry(SortedArrayMap owner, Comparable key, Object value)
    {

        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    /**
     * Casts the copied key to Comparable; a key that is not Comparable throws ClassCastException.
     */
    public SmallSortedEntry(SortedArrayMap owner, Map.Entry entry)
    {
        Object key1 = entry.getKey();
        Object value1 = entry.getValue();
        this.owner = owner;
        this.key = (Comparable) key1;
        this.value = value1;
    }


    @Override
    public final Object getKey()
    {
        return key;
    }

    @Override
    public final Object getValue()
    {
        return value;
    }

    /**
     * The key's hash XOR the value's hash, with 0 for null. For example, key "a" and a null value
     * give 97.
     */
    @Override
    public final int hashCode()
    {
        Comparable id = key;
        int hash = id == null ? 0 : id.hashCode();
        Object value1 = value;
        int valueHash = value1 == null ? 0 : value1.hashCode();
        return hash ^ valueHash;
    }

    @Override
    public final Object setValue(Object object)
    {
        Object o;
        SortedArrayMap sorted = owner;
        // If checkMutable throws, the old value is kept.
        sorted.checkMutable();
        o = value;
        value = object;
        return o;
    }

    @Override
    public final String toString()
    {
        Object key = this.key;
        Object value = this.value;
        // Sizes the builder exactly: key "k" and value 10 give 1 + 1 + 2 = 4 characters, "k=10".
        int sum = String.valueOf(key).length();
        int sum1 = sum + 1;
        int sum2 = sum1 + String.valueOf(value).length();

        StringBuilder returnString = new StringBuilder(sum2);
        return returnString.append(key).append("=").append(value).toString();
    }

    /**
     * Compares keys only, so entries with equal keys but different values compare as 0 while
     * equals is false. A null key throws NullPointerException.
     */
    @Override
    public final int compareTo(Object object)
    {
        SmallSortedEntry object2 = (SmallSortedEntry) object;
        return (key.compareTo(object2.key));
    }
}
