package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.c41;

public class EncoderRegistry {
    public final List<Entry<?>> entries = new ArrayList();

    /** Returns the encoder of the first entry whose type is the given class or a supertype of it, or null. */
    public synchronized <Z> c41<Z> getEncoder(Class<Z> dataClass) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = this.entries.get(i);
            // Order matters: the first registered supertype wins over any later, more specific
            // entry.
            if (entry.type.isAssignableFrom(dataClass)) {
                return (c41<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final c41<T> encoder;
        public final Class<T> type;

        public Entry(Class<T> type, c41<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
