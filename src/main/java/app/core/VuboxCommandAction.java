/*
 * Runs a pairing exchange with a Vubox over BLE. execute calls start with 10000 ms and sends a
 * pair request. A DataCommand reply is answered with a VehicleDataCommand built from its data and
 * the box id. A failed ack fails with CODE_2006, and a PairCommand ends the action with success or
 * CODE_2260; any other command is ignored.
 */
package app.core;

import com.melrivio.carshare.ble.VuboxBleManager;
import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;

public class VuboxCommandAction extends TimeoutCommand {

    public VuboxCommandAction(ActionCallback actionCallback, VuboxBleManager bleConnection) {
        super(actionCallback, bleConnection);
    }

    @Override
    public void execute() {
        // start gets its 10000 ms before the first write is sent.
        start(10000L);
        PairRequestCommand dataCommand = new PairRequestCommand();
        bleConnection.writeCommand(dataCommand);
    }

    @Override
    public void onCommandReceived(BleCommand command) {
        if (command instanceof DataCommand) {
            // Sends the received data back together with this connection's Vubox id.
            VehicleDataCommand vc = new VehicleDataCommand(((DataCommand) command).getData(), bleConnection.getVuboxId());
            bleConnection.writeCommand(vc);
        } else if (command instanceof AckCommand) {
            // A successful ack does nothing here; the exchange waits for the PairCommand.
            if (!((AckCommand) command).isSuccess())
                fail(VlgErrorsEnum.CODE_2006);
        } else if (command instanceof PairCommand) {
            if (((PairCommand) command).isSuccess()) {
                succeed(null);
            } else {
                fail(VlgErrorsEnum.CODE_2260);
            }
        }
    }

}
