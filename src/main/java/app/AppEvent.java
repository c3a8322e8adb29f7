/*
 * Base class whose instances take the app's event bus from the Dagger graph and post themselves on
 * it.
 */
package app;

import app.injection.ApplicationModule;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's events: an event gets the app's event bus from the graph when it is made and
 * posts itself on it.
 */
public class AppEvent {

    @Inject protected EventBus bus;

    public AppEvent() {
        // Needs the component to be set already, so events can only be created after
        // CarSharingApplication.onCreate has set it.
        ApplicationModule.getComponent().inject(this);
    }

    public void post() {
        bus.post(this);
    }
}
