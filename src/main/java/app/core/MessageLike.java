package app.core;

// Marker interface parameterized by a message type.
public interface MessageLike<MessageType> {
}
