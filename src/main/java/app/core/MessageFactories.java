/*
 * Combines several message factories into one that delegates to the first factory reporting
 * support for a type. The order of the constructor arguments decides which factory wins when more
 * than one supports a type.
 */
package app.core;

public final class MessageFactories implements MessageFactory {
  public MessageFactory[] factories;

  public MessageFactories(MessageFactory... factories) {
    this.factories = factories;
  }

  @Override
  public final boolean isSupported(Class<?> messageType) {
    // Exhaustively search all factories.
    for (MessageFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final MessageTypeInfo factoryFor(Class<?> messageType) {
    // Exhaustively search all factories.
    for (MessageFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return factory.factoryFor(messageType);
      }
    }
    // When no factory matches, the type name is appended to the message, and an empty name keeps
    // just the prefix.
    String name = messageType.getName();
    throw new UnsupportedOperationException(
        name.length() != 0 ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: "));
  }
}
