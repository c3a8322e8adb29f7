/*
 * Waits for AppInitializer's progress on behalf of the offline screen. Progress values are
 * ignored; only the end matters. Completion opens the main screen and closes this one, while an
 * error restarts initialization and subscribes a fresh observer as long as the screen is resumed.
 */
package app.core;

import android.content.Intent;

import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.OfflineActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The offline screen opened by the splash waits for initialization: once it completes the main
 * screen opens; while it fails, initialization is started again as long as the screen is resumed.
 */
public final class InitObserver implements Observer<Integer> {

    public final OfflineActivity activity;

    public InitObserver(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // disposed with the activity's other subscriptions in onPause
        activity.secondarySubscription = disposable;
    }

    @Override
    public void onNext(Integer progress) {
    }

    @Override
    public void onError(Throwable throwable) {
        // resumed2 and isFinishing stop retries once the screen is paused or closing, so a failure
        // then ends the loop.
        if (OfflineActivity.resumed2 && !activity.isFinishing()) {
            // reset comes before init so the new attempt starts from a clean state; the new
            // observer's onSubscribe replaces secondarySubscription.
            AppInitializer.instance.reset();
            AppInitializer.instance.init();
            AppInitializer.instance.observeProgress(new InitObserver(activity));
        }
    }

    @Override
    public void onComplete() {
        // The main screen is started before this one finishes, so the task is never left without a
        // screen.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
