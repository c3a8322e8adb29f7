/*
 * Makes an InputStream rewindable through a pooled-buffer wrapper. The Factory builds one wrapper
 * per stream using a shared ByteArrayPool. rewindAndGet resets to the mark and returns the same
 * wrapper, and cleanup releases its buffer.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class ChunkedStreamSource implements StreamRewinder {
    public final RewindableInputStream reader;

    public static final class Factory implements StreamRewinder.Factory {
        public final ByteArrayPool bufferPool;

        public Factory(ByteArrayPool bufferPool) {
            this.bufferPool = bufferPool;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public StreamRewinder build(Object data) {
            // The data must be an InputStream; anything else fails this cast.
            InputStream stream = (InputStream) data;
            return new ChunkedStreamSource(stream, this.bufferPool);
        }
    }

    public ChunkedStreamSource(InputStream inputStream, ByteArrayPool bufferPool) {
        this.reader = new RewindableInputStream(inputStream, bufferPool);
        RewindableInputStream stream = this.reader;
        // Allows rewinding within the first 5 MiB.
        stream.mark(5242880);
    }

    @Override
    public void cleanup() {
        this.reader.releaseBuffer();
    }

    @Override
    public Object rewindAndGet() throws IOException {
        // Returns to the position marked in the constructor, so each caller reads from that point
        // again on the same wrapper.
        this.reader.reset();
        return this.reader;
    }
}
