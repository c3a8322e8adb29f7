/*
 * Runnable that captures one int when built and passes it to CallbackDispatcher.dispatch on every
 * run.
 */
package app.core;

public final class IntArgRunnable implements Runnable {
    public final int value;

    public IntArgRunnable(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        CallbackDispatcher.dispatch(this.value);
    }
}
