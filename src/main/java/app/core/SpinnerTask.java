/*
 * Runnable that starts a spinner's rotation if needed and then redraws the spinner.
 */
package app.core;

import com.melrivio.carshare.ui.AnimatedSpinner;

/** Starts a spinner's rotation on the main thread, once its first draw has set it up. */
public final class SpinnerTask implements Runnable {

    public final AnimatedSpinner spinner;

    public SpinnerTask(AnimatedSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void run() {
        // A missing animator is skipped and a running one is not restarted, so posting this more
        // than once does no harm.
        if (spinner.rotationAnimator != null && !spinner.rotationAnimator.isRunning()) {
            spinner.rotationAnimator.start();
        }
        // The spinner is redrawn on every run, even when there was no animator.
        spinner.invalidate();
    }
}
