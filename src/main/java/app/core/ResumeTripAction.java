/*
 * Resume-trip exchange over the BLE link, run as a TimeoutCommand. execute starts the timeout and
 * sends the resume frame with an empty body. After that, onCommandReceived reacts to whatever the
 * vubox sends. Data is answered, a negative ack or a failed result ends the action with an error,
 * and a successful result completes it.
 */
package app.core;

import com.melrivio.carshare.ble.VuboxBleManager;
import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;

/**
 * Resumes a paused trip over BLE: a resume request, the DataCommand answered, then the vubox opens
 * the car and reports it with a ResultCommand.
 */
public class ResumeTripAction extends TimeoutCommand {

    public ResumeTripAction(ActionCallback callback, VuboxBleManager bleConnection) {
        super(callback, bleConnection);
    }

    @Override
    public void execute() {
        // The timeout is started before the request is written.
        start(10000L);
        bleConnection.writeCommand(new OutgoingCommand(Payload.CATEGORY_TRIP, Payload.FRAME_RESUME, new byte[0]));
    }

    @Override
    public void onCommandReceived(BleCommand command) {
        if (command instanceof DataCommand) {
            byte[] data = ((DataCommand) command).getData();
            // The vubox data is wrapped together with the connection's vubox id and written
            // straight back.
            bleConnection.writeCommand(new VehicleDataCommand(data, bleConnection.getVuboxId()));
        } else if (command instanceof AckCommand) {
            // A positive ack ends nothing; the action keeps waiting for the ResultCommand.
            if (!((AckCommand) command).isSuccess()) {
                fail(VlgErrorsEnum.CODE_2006);
            }
        } else if (command instanceof ResultCommand) {
            // Only the ResultCommand ends the action successfully. Command types other than these
            // three are ignored.
            if (((ResultCommand) command).isSuccess()) {
                succeed(null);
            } else {
                fail(VlgErrorsEnum.CODE_2260);
            }
        }
    }
}
