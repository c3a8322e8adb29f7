package app.core;

/**
 * A command received from the vubox, as FrameReceiver hands it to its listeners: a decrypted
 * message (ModeCommand, DataCommand, AckCommand, ResultCommand, ...) or a short clear frame
 * (StatusFrame, ErrorFrame).
 */
public interface BleCommand {
}
