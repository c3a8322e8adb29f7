package app.core;

/**
 * Marks a command that belongs to setting up the link (SetupAction): CommandDispatcher runs it
 * while the link is CONNECTED, before it is CONNECTED_AND_READY.
 */
public interface ConnectionCommand {
}
