/*
 * For a requested class, returns a result that is typed by that same class.
 */
package app.core;

public interface ServiceProvider2 {
    public abstract <T> com.google.android.gms.internal.clearcut.s<T> getService(Class<T> clazz);
}
