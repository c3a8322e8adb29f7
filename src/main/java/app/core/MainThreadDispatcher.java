/*
 * Service component that owns a command dispatcher, a policy checker and a connection helper, each
 * built around itself, and creates a handler on the main looper on demand. It reports itself as
 * not switchable.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadDispatcher extends ServiceComponent {

    public final CommandDispatcher commandDispatcher;
    public final PolicyChecker policyChecker;
    public final ConnectionHelper connectionHelper;

    public Handler mainHandler;

    public MainThreadDispatcher(ServiceHost eventBus) {
        super(eventBus);
        // Each helper gets a reference to this component while the constructor is still running,
        // before the later fields are set.
        commandDispatcher = new CommandDispatcher(this);
        policyChecker = new PolicyChecker(this);
        connectionHelper = new ConnectionHelper(this);
    }

    public final boolean checkPolicy(boolean isNetworkAvailable, boolean isConnected, long maxUploadInterval) {
        // Forwards the three arguments unchanged to the policy checker.
        return this.policyChecker.evaluate(isNetworkAvailable, isConnected, maxUploadInterval);
    }

    // Creates the main-looper handler on first use.
    public final void initMainHandler() {
        // Runs before the handler is created, so an uninitialized component never gets one.
        checkInitialized();
        if (this.mainHandler == null) {
            this.mainHandler = new MainLooperHandler(Looper.getMainLooper());
        }
    }

    @Override
    public final boolean isSwitchable() {
        return false;
    }
}
