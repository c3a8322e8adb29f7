/*
 * Holds a ConfigHolder in a final field as a Callbacks.Callback2.
 */
package app.core;

public class HandlerHolder implements Callbacks.Callback2 {
    public final ConfigHolder handler;

    public HandlerHolder(ConfigHolder handler) {
        this.handler = handler;
    }
}
