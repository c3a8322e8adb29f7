/*
 * Per-thread holder of one builder together with a nesting depth.
 */
package app.core;

/**
 * One reusable StringBuilder per thread: the outermost user on a thread takes the pooled builder, nested users get
 * a fresh one; release() hands it back (empty) when the outermost user is done.
 */
public final class StringBuilderPool {

    public static final class Holder {
        public final StringBuilder builder = new StringBuilder(256);
        public int depth;
    }

    /**
     * initialValue gives each thread its own Holder the first time that thread calls get().
     */
    public static final ThreadLocal<Holder> LOCAL = new ThreadLocal<Holder>() {
        @Override
        protected Holder initialValue() {
            return new Holder();
        }
    };

    private StringBuilderPool() {
    }

    public static void release(StringBuilder builder) {
        Holder holder = LOCAL.get();
        // Only the pooled builder is emptied; a fresh builder handed to a nested user is left as
        // it is.
        if (builder == holder.builder) {
            builder.setLength(0);
        }
        // The depth drops on every release, pooled builder or not, so each user must release
        // exactly once.
        holder.depth--;
    }
}
