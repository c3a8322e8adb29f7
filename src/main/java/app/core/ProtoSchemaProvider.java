/*
 * Builds the protobuf message-info source from two parts: the generated-message source first and a
 * descriptor-based factory second. The factory is obtained by reflection, and if that lookup fails
 * the shared FallbackMessageInfoSource takes its slot. The two are combined into a
 * CompositeMessageInfoSource stored in messageInfoFactory.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtoSchemaProvider implements SchemaSource {
    public static final MessageInfoSource DEFAULT_FACTORY;
    public final MessageInfoSource messageInfoFactory;

    static {
        DEFAULT_FACTORY = new FallbackMessageInfoSource();
    }

    public ProtoSchemaProvider() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        MessageInfoSource[] componentFactories = new MessageInfoSource[2];
        componentFactories[0] = GeneratedMessageInfoSource.instance;

        MessageInfoSource localMessageInfoFactory = null;
        try {
            // Looking the class up by name lets this run whether or not it is present; any
            // exception, not only a missing class, selects the fallback.
            localMessageInfoFactory = (MessageInfoSource) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                .getDeclaredMethod("getInstance")
                .invoke(null);
        } catch (Exception exception) {
            localMessageInfoFactory = DEFAULT_FACTORY;
        }

        componentFactories[1] = localMessageInfoFactory;
        CompositeMessageInfoSource combinedMessageInfoFactory = new CompositeMessageInfoSource(componentFactories);
        Charset charset = ProtoCharsets.charset;

        messageInfoFactory = combinedMessageInfoFactory;
    }
}
