/*
 * Holds an owner and a string key, typed as a string result handler.
 */
package app.core;

public class KeyedValue implements ContextHolder.ResultHandler<String> {
    public final ValueOwner owner;
    public final String key;

    public KeyedValue(ValueOwner owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
