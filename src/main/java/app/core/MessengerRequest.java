/*
 * Represents a request sent over a messenger IPC channel, with an id, a message code and a
 * payload, whose outcome is delivered through a task source. Subclasses decide whether the request
 * is one-way and how a response bundle is handled, while complete and fail settle the shared task
 * with a result or with an exception.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzp;

public abstract class MessengerRequest<T> {
    public final int requestId;
    public final TaskSource<T> taskSource = new TaskSource<>();
    public final Bundle payload;
    public final int what;

    public abstract void handleResponse(Bundle response);

    public abstract boolean isOneWay();

    public MessengerRequest(int requestId, int what, Bundle payload) {
        this.requestId = requestId;
        this.what = what;
        this.payload = payload;
    }

    @Override
    public String toString() {
        int i = this.what;
        int i2 = this.requestId;
        boolean isOneWay = isOneWay();
        // The initial capacity of 55 is only a sizing hint; longer output still grows the builder.
        StringBuilder sb = new StringBuilder(55);
        sb.append("Request { what=");
        sb.append(i);
        sb.append(" id=");
        sb.append(i2);
        sb.append(" oneWay=");
        sb.append(isOneWay);
        sb.append("}");
        return sb.toString();
    }

    public final void fail(zzp ex) {
        // Level 3 is Log.DEBUG, so the String.valueOf calls below run only when debug logging is
        // enabled for this tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String.valueOf(this);
            String.valueOf(ex);
        }
        TaskSource<T> taskSource = this.taskSource;
        taskSource.task.setException(ex);
    }

    public final void complete(T data) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String.valueOf(this);
            String.valueOf(data);
        }
        TaskSource<T> taskSource = this.taskSource;
        taskSource.task.setResult(data);
    }
}
