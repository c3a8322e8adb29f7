/*
 * A Map.Entry that wraps an entry whose value is a LazyValue. getKey delegates to the wrapped
 * entry, and setValue puts a new message into that LazyValue.
 */
package app.core;

import java.util.Map;

public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {

    /**
     * The actual entry to decorate.
     */
    public Map.Entry<K, LazyValue> entry;

    public LazyFieldEntry(Map.Entry entry, LazyValueAccess access) {
        this.entry = entry;
    }

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        LazyValue lazyField = this.entry.getValue();
        if (lazyField != null) {
            // resolving the lazy value is not supported here
            int flags = LazyValue.flags;
            throw new NoSuchMethodError();
        }
        return null;
    }

    @Override
    public final Object setValue(Object value) {
        // Any value that is not a q2 is rejected with IllegalArgumentException before the entry is
        // touched.
        if (!(value instanceof com.google.android.gms.internal.mlkit_vision_barcode.q2)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        // Throws NullPointerException further on if the wrapped entry's value is null.
        LazyValueBase lazyField = (LazyValue)this.entry.getValue();
        com.google.android.gms.internal.mlkit_vision_barcode.q2 message = (com.google.android.gms.internal.mlkit_vision_barcode.q2) value;
        com.google.android.gms.internal.mlkit_vision_barcode.q2 previous = lazyField.message;
        // The stored bytes are cleared so that only the new message remains held; the message it
        // replaced is returned.
        lazyField.bytes = null;
        lazyField.message = message;
        return previous;
    }
}
