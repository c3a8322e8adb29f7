/*
 * Parses a vubox challenge frame. The matcher checks only category and frame, with no length
 * check, and the constructor keeps the payload's data bytes as returned.
 */
package app.core;

/**
 * A challenge from the vubox (category 0x30, frame 0x01), answered with a VehicleDataCommand.
 */
public class DataCommand implements BleCommand {

    public final byte[] data;

    public DataCommand(Payload payload) {
        this.data = payload.getData();
    }

    public static boolean isPayloadMatching(Payload payload) {
        return payload != null && payload.is(Payload.CATEGORY_EXCHANGE, Payload.FRAME_DATA);
    }

    public byte[] getData() {
        return data;
    }
}
