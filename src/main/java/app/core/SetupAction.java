/*
 * Session setup command. It writes the token frame and waits for the vubox's answer, marks the
 * connection initialised when the token is accepted, and fails with an error code when it is
 * refused.
 */
package app.core;

import com.melrivio.carshare.ble.VuboxBleManager;
import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;

import java.nio.charset.StandardCharsets;

/**
 * Sets up the session once notifications are on: sends the journey's BLE token (encrypted with the
 * session key); the vubox answers in clear with a StatusFrame (accepted) or an ErrorFrame.
 */
public class SetupAction extends TimeoutCommand implements ConnectionCommand {

    public final String key;

    public SetupAction(ActionCallback callback, VuboxBleManager bleConnection, String key) {
        super(callback, bleConnection);
        this.key = key;
    }

    @Override
    public void execute() {
        // start(10000L) runs before the write, so the time limit covers the whole exchange.
        start(10000L);
        // A null key sends an empty token instead of throwing.
        byte[] token = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        bleConnection.writeCommand(new OutgoingCommand(Payload.CATEGORY_SESSION, Payload.FRAME_TOKEN, token));
    }

    @Override
    public void onCommandReceived(BleCommand command) {
        // A frame of any other type is ignored, and the command keeps waiting.
        if (command instanceof StatusFrame) {
            // This is set before succeed, so code run by the callback already sees the connection
            // initialised.
            bleConnection.initialized = true;
            succeed(null);
        } else if (command instanceof ErrorFrame) {
            // Any refusal is reported as CODE_2004.
            fail(VlgErrorsEnum.CODE_2004);
        }
    }
}
