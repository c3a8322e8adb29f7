// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
package com.ixrerex.sdk.provider;

public class IproovProvider {
    private final int iproovMaxAttempts;

    public IproovProvider(int iproovMaxAttempts) {
        this.iproovMaxAttempts = iproovMaxAttempts;
    }

    public int getIproovMaxAttempts() {
        return iproovMaxAttempts;
    }
}
