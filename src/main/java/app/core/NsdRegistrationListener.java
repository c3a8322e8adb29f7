/*
 * Reacts to the outcome of registering a network service with Android's NsdManager. Problems are
 * reported by calling NsdRegistrar.reportFailure with the stored callback string. Unregistration
 * events do nothing.
 */
package app.core;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    public NsdRegistrationListener(String s, String s1) {
        serviceName = s;
        callback = s1;
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onRegistrationFailed(NsdServiceInfo serviceinfo, int i) {
        NsdRegistrar.reportFailure(callback);
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onServiceRegistered(NsdServiceInfo serviceinfo) {
        // NsdManager may register the service under a changed name when the requested one
        // conflicts; any name other than serviceName is reported as a failure too.
        if (!serviceName.equals(serviceinfo.getServiceName())) {
            NsdRegistrar.reportFailure(callback);
        }
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onServiceUnregistered(NsdServiceInfo serviceinfo) {
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onUnregistrationFailed(NsdServiceInfo serviceinfo, int i) {
    }

    public final String serviceName;
    public final String callback;
}
