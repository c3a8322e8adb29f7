/*
 * Holds lookup tables that turn enum ordinals of two Clearcut enum types into small case numbers
 * for switch statements. Each entry is written in its own try block that swallows
 * NoSuchFieldError, so a constant missing at runtime leaves only that slot at 0 instead of
 * aborting class initialization.
 */
package app.core;

public final class ClearcutEnumMaps {

  public static final int[] $SwitchMap$com$google$android$gms$internal$clearcut$m = new int[com.google.android.gms.internal.clearcut.m.values().length];
  public static final int[] $SwitchMap$com$google$android$gms$internal$clearcut$k;

  static {
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$m[com.google.android.gms.internal.clearcut.m.BYTE_STRING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$m[com.google.android.gms.internal.clearcut.m.MESSAGE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      com.google.android.gms.internal.clearcut.m stringType = com.google.android.gms.internal.clearcut.m.STRING;
      $SwitchMap$com$google$android$gms$internal$clearcut$m[6] = 3;
    } catch (NoSuchFieldError e) {}
    // The second table uses fixed indices: index 3 becomes case 1, index 1 case 2 and index 0 case
    // 3, and every other slot stays 0.
    $SwitchMap$com$google$android$gms$internal$clearcut$k = new int[com.google.android.gms.internal.clearcut.k.values().length];
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$k[3] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$k[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$android$gms$internal$clearcut$k[0] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
