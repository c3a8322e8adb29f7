/*
 * Frame made of a 4-byte header and a payload. It is built either by splitting a 20-byte raw frame
 * or from a header and payload given separately, and getRawBytes joins the two back together.
 */
package app.core;

import java.util.Arrays;

public class FrameChunk extends Frame {
    public final byte[] payload;

    public FrameChunk(byte[] payload) {
        // Any length other than 20 gives an all-zero header and an empty payload instead of
        // throwing.
        if (payload.length != 20) {
            Diagnostics.Tree[] trees = Diagnostics.trees;
            header = new ByteQuad((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
            this.payload = new byte[0];
        } else {
            byte[] header = Arrays.copyOfRange(payload, 0, 4);
            // For a 20-byte input, bytes 4 to 19 become the 16-byte payload.
            byte[] rawContent = Arrays.copyOfRange(payload, 4, payload.length);
            this.header = new ByteQuad(header);
            this.payload = rawContent;
        }
    }

    public FrameChunk(ByteQuad header, byte[] payloadChunk) {
        this.header = header;
        this.payload = payloadChunk;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public byte[] getRawBytes() {
        ByteQuad header = this.header;
        return ByteArrays.concat(new byte[][]{
                new byte[]{header.first, header.second, header.third, header.fourth},
                payload
        });
    }
}
