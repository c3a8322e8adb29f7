/*
 * The base type of BLE frames. A subclass supplies the 4-byte header and the raw bytes. The chunk
 * counters are read from that header.
 */
package app.core;

/**
 * One BLE frame as it goes over the notify or write characteristic.
 * <p>
 * Header (4 bytes, {@link ByteQuad}):
 * <pre>
 *   byte 0  type:   0x01 = chunk of an encrypted message, 0xFF = short clear frame
 *   byte 1  index of this chunk in its message, from 1 (0 in a clear frame)
 *   byte 2  number of chunks of the message (0 in a clear frame)
 *   byte 3  number of content bytes after the header (16 in a chunk)
 * </pre>
 * An encrypted message is cut into 16-byte chunks, so each chunk frame is 20 bytes
 * ({@code VuboxBleManager.FULL_FRAME_SIZE}); clear frames are shorter than that.
 */
public abstract class Frame {

    public static final byte TYPE_CHUNK = 0x01;
    public static final byte TYPE_CLEAR = (byte) 0xFF;

    public ByteQuad header;

    /**
     * Each subclass must set header before the counter getters below are called.
     */
    public abstract byte[] getRawBytes();

    public int getIndexFrameCount() {
        // Masking with 0xFF reads the byte as unsigned, so (byte) 0x80 gives 128 rather than -128.
        return header.second & 0xFF;
    }

    public int getTotalFrameCount() {
        return header.third & 0xFF;
    }
}
