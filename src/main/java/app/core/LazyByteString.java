/*
 * Keeps the bytes from computeBytes behind a weak reference, so toByteArray returns the same array
 * while it is strongly reachable elsewhere and recomputes once the garbage collector clears it.
 */
package app.core;

import java.lang.ref.WeakReference;

public abstract class LazyByteString extends ByteStringBase {

    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);

    public LazyByteString(final byte[] bytes) {
        super(bytes);
    }

    /**
     * Creates the byte array being lazily held.
     *
     * @return the wrapped bytes
     */
    public abstract byte[] computeBytes();

    @Override
    public final byte[] toByteArray() {
        // The lock keeps two threads from computing at once and caching different arrays.
        synchronized (this) {
            byte[] ret = cachedBytes.get();
            if (ret == null) {
                ret = computeBytes();
                this.cachedBytes = new WeakReference<>(ret);
            }
            return ret;
        }
    }
}
