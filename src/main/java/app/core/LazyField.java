/*
 * Holds a message field as a value, as serialized bytes, or both, and fills the missing form on
 * demand. Both fields are volatile and are set under the instance lock with a second check, so a
 * thread never installs over another's result. getValue fills the value, toByteString fills the
 * bytes, and equals uses both to compare two fields whatever form each holds.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.g2;
import com.google.android.gms.internal.mlkit_vision_barcode.q2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzgk;

public class LazyField {
    public volatile g2 memoizedBytes;
    public volatile q2 value;

    static {
        ExtensionRegistryLoader.load();
    }

    /**
     * Prefers the cached bytes' size, falls back to the value's size, and gives 0 when neither is
     * set.
     */
    public final int getSerializedSize() {
        if (this.memoizedBytes != null) {
            return this.memoizedBytes.h();
        }
        if (this.value != null) {
            return this.value.h();
        }
        return 0;
    }

    /**
     * The unlocked test keeps the common path cheap; the repeat test inside the lock stops two
     * threads from both installing a value. When unset, the given default becomes the value and
     * the bytes become g2.b.
     */
    public final q2 getValue(q2 defaultInstance) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    try {
                        // keeps the checked exception reachable for the catch below
                        if (false) {
                            throw (zzgk) null;
                        }
                        this.value = defaultInstance;
                        this.memoizedBytes = g2.b;
                        return this.value;
                    } catch (zzgk e) {
                        this.value = defaultInstance;
                        this.memoizedBytes = g2.b;
                        return this.value;
                    }
                }
            }
        }
        return this.value;
    }

    /**
     * Cached bytes are returned at once; otherwise they are computed once under the lock, using
     * g2.b when there is no value.
     */
    public final g2 toByteString() {
        if (this.memoizedBytes != null) {
            return this.memoizedBytes;
        }
        synchronized (this) {
            if (this.memoizedBytes != null) {
                return this.memoizedBytes;
            }
            if (this.value == null) {
                this.memoizedBytes = g2.b;
            } else {
                this.memoizedBytes = this.value.g();
            }
            return this.memoizedBytes;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LazyField)) {
            return false;
        }
        LazyField lazyField = (LazyField)obj;
        q2 thisValue = this.value;
        q2 otherValue = lazyField.value;
        // With no value on either side, the two fields are compared by their bytes.
        if (thisValue == null && otherValue == null) {
            return toByteString().equals(lazyField.toByteString());
        }
        if (thisValue != null && otherValue != null) {
            return thisValue.equals(otherValue);
        }
        // When only one side has a value, the other side is filled using the present value's p()
        // result as its default, and then the values are compared.
        if (thisValue != null) {
            return thisValue.equals(lazyField.getValue(thisValue.p()));
        }
        return getValue(otherValue.p()).equals(otherValue);
    }

    @Override
    public int hashCode() {
        // A constant keeps equal fields hashing alike whichever form each one holds.
        return 1;
    }
}
