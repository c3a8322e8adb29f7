/*
 * Loads the reflective full protobuf schema when that class can be built, else null; defaultSchema
 * is always set.
 */
package app.core;

public final class SchemaProvider {
   public static final Schema fullSchema;
   public static final Schema defaultSchema;

   static {
      Schema schema;
      try {
         schema = (Schema)Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
      } catch (Exception e) {
         schema = null;
      }

      fullSchema = schema;
      defaultSchema = new com.google.android.gms.internal.vision.q0();
   }
}
