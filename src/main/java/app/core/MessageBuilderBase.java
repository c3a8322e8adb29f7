/*
 * Empty abstract builder base that ties a builder type to its message type through mutually
 * recursive generic bounds.
 */
package app.core;

public abstract class MessageBuilderBase<MessageType extends MessageBase<MessageType, BuilderType>, BuilderType extends MessageBuilderBase<MessageType, BuilderType>> implements MessageBuilder
{
}
