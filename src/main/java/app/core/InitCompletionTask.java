/*
 * Runnable that marks the application's initialization as completed through the initializer's app.
 */
package app.core;

/**
 * Posted to the main thread once the app's own start-up steps are done: tells the application
 * that initialization is complete, so a later init() skips those steps.
 */
public class InitCompletionTask implements Runnable {
    public final AppInitializer initializer;

    public InitCompletionTask(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        // Must run on the main thread, where it is posted, once the start-up steps are done.
        initializer.app.initializationCompleted();
    }
}
