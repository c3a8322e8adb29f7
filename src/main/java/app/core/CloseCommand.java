/*
 * Parses a close-outcome frame. The matcher accepts only trip/close frames with at least one data
 * byte, and the constructor turns the payload into the list of common errors at once.
 */
package app.core;

import com.melrivio.carshare.ble.model.VuboxErrorParser;

import java.util.List;

/**
 * The outcome of closing the car, for an end or a pause (category 0x20, frame 0x02): data[0]
 * holds CommonError bits, 0 when done.
 */
public class CloseCommand implements BleCommand {

    public final List<VuboxErrorParser.CommonError> errors;

    public CloseCommand(Payload payload) {
        this.errors = VuboxErrorParser.getCommonErrors(payload);
    }

    public static boolean isPayloadMatching(Payload payload) {
        return payload != null && payload.is(Payload.CATEGORY_TRIP, Payload.FRAME_CLOSE)
                && payload.getData().length >= 1;
    }

    public List<VuboxErrorParser.CommonError> getErrors() {
        return errors;
    }

    /**
     * Success is judged only by ERROR_OK being among the parsed errors.
     */
    public boolean isSuccess() {
        return errors.contains(VuboxErrorParser.CommonError.ERROR_OK);
    }
}
