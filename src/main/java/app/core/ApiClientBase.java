/*
 * Subclass of the Play services API base class c; its constructor takes a name but does not store
 * it.
 */
package app.core;

public class ApiClientBase extends com.google.android.gms.common.api.c {
    public ApiClientBase(String name) {
    }
}
