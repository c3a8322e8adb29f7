/*
 * An outgoing exchange frame. Its whole payload is built once, in the constructor.
 */
package app.core;

import java.nio.charset.StandardCharsets;

/**
 * Answers a DataCommand: its bytes sent back, followed by the vubox id (UTF-8), so the box can
 * check that the request came over this session and is meant for it.
 */
public class VehicleDataCommand extends OutgoingCommand {

    public VehicleDataCommand(byte[] data, String vuboxId) {
        // A null id appends nothing, so the payload is just the data. An id of "AB" appends two
        // bytes.
        super(Payload.CATEGORY_EXCHANGE, Payload.FRAME_VEHICLE_DATA,
                ByteArrays.concat(data, vuboxId == null ? new byte[0] : vuboxId.getBytes(StandardCharsets.UTF_8)));
    }
}
