/*
 * Tells a listener whether any monitored request is currently running in RequestManager.
 * Dependencies are injected in the constructor before it registers on the EventBus. Adding a URL
 * signature, and each request state change event, both recompute the state across every signature
 * and pass it to the listener. The bus registration is undone in finalize.
 */
package app.util.ui;

import android.content.Context;

import app.communication.RequestManager;
import app.injection.ApplicationModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequestActivityIndicatorController {

    public interface Listener {
        /**
         * Invoked when the request loading state changes.
         */
        void onActivityStateChanged(boolean active);
    }

    @Inject
    protected Context context;

    @Inject
    protected EventBus bus;

    @Inject
    protected RequestManager requestManager;

    private Listener listener;

    /**
     * Signatures come from string resources. Duplicates are kept, and none are ever removed.
     */
    private List<String> urlSignatureList = new ArrayList<>();

    /**
     * Construct a request activity indicator controller and register it with the event bus.
     */
    public RequestActivityIndicatorController(Listener listener) {
        // Injection must come first, because bus is null until it runs and register would
        // otherwise fail.
        ApplicationModule.getComponent().inject(this);
        this.listener = listener;
        bus.register(this);
    }

    /**
     * Unregisters with the event bus.
     */
    @Override
    protected void finalize() throws Throwable {
        bus.unregister(this);
        super.finalize();
    }

    public void setUrlSignatureToMonitor(int urlStringRes) {
        String urlSignature = context.getResources().getString(urlStringRes);
        urlSignatureList.add(urlSignature);
        // The current state is reported at once, without waiting for a request event.
        updateRequestActivity();
    }


    /**
     * Notify the callback whether any monitored request is currently running.
     */
    private void updateRequestActivity() {
        if (listener != null) {
            // The state starts false, so an empty list reports inactive. The loop has no early
            // exit, and the listener is called even when the state has not changed.
            boolean activityState = false;
            for (String url : urlSignatureList) {
                if (requestManager.isRequestRunning(url)) {
                    activityState = true;
                }
            }
            listener.onActivityStateChanged(activityState);
        }
    }

    /**
     * Event-driven updates run on the main thread. Calls from setUrlSignatureToMonitor run on the
     * caller's thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestChanged(RequestManager.EventRequestStateChanged event) {
        updateRequestActivity();
    }
}
