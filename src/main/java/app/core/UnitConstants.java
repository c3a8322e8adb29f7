/*
 * Declares the distance unit constant and a mutable static that holds the current unit.
 */
package app.core;

/**
 * Distance units the screens convert to; distanceUnit is the one of them a screen starts from
 * (0: metres).
 */
public final class UnitConstants {
    public static final int METERS = 0;
    /**
     * This field is static and not final, so a change here applies to every screen at once.
     */
    public static int distanceUnit = METERS;

    private UnitConstants() {
    }
}
