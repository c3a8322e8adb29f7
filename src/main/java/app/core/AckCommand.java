/*
 * Recognises and parses the vubox's acknowledgement frame. isPayloadMatching belongs before
 * construction, since it guarantees a non-null payload of the exchange category and ack frame that
 * holds at least one data byte.
 */
package app.core;

import com.melrivio.carshare.ble.model.VuboxErrorParser;

import java.util.List;

/**
 * The vubox's answer to a VehicleDataCommand (category 0x30, frame 0x03): data[0] holds
 * AuthError bits, 0 when accepted.
 */
public class AckCommand implements BleCommand {

    public final List<VuboxErrorParser.AuthError> errors;

    public AckCommand(Payload payload) {
        this.errors = VuboxErrorParser.getAuthErrors(payload);
    }

    public static boolean isPayloadMatching(Payload payload) {
        return payload != null && payload.is(Payload.CATEGORY_EXCHANGE, Payload.FRAME_ACK)
                && payload.getData().length >= 1;
    }

    /**
     * Success means the parsed list contains the OK entry, not that the list is empty.
     */
    public boolean isSuccess() {
        return errors.contains(VuboxErrorParser.AuthError.ERROR_OK);
    }
}
