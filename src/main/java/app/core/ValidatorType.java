/*
 * An enum of field checks. Its only constant accepts every text, including null.
 */
package app.core;

/** The check a validated field applies to its text. */
public enum ValidatorType {
    /** Any text passes. */
    NO_VALIDATION;

    public boolean isValid(CharSequence text) {
        return true;
    }
}
