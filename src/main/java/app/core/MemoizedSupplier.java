/*
 * Wraps a Provider so that its result, null included, is computed on demand and then cached for
 * all later calls from any thread. The wrapped provider is called under the lock until one call
 * returns normally. After that it is dropped, and reads need no lock.
 */
package app.core;

import java.util.Objects;

public final class MemoizedSupplier<T> implements Provider<T> {
    public volatile Provider<T> supplier;
    public volatile boolean initialized;
    public T value;

    public MemoizedSupplier(Provider<T> provider) {
        Objects.requireNonNull(provider);
        this.supplier = provider;
    }

    @Override
    public final T get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // Value is written before the volatile flag, so a thread that sees initialized
                    // as true at the final return also sees the value. Clearing supplier
                    // afterwards releases the wrapped provider.
                    T t = this.supplier.get();
                    this.value = t;
                    this.initialized = true;
                    this.supplier = null;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // A null supplier means the value has been computed, so the cached value is shown in its
        // place.
        Object obj = this.supplier;
        if (obj == null) {
            String valueOf = String.valueOf(this.value);
            String str = "<supplier that returned ";
            obj = StringUtils.concat(valueOf.length() + 25, str, valueOf, ">");
        }
        String valueOf2 = String.valueOf(obj);
        return StringUtils.concat(valueOf2.length() + 19, "Suppliers.memoize(", valueOf2, ")");
    }
}
