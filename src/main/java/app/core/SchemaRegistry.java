package app.core;

import app.core.g43;
import app.core.x33;

/**
 * Holds the full map field schema, when the full protobuf runtime can be loaded, and the lite one.
 */
public final class SchemaRegistry {
  public static final x33 FULL_SCHEMA;
  public static final x33 LITE_SCHEMA;

  static {
    x33 schema = null;
    try {
      // Reflection lets the class load when only the lite runtime is present.
      Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      schema = (x33) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // the full runtime is not available, the full schema stays null
    }
    FULL_SCHEMA = schema;
    LITE_SCHEMA = new g43();
  }
}
