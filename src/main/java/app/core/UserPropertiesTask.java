/*
 * Runnable that fetches user properties in one of two modes chosen by the constructor. Mode 1
 * queries the bound measurement service directly, converts the answer to a Bundle and hands the
 * listener a Bundle even on failure. Mode 0 reads the host's service client, builds a request and
 * queues a FetchUserPropertiesTask that fills an AtomicReference. The fields are typed Object
 * because their meaning differs between the modes.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable
{
    public final Object listener;
    public final String name;
    public final int mode;
    public final String origin;
    public final Object callback;
    public final Object target;
    public final boolean includeInternal;
    
    /**
     * Mode 1 constructor: each argument goes into the field of the same name.
     */
    public UserPropertiesTask(final com.google.android.gms.measurement.internal.l target, final String name, final String origin, final boolean includeInternal, final QueryRequest callback, final com.google.android.gms.internal.measurement.s2 listener) {
        this.mode = 1;
        this.target = target;
        this.name = name;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.listener = listener;
    }
    
    /**
     * Mode 0 shifts its arguments: the name argument goes into origin and the origin argument into
     * listener, while name stays null. run reads them back in this same layout.
     */
    public UserPropertiesTask(final MeasurementComponent target, final AtomicReference callback, final String name, final String origin, final boolean includeInternal) {
        this.mode = 0;
        this.target = target;
        this.callback = callback;
        this.name = null;
        this.origin = name;
        this.listener = origin;
        this.includeInternal = includeInternal;
    }
    
    @Override
    public final void run() {
        // Mode 1 is handled by the default branch, so every mode other than 0 takes the direct
        // service path.
        switch (this.mode) {
            default: {
                Bundle bundle = new Bundle();
                // The finally block runs on every path, so the listener receives either the
                // converted result or this initial empty bundle.
                try {
                    final com.google.android.gms.measurement.internal.c service = ((com.google.android.gms.measurement.internal.l)this.target).g;
                    // With no bound service, a log entry is written and the method returns early,
                    // and the listener still gets the empty bundle.
                    if (service == null) {
                        ((com.google.android.gms.measurement.internal.l)this.target).q().i.c("Failed to get user properties; not connected to service", this.name, this.origin);
                        return;
                    }
                    // The result replaces the empty bundle only if the remote call succeeds. After
                    // a RemoteException the empty bundle is delivered.
                    bundle = MeasurementUtils.toBundle(service.A(this.name, this.origin, this.includeInternal, (QueryRequest)this.callback));
                    ((com.google.android.gms.measurement.internal.l)this.target).c1();
                }
                catch (RemoteException ex) {
                    ((com.google.android.gms.measurement.internal.l)this.target).q().i.c("Failed to get user properties; remote exception", this.name, ex);
                }
                finally {
                    ((com.google.android.gms.measurement.internal.l)this.target).C0().i1((com.google.android.gms.internal.measurement.s2)this.listener, bundle);
                }
                return;
            }
            case 0: {
                // Mode 0 fetches the service client from the host on each run instead of keeping
                // one.
                final com.google.android.gms.measurement.internal.l client = ((MeasurementHost)((MeasurementComponent)this.target).host).getServiceClient();
                final AtomicReference atomicReference = (AtomicReference)this.callback;
                final String origin = this.origin;
                // The listener field holds the property key string in this mode.
                final String propertyKey = (String)this.listener;
                final boolean includeInternal = this.includeInternal;
                client.V();
                client.P0();
                final QueryRequest request = client.f1(false);
                // The fetch is queued on the client, not run inline, so the AtomicReference is
                // filled later. The null argument matches the null name field of this mode.
                client.U0(new FetchUserPropertiesTask(client, atomicReference, null, origin, propertyKey, includeInternal, request));
            }
        }
    }
}
