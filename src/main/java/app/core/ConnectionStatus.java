/*
 * Reports whether a connection is established and whether it is currently busy.
 */
package app.core;

public interface ConnectionStatus {
    boolean isConnected();

    boolean isBusy();
}
