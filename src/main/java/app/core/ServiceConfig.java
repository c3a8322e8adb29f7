/*
 * Pairs a context with a name for ou.a; both are fixed at construction and not checked for null.
 */
package app.core;

import android.content.Context;

import app.core.ou;

public class ServiceConfig implements ou.a {
    public final Context context;
    public final String name;

    public ServiceConfig(final Context context, String name) {
        this.context = context;
        this.name = name;
    }

}
