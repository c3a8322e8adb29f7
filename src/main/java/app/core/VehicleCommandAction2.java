/*
 * Runs one vehicle command over the BLE connection as a timed exchange. execute starts the timeout
 * and writes a WriteCommand; then each incoming DataCommand is answered, a failed AckCommand ends
 * the command, and a CloseCommand ends it with success or a mapped error code. Any other command
 * type is ignored.
 */
package app.core;

import com.melrivio.carshare.ble.VuboxBleManager;
import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VuboxErrorParser;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;

import java.util.List;

public class VehicleCommandAction2 extends TimeoutCommand
{
	
	/* Public Constructors */
	
	public VehicleCommandAction2 (final ActionCallback callback, final VuboxBleManager bleConnection) {
		super(callback, bleConnection);
	}
	
	
	/* Public Methods */
	
	@Override
	public void execute () {
		// Calls start(15000L) before the first write, so the timeout covers the whole exchange.
		start(15000L);
		bleConnection.writeCommand(new WriteCommand());
	}

	@Override
	public void onCommandReceived (final BleCommand command) {
		// A data reply is answered with a VehicleDataCommand built from its bytes and the
		// connection's id, and the command keeps waiting.
		if (command instanceof DataCommand) {
			final byte[] data = ((DataCommand)command).getData();
			bleConnection.writeCommand(new VehicleDataCommand(data, bleConnection.getVuboxId()));
			return;
		}

		// A successful ack does not end the command; only a CloseCommand or the timeout can.
		if (command instanceof AckCommand) {
			if (!((AckCommand)command).isSuccess()) fail(VlgErrorsEnum.CODE_2006);
			return;
		}
		if (command instanceof CloseCommand) {
			if (((CloseCommand)command).isSuccess()) {
				succeed(null);
			} else {
				// If the errors list is null, contains throws NullPointerException.
				final List<VuboxErrorParser.CommonError> errors = ((CloseCommand)command).getErrors();
				// Only the first match in this order is reported, so an APC error outranks an open
				// door. A list with none of these errors gives 2250.
				if (errors.contains(VuboxErrorParser.CommonError.ERROR_APC_ON)) {
					fail(VlgErrorsEnum.CODE_2252);
				}else if (errors.contains(VuboxErrorParser.CommonError.ERROR_DOORS_OR_WINDOWS_OPEN)) {
					fail(VlgErrorsEnum.CODE_2251);
				}else if (errors.contains(VuboxErrorParser.CommonError.ERROR_KEYMISSING)) {
					fail(VlgErrorsEnum.CODE_2253);
				}else if (errors.contains(VuboxErrorParser.CommonError.ERROR_CARDMISSING)) {
					fail(VlgErrorsEnum.CODE_2255);
				}else if (errors.contains(VuboxErrorParser.CommonError.ERROR_P_NOT_ENGAGED)) {
					fail(VlgErrorsEnum.CODE_2254);
				}else {
					fail(VlgErrorsEnum.CODE_2250);
				}
			}

		}
	}
}
