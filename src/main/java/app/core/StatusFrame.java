/*
 * Holds the clear status frame as a fixed byte array, with a matcher for incoming raw frames.
 */
package app.core;

/**
 * The vubox's clear answer to SetupAction's token when it accepts it: FF 00 00 01 00 (see Frame).
 * It is sent in clear so that it reads even when the app holds the wrong key.
 */
public class StatusFrame extends Frame implements BleCommand {

    public static final byte[] RAW_BYTES = new byte[]{Frame.TYPE_CLEAR, 0x00, 0x00, 0x01, 0x00};

    public StatusFrame() {
        this.header = new ByteQuad(Frame.TYPE_CLEAR, (byte) 0x00, (byte) 0x00, (byte) 0x01);
    }

    public static boolean isRawFrameMatching(byte[] frame) {
        // Checks for a length of 5 and compares bytes 0, 3 and 4 with the constant; null gives
        // false.
        return frame != null && frame.length == 5 && frame[0] == Frame.TYPE_CLEAR && frame[3] == 0x01
                && frame[4] == 0x00;
    }

    @Override
    public byte[] getRawBytes() {
        // Returns a copy, so callers cannot change the shared RAW_BYTES.
        return RAW_BYTES.clone();
    }
}
