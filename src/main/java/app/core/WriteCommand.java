/*
 * An outgoing trip-category end frame with an empty payload.
 */
package app.core;

/**
 * Asks the vubox to end the trip; it answers with a DataCommand, then a CloseCommand.
 */
public class WriteCommand extends OutgoingCommand {

    public WriteCommand() {
        super(Payload.CATEGORY_TRIP, Payload.FRAME_END, new byte[0]);
    }
}
