/*
 * Final class with no members, used only as a type.
 */
package app.core;

public final class ReservedHolder {
}
