/*
 * An incoming session frame, recognised by its category and frame. The constructor ignores the
 * payload, so instances carry no data.
 */
package app.core;

/**
 * The vubox's firmware version (category 0x10, frame 0x02); nothing reads it.
 */
public class VersionCommand implements BleCommand {

    public VersionCommand(Payload payload) {
    }

    public static boolean isPayloadMatching(Payload payload) {
        // A null payload never matches.
        return payload != null && payload.is(Payload.CATEGORY_SESSION, Payload.FRAME_VERSION);
    }
}
