/*
 * Holds two extension schemas: a lite one that is always built and a full one created by
 * reflection.
 */
package app.core;

public final class SchemaHolder {
    public static final com.google.android.gms.internal.mlkit_vision_common.p<?> FULL_SCHEMA;
    public static final com.google.android.gms.internal.mlkit_vision_common.p<?> LITE_SCHEMA = new com.google.android.gms.internal.mlkit_vision_common.o_2();

    static {
        com.google.android.gms.internal.mlkit_vision_common.p schema = null;
        try {
            // Any failure to find or construct the class is swallowed, so class initialization
            // still succeeds. Callers must expect FULL_SCHEMA to be null.
            schema = (com.google.android.gms.internal.mlkit_vision_common.p) Class.forName("com.google.protobuf.ExtensionSchemaFull")
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {}
        FULL_SCHEMA = schema;
    }
}
