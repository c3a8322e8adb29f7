/*
 * Outgoing trip-category start frame that carries no payload bytes.
 */
package app.core;

/**
 * Asks the vubox to start the trip (unlock); it answers with a DataCommand.
 */
public class StartSessionRequest extends OutgoingCommand {

    public StartSessionRequest() {
        // An empty array keeps the payload non-null.
        super(Payload.CATEGORY_TRIP, Payload.FRAME_START, new byte[0]);
    }
}
