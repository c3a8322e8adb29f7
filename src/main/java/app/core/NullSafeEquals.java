/*
 * Non-instantiable holder of one static Application field, null until assigned from outside.
 */
package app.core;

import android.app.Application;

/** The first Application the Baidu SDK was initialised with. */
public final class NullSafeEquals {
    public static Application application;

    private NullSafeEquals() {
    }
}
