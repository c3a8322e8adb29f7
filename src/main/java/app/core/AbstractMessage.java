/*
 * Abstract message base that is typed by itself and by its builder type, and carries integer bit
 * flags.
 */
package app.core;

public abstract class AbstractMessage<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
        implements MessageLite {
    public int bitFlags = 0;

}
