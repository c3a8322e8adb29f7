/*
 * Releases RecyclableResources at once unless a release is already in progress. In that case the
 * resource is posted to the main looper and released there later.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadDispatcher2 {

    public final Handler handler = new Handler(Looper.getMainLooper(), new DispatchCallback());

    public boolean dispatching;

    public static final class DispatchCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {

                RecyclableResource<?> resource = (RecyclableResource<?>) message.obj;
                resource.release();
                return true;
            }
            return false;
        }
    }

    public synchronized void dispatch(RecyclableResource<?> resource) {
        // synchronized is reentrant, so a release that dispatches again on the same thread sees
        // true here and is queued instead of nested.
        if (dispatching) {
            Message message = handler.obtainMessage(1, resource);
            message.sendToTarget();
        } else {
            dispatching = true;
            resource.release();
            dispatching = false;
        }
    }
}
