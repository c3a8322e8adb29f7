/*
 * Result holder exposing an Integer code, an error and a typed value.
 */
package app.core;

public abstract class Outcome<T> {
    public abstract Integer getCode();

    public abstract OutcomeError getError();

    public abstract T getValue();
}
