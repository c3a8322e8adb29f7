/*
 * BLE action built on TimeoutCommand: execute arms a timeout and sends the pause request, then
 * onCommandReceived reacts to each reply until succeed or fail is called. A DataCommand is
 * answered with a VehicleDataCommand carrying the vubox id, a failed AckCommand fails with
 * CODE_2006, and the CloseCommand decides the final outcome.
 */
package app.core;

import com.melrivio.carshare.ble.VuboxBleManager;
import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.ble.model.VuboxErrorParser;

import java.util.List;

/**
 * Pauses the trip over BLE: a pause request, the DataCommand answered, then the vubox closes the
 * car and reports it with a CloseCommand. Its errors map as for ending the trip.
 */
public class PauseTripAction extends TimeoutCommand {

    public PauseTripAction(ActionCallback callback, VuboxBleManager bleConnection) {
        super(callback, bleConnection);
    }

    @Override
    public void execute() {
        // The timeout is armed before the request is written, so it covers the whole exchange.
        start(15000L);
        bleConnection.writeCommand(new OutgoingCommand(Payload.CATEGORY_TRIP, Payload.FRAME_PAUSE, new byte[0]));
    }

    @Override
    public void onCommandReceived(BleCommand command) {
        // Commands of any other type are ignored and leave the action waiting.
        if (command instanceof DataCommand) {
            byte[] data = ((DataCommand) command).getData();
            bleConnection.writeCommand(new VehicleDataCommand(data, bleConnection.getVuboxId()));
        } else if (command instanceof AckCommand) {
            // A successful ack does nothing; the action keeps waiting for the CloseCommand.
            if (!((AckCommand) command).isSuccess()) {
                fail(VlgErrorsEnum.CODE_2006);
            }
        } else if (command instanceof CloseCommand) {
            if (((CloseCommand) command).isSuccess()) {
                succeed(null);
                return;
            }
            // Errors are tested in this fixed order, so the first match wins when several are
            // reported: doors open together with a missing key fails with CODE_2251.
            List<VuboxErrorParser.CommonError> errors = ((CloseCommand) command).getErrors();
            if (errors.contains(VuboxErrorParser.CommonError.ERROR_APC_ON)) {
                fail(VlgErrorsEnum.CODE_2252);
            } else if (errors.contains(VuboxErrorParser.CommonError.ERROR_DOORS_OR_WINDOWS_OPEN)) {
                fail(VlgErrorsEnum.CODE_2251);
            } else if (errors.contains(VuboxErrorParser.CommonError.ERROR_KEYMISSING)) {
                fail(VlgErrorsEnum.CODE_2253);
            } else if (errors.contains(VuboxErrorParser.CommonError.ERROR_CARDMISSING)) {
                fail(VlgErrorsEnum.CODE_2255);
            } else if (errors.contains(VuboxErrorParser.CommonError.ERROR_P_NOT_ENGAGED)) {
                fail(VlgErrorsEnum.CODE_2254);
            } else {
                // An unsuccessful close with none of the listed errors gets CODE_2250.
                fail(VlgErrorsEnum.CODE_2250);
            }
        }
    }
}
