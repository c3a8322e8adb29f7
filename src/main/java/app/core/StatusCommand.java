/*
 * Incoming session status message; the constructor keeps nothing from the payload.
 */
package app.core;

/**
 * A status message of the vubox (category 0x10, frame 0x04); nothing reads it.
 */
public class StatusCommand implements BleCommand {

    public StatusCommand(Payload payload) {
    }

    public static boolean isPayloadMatching(Payload payload) {
        // A null payload gives false.
        return payload != null && payload.is(Payload.CATEGORY_SESSION, Payload.FRAME_STATUS);
    }
}
