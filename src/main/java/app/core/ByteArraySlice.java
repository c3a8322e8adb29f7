/*
 * Exposes a window of a byte array, from offset for length bytes, as the superclass's byte source;
 * reads add the offset to the caller's index, so index 0 maps to bytes[offset].
 */
package app.core;

public final class ByteArraySlice extends com.google.android.gms.internal.mlkit_vision_common.m {
    private final int offset;
    private final int length;

    public ByteArraySlice(byte[] bytes, int offset, int length) {
        super(bytes);
        com.google.android.gms.internal.mlkit_vision_common.l.t(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int h() {
        return this.length;
    }

    @Override
    public final int v() {
        return this.offset;
    }

    @Override
    public final byte s(int index) {
        // Unlike b, this read does no range check of its own against length.
        return this.c[this.offset + index];
    }

    @Override
    public final byte b(int index) {
        int i = length;
        // negative when index is below zero or not below the length
        if ((i - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
            }
            throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + i);
        }
        return this.c[this.offset + index];
    }
}
