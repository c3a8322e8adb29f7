/*
 * Generic builder base whose mergeFrom accepts a message only when it is an instance of the
 * runtime class of the builder's field a, passes it to b, and returns the same builder.
 */
package app.core;

public abstract class AbstractMessageBuilder<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements LiteMessageBuilder {
    public final LiteMessageBuilder mergeFrom(LiteMessage message) {
        // Any builder that is not a g.b fails this cast with ClassCastException before the type
        // check runs.
        com.google.android.gms.internal.recaptcha.g.b builder = (com.google.android.gms.internal.recaptcha.g.b) this;
        if (builder.a.getClass().isInstance(message)) {
            builder.b((com.google.android.gms.internal.recaptcha.g) (AbstractMessage) message);
            return builder;
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }
}
