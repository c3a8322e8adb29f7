/*
 * Process-wide cache of protobuf message schemas keyed by message class. schemaFor returns a
 * cached schema, or builds one. To build, it checks the class's base type, gets MessageInfo from
 * the factory, and picks a constructor from two questions: is the info raw, and is the class
 * assignable to z1. For non-raw info the layout, message factory, unknown-field value, extension
 * schema and helpers come from getSyntax(). putIfAbsent makes concurrent callers for one class end
 * up with the same instance. INSTANCE is the shared registry.
 */
package app.core;

import com.google.android.gms.internal.measurement.b2;
import com.google.android.gms.internal.measurement.d2;
import com.google.android.gms.internal.measurement.e2;
import com.google.android.gms.internal.measurement.g2;
import com.google.android.gms.internal.measurement.h2;
import com.google.android.gms.internal.measurement.k2;
import com.google.android.gms.internal.measurement.u1;
import com.google.android.gms.internal.measurement.z1;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MessageSchemaRegistry {
    public final ConcurrentMap<Class<?>, g2<?>> schemaCache = new ConcurrentHashMap<>();
    public final SchemaSource schemaFactory;

    public static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();

    public MessageSchemaRegistry() {
        schemaFactory = new SchemaFactoryImpl();
    }

    public final <T> g2<T> schemaFor(Class<T> cls) {
        Charset charset = CharsetHolder.charset;
        // A null class fails here, before the cache lookup.
        Objects.requireNonNull(cls, "messageType");
        g2 schema = this.schemaCache.get(cls);
        if (schema == null) {
            SchemaFactoryImpl factory = (SchemaFactoryImpl) this.schemaFactory;
            Class<?> generatedMessageClass = h2.a;
            // Classes not assignable to z1 must be assignable to h2.a; when h2.a is null the check
            // is skipped.
            if (!z1.class.isAssignableFrom(cls)) {
                Class generatedMessageBase = h2.a;
                if (generatedMessageBase != null && !generatedMessageBase.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            MessageInfo messageInfo = factory.messageInfoFactory.messageInfoFor(cls);
            // Raw info produces an e2 from an unknown-field value, an extension schema and the
            // default instance. z1 classes get h2.d with ExtensionSchemas.lite; other classes get
            // h2.b with ExtensionSchemas.full.
            if (messageInfo.isRawMessageInfo()) {
                if (z1.class.isAssignableFrom(cls)) {
                    k2 unknownFields = h2.d;
                    u1<?> u1Var = ExtensionSchemas.lite;
                    u1 extensionSchema = ExtensionSchemas.lite;
                    b2 defaultInstance = messageInfo.getDefaultInstance();
                    schema = new e2<>(unknownFields, extensionSchema, defaultInstance);
                } else {
                    k2 unknownFields = h2.b;
                    u1 extensionSchema = ExtensionSchemas.full;
                    // ExtensionSchemas.full being null aborts with IllegalStateException instead
                    // of building a schema without it.
                    if (extensionSchema == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    b2 defaultInstance = messageInfo.getDefaultInstance();
                    schema = new e2<>(unknownFields, extensionSchema, defaultInstance);
                }
            } else if (z1.class.isAssignableFrom(cls)) {
                // Only syntax 1 receives an extension schema; any other syntax value passes null.
                // z1 classes always use the legacy layout, factory and helpers.
                if (messageInfo.getSyntax() == 1) {
                    Layout layout = Layouts.legacyLayout;
                    MessageFactories messageFactory = MessageFactories.legacyFactory;
                    k2 unknownFields = h2.d;
                    u1<?> u1Var = ExtensionSchemas.lite;
                    schema = d2.n(messageInfo, layout, messageFactory, unknownFields, ExtensionSchemas.lite, Helpers.legacy);
                } else {
                    schema = d2.n(messageInfo, Layouts.legacyLayout, MessageFactories.legacyFactory, h2.d, null, Helpers.legacy);
                }
            } else if (messageInfo.getSyntax() == 1) {
                Layout layout = Layouts.defaultLayout;
                MessageFactories messageFactory = MessageFactories.defaultFactory;
                k2 unknownFields = h2.b;
                u1 extensionSchema = ExtensionSchemas.full;
                if (extensionSchema == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = d2.n(messageInfo, layout, messageFactory, unknownFields, extensionSchema, Helpers.defaultHelper);
            } else {
                // Unlike the syntax-1 branch, this one uses h2.c, not h2.b.
                schema = d2.n(messageInfo, Layouts.defaultLayout, MessageFactories.defaultFactory, h2.c, null, Helpers.defaultHelper);
            }
            // Two threads may both build a schema, but only the first stored one is kept and both
            // callers return it.
            g2 existing = this.schemaCache.putIfAbsent(cls, schema);
            if (existing != null) {
                schema = existing;
            }
        }
        return schema;
    }

    public final <T> g2<T> schemaForMessage(T t) {
        // Uses the runtime class, so a subclass instance gets the subclass's schema; a null
        // message throws from getClass.
        return schemaFor((Class<T>) t.getClass());
    }
}
