/*
 * Encoding token that appends its content to a BitBuffer. It writes either a run of bytes from the
 * data array with a length header, or a single value of a given width. toString shows the byte
 * range or the value's bits.
 */
package app.core;

public final class PackedRunEncoder extends EncodingToken {
    // 0 writes a run of bytes from offset; any other mode writes offset as a length-bit value.
    public final int mode;
    public final short offset;
    public final short length;

    public PackedRunEncoder(EncodingToken previous, int offset, int length, int mode) {
        super(previous);
        this.mode = mode;
        // Offset and length are cast to short, so values above 32767 wrap around.
        this.offset = (short) offset;
        this.length = (short) length;
    }

    @Override
    public void writeTo(BitBuffer buffer, byte[] data) {
        switch (mode) {
            case 0:
                {
                    int i = 0;
                    while (true) {
                        int count = this.length;
                        if (i < count) {
                            // A header is written before byte 0, and again before byte 31 when the
                            // run is 62 bytes or shorter.
                            if (i == 0 || (i == 31 && count <= 62)) {
                                buffer.appendBits(31, 5);
                                int total = this.length;
                                // Runs longer than 62 bytes get one 16-bit field holding the
                                // length minus 31; shorter runs use 5-bit fields. A 40-byte run
                                // writes 31 before byte 0 and 9 before byte 31, while a 10-byte
                                // run writes just 10, each after the 5-bit value 31.
                                if (total > 62) {
                                    buffer.appendBits(total - 31, 16);
                                } else if (i == 0) {
                                    buffer.appendBits(Math.min(total, 31), 5);
                                } else {
                                    buffer.appendBits(total - 31, 5);
                                }
                            }
                            buffer.appendBits(data[this.offset + i], 8);
                            i++;
                        } else {
                            return;
                        }
                    }
                }
            default:
                buffer.appendBits(this.offset, this.length);
                return;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                // Offset 4 with length 3 prints as <4::6>; the last index is included.
                return "<" + (int) this.offset + "::" + (this.offset + this.length - 1) + ">";
            default:
                short s = this.offset;
                int i = 1 << this.length;
                // The extra bit at position length pads the binary string to exactly length digits
                // and is then removed by substring(1): offset 5 with length 4 gives 10101, printed
                // as <0101>.
                return "<" + Integer.toBinaryString((s & (i - 1)) | i | (1 << this.length)).substring(1) + ">";
        }
    }
}
