/*
 * Holds a URL, a volatile input stream and a bitmap task; close closes the stream if one is set.
 * An IOException from closing is logged as a warning rather than thrown, and a
 * NullPointerException raised anywhere in close is swallowed.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UrlBitmapLoader implements Closeable {

    public volatile InputStream stream;

    public final URL url;

    public com.google.android.gms.tasks.c<Bitmap> bitmapTask;


    public UrlBitmapLoader(final URL url) {
        this.url = url;
    }

    @Override
    public void close() {
        try {
            // The volatile field is read once into a local, so the null check and the close act on
            // the same stream.
            final Closeable closeable = this.stream;
            final Logger logger = LoggerHolder.LOG;
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (final IOException e) {
                try {
                    if (false) {
                        throw e;
                    }
                    LoggerHolder.LOG.logp(Level.WARNING, "com.google.common.io.Closeables", "close", "IOException thrown while closing Closeable.",
                            e);
                } catch (final IOException e2) {
                    throw new AssertionError(e2);
                }
            }
        } catch (final NullPointerException ignored) {
            // Ignored
        }
    }
}
