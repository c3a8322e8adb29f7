/*
 * Builds two static int tables at class load. Each table is sized from its enum's values() count,
 * and its fixed slots hold their own index.
 */
package app.core;

// Switch lookup tables for measurement enums.
public final class EnumSwitchMappings {
    /**
     * For the g0.a enum, slots 1 to 4 are set to 1 to 4; slot 0 and any slot past 4 stay 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$g0$a = new int[com.google.android.gms.internal.measurement.g0.a.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$i0$b;

    static {
        try {
            // Every assignment sits in its own try block catching NoSuchFieldError, so that error
            // on one slot leaves the other slots still filled.
            $SwitchMap$com$google$android$gms$internal$measurement$g0$a[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$g0$a[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$g0$a[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$g0$a[4] = 4;
        } catch (NoSuchFieldError e) {}
        // Same pattern for the i0.b enum with slots 1 to 6; this array is created only after the
        // first table is filled.
        $SwitchMap$com$google$android$gms$internal$measurement$i0$b = new int[com.google.android.gms.internal.measurement.i0.b.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$i0$b[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$i0$b[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$i0$b[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$i0$b[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$i0$b[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$i0$b[6] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
