/*
 * Subscribed to the SDK's start-up steps, it feeds them into the initializer's initProgress. The
 * disposable is kept on the initializer so the initializer can cancel the steps.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Relays the SDK's start-up progress to the initializer: each step's progress is passed on, an
 * error fails the initialization, and the end of the steps completes it.
 */
public class InitProgressListener implements Observer<Integer> {
    public final AppInitializer initializer;

    public InitProgressListener(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        initializer.initDisposable = disposable;
    }

    @Override
    public void onNext(Integer progress) {
        // Each step value is passed on unchanged to whoever observes initProgress.
        initializer.initProgress.onNext(progress);
    }

    @Override
    public void onError(Throwable throwable) {
        // The initializer decides how the error ends initProgress.
        initializer.reportError(throwable);
    }

    @Override
    public void onComplete() {
        // A failure reported meanwhile (offline, force update) stays the result.
        if (!initializer.initProgress.hasThrowable() && !initializer.initProgress.hasComplete()) {
            initializer.initProgress.onComplete();
        }
    }
}
