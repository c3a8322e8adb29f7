/*
 * Outgoing pair request with an empty data array; framing and encryption come from
 * OutgoingCommand.
 */
package app.core;

/**
 * Asks the vubox to pair; it answers with a DataCommand, then a PairCommand.
 */
public class PairRequestCommand extends OutgoingCommand {

    public PairRequestCommand() {
        super(Payload.CATEGORY_PAIRING, Payload.FRAME_PAIR_REQUEST, new byte[0]);
    }
}
