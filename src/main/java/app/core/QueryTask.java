/*
 * Callable that, when run, checks that the service's owner is ready and then fetches records from
 * its store by request id, query and extra string. Kind 0 uses fetchRecords, and any other kind
 * uses fetchOtherRecords.
 */
package app.core;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    public final int kind;
    public final ServiceHolder3 service;
    public final QueryRequest request;
    public final String query;
    public final String extra;

    public QueryTask(ServiceHolder3 service, QueryRequest request, String query, String updateMessage, int i) {
        this.kind = i;
        // Both branches store the same four values, so kind affects only call.
        if (i != 1) {
            this.service = service;
            this.request = request;
            this.query = query;
            this.extra = updateMessage;
            return;
        }
        this.service = service;
        this.request = request;
        this.query = query;
        this.extra = updateMessage;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // checkReady runs before getStore on every call, whatever the kind.
                this.service.owner.checkReady();
                return this.service.owner.getStore().fetchRecords(this.request.id, this.query, this.extra);
            default:
                this.service.owner.checkReady();
                return this.service.owner.getStore().fetchOtherRecords(this.request.id, this.query, this.extra);
        }
    }
}
