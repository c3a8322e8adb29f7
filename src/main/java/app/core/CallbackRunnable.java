/*
 * Holds a registry callback and one entry so the entry can be delivered when this Runnable runs.
 */
package app.core;

public final class CallbackRunnable implements Runnable {

    public final CallbackRegistry.Callback target;
    public final CallbackRegistry.Entry argument;
    public final int kind;

    @Override
    public final void run() {
        // Each kind casts the target to RegistryCallback and delivers the stored entry, so a
        // target of another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                CallbackRegistry.Callback callback = this.target;
                CallbackRegistry.Entry entry = this.argument;
                ((RegistryCallback) callback).deliver(entry);
                return;
            default:
                ((RegistryCallback) this.target).deliver(this.argument);
        }
    }


    public CallbackRunnable(CallbackRegistry.Callback callback, CallbackRegistry.Entry entry, int kind) {
        this.kind = kind;
        this.target = callback;
        this.argument = entry;
    }
}
