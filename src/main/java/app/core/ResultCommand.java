/*
 * BLE command built from a result frame (category 0x20, frame 0x01) that holds the common errors
 * parsed from its payload.
 */
package app.core;

import com.melrivio.carshare.ble.model.VuboxErrorParser;
import java.util.List;

public class ResultCommand implements BleCommand {
    public final List<VuboxErrorParser.CommonError> errors;

    public ResultCommand(Payload payload) {
        errors = VuboxErrorParser.getCommonErrors(payload);
    }

    public static boolean isPayloadMatching(Payload payload) {
        return payload != null &&
                payload.getCategoryId() == 0x20 &&
                payload.getFrameId() == 0x01;
    }

    public List<VuboxErrorParser.CommonError> getErrors() {
        return errors;
    }

    public boolean isSuccess() {
        // This counts as success when no errors were parsed or when ERROR_OK is among them, even
        // if other errors appear too.
        return errors.isEmpty() || errors.contains(VuboxErrorParser.CommonError.ERROR_OK);
    }
}
