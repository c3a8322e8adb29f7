/*
 * Gives its superclass the recaptcha service descriptor, the start action, the feature list from
 * RecaptchaFeatures and a conversion from binder to service interface. Connection handling itself
 * happens in the superclass.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class RecaptchaClient extends com.google.android.gms.common.internal.d {
    public RecaptchaClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        super(context, looper, 205, clientSettings, connectionListener, failureListener);
    }

    @Override
    public final IInterface p(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns the implementing object when the binder lives in this
        // process, so it is used directly; any other binder is wrapped in a new w.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.recaptcha.internal.IRecaptchaService");
        if (queryLocalInterface instanceof com.google.android.gms.internal.recaptcha.x) {
            return (com.google.android.gms.internal.recaptcha.x) queryLocalInterface;
        }
        return new com.google.android.gms.internal.recaptcha.w(iBinder);
    }

    @Override
    public final Feature[] r() {
        return RecaptchaFeatures.features;
    }

    @Override
    public final int f() {
        return 17108000;
    }

    @Override
    public final String v() {
        // Must equal the descriptor passed to queryLocalInterface above, or the local lookup never
        // matches.
        return "com.google.android.gms.recaptcha.internal.IRecaptchaService";
    }

    @Override
    public final String w() {
        return "com.google.android.gms.recaptcha.service.START";
    }
}
