/*
 * Runs one of two timed jobs picked by the constructor used, recorded in kind. Kind 1 deletes
 * stale hits through a HitDispatcher, refreshes its state and books the same cleanup again. Kind 0
 * checks the calling thread and disconnects a ServiceConnector that is still connected.
 */
package app.core;

import android.database.sqlite.SQLiteException;

import java.util.Objects;

public final class DelayedTask extends ScheduledTask {
    public final int kind;
    public final Object target;

    public DelayedTask(HitDispatcher cs, AnalyticsContext callback) {
        super(callback);
        kind = 1;
        target = cs;
    }

    public DelayedTask(ServiceConnector cz, AnalyticsContext callback) {
        super(callback);
        kind = 0;
        target = cz;
    }

    @Override
    public final void run() {
        // kind is 1 only from the HitDispatcher constructor and 0 only from the ServiceConnector
        // one, so each cast below matches its target.
        switch (kind) {
            case 1:
                HitDispatcher client = (HitDispatcher) target;
                Objects.requireNonNull(client);
                try {
                    client.hitStore.deleteStaleHits();
                    // The refresh runs only if the delete did not throw; a SQLiteException skips
                    // it and is logged.
                    client.refreshState();
                } catch (SQLiteException e) {
                    client.logWarning("Failed to delete stale hits", e);
                }
                // Run again in one day.
                client.staleHitsCleanup.schedule(86400000L);
                break;
            case 0:
                ServiceConnector service = (ServiceConnector) target;
                Objects.requireNonNull(service);
                ThreadChecks.verifyThread();
                // A service that is already disconnected is left alone and nothing is logged.
                if (service.isConnected()) {
                    service.log("Inactivity, disconnecting from device AnalyticsService");
                    service.disconnect();
                }
                break;
        }
    }
}
