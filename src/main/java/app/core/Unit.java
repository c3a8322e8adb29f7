package app.core;

public final class Unit {

    /**
     * The value of the Unit type.
     */
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        // The text is fixed and matches the Kotlin Unit's string.
        return "kotlin.Unit";
    }

}
