/*
 * Routes a reply Message to the pending request whose id is in arg1. It removes that request from
 * the registry under the registry's lock. Outside the lock, it either fails the request with an
 * unsupported error or completes it with the message data.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.cloudmessaging.zzp;

import java.util.Objects;

public final class ResponseMessageHandler implements Handler.Callback {
    public final PendingRequestRegistry taskManager;

    public ResponseMessageHandler(PendingRequestRegistry taskManager) {
        this.taskManager = taskManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        PendingRequestRegistry registry = this.taskManager;
        Objects.requireNonNull(registry);
        int requestId = message.arg1;
        PendingRequest request;
        // Lookup and removal share one lock, so each request is taken by at most one message.
        synchronized (registry) {
            request = registry.pendingRequests.get(requestId);
            if (request == null) {
                // Returning true marks the message as consumed even when no request matches, so
                // unknown or already-handled ids are dropped.
                return true;
            }
            registry.pendingRequests.remove(requestId);
            registry.onRequestRemoved();
        }
        Bundle data = message.getData();
        // A true "unsupported" flag fails the request instead of completing it; a missing flag
        // counts as false.
        if (data.getBoolean("unsupported", false)) {
            request.fail(new zzp(4, "Not supported by GmsCore"));
        } else {
            request.complete(data);
        }
        return true;
    }
}
