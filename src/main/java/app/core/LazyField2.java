/*
 * Holds a message lazily in two forms, a parsed value of type n and its serialized bytes of type
 * d, converting between them on demand. Both fields are volatile, and writes happen inside
 * synchronized(this) after a recheck, so each form is published once. The static block runs
 * ExtensionRegistryLoader.load() when the class initializes.
 */
package app.core;

import com.google.android.gms.internal.clearcut.d;
import com.google.android.gms.internal.clearcut.n;
import com.google.android.gms.internal.clearcut.zzco;

public class LazyField2 {
  public volatile n value;
  public volatile d bytes;

  static {
    ExtensionRegistryLoader.load();
  }

  /**
   * Prefers the size of the bytes, then value.x(), and reports 0 when neither form is set.
   */
  public final int getSize() {
    if (this.bytes != null) {
      return this.bytes.size();
    }
    if (this.value != null) {
      return this.value.x();
    }
    return 0;
  }

  /**
   * Only the first value stored takes effect; later calls return the existing value, and storing a
   * value also sets bytes to d.b.
   */
  public final n setValue(n value) {
    if (this.value == null) {
      synchronized (this) {
        if (this.value != null) {
          return this.value;
        }
        try {
          if (false) {
            throw (zzco) null;
          }
          this.value = value;
          this.bytes = d.b;
        } catch (zzco error) {
          this.value = value;
          this.bytes = d.b;
        }
      }
    }

    return this.value;
  }

  public final d getBytes() {
    if (this.bytes != null) {
      return this.bytes;
    }

    synchronized (this) {
      if (this.bytes != null) {
        return this.bytes;
      }

      // Without a value, the bytes fall back to d.b; otherwise they come from value.s() and are
      // cached.
      n lite = this.value;
      d asBytes = lite == null ? d.b : lite.s();
      this.bytes = asBytes;
      return this.bytes;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LazyField2)) {
      return false;
    }

    LazyField2 other = (LazyField2) obj;
    LiteMessage lhs = this.value;
    LiteMessage rhs = other.value;

    if (lhs == null && rhs == null) {
      d lhsBytes = this.getBytes();
      d rhsBytes = other.getBytes();
      return lhsBytes.equals(rhsBytes);
    }

    if (lhs != null && rhs != null) {
      return lhs.equals(rhs);
    }

    // When only one side holds a value, the other side is given that value's default instance
    // through setValue before the comparison, so equals can change the other object.
    if (lhs != null) {
      n copy = lhs.getDefaultInstance();
      n stored = other.setValue(copy);
      return lhs.equals(stored);
    }

    n copy2 = rhs.getDefaultInstance();
    n stored2 = this.setValue(copy2);
    return stored2.equals(rhs);
  }

  @Override
  public int hashCode() {
    return 1;
  }
}
