/*
 * Parses an incoming session-category payload into a VlgVuboxStatus kept for the caller.
 */
package app.core;

import com.melrivio.carshare.ble.model.VlgVuboxStatus;

/**
 * The vubox's state (category 0x10, frame 0x03): 7 data bytes read by VlgVuboxStatus. The box sends
 * it once the session is set up and whenever its state changes.
 */
public class ModeCommand implements BleCommand {

    public final VlgVuboxStatus vuboxStatus;

    public ModeCommand(Payload payload) {
        // Call isPayloadMatching first: it guarantees the category, frame and at least 7 data
        // bytes before VlgVuboxStatus reads them.
        this.vuboxStatus = new VlgVuboxStatus(payload.getData());
    }

    public static boolean isPayloadMatching(Payload payload) {
        // Null payloads and shorter data are rejected here rather than in the constructor.
        return payload != null && payload.is(Payload.CATEGORY_SESSION, Payload.FRAME_MODE)
                && payload.getData().length >= 7;
    }

    public VlgVuboxStatus getVuboxStatus() {
        return vuboxStatus;
    }
}
