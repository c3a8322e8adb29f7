/*
 * Base for BLE commands that wait for a reply. A subclass sends in execute(), arms a main-thread
 * timer with start(), and finishes with succeed() or fail(). Each of those cancels the timer,
 * notifies the callback, clears isRunning and unregisters from FrameReceiver.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.melrivio.carshare.ble.VuboxBleManager;
import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;


/**
 * Handles timeouts for BLE commands
 * Timeouted commands will receive callback.onFailure(VlgErrorsEnum.CODE_2002)
 * The timeout period can be set in the start method
 */
public abstract class TimeoutCommand implements FrameReceiver.CommandListener {

    public final ActionCallback callback;
    public final VuboxBleManager bleConnection;
    public boolean isRunning = false;
    public final Handler handler;
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            fail(VlgErrorsEnum.CODE_2002);
        }
    };

    public TimeoutCommand(ActionCallback callback, VuboxBleManager bleConnection) {
        // Bound to the main looper, so the timeout fires on the main thread whichever thread
        // called start().
        this.handler = new Handler(Looper.getMainLooper());
        this.callback = callback;
        this.bleConnection = bleConnection;
        // Registration happens at construction, so replies arrive even before start(), until
        // stop(), fail() or succeed() unregisters the command.
        FrameReceiver.registerListenerForReceivedCommand(this);
    }

    public abstract void execute();

    @Override
    public abstract void onCommandReceived(BleCommand command);

    public void start(final long timeoutMillis) {
        // Cancelling first makes a second start() restart the countdown instead of adding another
        // timeout.
        cancelTimeout();
        isRunning = true;
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    /**
     * Disables timeout handler & unregisters listener
     */
    public void stop() {
        // Unlike fail() and succeed(), stop() never calls the callback.
        cancelTimeout();
        isRunning = false;
        FrameReceiver.unregisterListenerForReceivedCommand(this);
    }

    /**
     * Disables timeout handler
     */
    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Disables timeout handler
     */
    public void fail(VlgErrorsEnum error) {
        error.name();
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        cancelTimeout();
        callback.onFailure(error);
        isRunning = false;
        FrameReceiver.unregisterListenerForReceivedCommand(this);
    }

    /**
     * Disables timeout handler
     */
    public <T> void succeed(final T data) {
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        cancelTimeout();
        callback.onSuccess(data);
        isRunning = false;
        FrameReceiver.unregisterListenerForReceivedCommand(this);
    }

}
