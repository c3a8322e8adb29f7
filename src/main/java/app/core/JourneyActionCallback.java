/*
 * Adapts the generic action callback to subclasses that expect no result value.
 */
package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

/**
 * The offline screen's callback for a trip command sent over Bluetooth; status is the journey
 * state the command was sent from, which tells which command it was.
 */
public abstract class JourneyActionCallback implements ActionCallback {

    public VlgJourney.JourneyStatus status;

    @Override
    public final void onSuccess(Object result) {
        // Only null passes a cast to Void, since Void has no instances; any other result object
        // throws here.
        onSuccess((Void) result);
    }

    public abstract void onSuccess(Void result);
}
