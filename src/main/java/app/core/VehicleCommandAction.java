/*
 * Runs a BLE session with the vehicle. It starts a timeout and sends a StartSessionRequest, then
 * reacts to each incoming command. Each DataCommand is answered with a VehicleDataCommand. A
 * failed AckCommand fails with CODE_2006, and a ResultCommand ends the action with success or
 * CODE_2230.
 */
package app.core;

import com.melrivio.carshare.ble.VuboxBleManager;
import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;

public class VehicleCommandAction extends TimeoutCommand {

    public VehicleCommandAction(ActionCallback actionCallback, VuboxBleManager vuboxBleManager) {
        super(actionCallback, vuboxBleManager);
    }

    @Override
    public void execute() {
        // The timeout starts before the request is written, so it covers the whole exchange,
        // including the first reply.
        start(10000L);
        StartSessionRequest request = new StartSessionRequest();
        bleConnection.writeCommand(request);
    }

    @Override
    public void onCommandReceived(BleCommand command) {
        if (command instanceof DataCommand) {
            final DataCommand dataCommand = (DataCommand) command;
            // The received data is sent back together with the connection's vubox id, once for
            // each DataCommand received.
            VehicleDataCommand vehicleDataCommand = new VehicleDataCommand(dataCommand.getData(),
                bleConnection.getVuboxId());
            bleConnection.writeCommand(vehicleDataCommand);
        } else if (command instanceof AckCommand) {
            // A successful ack is ignored and the action keeps waiting; command types not checked
            // here are ignored too.
            if (!((AckCommand) command).isSuccess()) {
                fail(VlgErrorsEnum.CODE_2006);
            }
        } else if (command instanceof ResultCommand) {
            if (((ResultCommand) command).isSuccess()) {
                succeed(null);
            } else {
                fail(VlgErrorsEnum.CODE_2230);
            }
        }
    }
}
