/*
 * A fixed clear frame, plus a check that recognises the box's refusal among raw notifications.
 */
package app.core;

/**
 * The vubox's clear refusal of SetupAction's token: FF 00 00 01 then a non-zero reason byte (see
 * Frame); the reason is not read.
 */
public class ErrorFrame extends Frame implements BleCommand {

    public static final byte[] RAW_BYTES = new byte[]{Frame.TYPE_CLEAR, 0x00, 0x00, 0x01, 0x01};

    public ErrorFrame() {
        this.header = new ByteQuad(Frame.TYPE_CLEAR, (byte) 0x00, (byte) 0x00, (byte) 0x01);
    }

    /**
     * The match needs exactly five bytes, the clear type, a content length of 1 and a non-zero
     * reason. Bytes 1 and 2 are not checked.
     */
    public static boolean isRawFrameMatching(byte[] frame) {
        return frame != null && frame.length == 5 && frame[0] == Frame.TYPE_CLEAR && frame[3] == 0x01
                && frame[4] != 0x00;
    }

    @Override
    public byte[] getRawBytes() {
        // A copy is returned so that callers cannot alter the shared constant.
        return RAW_BYTES.clone();
    }
}
