/*
 * Runs timeout commands one at a time through the single static slot current. perform fails a
 * command with CODE_2004 unless the Bluetooth manager reports a vubox link; a ConnectionCommand
 * skips that check only while the status is CONNECTED. It starts the command only when no earlier
 * command is still running, and otherwise fails it with CODE_2003.
 */
package app.core;

import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;

import java.util.Objects;

public class CommandDispatcher {
    public static TimeoutCommand current;

    public static void perform(TimeoutCommand timeoutCommand) {
        Objects.requireNonNull(timeoutCommand);
        // Reads Diagnostics so that its static state is initialized.
        Diagnostics.Entry[] entries = Diagnostics.entries;
        if (!(timeoutCommand instanceof ConnectionCommand)
                || BluetoothMgr.getInstance().getCurrentStatus() != BluetoothMgr.BluetoothStatus.CONNECTED) {
            if (!BluetoothMgr.getInstance().isLinkedToVubox()) {
                timeoutCommand.fail(VlgErrorsEnum.CODE_2004);
                return;
            }
        }
        TimeoutCommand previous = current;
        if (previous == null || !previous.isRunning) {
            current = timeoutCommand;
            timeoutCommand.execute();
            return;
        }
        timeoutCommand.fail(VlgErrorsEnum.CODE_2003);
    }

    public static void reset() {
        TimeoutCommand timeoutCommand = current;
        if (timeoutCommand != null && timeoutCommand.isRunning) {
            timeoutCommand.stop();
        }
        // Clearing the slot even when nothing was running means the next perform starts its
        // command without meeting CODE_2003.
        current = null;
    }
}
