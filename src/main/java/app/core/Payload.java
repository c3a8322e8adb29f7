/*
 * Wraps the clear bytes of one vubox message, either as received or as built for sending. Both
 * constructors keep a single byte array that every getter reads, so the header fields are parsed
 * from bytes 0 to 2 on each call rather than stored. Callers usually test the header with is() and
 * then read getData().
 */
package app.core;

import java.util.Arrays;

/**
 * The clear content of one message, before encryption (outgoing) or after decryption (received):
 * <pre>
 *   byte 0      category id
 *   byte 1      frame id (the command within its category)
 *   byte 2      n, the number of data bytes
 *   bytes 3..   n data bytes
 *   then        zero bytes up to a multiple of 16 (the AES block)
 * </pre>
 * Commands, by category and frame id ("app" = sent by the app, "box" = sent by the vubox):
 * <pre>
 *   0x10 0x01  app  SetupAction's token (data: the journey's BLE token, UTF-8)
 *   0x10 0x02  box  VersionCommand (data: firmware version)
 *   0x10 0x03  box  ModeCommand (data: 7 status bytes, see VlgVuboxStatus)
 *   0x10 0x04  box  StatusCommand
 *   0x20 0x01  box  ResultCommand (data[0]: CommonError bits, 0 = done)
 *   0x20 0x02  box  CloseCommand (data[0]: CommonError bits, 0 = done)
 *   0x20 0x10  app  StartSessionRequest (start the trip: unlock)
 *   0x20 0x11  app  WriteCommand (end the trip)
 *   0x20 0x12  app  pause request (PauseTripAction)
 *   0x20 0x13  app  resume request (ResumeTripAction)
 *   0x30 0x01  box  DataCommand (data: a challenge to send back)
 *   0x30 0x02  app  VehicleDataCommand (data: the challenge, then the vubox id, UTF-8)
 *   0x30 0x03  box  AckCommand (data[0]: AuthError bits, 0 = accepted)
 *   0x40 0x01  app  PairRequestCommand
 *   0x40 0x02  box  PairCommand (data[0]: 0 = paired)
 * </pre>
 * A request is answered with a DataCommand; the app sends it back as a VehicleDataCommand, the box
 * acknowledges it and then reports the outcome (ResultCommand, CloseCommand or PairCommand).
 */
public class Payload {

    public static final int CATEGORY_SESSION = 0x10;
    public static final int CATEGORY_TRIP = 0x20;
    public static final int CATEGORY_EXCHANGE = 0x30;
    public static final int CATEGORY_PAIRING = 0x40;

    /**
     * Frame ids repeat across categories: 0x01 is token, result, data and pair request. A frame id
     * therefore means nothing without its category, which is why is() checks both.
     */
    public static final int FRAME_TOKEN = 0x01;
    public static final int FRAME_VERSION = 0x02;
    public static final int FRAME_MODE = 0x03;
    public static final int FRAME_STATUS = 0x04;
    public static final int FRAME_RESULT = 0x01;
    public static final int FRAME_CLOSE = 0x02;
    public static final int FRAME_START = 0x10;
    public static final int FRAME_END = 0x11;
    public static final int FRAME_PAUSE = 0x12;
    public static final int FRAME_RESUME = 0x13;
    public static final int FRAME_DATA = 0x01;
    public static final int FRAME_VEHICLE_DATA = 0x02;
    public static final int FRAME_ACK = 0x03;
    public static final int FRAME_PAIR_REQUEST = 0x01;
    public static final int FRAME_PAIR = 0x02;

    public static final int BLOCK_SIZE = 16;

    public final byte[] rawBytes;

    /**
     * Reads a decrypted message; a data length beyond the bytes present is cut to what is there.
     */
    public Payload(byte[] rawBytes) {
        // The array is kept as given, with no copy and no check. The getters expect at least three
        // bytes, and getData() throws on a shorter array, because the copy would start past its
        // end.
        this.rawBytes = rawBytes;
    }

    /**
     * Builds a message to send, padded with zeros to whole AES blocks.
     */
    public Payload(int categoryId, int frameId, byte[] data) {
        // Three header bytes plus the data.
        int length = 3 + data.length;
        // Rounds up to the next multiple of 16. For example, 5 data bytes give length 8 and 16
        // bytes in all, 13 give exactly 16, and 14 give 17 and so 32. Empty data still yields one
        // 16-byte block.
        int padded = ((length + BLOCK_SIZE - 1) / BLOCK_SIZE) * BLOCK_SIZE;
        this.rawBytes = new byte[padded];
        this.rawBytes[0] = (byte) categoryId;
        this.rawBytes[1] = (byte) frameId;
        // Only the low 8 bits of the length fit in this byte, so data longer than 255 bytes is
        // recorded modulo 256 while all of it is still copied.
        this.rawBytes[2] = (byte) data.length;
        System.arraycopy(data, 0, this.rawBytes, 3, data.length);
    }

    public int getCategoryId() {
        // The mask turns the signed byte into 0..255, so ids such as 0x80 or above compare
        // correctly with the int constants.
        return rawBytes[0] & 0xFF;
    }

    public int getFrameId() {
        return rawBytes[1] & 0xFF;
    }

    public byte[] getData() {
        // The length byte is capped by what follows the header. For example, a 16-byte message
        // claiming 20 data bytes yields the 13 bytes present. The result is a fresh copy, so
        // padding beyond the length is never included.
        int length = Math.min(rawBytes[2] & 0xFF, rawBytes.length - 3);
        return Arrays.copyOfRange(rawBytes, 3, 3 + length);
    }

    public byte[] getRawBytes() {
        // This is the same array the object holds, not a copy, so writing to it changes this
        // payload.
        return rawBytes;
    }

    public boolean is(int categoryId, int frameId) {
        return getCategoryId() == categoryId && getFrameId() == frameId;
    }
}
